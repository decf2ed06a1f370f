/*
 * VMR meeting number kinds, fixed or random, each with a numeric code (0 and 1) and a Chinese
 * description.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * VMR会议号类型
 */
@OpenSdkClass(name = "BookConfParam")
public enum VmrIdType {
    FIXED_ID(0, "固定会议ID"),
    RANDOM_ID(1, "随机会议ID"),
    ;

    private int vmrIdType;
    private String description;

    VmrIdType(int vmrIdType, String description) {
        this.vmrIdType = vmrIdType;
        this.description = description;
    }

    public int getVmrIdType() {
        return vmrIdType;
    }

    public String getDescription() {
        return description;
    }
}
