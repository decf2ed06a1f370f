/*
 * Carries the login reply's token, user id, studio id and optional studio details. LoginActivity
 * copies each into MyApplication and skips studioInfo when it is null.
 */
package com.zalrelio.rd.taoyuan.ui.login;

import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;

/**
 * The reply to a station login.
 */
public class LoginInfo {
    private String token;
    private String userId;
    private String studioId;
    private StudioInfo studioInfo;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getStudioId() {
        return studioId;
    }

    public StudioInfo getStudioInfo() {
        return studioInfo;
    }
}
