/*
 * Mutable holder for one IM login's token, account, server URI and gray-user flag, which
 * ChatLoginLogic compares field by field.
 */
package com.huawei.hwmconf.sdk.model.im;

public class IMLoginInfo {

    private String token;

    private String account;

    /**
     * Server address as host:port; ChatLoginLogic.login splits it on the colon.
     */
    private String maaUri;

    /**
     * When true, login sets a fixed SNI server name; a change of this flag forces a new session.
     */
    private boolean grayUser;

    public IMLoginInfo(String token, String account, String maaUri, boolean grayUser) {
        this.token = token;
        this.account = account;
        this.maaUri = maaUri;
        this.grayUser = grayUser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMaaUri() {
        return maaUri;
    }

    public void setMaaUri(String maaUri) {
        this.maaUri = maaUri;
    }

    public boolean isGrayUser() {
        return grayUser;
    }

    public void setGrayUser(boolean grayUser) {
        this.grayUser = grayUser;
    }
}
