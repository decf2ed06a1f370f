/*
 * Maps the integer codes 0 to 2 to notices about a user's company membership: the account was
 * deleted, the user joined a company, or the user was removed from the current one. Each label is
 * a colon followed by Chinese text, with no English part before it.
 */
package com.huawei.hwmsdk.enums;

/**
 * 用户所在的企业变化 枚举
 */
public enum UserCorpInfoNotifyType {

    /**
     * 用户注销时通知
     */
    USER_DELETE(0, ":用户已注销"),

    /**
     * 加入新的公司时通知
     */
    USER_JOIN_THE_CORP(
            1,
            ":您已加入新的企业（接受邀请、创建企业 变成新企业内的用户）"),

    /**
     * 离开当前公司时通知
     */
    USER_LEAVE_THE_CORP(
            2,
            ":您已被移出当前企业（企业管理员删除、解散、 用户主动离开企业变成注册用户）");

    private int value;
    private String description;

    UserCorpInfoNotifyType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Converts a received code into its constant. For example, enumOf(2) gives
     * USER_LEAVE_THE_CORP, and 3 gives null.
     */
    public static UserCorpInfoNotifyType enumOf(int value) {
        UserCorpInfoNotifyType[] UserCorpInfoNotifyTypeList = values();
        for (UserCorpInfoNotifyType userCorpInfoNotifyType : UserCorpInfoNotifyTypeList) {
            if (userCorpInfoNotifyType.value == value) {
                return userCorpInfoNotifyType;
            }
        }
        return null;
    }

    /**
     * 获得枚举值
     * @return 枚举值
     */
    public int getValue() {
        return value;
    }

    /**
     * 获得枚举描述
     * @return 枚举描述
     */
    public String getDescription() {
        return description;
    }
}
