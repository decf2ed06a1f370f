/*
 * Maps the plain and webinar conference kinds to the int codes 0 and 1.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "ConfType")
public enum ConfType {
    NORMAL(0),
    WEBINAR(1),
    ;

    public int getType() {
        return type;
    }

    private final int type;

    ConfType(int type) {
        this.type = type;
    }

    /**
     * Unknown codes fall back to NORMAL; for example, valueOf(5) returns NORMAL.
     */
    public static ConfType valueOf(int type) {
        ConfType confRole = NORMAL;
        ConfType[] roleArray = ConfType.values();
        for (ConfType role : roleArray) {
            if (role.type == type) {
                confRole = role;
                break;
            }
        }
        return confRole;
    }
}
