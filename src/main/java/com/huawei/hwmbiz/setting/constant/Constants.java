/*
 * Shared string keys and switch values for the setting code. The cache models use RESULT_STR_VALUE
 * as the value field of their "strkey" entries.
 */
package com.huawei.hwmbiz.setting.constant;

public class Constants {
    public static final String PREF_AUTO_CONNECT_LOG = "pref_auto_connect_log";
    public static final String KEY_REPORT_ZIP_PATH = "report_zip_path";
    public static final String KEY_ASSET_VERSION = "asset_version";
    public static final String APP_EDITION = "app_edition";
    /**
     * 处理企业成员 命令标志
     */
    public static final String IS_CLICK_ADD_CONTACT = "is_click_add_contact";
    public static final String IS_CLICK_INVITE_ENTERPRISE_MEMBERS = "is_click_invite_enterprise_members";
    public static final String ENTERPRISE_EMAIL = "enterprise_email";
    public static final String ENTERPRISE_DOMAIN = "enterprise_domain";

    public static final String CAMERA_STATE_CONFIG_KEY = "cameraState";
    public static final String MICRO_STATE_CONFIG_KEY = "microphoneState";

    /**
     * 获取系统列表字段参数
     */
    public static final String RESULT_STR_SYSCONFIG_LIST = "_sysconfiglist";
    public static final String RESULT_STR_RET_LENGTH = "_retlen";
    /**
     * Field name of the value in each config entry. It is read by both model factories and written
     * by both toJSONArray methods, so changing it changes the entry format.
     */
    public static final String RESULT_STR_VALUE = "strvalue";
    /**
     * 获取TUP接口返回参数param
     */
    public static final String RESULT_STR_PARAM = "param";

    /**
     * Switch states as strings: "0" off, "1" on, "-1" not set. They match the deprecated integer
     * constants below.
     */
    public static final String SWITCH_OFF_STR = "0";
    public static final String SWITCH_ON_STR = "1";
    @Deprecated
    public static final int SWITCH_NOT_SET = -1;
    @Deprecated
    public static final int SWITCH_OFF = 0;
    @Deprecated
    public static final int SWITCH_ON = 1;
    public static final String SWITCH_NOT_SET_STR = "-1";
}
