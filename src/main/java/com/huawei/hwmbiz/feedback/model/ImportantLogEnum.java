/*
 * Lists log file names that matter for feedback, grouped as SDK logs followed by low-level audio
 * and video logs; each constant carries its file name, read through getLogName.
 */
package com.huawei.hwmbiz.feedback.model;

public enum ImportantLogEnum {
    /**
     * SDK重要日志
     **/
    MEETING("meeting.txt"),
    /**
     * Suffixes such as _1 and _2 name separate files, each listed as its own constant.
     */
    MEETING_1("meeting_1.txt"),
    MEETING_2("meeting_2.txt"),
    /**
     * Unlike the other values this one ends in an underscore and has no file extension.
     */
    DEBUGINFO("debugInfo_"),
    VERSION("version.ini"),
    DATACONF_OPER_0("dataconf_oper_0.txt"),
    DATACONF_AGENT_0("dataconf_agent_0.txt"),
    STATUS("Status.log"),
    DB("db.txt"),
    DB_1("db_1.txt"),
    TUP_AUDIO("tup_audio.txt"),
    TUP_CALL("tup_call.txt"),
    TUP_CALL_1("tup_call_1.txt"),
    TUP_CONFCTRL("tup_confctrl.txt"),
    HWM_LOGIN("hwm_login.txt"),
    HWM_LOGIN_1("hwm_login_1.txt"),
    HWM_CONF("hwm_conf.txt"),
    HWM_CONF_1("hwm_conf_1.txt"),
    HWM_UTIL("hwm_util.txt"),
    HWM_UTIL_1("hwm_util_1.txt"),
    TUP_LOGIN("tup_login.txt"),
    TUP_MEDIASERVICE("tup_mediaservice.txt"),
    TUP_VIDEO("tup_video.txt"),
    TUP_VIDEO_1("tup_video_1.txt"),
    TUP_BFCP("tup_bfcpservice.txt"),
    TUP_BFCP_1("tup_bfcpservice_1.txt"),
    TUP_HTTP("tup_http.txt"),
    /**
     * Constant names do not always mirror their file names: TUP_HTTP1 maps to tup_http_1.txt, and
     * HME_TMMB to hme_v_log_tmmbr.txt.
     */
    TUP_HTTP1("tup_http_1.txt"),
    TUP_COMMLIB("tup_commlib.txt"),
    TUP_TRACK("tup_track.txt"),
    TUP_VIDEO_TRACE("tup_videotrace.txt"),
    TUP_VIDEO_TRACE_1("tup_videotrace_1.txt"),
    HWM_SDK("hwm_sdk.txt"),
    HWM_SDK_1("hwm_sdk_1.txt"),
    SDK_API_INFO("sdk_api_info.txt"),
    SDK_API_INFO_1("sdk_api_info_1.txt"),

    /**
     * 底层音视频日志
     **/
    HMSCore("HMSCore.log"),
    HME_ALL("hme_v_log_all.txt"),
    HME_API("hme_v_log_api.txt"),
    HME_CAPT("hme_v_log_capt.txt"),
    HME_ERROR("hme_v_log_error.txt"),
    HME_IO("hme_v_log_io.txt"),
    HME_RECV("hme_v_log_recv.txt"),
    HME_SEND("hme_v_log_send.txt"),
    HME_TMMB("hme_v_log_tmmbr.txt"),
    HME_TRACR("hme_v_log_trace.txt"),
    HME_AUDEV("HME_Audev.txt"),
    HME_Conf("HME_Conf.txt"),
    HME_MEDIAENGINE("HME_MediaEngine.txt"),
    HME_NET("HME_Net.txt"),
    HME_RTP("HME_Rtp.txt"),
    HME_HRTP("hme_v_log_hrtp.txt"),
    HME_HRTP_1("hme_v_log_hrtp_1.txt"),
    ECS_LOG("ecs.txt");

    private String logName;

    ImportantLogEnum(String logName) {
        this.logName = logName;
    }

    /**
     * Returns the file name text, not the constant's name().
     */
    public String getLogName() {
        return logName;
    }
}
