/*
 * Reports a role switch as a user id and a target ConfRole. The id defaults to 0 and the role to
 * null, and the setters return this.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfRole;

public class SwitchRoleResult {
    private int userId;

    private ConfRole destRole;

    public SwitchRoleResult setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public SwitchRoleResult setDestRole(ConfRole destRole) {
        this.destRole = destRole;
        return this;
    }

    public ConfRole getDestRole() {
        return destRole;
    }
}
