/*
 * Enumerates the user states idle, in conference and in call, each paired with a numeric index and
 * a text description.
 */
package com.huawei.cloudlink.openapi.model;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 用户状态枚举
 *
 */
@OpenSdkClass(name = "HWMUserState")
public enum HWMUserState {

    /**
     * 空闲状态
     */
    HWM_STATE_IDLE(0, "空闲状态"),

    /**
     * 在会议中
     */
    HWM_STATE_IN_CONF(1, "在会议中"),

    /**
     * 在呼叫中
     */
    HWM_STATE_IN_CALL(2, "在呼叫中");

    private int index;

    private String description;

    HWMUserState(int index, String description) {
        this.index = index;
        this.description = description;
    }

    /**
     * Linear search by index; an unmatched value such as 7 falls back to HWM_STATE_IDLE instead of
     * throwing or returning null.
     */
    public static HWMUserState enumOf(int index) {
        HWMUserState result = HWM_STATE_IDLE;
        for (HWMUserState value : HWMUserState.values()) {
            if (value.index == index) {
                result = value;
                break;
            }
        }
        return result;
    }

    public String getDescription() {
        return description;
    }

    public int getIndex() {
        return index;
    }

}
