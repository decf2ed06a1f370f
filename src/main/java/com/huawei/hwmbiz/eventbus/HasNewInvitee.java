/*
 * Carries one flag, fixed at construction, telling whether there is a new invitee.
 */
package com.huawei.hwmbiz.eventbus;

public class HasNewInvitee {

    private boolean isHasNewInvitee;

    public HasNewInvitee(boolean isHasNewInvitee) {
        this.isHasNewInvitee = isHasNewInvitee;
    }

    public boolean isHasNewInvitee() {
        return isHasNewInvitee;
    }
}
