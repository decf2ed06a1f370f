/*
 * Join permission levels, each paired with a name string, a numeric code and a Chinese
 * description; valueOf maps a numeric code back to its level. The codes are 0, 2 and 3, with no
 * level for 1.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 入会权限
 */
@OpenSdkClass(name = "JoinConfPermissionType")
public enum JoinConfPermissionType {
    PERMIT_EVERYONE("PERMIT_EVERYONE", 0, "允许所有人入会"),
    PERMIT_ENTERPRISE_USER("PERMIT_ENTERPRISE_USER", 2, "仅允许企业内人员入会"),
    PERMIT_INVITED_USER("PERMIT_INVITED_USER", 3, "仅允许会议邀请人员入会");

    String callType;
    int callTypeCode;
    String desc;

    JoinConfPermissionType(String callType, int callTypeCode, String desc) {
        this.callType = callType;
        this.callTypeCode = callTypeCode;
        this.desc = desc;
    }

    /**
     * 获取入会权限类型
     *
     * @param typeCode 类型
     * @return 入会权限类型
     */
    public static JoinConfPermissionType valueOf(int typeCode) {
        // Unknown codes fall back to PERMIT_EVERYONE: for example 1 or 7 returns it, while 3
        // returns PERMIT_INVITED_USER.
        JoinConfPermissionType joinConfPermissionType = PERMIT_EVERYONE;
        JoinConfPermissionType[] callTypes = JoinConfPermissionType.values();

        // A linear scan over the three levels stops at the first code match.
        for (JoinConfPermissionType permissionType : callTypes) {
            if (permissionType.callTypeCode == typeCode) {
                joinConfPermissionType = permissionType;
                break;
            }
        }
        return joinConfPermissionType;
    }

    public String getCallType() {
        return this.callType;
    }

    public int getCallTypeCode() {
        return this.callTypeCode;
    }

    public String getDesc() {
        return this.desc;
    }
}
