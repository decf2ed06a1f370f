/*
 * A deprecated enum of conference roles, each tied to an int code from 0 to 3.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 与会者角色
 */
@OpenSdkClass(name = "ConfRole")
@Deprecated
public enum ConfRole {
    ATTENDEE(0), // 参会者
    HOST(1), // 主持人
    AUDIENCE(2), // 观众
    COHOST(3);// cohost

    private final int type;

    ConfRole(int type) {
        this.type = type;
    }

    /**
     * Linear scan over the four constants; an unknown code such as 7 falls back to ATTENDEE rather
     * than null.
     */
    public static ConfRole valueOf(int type) {
        ConfRole confRole = ATTENDEE;
        ConfRole[] roleArray = ConfRole.values();
        for (ConfRole role : roleArray) {
            if (role.type == type) {
                confRole = role;
                break;
            }
        }
        return confRole;
    }

    public int getType() {
        return type;
    }

    /**
     * True for codes 1 and 3 only.
     */
    public boolean isHostOrCohost() {
        return type == ConfRole.HOST.getType() || type == ConfRole.COHOST.getType();
    }
}
