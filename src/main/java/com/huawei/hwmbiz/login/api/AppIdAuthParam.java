/*
 * Collects third-party app-ID login credentials through chained setters and converts them into the
 * SDK's AppIdAuthInfo. toAppIdAuthorizeInfo adds the app id from Foundation and a client type
 * chosen by screen size. It also replaces a null email, phone or user name with an empty string.
 * Those replacements are written back to the fields, so after the first conversion the getters
 * return "" instead of null.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmsdk.enums.ThirdClientType;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;

@OpenSdkClass(name = "AppIdAuthParam")

public class AppIdAuthParam {
    private String thirdUserId;
    private String userName;
    private String userEmail;
    private String userPhone;
    private String signature;
    private long expireTime;
    private String nonce;
    private String corpId;

    /**
     * corpId starts empty rather than null. The other strings start as null, and only the three
     * user fields are normalised later, so an unset thirdUserId, signature or nonce reaches
     * AppIdAuthInfo as null.
     */
    public AppIdAuthParam() {
        corpId = "";
    }

    public AppIdAuthInfo toAppIdAuthorizeInfo() {
        final AppIdAuthInfo appIdAuthInfo =  new AppIdAuthInfo();
        appIdAuthInfo.setCorpId(corpId);
        appIdAuthInfo.setSignature(signature);
        appIdAuthInfo.setAppId(Foundation.getAppid());
        appIdAuthInfo.setThirdUserId(thirdUserId);
        appIdAuthInfo.setExpireTime(expireTime);
        appIdAuthInfo.setNonce(nonce);
        appIdAuthInfo.setThirdClientType(getThirdClientTypeType());
        this.userEmail = this.userEmail == null ? "" : this.userEmail;
        this.userPhone = this.userPhone == null ? "" : this.userPhone;
        appIdAuthInfo.setUserEmail(this.userEmail);
        appIdAuthInfo.setUserPhone(this.userPhone);
        this.userName = this.userName == null ? "" : this.userName;
        appIdAuthInfo.setUserName(this.userName);
        return appIdAuthInfo;
    }

    /**
     * Decided on each call from the application context: a tablet maps to PAD, and every other
     * device maps to MOBILE.
     */
    private ThirdClientType getThirdClientTypeType() {
        if (LayoutUtil.isTablet(Utils.getApp())) {
            return ThirdClientType.THIRD_CLIENT_TYPE_PAD;
        } else {
            return ThirdClientType.THIRD_CLIENT_TYPE_MOBILE;
        }
    }

    public long getExpireTime() {
        return expireTime;
    }

    public AppIdAuthParam setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public AppIdAuthParam setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
        return this;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public AppIdAuthParam setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public AppIdAuthParam setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public AppIdAuthParam setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public AppIdAuthParam setSignature(String signature) {
        this.signature = signature;
        return this;
    }


    public String getNonce() {
        return nonce;
    }

    public AppIdAuthParam setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getCorpId() {
        return corpId;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained and needs its own
     * statement. Passing null replaces the empty default.
     */
    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    @Override
    public String toString() {
        // thirdUserId and signature pass through StringUtil formatting before being printed, while
        // corpId, nonce and expireTime are printed as stored.
        return "thirdUserId:" + StringUtil.formatName(thirdUserId) + ", signature:" + StringUtil.formatSignature(signature) +
                ", corpId:" + corpId + ", nonce:" + nonce + ", expireTime:" + expireTime;
    }
}
