package com.huawei.hwmsdk.model.result;

/**
 * 使用AppId登录接口返回参数 <br>
 */
public class LoginByAppIdResultInfo {
    private String uuid;
    /**
     * The tokens are stored as plain Strings and handed back unchanged by their getters.
     */
    private String accessToken;
    private String refreshToken;
    /**
     * Defaults to false until set.
     */
    private boolean isFirstLogin;

    /**
     * setUuid <br>
     *
     * @param uuid uuid
     * @return LoginByAppIdResultInfo
     */
    public LoginByAppIdResultInfo setUuid(String uuid) {
        // Stored as given; null is accepted.
        this.uuid = uuid;
        return this;
    }

    /**
     * Get uuid <br>
     *
     * @return String uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * setAccessToken <br>
     *
     * @param accessToken Access voucher
     * @return LoginByAppIdResultInfo
     */
    public LoginByAppIdResultInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     * Get accessToken <br>
     *
     * @return String accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * setRefreshToken <br>
     *
     * @param refreshToken Refresh voucher
     * @return LoginByAppIdResultInfo
     */
    public LoginByAppIdResultInfo setRefreshToken(String refreshToken) {
        // Not validated or checked against the access token.
        this.refreshToken = refreshToken;
        return this;
    }

    /**
     * Get refreshToken <br>
     *
     * @return String refreshToken
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * setIsFirstLogin <br>
     *
     * @param isFirstLogin Whether it is the first login
     * @return LoginByAppIdResultInfo
     */
    public LoginByAppIdResultInfo setIsFirstLogin(boolean isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
        return this;
    }

    /**
     * Get isFirstLogin <br>
     *
     * @return boolean isFirstLogin
     */
    public boolean getIsFirstLogin() {
        return isFirstLogin;
    }
}
