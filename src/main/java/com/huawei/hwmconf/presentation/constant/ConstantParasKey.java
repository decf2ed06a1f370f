/*
 * Holds string keys for conference values such as the push, auto-answer, video, watch, mic and
 * camera flags, the subject, handle, conference id and caller number.
 */
package com.huawei.hwmconf.presentation.constant;

public class ConstantParasKey {

    public static final String FROM_NEW_INTENT = "from_new_intent";
    public static final String IS_RTC = "isRtcConf";

    public static final String IS_PUSH = "isPush";
    public static final String IS_AUTO_ANSWER = "is_auto_answer";
    public static final String SUBJECT = "subject";
    public static final String CONF_HANDLE = "confHandle";
    public static final String IS_VIDEO = "isVideo"; //true-视频会，false-语音会
    public static final String IS_ANONY_VIDEO = "isAnonyVideo";
    public static final String IS_WATCH = "isWatch";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String COUNTRY_CODE = "countryCode";
    /**
     * Same text as Constants.ReportActivityUrlKey.CONF_ID, so both keys address one entry.
     */
    public static final String CONFID = "confId";
    public static final String IS_OPEN_MIC = "isOpenMic";
    public static final String IS_OPEN_CAMERA = "isOpenCamera";

}
