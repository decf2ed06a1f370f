/*
 * Carries a slider request: account and country code strings plus a login client type and a slider
 * check type. Each is filled through a setter that returns this, so the request can be built in
 * one chain.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginClientType;
import com.huawei.hwmsdk.enums.SliderCheckType;

public class RequestSliderInfo {
    private String account;

    public RequestSliderInfo setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return this.account;
    }

    private String countryCode;

    public RequestSliderInfo setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    private LoginClientType clientType;

    public RequestSliderInfo setClientType(LoginClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public LoginClientType getClientType() {
        return this.clientType;
    }

    /**
     * Both enum fields stay null until set; nothing here supplies a default client or check type.
     */
    private SliderCheckType checkType;

    public RequestSliderInfo setCheckType(SliderCheckType checkType) {
        this.checkType = checkType;
        return this;
    }

    public SliderCheckType getCheckType() {
        return this.checkType;
    }
}
