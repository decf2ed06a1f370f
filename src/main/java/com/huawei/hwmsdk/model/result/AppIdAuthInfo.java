/*
 * Collects the values used for app-ID-based authentication: corporation, app and third-party user
 * identifiers, a nonce, an expiry time, a signature, user contact details and a ThirdClientType.
 * Every setter stores its value as given and returns the same instance, so the object can be
 * filled in one chain. Unset strings and the enum read null, and the expiry reads 0.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ThirdClientType;

public class AppIdAuthInfo {
    private String corpId;
    private String appId;
    private String thirdUserId;
    private String nonce;
    /**
     * expireTime is a long, and this class fixes no unit or time base for it, so whoever sets it
     * and whoever reads it must agree on the meaning.
     */
    private long expireTime;
    private String userName;
    private String userEmail;
    private String userPhone;
    private String signature;
    private ThirdClientType thirdClientType;

    public AppIdAuthInfo setAppId(String params) {
        this.appId = params;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }
    
    /**
     * The signature is stored exactly as supplied. Nothing here computes it or checks it against
     * the other fields, so changing appId, nonce or expireTime afterwards leaves the earlier
     * signature unchanged.
     */
    public AppIdAuthInfo setSignature(String params) {
        this.signature = params;
        return this;
    }
    
    public String getSignature() {
        return this.signature;
    }

    public AppIdAuthInfo setCorpId(String params) {
        this.corpId = params;
        return this;
    }

    public String getCorpId() {
        return this.corpId;
    }
    
    public AppIdAuthInfo setThirdUserId(String params) {
        this.thirdUserId = params;
        return this;
    }

    public String getThirdUserId() {
        return this.thirdUserId;
    }
    
    public AppIdAuthInfo setExpireTime(long params) {
        this.expireTime = params;
        return this;
    }

    public long getExpireTime() {
        return this.expireTime;
    }
    
    public AppIdAuthInfo setNonce(String params) {
        this.nonce = params;
        return this;
    }

    public String getNonce() {
        return this.nonce;
    }
    
    public AppIdAuthInfo setThirdClientType(ThirdClientType params) {
        this.thirdClientType = params;
        return this;
    }

    public ThirdClientType getThirdClientType() {
        return this.thirdClientType;
    }
    
    public AppIdAuthInfo setUserName(String params) {
        this.userName = params;
        return this;
    }

    public String getUserName() {
        return this.userName;
    }
    
    public AppIdAuthInfo setUserEmail(String params) {
        this.userEmail = params;
        return this;
    }

    public String getUserEmail() {
        return this.userEmail;
    }
    
    public AppIdAuthInfo setUserPhone(String params) {
        this.userPhone = params;
        return this;
    }

    public String getUserPhone() {
        return this.userPhone;
    }
    
}
