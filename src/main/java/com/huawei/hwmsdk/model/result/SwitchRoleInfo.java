/*
 * Pairs a target ConfRole with a SwitchRoleStatusType. Both enums start as null and are set
 * independently through setters that return this, so either may be unset when read.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;

public class SwitchRoleInfo {
    private ConfRole destRole;

    private SwitchRoleStatusType status;

    public SwitchRoleInfo setDestRole(ConfRole destRole) {
        this.destRole = destRole;
        return this;
    }

    public ConfRole getDestRole() {
        return destRole;
    }

    public SwitchRoleInfo setStatus(SwitchRoleStatusType status) {
        this.status = status;
        return this;
    }

    public SwitchRoleStatusType getStatus() {
        return status;
    }
}
