package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.InviteShareType;

/**
 * Invite分享结果 <br>
 */
public class InviteShareResult {
    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int userId;
    /**
     * Null until set.
     */
    private InviteShareType inviteShareType;

    /**
     * setUserId <br>
     *
     * @param userId user id
     * @return {@link InviteShareResult}
     */
    public InviteShareResult setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    /**
     * getUserId <br>
     *
     * @return int user id
     */
    public int getUserId() {
        return userId;
    }

    /**
     * setInviteShareType <br>
     *
     * @param inviteShareType the inviteShareType to set
     * @return {@link InviteShareResult}
     */
    public InviteShareResult setInviteShareType(InviteShareType inviteShareType) {
        this.inviteShareType = inviteShareType;
        return this;
    }

    /**
     * getInviteShareType <br>
     *
     * @return InviteShareType the inviteShareType
     */
    public InviteShareType getInviteShareType() {
        return inviteShareType;
    }
}
