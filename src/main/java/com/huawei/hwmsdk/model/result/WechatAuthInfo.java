/*
 * Pairs a credential string with a LoginClientType, each set through a setter that returns this
 * instance.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginClientType;

/*
 * Wechat authentication information.
 */
public class WechatAuthInfo {
    /**
     * Kept as a plain string and returned unchanged by getCredential; it reads null until set.
     */
    private String credential;
    private LoginClientType clientType;

    public WechatAuthInfo setCredential(String credential) {
        this.credential = credential;
        return this;
    }

    public String getCredential() {
        return credential;
    }

    public WechatAuthInfo setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public LoginClientType getClientType() {
        return clientType;
    }

}
