/*
 * Wraps a login code string, fixed at construction and returned by getCode.
 */
package com.huawei.hwmbiz.eventbus;

public class WeChatLoginCodeState {

    private String code;

    public WeChatLoginCodeState(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
