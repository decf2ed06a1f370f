/*
 * Maps user binding states to codes 0 to 2 and resolves a code back to its state.
 */
package com.huawei.hwmsdk.enums;

public enum BindStatus {
    /* Indicates user has not binded.:用户未绑定 */
    NOT_BIND(0, "Indicates user has not binded.:\u7528\u6237\u672a\u7ed1\u5b9a"),

    /* Indicates user has binded by app.:通过APP绑定 */
    BIND_BY_APP(1, "Indicates user has binded by app.:\u901a\u8fc7APP\u7ed1\u5b9a"),

    /* Indicates user has binded by wechat.:通过微信绑定 */
    BIND_BY_WECHAT(2, "Indicates user has binded by wechat.:\u901a\u8fc7\u5fae\u4fe1\u7ed1\u5b9a");

    private int value;
    private String description;

    BindStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches by code in declaration order; enumOf(2) returns BIND_BY_WECHAT.
     */
    public static BindStatus enumOf(int value) {
        BindStatus bindStatusList[] = BindStatus.values();
        for (BindStatus bindStatus : bindStatusList) {
            if (bindStatus.value == value) {
                return bindStatus;
            }
        }
        // Unknown codes return null, not NOT_BIND, so a null result means an unrecognized code
        // rather than an unbound user.
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
