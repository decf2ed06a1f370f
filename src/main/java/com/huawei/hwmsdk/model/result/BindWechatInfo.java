/*
 * Carries five strings for an account-binding exchange: a bind token, user name, user message,
 * verify code and channel partner. Each setter stores its argument unchanged and returns this for
 * chaining. Nothing checks that fields are filled together, so any subset may read null.
 */
package com.huawei.hwmsdk.model.result;

public class BindWechatInfo {
    public BindWechatInfo setBindToken(String bindToken) {
        this.bindToken = bindToken;
        return this;
    }

    public String getBindToken() {
        return this.bindToken;
    }

    private String bindToken;

    public BindWechatInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return this.userName;
    }

    private String userName;

    public BindWechatInfo setUserMessage(String userMessage) {
        this.userMessage = userMessage;
        return this;
    }

    public String getUserMessage() {
        return this.userMessage;
    }

    private String userMessage;

    /**
     * verifyCode is kept as a plain string with no format or length check here.
     */
    public BindWechatInfo setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public String getVerifyCode() {
        return this.verifyCode;
    }

    private String verifyCode;

    public BindWechatInfo setChannelPartner(String channelPartner) {
        this.channelPartner = channelPartner;
        return this;
    }

    public String getChannelPartner() {
        return this.channelPartner;
    }

    private String channelPartner;



}
