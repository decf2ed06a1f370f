/*
 * Carries a kick-out message and an optional KickoutReason.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.KickoutReason;

/**
 * kick out state entity class
 *
 */
@OpenSdkClass(name = "KickOutState")
public class KickOutState {
    /**
     * Public and non-final, so any holder can read or replace the message directly; there is no
     * getter.
     */
    public String msg;

    private KickoutReason kickoutReason;

    /**
     * Leaves kickoutReason null, so getKickoutReason returns null for these events.
     */
    public KickOutState(String msg) {
        this.msg = msg;
    }

    public KickOutState(String msg, KickoutReason kickoutReason) {
        this.msg = msg;
        this.kickoutReason = kickoutReason;
    }

    public KickoutReason getKickoutReason() {
        return kickoutReason;
    }
}
