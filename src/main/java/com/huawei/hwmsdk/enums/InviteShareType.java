/*
 * Codes the steps of a sharing invitation: 0 cancels an invitation, 1 invites, 2 rejects and 3
 * agrees. enumOf and getValue convert between code and constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 邀请共享通知类型
 */
public enum InviteShareType {
    /**
     * :取消邀请共享
     */
    CANCEL_INVITE_SHARE(0, ":取消邀请共享"),
    /**
     * :邀请共享
     */
    INVITE_SHARE(1, ":邀请共享"),
    /**
     * :拒绝共享
     */
    REJECT_SHARE(2, ":拒绝共享"),
    /**
     * :同意共享
     */
    AGREE_TO_SHARE(3, ":同意共享");

    private int value;
    private String description;

    InviteShareType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     *
     * @param value value
     * @return InviteShareType
     */
    public static InviteShareType enumOf(int value) {
        // Linear lookup by code. A code outside 0-3 returns null, and callers need to handle that
        // case.
        InviteShareType[] inviteShareTypeList = InviteShareType.values();
        for (InviteShareType inviteShareType : inviteShareTypeList) {
            if (inviteShareType.value == value) {
                return inviteShareType;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
