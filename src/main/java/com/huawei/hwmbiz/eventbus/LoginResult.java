/*
 * Collects login outcome fields (user uuid, free-user flag, refresh token and site domain), either
 * copied from a LoginPrivateResultInfo or started from a bare uuid, with setters for later
 * updates.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;

@OpenSdkClass(name = "LoginResult")
public class LoginResult {

    private static final String TAG = LoginResult.class.getSimpleName();
    /**
     * userUuid
     */
    private String userUuid;

    /**
     * Defaults to true, so a result built from a null info or from a uuid alone reports a free
     * user until setIsFreeUser says otherwise.
     */
    private boolean isFreeUser = true;

    private String refreshToken;

    private String siteDomain;

    public LoginResult(LoginPrivateResultInfo loginResultInfo) {
        if (loginResultInfo == null) {
            HCLog.e(TAG, "loginResultInfo is null");
            // Returns early after logging, leaving uuid, token and domain null and the free-user
            // flag at its default of true.
            return;
        }
        this.userUuid = loginResultInfo.getUuid();
        this.isFreeUser = loginResultInfo.getIsFreeUser();
        this.refreshToken = loginResultInfo.getRefreshToken();
        this.siteDomain = loginResultInfo.getSiteDomain();
        // Each string field is passed through StringUtil.formatString before it is logged rather
        // than concatenated raw.
        HCLog.i(TAG, "userUuid:" + StringUtil.formatString(this.userUuid));
        HCLog.i(TAG, "isFreeUserTV:" + this.isFreeUser);
        HCLog.i(TAG, "refreshToken:" + StringUtil.formatString(this.refreshToken));
        HCLog.i(TAG, "siteDomain：" + StringUtil.formatString(this.siteDomain));
    }

    /**
     * Sets only the uuid; refresh token and site domain stay null.
     */
    public LoginResult(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public boolean isFreeUser() {
        return isFreeUser;
    }

    public void setIsFreeUser(boolean isFreeUser) {
        this.isFreeUser = isFreeUser;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public void setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
    }
}
