/*
 * Bundles two independent booleans, both fixed at construction and exposed only through getters,
 * so a receiver reads the share flag and the dialog flag from one object.
 */
package com.huawei.hwmconf.presentation.eventbus;

/**
 * 是否邀请分享
 *
 */
public class InviteShareState {
    private boolean isInviteShare;
    private boolean isShowInviteShareDialog;

    public InviteShareState(boolean isInviteShare, boolean isShowInviteShareDialog) {
        this.isInviteShare = isInviteShare;
        this.isShowInviteShareDialog = isShowInviteShareDialog;
    }

    public boolean isInviteShare() {
        return isInviteShare;
    }

    public boolean isShowInviteShareDialog() {
        return isShowInviteShareDialog;
    }
}
