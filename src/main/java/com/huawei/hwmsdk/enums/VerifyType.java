/*
 * Names the purpose a verification serves, using codes 0 to 4: registering or logging in, changing
 * the mobile number or email, dissolving or leaving a company, and deleting the account. Each
 * label pairs English and Chinese text around a colon.
 */
package com.huawei.hwmsdk.enums;

/**
 * 验证类型枚举类
 */
public enum VerifyType {
    /**
     * 注册登录验证
     */
    REGISTER_OR_LOGIN(0, "register or login by mobile or email:手机或邮箱注册或登录"),

    /**
     * 修改手机或邮箱验证
     */
    MODIFY_MESSAGE(1, "modify mobile or email:修改手机或邮箱"),

    /**
     * 解散企业验证
     */
    CANCEL_CORP(2, "cancel corp:解散企业"),

    /**
     * 退出企业验证
     */
    QUIT_CORP(3, "quit corp:退出企业"),

    /**
     * 注销账号验证
     */
    DEREGISTER(4, "deregister account:注销帐号");

    private int value;
    private String description;

    VerifyType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear scan by code. For example, enumOf(4) gives DEREGISTER, and codes outside 0 to 4 give
     * null.
     */
    public static VerifyType enumOf(int value) {
        VerifyType[] verifyTypeList = values();
        for (VerifyType verifyType : verifyTypeList) {
            if (verifyType.value == value) {
                return verifyType;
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
