/*
 * Declares string constants used as preference keys and stored values elsewhere, plus one mutable
 * static Boolean flag that other code sets and reads.
 */
package com.huawei.hwmbiz.login.impl;

public class LauncherConstant {
    public static final String FIRST_WELCOME = "FIRST_WELCOME";

    public static final String PRIVACY_VERSION_BEFORE_CHANGE = "20191015";

    public static final String PRIVACY_VERSION = "privacy_version";

    public static final String PRIVACY_IS_SIGN = "privacy_is_sign";

    public static final String PRIVACY_NOT_SIGN_VERSION = "privacy_not_sign_version";

    public static final String PRIVACY_IS_UPLOAD = "PRIVACY_IS_UPLOAD";

    public static final String SERVICE_URL_CH = "service_url_ch";

    public static final String PRIVACY_URL_CH = "privacy_url_ch";

    public static final String SERVICE_URL_EN = "service_url_en";

    public static final String PRIVACY_URL_EN = "privacy_url_en";

    public static final String LOGININFO_FIRSTLOGINACCOUNT = "firstLoginAccount";

    public static final String LOGININFO_LASTLOGINHASIM = "lastLoginHasIm";

    public static final String LOGININFO_SHOWNOTWIFIREMIND = "showNotWifiRemind";

    /**
     * A boxed Boolean, so it stays null until some caller assigns it; readers must handle null
     * before unboxing.
     */
    public static Boolean isNormalLaunch;
}
