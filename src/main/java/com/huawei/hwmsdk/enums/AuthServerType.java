/*
 * Holds the one auth server kind, AUTH_SERVER_TYPE_OAUTH2 with code 0, and resolves a code back to
 * it.
 */
package com.huawei.hwmsdk.enums;

public enum AuthServerType {
    /* OAuth2 auth server:单点登录 */
    AUTH_SERVER_TYPE_OAUTH2(0, "Indicates user has not binded.:\u5355\u70b9\u767b\u5f55");

    private int value;
    private String description;

    AuthServerType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Only code 0 matches, so enumOf(0) returns AUTH_SERVER_TYPE_OAUTH2 while enumOf(1) or any
     * other value returns null, which callers must handle.
     */
    public static AuthServerType enumOf(int value) {
        AuthServerType authServerTypeList[] = AuthServerType.values();
        for (AuthServerType authServerType : authServerTypeList) {
            if (authServerType.value == value) {
                return authServerType;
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
