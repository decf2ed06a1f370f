/*
 * Login parameters: identity (domain, userId, account), credentials (password or access token,
 * with loginAuthType naming which kind), and an optional display name and head image. The fields
 * are package-private, so classes in this package can read them directly as well as through the
 * getters.
 */
package com.huawei.cloudlink.openapi.api.param;

import android.graphics.Bitmap;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "LoginParam")
public class LoginParam {
    String domain;

    String userId;

    String account;

    String password;

    LoginAuthType loginAuthType;

    String huaweiAccountAccessToken;

    String nickName;

    /**
     * Holds the caller's Bitmap reference without copying it.
     */
    Bitmap headImg;


    public String getAccount() {
        return account;
    }


    public String getDomain() {
        return domain;
    }

    public Bitmap getHeadImg() {
        return headImg;
    }

    public String getHuaweiAccountAccessToken() {
        return huaweiAccountAccessToken;
    }

    public LoginAuthType getLoginAuthType() {
        return loginAuthType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public LoginParam setAccount(String account) {
        this.account = account;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot take part in a setter chain.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public LoginParam setHeadImg(Bitmap headImg) {
        this.headImg = headImg;
        return this;
    }

    public LoginParam setHuaweiAccountAccessToken(String huaweiAccountAccessToken) {
        this.huaweiAccountAccessToken = huaweiAccountAccessToken;
        return  this;
    }

    public LoginParam setLoginAuthType(LoginAuthType authType) {
        this.loginAuthType = authType;
        return this;
    }

    public LoginParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public LoginParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginParam setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
