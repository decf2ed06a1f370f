/*
 * Wraps a JoinConfByIdParam together with a nonce and a client type, so one object carries the
 * base join settings plus these two extra values. Each setter returns the same instance for
 * chaining.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LoginClientType;

public class NonceJoinConfParam {


    /**
     * 基本入会参数结构体
     */
    private JoinConfByIdParam baseJoinConfParam;

    /**
     * Stored as given, and null until setNonce is called.
     */
    private String nonce;

    /**
     * 客户端类型
     */
    private LoginClientType clientType;

    /**
     * Keeps the passed object itself rather than a copy, so later changes to it are seen through
     * this holder.
     */
    public NonceJoinConfParam setBaseJoinConfParam(JoinConfByIdParam baseJoinConfParam) {
        this.baseJoinConfParam = baseJoinConfParam;
        return this;
    }

    public JoinConfByIdParam getBaseJoinConfParam() {
        return this.baseJoinConfParam;
    }

    public NonceJoinConfParam setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getNonce() {
        return this.nonce;
    }

    public NonceJoinConfParam setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public LoginClientType getClientType() {
        return this.clientType;
    }
}
