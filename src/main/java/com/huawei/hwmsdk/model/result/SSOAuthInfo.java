/*
 * Carries SSO authorization inputs in four mutable fields, two of them enums and two of them
 * strings. Each setter returns this, so the fields can be set by chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AuthServerType;
import com.huawei.hwmsdk.enums.LoginClientType;

public class SSOAuthInfo {
    /**
     * Both enum fields start as null, so getClientType or getAuthServerType returns null before it
     * is set, not a default constant.
     */
    private LoginClientType clientType;

    private String code;

    private String domain;

    private AuthServerType authServerType;

    public SSOAuthInfo setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public LoginClientType getClientType() {
        return clientType;
    }

    public SSOAuthInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public String getCode() {
        return code;
    }

    public SSOAuthInfo setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getDomain() {
        return domain;
    }

    public SSOAuthInfo setAuthServerType(AuthServerType authServerType) {
        this.authServerType = authServerType;
        return this;
    }

    public AuthServerType getAuthServerType() {
        return authServerType;
    }
}
