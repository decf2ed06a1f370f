/*
 * Holds the backend's endpoint paths as constants and reads the chosen server address. Each path
 * starts with a slash, so it is appended straight after the address with nothing in between.
 * getSERVER reads the address from the SPUtils store named "API" on every call, so an address
 * saved there takes effect with the next request.
 */
package com.zalrelio.rd.taoyuan.net;

import com.zalrelio.rd.taoyuan.net.selectserver.SelectServerActivity;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

/**
 * Backend paths, relative to the server address chosen in SelectServerActivity; HttpUtil puts the
 * address in front when it sends.
 */
public class API {
    /**
     * The paths are relative and grouped by feature; HttpUtil also uses each one as its request's
     * tag, which is what cancelTag matches.
     */
    public static final String LOGIN = "/app/login";
    public static final String STUDIO_DETAIL = "/app/studio/detail";
    public static final String STUDIO_LIST = "/app/studio/list";
    public static final String GET_STATION_ACTIVITY = "/app/studio/activityList";
    public static final String STUDIO_COMMITTEE = "/app/studio/committee";
    public static final String WYGZS_MEMBER_INFO = "/app/member/info";
    public static final String STUDIO_CODE_URL = "/app/studio/qrcode";
    public static final String COMMISSIONER_CODE_URL = "/app/member/qrcode";
    public static final String GET_MEMBER_DUTY_INFO = "/app/duty/detail";
    public static final String GETMEMBERDUTYLIST = "/app/duty/list";
    public static final String DUTY_MSG = "/app/message/list";
    public static final String DUTY_MSG_DETAIL = "/app/message/detail";
    public static final String COMMITTEESTATION_ADD = "/app/message/reply";
    public static final String MEMBER_LIST = "/app/members/list";
    public static final String MEMBER_INFO = "/app/members/info";
    public static final String GET_ACTIVITYREMOTE_LIST = "/app/meeting/list";
    public static final String GET_ACTIVITY_REMOTE_DETAIL = "/app/meeting/detail";
    public static final String CONTROL_LIVE = "/app/meeting/live";
    public static final String ADD_ACTIVITY = "/app/meeting/add";
    public static final String GET_VIDEO_MEET_PROVIDER = "/app/meeting/providers";
    public static final String NOTICE_LIST = "/app/notice/list";
    public static final String NOTICE_DETAIL = "/app/notice/detail";
    public static final String WORKDYNAMICS_LIST = "/app/dynamics/list";
    public static final String WORKDYNAMICS_DETAIL = "/app/dynamics/detail";
    public static final String WORK_REGIME_LIST = "/app/regime/list";
    public static final String WORK_REGIME_INFO = "/app/regime/detail";
    public static final String GET_NEWSRISE = "/app/news/columns";
    public static final String GET_NEWS_LIST = "/app/news/list";
    public static final String GET_NEWS_INFO = "/app/news/detail";
    public static final String SY_SYTYPE_TREE = "/app/book/typeTree";
    public static final String SY_BOOK_LIST = "/app/book/list";
    public static final String FIND_WYGZS_REPLY_TITLE_BY_MEMBER = "/app/message/byMember";
    public static final String GET_DUTY_USER = "/app/duty/users";

    /**
     * The server address saved by SelectServerActivity; empty until one is set.
     */
    public static String getSERVER() {
        // The value is not cached here and is used unchanged, with no slash added or removed, so
        // the choice saved most recently applies.
        return SPUtils.getInstance("API").getString(SelectServerActivity.INPUTAPIADDRESS, "");
    }

    /**
     * The H5 pages behind the QR codes.
     */
    public static String getServerForH5() {
        // Unlike the endpoint paths, this prefix ends in a slash, so page names are appended after
        // it directly.
        return getSERVER() + "/h5/";
    }
}
