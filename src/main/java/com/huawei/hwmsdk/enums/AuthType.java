package com.huawei.hwmsdk.enums;

/**
 * Codes 0 to 5 are real authentication kinds; 6 is the end marker, and its description calls it an
 * invalid value.
 */
public enum AuthType {

    /*
     * Indicates account+password authentication.:帐号鉴权
     */
    AUTH_ACCOUNT(0, "Indicates account+password authentication.:\u5e10\u53f7\u9274\u6743"),

    /*
     * Indicates the app ID authentication.:应用ID鉴权
     */
    AUTH_APPID(1, "Indicates the app ID authentication.:\u5e94\u7528ID\u9274\u6743"),

    /*
     * Indicates the register token auth type.:注册时鉴权
     */
    AUTH_REGISTER_TOKEN(2, "Indicates the register token auth type.:\u6ce8\u518c\u65f6\u9274\u6743"),

    /*
     * Indicates the verifycode auth type.:验证码登录
     */
    AUTH_VERIFYCODE(3, "Indicates the verifycode auth type.:\u9a8c\u8bc1\u7801\u767b\u5f55"),

    /*
     * Indicates the wechat auth type.:微信登录验证
     */
    AUTH_WECHAT(4, "Indicates the wechat auth type.:\u5fae\u4fe1\u767b\u5f55\u9a8c\u8bc1"),

    /*
     * Indicates the refresh token auth type.:usg长token登录usg
     */
    AUTH_USG_TOKEN(5, "Indicates the refresh token auth type.:usg\u957ftoken\u767b\u5f55usg"),

    /*
     * xxxxx:无效值
     */
    AUTH_TYPE_BUTT(6, "xxxxx:\u65e0\u6548\u503c");

    private int value;
    private String description;

    AuthType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * The end marker at 6 resolves like any other constant; codes above 6 or below 0 return null.
     */
    public static AuthType enumOf(int value) {
        AuthType authTypeList[] = AuthType.values();
        for (AuthType authType : authTypeList) {
            if (authType.value == value) {
                return authType;
            }
        }
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
