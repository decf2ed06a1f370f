/*
 * Wraps a token string passed to the constructor and returned by getToken.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 状态信息
 */
public class TokenState {

    String token;

    public TokenState(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

}
