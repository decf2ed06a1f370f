/*
 * Holds process-wide login state in static fields. The login status is stored as an ordinal of
 * LoginInfoModel.LoginStatus, next to the account info object and flags for logout in progress,
 * corp registration and anonymous conference login.
 */
package com.huawei.hwmbiz.login.cache;

import com.huawei.hwmbiz.login.model.LoginInfoModel;

public class LoginStatusCache {

    /**
     * Starts at 0, the constant with ordinal 0, while resetLoginStatus sets UN_LOGIN's ordinal
     * instead.
     */
    private static int loginStatus = 0;

    //存储账号信息
    private static Object sLoginAccountInfo = null;

    //是否正在登出
    private static boolean isInLogout;

    //是否已创建企业
    private static boolean isRegisterCorp = false;

    /**
     * 是否属于匿名用户
     */
    private static boolean isAnonymousConfLogin = true;

    public static boolean isLogin() {
        // Compares ordinals, so reordering the LoginStatus constants changes what stored values
        // mean.
        return loginStatus == LoginInfoModel.LoginStatus.LOGIN_SUCCESS.ordinal();
    }

    public static int getLoginStatus() {
        return loginStatus;
    }

    public static void setLoginStatus(LoginInfoModel.LoginStatus status) {
        // A null status leaves the stored value unchanged.
        if (status != null) {
            loginStatus = status.ordinal();
        }
    }

    /**
     * Stores the int as given, so a value outside the enum's ordinals makes isLogin false while
     * getLoginStatus still returns it.
     */
    public static void setLoginStatus(int status) {
        loginStatus = status;
    }

    public static void resetLoginStatus() {
        loginStatus = LoginInfoModel.LoginStatus.UN_LOGIN.ordinal();
    }


    public static boolean hasAccountInfo() {
        return sLoginAccountInfo != null;
    }

    public static void setLoginAccountInfo(Object loginAccountInfo) {
        sLoginAccountInfo = loginAccountInfo;
    }

    public static Object getsLoginAccountInfo() {
        return sLoginAccountInfo;
    }

    public static boolean isIsInLogout() {
        return isInLogout;
    }

    public static void setIsInLogout(boolean isInLogout) {
        LoginStatusCache.isInLogout = isInLogout;
    }

    public static boolean isRegisterCorp() {
        return isRegisterCorp;
    }

    public static void setRegisterCorp(boolean registerCorp) {
        isRegisterCorp = registerCorp;
    }

    public static boolean isIsAnonymousConfLogin() {
        return isAnonymousConfLogin;
    }

    public static void setIsAnonymousConfLogin(boolean isAnouymous) {
        LoginStatusCache.isAnonymousConfLogin = isAnouymous;
    }
}
