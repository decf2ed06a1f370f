/*
 * Turns error results from conference operations into message strings for the user, either from a
 * plain int code through ERROR_CODE or from an SDKERR value through ERROR_CODE_NEW, with a
 * separate small table for conferences that ended. Each table is filled once during class
 * initialization and only read afterwards, and each stored value is a string resource ID resolved
 * through Utils.getResContext(). A code with no entry gives an empty string rather than an
 * exception, so callers can test for "" to decide whether there is a tip to show. A two-member
 * SDKERR set marks codes that need neither a tip nor a usage counter.
 */
package com.huawei.hwmconf.presentation.error;

import android.util.SparseIntArray;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static tables and methods; the private constructor at the end blocks instances, so
 * every entry point is called on the class itself.
 */
public class ErrorMessageFactory {

    /**
     * -1 is not a key in ERROR_CODE, so create(COMMON_ERROR) returns an empty string.
     */
    public static final int COMMON_ERROR = -1;

    /**
     * Both create overloads pass this value to String.format for the hand-raise and unmute limit
     * messages. It reaches the text only if the resource string holds a matching format specifier,
     * because String.format ignores extra arguments.
     */
    private static final int MAX_ATTENDEES = 100;

    /**
     * Used only as an ERROR_CODE key. It resolves to the same "ended" text as key 17, 112 and
     * CRET_THE_MEETING_IS_OVER, so all of these show one message.
     */
    private static final int ANONYCONF_E_ERR_CONF_ENDED = 90000003;

    /**
     * Maps to hwmconf_not_allow_anonymous_remind. The SDKERR path uses a different text for its
     * anonymous-join case: CMS_CONF_NOT_ALLOW_ANONYMOUS gives the auth-failed tip.
     */
    private static final int ANONYCONF_E_ERR_NOT_ALLOWED = 90000009;

    @Deprecated
    public static final int ANONYCONF_E_ERR_CONF_LOCKED = 90000007;

    /**
     * The value 4 is not a key in ERROR_CODE, so create(ANONYCONF_E_ERR_IP_LOCKED) returns "".
     */
    @Deprecated
    public static final int ANONYCONF_E_ERR_IP_LOCKED = 4;

    /**
     * Differs by one from CRET_LINK_LOGIN_LOCK. Only that other constant is a key in ERROR_CODE,
     * so create() returns "" for this value.
     */
    @Deprecated
    public static final int ANONYCONF_CRET_LINK_LOGIN_LOCK = 111071052;

    @Deprecated
    private static final int ANONYCONF_E_ERR_CONF_NOT_START = 90000006;

    @Deprecated
    private static final int ANONYCONF_E_ERR_NETWORK_ERROR = 90000005;

    @Deprecated
    private static final int ANONYCONF_E_ERR_CERTIFICATE_VERIFY_FAILED = 90000008;

    @Deprecated
    public static final int ANONYCONF_E_ERR_SVN_DETECT_FAILED = 90000157;

    /**
     * Maps to the "ID or password does not exist" text, the same resource as
     * CRET_CONF_ID_NOT_EXIST_OR_PWD_INCORRECT and the int keys 11072065 and 11081006.
     */
    public static final int LOGIN_E_ERR_NEED_PASSWORD = 35;

    /**
     * Resolves to the same "request timed out, try again" resource as SDKERR.SDK_LOGIN_TIMEOUT in
     * ERROR_CODE_NEW, so both lookup paths show one message.
     */
    @Deprecated
    public static final int LOGIN_E_ERR_TIMEOUT = 3;

    @Deprecated
    public static final int OPERATION_TIMEOUT = 68;

    public static final int SIP_CHECK_TIMEOUT = 420010001;

    /**
     * Maps to the join-failure tip from the hwmmobileconfui resources, the same resource
     * ERROR_CODE_NEW uses for SDK_CALL_REASON_CODE_403_FORBIDDEN.
     */
    @Deprecated
    private static final int SIP_ERROR_INVALID_USER = 403;

    /**
     * The first ERROR_CODE entry. Its text is shared with SDK_ACCESS_ERROR and
     * RTC_SDK_JOIN_ROOM_SERVER_ERROR on the SDKERR path.
     */
    @Deprecated
    public static final int SIP_DISCONNECTED_ERROR_CODE = 14;

    /**
     * Gives the same text as SDKERR.SDK_ERR_RTC_LIB_LOAD_FAILED in ERROR_CODE_NEW.
     */
    @Deprecated
    public static final int ERR_RTC_LIB_LOAD_FAILED = 189;

    @Deprecated
    public static final int NO_STREAM_END_CONF_NET_BREAK = 411000100;

    /**
     * This code, ANONYCONF_E_ERR_SVN_DETECT_FAILED and SDKERR.SDK_SVN_DETECT_FAILED all resolve to
     * hwmconf_create_join_detect_port_fail.
     */
    @Deprecated
    public static final int CRET_SVN_DETECT_FAILED = 157;

    /**
     * Maps to the same "webinar paused, role switch failed" text as
     * SDKERR.SDK_ERR_SWITCH_ROLE_CONF_PAUSE.
     */
    @Deprecated
    public static final int CRET_ERR_SWITCH_ROLE_CONF_PAUSE = 195;

    /**
     * 服务器返回状态码表示请求失败
     */
    @Deprecated
    public static final int CRET_REQUEST_ILLEGAL = 111070001;

    /**
     * 会议过期
     */
    @Deprecated
    private static final int CRET_THE_MEETING_IS_OVER = 111071072;

    @Deprecated
    public static final int SYSTEM_ERROR = 111070003;

    /**
     * 会议id不存在或鉴权失败
     */
    @Deprecated
    public static final int CRET_CONF_ID_NOT_EXIST_OR_PWD_INCORRECT = 111072065;

    /**
     * 需要会议密码
     */
    @Deprecated
    public static final int CRET_AUTHENTICATION_PASSWORD_IS_REQUIRED = 111070009;

    /**
     * Has the same value as CRET_AUTHENTICATION_PASSWORD_IS_REQUIRED, so the two names compare
     * equal. That value is not a key in ERROR_CODE, so create() returns "" for either name.
     */
    @Deprecated
    public static final int CRET_ERR_NEED_CONF_PWD = 111070009;

    /**
     * 会议已锁定
     */
    @Deprecated
    public static final int CONF_HAS_BEEN_LOCKED = 111081007;

    /**
     * 会议不存在
     */
    @Deprecated
    public static final int CRET_MEETINGS_DO_NOT_EXIST = 111070005;

    /**
     * 会议冲突
     */
    @Deprecated
    public static final int CRET_VMR_MEETING_CONFLICT = 111071005;

    /**
     * 客人不允许提前进入
     */
    @Deprecated
    private static final int CRET_VMR_GUESTS_ARE_NOT_ALLOWED_TO_ENTER = 111071004;

    /**
     * 没有可用资源预约会议
     */
    @Deprecated
    private static final int CRET_COMPANY_NOT_PUR_CON_PARTY_RESOUCES = 111071060;

    /**
     * 超出允许范围
     */
    @Deprecated
    private static final int CONF_ERR_EXCEEDS_ALLOWED_RANGE = 111071014;

    /**
     * Paired in ERROR_CODE with the literal 11071059, and both give the "VMR number limit reached"
     * text.
     */
    @Deprecated
    private static final int CRET_NUM_OF_PAR_EXCEEDS_UPPER_LIMIT = 111071059;

    /**
     * Resolves to hwmconf_id_not_exist, not to a no-permission text. Key 91 is the entry that maps
     * to hwmconf_join_failed_on_no_right.
     */
    @Deprecated
    public static final int CRET_USERS_HAVE_NO_RIGHT_TO_VIEW_MEETINGS = 111070010;

    /**
     * 不支持切换角色
     */
    @Deprecated
    public static final int CRET_ERR_NO_SWITCH_ROLE_CAPABILITY = 111072207;

    /**
     * The only link-login-lock code present in ERROR_CODE. It gives the "operations too frequent"
     * text, as does SDKERR.CMS_CONF_LINK_LOGIN_LOCKED.
     */
    @Deprecated
    public static final int CRET_LINK_LOGIN_LOCK = 111071053;

    /**
     * 不允许提前入会
     */
    @Deprecated
    private static final int CRET_ERR_NOT_ALLOW_ADVANCE = 111071058;

    /**
     * 无操作权限
     */
    @Deprecated
    public static final int OPERATION_NO_PERMISSION = 111072070;

    /**
     * 企业会议资源已用完
     */
    @Deprecated
    private static final int CORP_CONFERENCE_RESOURCE_HAS_BEEN_RUN_OUT = 111076004;

    /**
     * Paired with the literal 11071065, and both give the "meeting is being held" text used for
     * edits during a conference.
     */
    @Deprecated
    private static final int CANNOT_EDIT_CONF_IN_CONF = 111071065;

    /**
     * CONF_NOT_ALLOW_ANONYMOUS, CONF_ONLY_ALLOW_USER_IN_ORG and CONF_ONLY_ALLOW_USER_INVITED all
     * resolve to hwmconf_joinconf_auth_failed_tips in ERROR_CODE.
     */
    @Deprecated
    public static final int CONF_NOT_ALLOW_ANONYMOUS = 111071073;

    /**
     * This key is put into ERROR_CODE twice. The later put sets hwmconf_joinconf_auth_failed_tips,
     * which replaces hwmconf_only_allow_enterprise_remind.
     */
    @Deprecated
    public static final int CONF_ONLY_ALLOW_USER_IN_ORG = 111071074;

    @Deprecated
    public static final int CONF_ONLY_ALLOW_USER_INVITED = 111071075;

    /**
     * Shares hwmconf_vmr_meeting_is_progress with SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL.
     */
    @Deprecated
    public static final int VMR_MEETING_IN_PROGRESS = 111071106;

    /**
     * Resolves to hwmconf_insufficient_media_resources in the hwmmobileconfui resources.
     */
    @Deprecated
    private static final int CONFERENCE_RECORDING_MEDIA_RESOURCE_NOT_ENOUGH = 111072019;

    /**
     * Gives the same storage-full text as SDKERR.CMS_ORG_RECSPACE_NOT_ENOUGH.
     */
    @Deprecated
    private static final int RECORD_STORAGE_SPACE_FULL = 111072067;

    /**
     * The last ERROR_CODE entry. It shares its text with SDKERR.CMS_OVER_MAX_PARTICIPANT_NUMBER.
     */
    @Deprecated
    public static final int CONF_PARTICIPANT_REACHED_MAX = 111072101;

    /**
     * One of the only two int codes that create(int) formats with MAX_ATTENDEES. Changing its
     * value without updating the check in create(int) leaves the placeholder unfilled.
     */
    @Deprecated
    private static final int HANDSUP_ATTENDEES_REACHED_MAX = 111072102;

    /**
     * The second int code that create(int) formats with MAX_ATTENDEES.
     */
    @Deprecated
    private static final int ALLOW_TO_UNMUTE_ATTENDEES_REACHED_MAX = 111072103;

    /**
     * Resolves to the version-too-early text, like PARTICIPANT_NOT_SUPPORT_INVITE_SHARE and
     * CRET_ERR_NO_SWITCH_ROLE_CAPABILITY.
     */
    @Deprecated
    public static final int PARTICIPANT_NOT_SUPPORT_BE_SET_COHOST = 111072106;

    @Deprecated
    public static final int PARTICIPANT_NOT_SUPPORT_INVITE_SHARE = 111072111;

    /**
     * ATTENDEES_REACHED_MAX and PANELISTS_REACHED_MAX map to separate attendee and panelist limit
     * texts, which ERROR_CODE_NEW reuses for its two VMR logic-resource shortage errors.
     */
    @Deprecated
    public static final int ATTENDEES_REACHED_MAX = 111072202;

    @Deprecated
    public static final int PANELISTS_REACHED_MAX = 111072203;

    /**
     * CRET_ERR_WEBINARS_IN_USE and the two "meeting room not available" codes that follow give the
     * webinar-in-use, VMR-unavailable and webinar-unavailable texts from the hwmmobileconfui
     * resources.
     */
    @Deprecated
    private static final int CRET_ERR_WEBINARS_IN_USE = 111072204;

    @Deprecated
    private static final int CRET_VMR_MEETINGROOM_IS_NOT_AVAILABLE = 111073007;

    @Deprecated
    private static final int CRET_WEBINAR_VMR_MEETINGROOM_IS_NOT_AVAILABLE = 111073013;

    /**
     * Shares hwmconf_waiting_room_people_limited with SDKERR.CMS_WAITING_USER_LIMIT.
     */
    @Deprecated
    public static final int WAITING_ROOM_PEOPLE_ACCOUNT_LIMITED = 111081010;

    /**
     * The slider and SMS codes from here on each map to one verification-flow text, and each
     * matches an SDKERR entry with the same resource.
     */
    @Deprecated
    private static final int CRET_ERR_GET_SLIDER_FAILED = 111100001;

    @Deprecated
    public static final int CRET_ERR_RANDOM_INVAILD = 111100003;

    @Deprecated
    public static final int CRET_ERR_SEND_SMS_FAILED = 111100007;

    @Deprecated
    private static final int CRET_ERR_SMS_INVAILD = 111100008;

    @Deprecated
    private static final int CRET_ERR_SMS_ERROR = 111100009;

    @Deprecated
    public static final int CRET_ERR_SMS_TOO_MUCH = 111100010;

    @Deprecated
    public static final int CRET_ERR_UUID_INVAILD = 111100011;

    @Deprecated
    public static final int CRET_ERR_SITE_ERROR = 111100012;

    /**
     * Maps to the general version-too-early text, while CONF_VERSION_TOO_EARLY maps to the
     * waiting-room version text.
     */
    @Deprecated
    public static final int CONF_CANT_BE_MOVED_TO_WAITING_ROOM = 111112001;

    @Deprecated
    public static final int CONF_VERSION_TOO_EARLY = 111112008;

    /**
     * Shares hwmconf_terminal_not_support_invite_share with SDKERR.APP_CANNOT_ACCEPT_INVITE_SHARE.
     */
    @Deprecated
    public static final int TERMINAL_NOT_SUPPORT_INVITE_SHARE = 420000001;

    /**
     * Gives the same text as SDKERR.RTC_SDK_JOIN_ROOM_AUTH_FAIL.
     */
    @Deprecated
    public static final int JOIN_ROOM_AUTH_FAIL = 990000022;

    /**
     * Of the REASON_ codes, only REASON_CONF_LOCKED is a key in ERROR_CODE. The session-timer,
     * no-stream and stop-conference texts are reachable only through HANGUP_ERROR_CODE_NEW with
     * SDKERR values.
     */
    @Deprecated
    private static final int REASON_SESSION_TIMER_TIMEOUT = 836;

    @Deprecated
    public static final int REASON_CHAIR_HANGUP = 838;

    @Deprecated
    private static final int REASON_NOSTREAM_HANGUP = 837;

    @Deprecated
    public static final int REASON_CONF_LOCKED = 842;

    @Deprecated
    public static final int REASON_STOP_CONF_HANGUP = 839;

    /**
     * Read only by createErrorMsg, which therefore knows exactly these three end reasons.
     * SDK_CONFCTRL_CONF_END_SELF_END is kept in ERROR_CODE_NEW instead, so createErrorMsg returns
     * "" for it while create(SDKERR) returns the ended text.
     */
    private static final Map<SDKERR, Integer> HANGUP_ERROR_CODE_NEW = new HashMap<>() {{
                put(SDKERR.SDK_CONFCTRL_CONF_END_TIMEOUOT, R.string.hwmconf_reason_session_timer_timeout);
                put(SDKERR.SDK_CONFCTRL_CONF_END_NOSTREAM, R.string.hwmconf_reason_nostream_hangup);
                put(SDKERR.SDK_CONFCTRL_CONF_END_STOP_CONF, R.string.hwmconf_reason_stop_conf_hangup);
    }};

    /**
     * Read only by create(SDKERR). Several keys share one resource, and the IDs come from two R
     * classes, permission and hwmmobileconfui; both kinds are resolved through the same context
     * returned by Utils.getResContext().
     */
    private static final Map<SDKERR, Integer> ERROR_CODE_NEW = new HashMap<>() {{
                put(SDKERR.SDK_SVN_DETECT_FAILED,
                        R.string.hwmconf_create_join_detect_port_fail);

                // 客户端版本过低
                put(SDKERR.CMS_CLIENT_NOT_SUPPORT,
                        R.string.hwmconf_waiting_room_the_version_is_too_early);
                // 该VMR会议正在进行中
                put(SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_vmr_meeting_is_progress);
                // 等候室人数已达上限
                put(SDKERR.CMS_WAITING_USER_LIMIT,
                        R.string.hwmconf_waiting_room_people_limited);
                // 当前企业剩余的观众总人数不足
                put(SDKERR.CMS_AUDIENCE_VMR_LOGIC_RESOURCE_NOT_ENOUGH,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_attendees_reached_max);
                // 当前主持人版本太低，请更新后使用
                put(SDKERR.CMS_DISABLE_ROLE_SWITCH_OVER,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_weninar_the_version_too_early);
                // 当前企业剩余的与会人总人数不足
                put(SDKERR.CMS_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_panelists_reached_max);
                // 会议id不存在或鉴权失败
                put(SDKERR.CMS_CONF_ROLE_AUTHENTICATION_FAILED,
                        R.string.hwmconf_id_not_exist);
                // 操作过于频繁，请稍后再试
                put(SDKERR.CMS_CONF_LINK_LOGIN_LOCKED,
                        R.string.hwmconf_conf_frequent_operations);
                // 会议id不存在或鉴权失败
                put(SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED,
                        R.string.hwmconf_id_psd_not_exist);
                // 会话无效
                put(SDKERR.CMS_AUTH_INVALID_RANDOM,
                        R.string.hwmconf_session_has_expired);
                // 发送验证码失败
                put(SDKERR.CMS_SEND_VERIFY_CODE_FAIL,
                        R.string.hwmconf_send_verification_code_failed);
                // 输入验证码错误次数过多
                put(SDKERR.CMS_AUTH_VERIFY_CODE_FAIL_CNT_EXCEED,
                        R.string.hwmconf_input_verification_much);
                // 加入失败，请选择正确的站点加入
                put(SDKERR.CMS_CONF_NOT_ON_LOCAL_STATION, R.string.hwmconf_join_mismatched_site);
                // 会议不存在
                put(SDKERR.CMS_CONF_DATA_NOT_FOUND,
                        R.string.hwmconf_error_conf_is_not_exist);
                // 不允许匿名与会
                put(SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS,
                        R.string.hwmconf_joinconf_auth_failed_tips);
                // 仅允许企业用户与会
                put(SDKERR.CMS_CONF_ONLY_ALLOW_USER_IN_ORG,
                        R.string.hwmconf_joinconf_auth_failed_tips);
                // 仅允许受邀用户与会
                put(SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED,
                        R.string.hwmconf_joinconf_auth_failed_tips);
                // 发起预约会议时, 参会人数超过限制
                put(SDKERR.CMS_CONF_BAD_REQUEST,
                        R.string.hwmconf_add_exceed);
                // 会议时间与已有VMR会议冲突
                put(SDKERR.CMS_VMR_CONF_CONFLICT,
                        R.string.hwmconf_error_conf_time_conflict);
                // 切换角色，直播暂停，本次切换角色失败
                put(SDKERR.SDK_ERR_SWITCH_ROLE_CONF_PAUSE,
                        R.string.hwmconf_lang_native_switch_role_err_webinar_is_pause);
                // 添加等候室成员失败,请更新版本后重试
                put(SDKERR.CMS_WAITING_ROOM_ADD_MEMBER_FAILED,
                        R.string.hwmconf_weninar_the_version_too_early);

                // Uses the hwmmobileconfui version-too-early resource, like
                // CMS_DISABLE_ROLE_SWITCH_OVER, whereas the waiting-room entry above takes the
                // same-named string from the permission R class.
                put(SDKERR.CMS_PARTICIPANT_NOT_SUPPORT_INVITE_SHARE,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_weninar_the_version_too_early);

                // Shares its text with the int code TERMINAL_NOT_SUPPORT_INVITE_SHARE.
                put(SDKERR.APP_CANNOT_ACCEPT_INVITE_SHARE,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_terminal_not_support_invite_share);

                put(SDKERR.RTC_SDK_JOIN_ROOM_AUTH_FAIL,
                        R.string.hwmconf_join_room_auth_fail);

                put(SDKERR.SDK_ERR_RTC_LIB_LOAD_FAILED,
                        R.string.hwmconf_err_rtc_lib_load_failed);

                // Gives the same not-allowed text as int keys 95 and
                // CRET_VMR_GUESTS_ARE_NOT_ALLOWED_TO_ENTER.
                put(SDKERR.CMS_VMR_ONLY_ALLOW_CHAIR_START_CONF,
                        R.string.hwmconf_join_failed_on_not_allow);

                // A conference closed recently resolves to hwmconf_is_ended, while
                // CMS_PARTICIPANT_CONF_NOT_EXIST below resolves to hwmconf_closed_recently.
                put(SDKERR.CMS_CONF_CLOSED_RECENTLY,
                        R.string.hwmconf_is_ended);
                // 录制空间不足
                put(SDKERR.CMS_ORG_RECSPACE_NOT_ENOUGH,
                        R.string.hwmconf_record_storage_space_full);
                // VMR资源不可用
                put(SDKERR.CMS_VMR_DATA_STATUS_ILLEGAL,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_vmr_resource_is_unavailable);
                // 网络研讨会资源不可用
                put(SDKERR.CMS_WEBINAR_VMR_DATA_STATUS_ILLEGAL,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_webinar_resource_is_unavailable);
                // 网络研讨会资源正在使用中
                put(SDKERR.CMS_STARTED_FAIL_WEBINAR_RESOURCE_NOT_ENOUGH,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_webinar_is_being_used);
                // 当前企业剩余的会议资源不足
                put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_RESOURCE_NOT_ENOUGH,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_max_meeting_resources);
                // 媒体资源不足
                put(SDKERR.CMS_CONF_NOT_FIND_CANMOVESITE_EXCEPTION,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_insufficient_media_resources);
                // 定时会议开始时间超过最大可预约时间
                put(SDKERR.CMS_CONF_START_TIME_OVER_MAX_SCHEDULE_TIME,
                        R.string.hwmconf_exceeds_allowed_range);
                // 服务器没有可用的VMR号码，码号资源不足
                put(SDKERR.CMS_CONF_SIZE_OVER_COMMUNAL_VMR_MAXNUM,
                        R.string.hwmconf_error_vmr_number_has_reach_limit);
                // 没有可用资源预约会议
                put(SDKERR.CMS_ORG_CONCURRENT_PARTICIPANTS_NUMBER_IS_ZERO,
                        R.string.hwmconf_error_no_resource_book_conf);

                // 获取滑块图像失败
                put(SDKERR.CMS_AUTH_SLIDE_GET_IMAGE_FAILED,
                        R.string.hwmconf_get_slider_failed);

                // 短信验证码过期
                put(SDKERR.CMS_AUTH_VERIFY_CODE_EXPIRED,
                        R.string.hwmconf_apply_verification);
                // 短信验证码错误
                put(SDKERR.CMS_AUTH_VERIFY_CODE_FAIL,
                        R.string.hwmconf_verification_code_error);

                // VMR会议未开始，客人不允许提前入会
                put(SDKERR.CMS_NOT_ALLOWED_GUEST_FIRST_JOIN,
                        R.string.hwmconf_error_vmr_is_not_start);

                // 会议正在召开，无法修改
                put(SDKERR.CMS_CONF_MODIFY_FAIL_AS_CONF_ALREADY_STARTED,
                        R.string.hwmconf_is_held);

                // 同时举手的与会数量不能超过100人
                put(SDKERR.CMS_OVER_MAX_ALLOW_HAND_NUMBER,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_handsup_attendees_reached_max);
                // 同时解静音的与会数量不能超过100人
                put(SDKERR.CMS_OVER_MAX_ALLOW_SPEAK_NUMBER,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_allow_to_unmute_attendees_reached_max);

                // 请求超时
                put(SDKERR.SDK_LOGIN_TIMEOUT,
                        R.string.hwmconf_request_time_out_try_again);
                // 接入失败
                put(SDKERR.SDK_ACCESS_ERROR,
                        R.string.hwmconf_sip_disconnect_join_error);
                // 会议已锁定
                put(SDKERR.CMS_PARTICIPANT_CONF_IS_LOCKED,
                        R.string.hwmconf_has_been_locked);
                // 会议未开始
                put(SDKERR.SDK_LOGIN_JSON_ERROR,
                        R.string.hwmconf_has_not_started);

                // Shares the untrusted-certificate text with
                // ANONYCONF_E_ERR_CERTIFICATE_VERIFY_FAILED on the int path.
                put(SDKERR.SDK_LOGIN_CA_VERIFY_FAILED,
                        R.string.hwmconf_ca_cert_is_not_trusted);
                // 会议预约时间小于当前时间
                put(SDKERR.CMS_CONF_START_TIME_LESS_THAN_CURRENT_TIME,
                        R.string.hwmconf_book_start_time_err_tip);
                // 与会人手机号错误
                put(SDKERR.CMS_CONF_SMS_ILLEGAL,
                        R.string.hwmconf_attendee_number_is_error);
                // 会议已召开,无法取消
                put(SDKERR.CMS_CONF_CANCEL_FAIL_AS_CONF_STARTED,
                        R.string.hwmconf_cannot_cancel_tip);
                // 与会人呼叫号码为空
                put(SDKERR.CMS_SITE_CALL_NUMBER_IS_EMPTY,
                        R.string.hwmconf_attendee_number_is_empty);
                // 与会人呼叫号码非法
                put(SDKERR.CMS_SITE_CALL_NUMBER_ILLEGAL_URI,
                        R.string.hwmconf_attendee_admission_number_error);

                // Gives the same "resource limit" text as int keys 11076003 and 111076003.
                put(SDKERR.CMS_CONF_PORTAL_PARTICIPANT_VMR_LOGIC_RESOURCE_NOT_ENOUGH,
                        R.string.hwmconf_error_vmr_resource_has_reach_limit_two);

                // 与会者鉴权失败
                put(SDKERR.CMS_PARTICIPANT_AUTHENTICATION_FAILED,
                        R.string.hwmconf_id_psd_not_exist);

                // vmr资源已达上限
                put(SDKERR.CMS_LOGICRES_PNUM_RESOURCE_NOT_ENOUGH,
                        R.string.hwmconf_error_vmr_resource_has_reach_the_limit);
                // Two different resource errors collapse into one "VMR resource limit reached"
                // message, so the text alone cannot tell them apart.
                put(SDKERR.CMS_PARTICIPANT_APPLY_RESOURCE_FAILED,
                        R.string.hwmconf_error_vmr_resource_has_reach_the_limit);
                // 参会者个数超过上限
                put(SDKERR.CMS_CONF_ATTENDEES_NUMBER_EXCEED_LIMIT,
                        R.string.hwmconf_create_fail_reason_five);

                // 会议不存在
                put(SDKERR.CMS_PARTICIPANT_CONF_NOT_EXIST,
                        R.string.hwmconf_closed_recently);

                put(SDKERR.CMS_PARTICIPANT_NOT_SUPPORT_COHOST,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_weninar_the_version_too_early);
                // Shares its text with the int code CONF_PARTICIPANT_REACHED_MAX.
                put(SDKERR.CMS_OVER_MAX_PARTICIPANT_NUMBER,
                        R.string.hwmconf_notify_join_failed_max_participant);
                put(SDKERR.SDK_CALL_REASON_CODE_403_FORBIDDEN,
                        com.huawei.hwmmobileconfui.R.string.hwmconf_join_fail_tip);
                // All four SDK_CONFCTRL_ failures here map to hwmconf_calling_failed, so the user
                // sees the same text whichever of them occurred.
                put(SDKERR.SDK_CONFCTRL_TIMEOUT,
                        R.string.hwmconf_calling_failed);
                put(SDKERR.SDK_CONFCTRL_DNS_ERROR,
                        R.string.hwmconf_calling_failed);
                put(SDKERR.SDK_CONFCTRL_REQUEST_FAILED,
                        R.string.hwmconf_calling_failed);
                put(SDKERR.SDK_CONFCTRL_AUTH_FAILED,
                        R.string.hwmconf_calling_failed);
                //VMR密码和主持人密码不能相同
                put(SDKERR.USG_VMR_PWD_SAME_AS_CHAIRMAN_PWD,
                        R.string.hwmconf_error_same_as_chairman_pwd);
                //主持人密码和VMR号码不能相同
                put(SDKERR.USG_VMR_PWM_SAME_AS_MEETING_PWD,
                        R.string.hwmconf_error_same_as_meeting_id);

                // Reuses the SIP disconnect and join-error text, the same as SDK_ACCESS_ERROR.
                put(SDKERR.RTC_SDK_JOIN_ROOM_SERVER_ERROR,
                        R.string.hwmconf_sip_disconnect_join_error);

                // Gives the ended text through create(SDKERR). This key is absent from
                // HANGUP_ERROR_CODE_NEW.
                put(SDKERR.SDK_CONFCTRL_CONF_END_SELF_END,
                        R.string.hwmconf_is_ended);
                //媒体资源不足
                put(SDKERR.CMS_MEDIARES_MEDIA_RESOURCE_NOT_ENOUGH,
                        R.string.hwmconf_insufficient_media_resources);
    }};

    /**
     * Only CMS_AUTH_INVALID_UUID and USG_INVALID_TOKEN are members. isNoRequiredTips and
     * addCommonErrorUTAction both test this set, so adding a value here both suppresses the tip
     * and skips the usage counter.
     */
    private static final Set<SDKERR> NO_REQUIRED_TIP_ERROR_CODE = new HashSet<>() {{
        add(SDKERR.CMS_AUTH_INVALID_UUID);
        add(SDKERR.USG_INVALID_TOKEN);
    }};

    /**
     * SparseIntArray.get returns 0 for an absent key, and create(int) treats 0 as "no entry". put
     * replaces the value of a key already present, so when a key is put twice the last put decides
     * its text.
     */
    private static final SparseIntArray ERROR_CODE = new SparseIntArray() {
        {
            put(SIP_DISCONNECTED_ERROR_CODE, R.string.hwmconf_sip_disconnect_join_error);
            put(17, R.string.hwmconf_is_ended);
            put(REASON_CONF_LOCKED, R.string.hwmconf_has_been_locked);
            put(ANONYCONF_E_ERR_CONF_ENDED, R.string.hwmconf_is_ended);
            put(ANONYCONF_E_ERR_NETWORK_ERROR, R.string.hwmconf_calling_failed);
            put(ANONYCONF_E_ERR_CONF_NOT_START, R.string.hwmconf_has_not_started);
            put(ANONYCONF_E_ERR_CONF_LOCKED, R.string.hwmconf_has_been_locked);
            put(ANONYCONF_E_ERR_CERTIFICATE_VERIFY_FAILED, R.string.hwmconf_ca_cert_is_not_trusted);
            put(ANONYCONF_E_ERR_NOT_ALLOWED, R.string.hwmconf_not_allow_anonymous_remind);
            put(ANONYCONF_E_ERR_SVN_DETECT_FAILED, R.string.hwmconf_create_join_detect_port_fail);

            // 会议不存在
            put(11070005, R.string.hwmconf_error_conf_is_not_exist);
            // The paired entries below map a shorter literal code and the matching constant, or a
            // longer literal, to one string, so either form of a code gives the same message.
            put(CRET_MEETINGS_DO_NOT_EXIST, R.string.hwmconf_error_conf_is_not_exist);
            // 会议时间冲突
            put(11071005, R.string.hwmconf_error_conf_time_conflict);
            put(CRET_VMR_MEETING_CONFLICT, R.string.hwmconf_error_conf_time_conflict);
            put(111071013, R.string.hwmconf_book_start_time_err_tip);
            // 与会站点数错误
            put(11071025, R.string.hwmconf_attendee_number_is_error);
            put(111071025, R.string.hwmconf_attendee_number_is_error);
            // VMR未开始
            put(11071058, R.string.hwmconf_error_vmr_is_not_start);
            put(CRET_ERR_NOT_ALLOW_ADVANCE, R.string.hwmconf_error_vmr_is_not_start);
            // 资源不足
            put(11071060, R.string.hwmconf_error_no_resource_book_conf);
            put(CRET_COMPANY_NOT_PUR_CON_PARTY_RESOUCES, R.string.hwmconf_error_no_resource_book_conf);
            // 无法取消
            put(11071067, R.string.hwmconf_cannot_cancel_tip);
            put(111071067, R.string.hwmconf_cannot_cancel_tip);
            // 呼叫号码为空
            put(11072031, R.string.hwmconf_attendee_number_is_empty);
            put(111072031, R.string.hwmconf_attendee_number_is_empty);
            // 呼叫号码非法
            put(11072033, R.string.hwmconf_attendee_admission_number_error);
            put(111072033, R.string.hwmconf_attendee_admission_number_error);
            // 会议已锁定，无法入会
            put(11072050, R.string.hwmconf_has_been_locked);
            put(CONF_HAS_BEEN_LOCKED, R.string.hwmconf_has_been_locked);
            put(11072065, R.string.hwmconf_id_psd_not_exist);
            // 会议录制空间不足
            put(RECORD_STORAGE_SPACE_FULL, R.string.hwmconf_record_storage_space_full);
            // 资源达到上限
            put(11076003, R.string.hwmconf_error_vmr_resource_has_reach_limit_two);
            put(111076003, R.string.hwmconf_error_vmr_resource_has_reach_limit_two);
            put(11081006, R.string.hwmconf_id_psd_not_exist);
            put(111081006, R.string.hwmconf_id_psd_not_exist);
            put(15022001, R.string.hwmconf_error_vmr_resource_has_reach_the_limit);
            put(115022001, R.string.hwmconf_error_vmr_resource_has_reach_the_limit);
            // These four consecutive literal codes map one to one to create-fail reasons one to
            // four. The following key maps to reason five, which ERROR_CODE_NEW also uses for
            // CMS_CONF_ATTENDEES_NUMBER_EXCEED_LIMIT.
            put(285212898, R.string.hwmconf_create_fail_reason_one);
            put(285212899, R.string.hwmconf_create_fail_reason_two);
            put(285212900, R.string.hwmconf_create_fail_reason_three);
            put(285212901, R.string.hwmconf_create_fail_reason_four);
            put(111071066, R.string.hwmconf_create_fail_reason_five);
            // This value does not last: the put for the same key a few lines down replaces it, so
            // create(CONF_ONLY_ALLOW_USER_IN_ORG) resolves hwmconf_joinconf_auth_failed_tips.
            put(CONF_ONLY_ALLOW_USER_IN_ORG, R.string.hwmconf_only_allow_enterprise_remind);
            put(CRET_ERR_SWITCH_ROLE_CONF_PAUSE, R.string.hwmconf_lang_native_switch_role_err_webinar_is_pause);
            // 不允许匿名用户加入
            put(11071073, R.string.hwmconf_joinconf_auth_failed_tips);
            put(CONF_NOT_ALLOW_ANONYMOUS, R.string.hwmconf_joinconf_auth_failed_tips);
            put(CONF_ONLY_ALLOW_USER_IN_ORG, R.string.hwmconf_joinconf_auth_failed_tips);
            put(CONF_ONLY_ALLOW_USER_INVITED, R.string.hwmconf_joinconf_auth_failed_tips);
            // 会议正在召开，无法修改
            put(11071065, R.string.hwmconf_is_held);
            put(CANNOT_EDIT_CONF_IN_CONF, R.string.hwmconf_is_held);
            // Maps to the status-request-error text.
            put(CRET_REQUEST_ILLEGAL, R.string.hwmconf_status_request_error);
            put(111081002, R.string.hwmconf_closed_recently);
            put(11071059, R.string.hwmconf_error_vmr_number_has_reach_limit);
            put(CRET_NUM_OF_PAR_EXCEEDS_UPPER_LIMIT, R.string.hwmconf_error_vmr_number_has_reach_limit);
            put(CRET_CONF_ID_NOT_EXIST_OR_PWD_INCORRECT, R.string.hwmconf_id_psd_not_exist);
            put(95, R.string.hwmconf_join_failed_on_not_allow);
            put(CRET_VMR_GUESTS_ARE_NOT_ALLOWED_TO_ENTER, R.string.hwmconf_join_failed_on_not_allow);
            put(103, R.string.hwmconf_error_vmr_is_not_start);
            put(91, R.string.hwmconf_join_failed_on_no_right);
            put(CRET_USERS_HAVE_NO_RIGHT_TO_VIEW_MEETINGS, R.string.hwmconf_id_not_exist);
            put(201080006, R.string.hwmconf_error_same_as_chairman_pwd);
            put(201080017, R.string.hwmconf_error_same_as_meeting_id);
            put(LOGIN_E_ERR_NEED_PASSWORD, R.string.hwmconf_id_psd_not_exist);
            put(CRET_SVN_DETECT_FAILED, R.string.hwmconf_create_join_detect_port_fail);
            put(CRET_ERR_GET_SLIDER_FAILED, R.string.hwmconf_get_slider_failed);
            put(CRET_ERR_RANDOM_INVAILD, R.string.hwmconf_session_has_expired);
            put(112, R.string.hwmconf_is_ended);
            put(CRET_THE_MEETING_IS_OVER, R.string.hwmconf_is_ended);
            put(CRET_ERR_SMS_TOO_MUCH, R.string.hwmconf_input_verification_much);
            put(CRET_ERR_SMS_INVAILD, R.string.hwmconf_apply_verification);
            put(CRET_ERR_SMS_ERROR, R.string.hwmconf_verification_code_error);
            put(CRET_ERR_SEND_SMS_FAILED, R.string.hwmconf_send_verification_code_failed);
            put(11071014, R.string.hwmconf_exceeds_allowed_range);
            put(CONF_ERR_EXCEEDS_ALLOWED_RANGE, R.string.hwmconf_exceeds_allowed_range);
            put(CRET_ERR_SITE_ERROR, R.string.hwmconf_join_mismatched_site);
            put(CRET_LINK_LOGIN_LOCK, R.string.hwmconf_conf_frequent_operations);
            put(PANELISTS_REACHED_MAX, com.huawei.hwmmobileconfui.R.string.hwmconf_panelists_reached_max);
            put(ATTENDEES_REACHED_MAX, com.huawei.hwmmobileconfui.R.string.hwmconf_attendees_reached_max);
            put(HANDSUP_ATTENDEES_REACHED_MAX, com.huawei.hwmmobileconfui.R.string.hwmconf_handsup_attendees_reached_max);
            put(ALLOW_TO_UNMUTE_ATTENDEES_REACHED_MAX, com.huawei.hwmmobileconfui.R.string.hwmconf_allow_to_unmute_attendees_reached_max);
            put(CRET_VMR_MEETINGROOM_IS_NOT_AVAILABLE, com.huawei.hwmmobileconfui.R.string.hwmconf_vmr_resource_is_unavailable);
            put(CRET_WEBINAR_VMR_MEETINGROOM_IS_NOT_AVAILABLE, com.huawei.hwmmobileconfui.R.string.hwmconf_webinar_resource_is_unavailable);
            put(CRET_ERR_WEBINARS_IN_USE, com.huawei.hwmmobileconfui.R.string.hwmconf_webinar_is_being_used);
            put(PARTICIPANT_NOT_SUPPORT_INVITE_SHARE, com.huawei.hwmmobileconfui.R.string.hwmconf_weninar_the_version_too_early);
            put(PARTICIPANT_NOT_SUPPORT_BE_SET_COHOST, com.huawei.hwmmobileconfui.R.string.hwmconf_weninar_the_version_too_early);
            put(TERMINAL_NOT_SUPPORT_INVITE_SHARE, com.huawei.hwmmobileconfui.R.string.hwmconf_terminal_not_support_invite_share);
            // Only this shorter literal is a key. The constants valued 111070009 are absent from
            // ERROR_CODE, so they give "".
            put(11070009, com.huawei.hwmmobileconfui.R.string.hwmconf_failed_verify_auth_info);
            put(CONFERENCE_RECORDING_MEDIA_RESOURCE_NOT_ENOUGH, com.huawei.hwmmobileconfui.R.string.hwmconf_insufficient_media_resources);
            put(CRET_ERR_NO_SWITCH_ROLE_CAPABILITY, com.huawei.hwmmobileconfui.R.string.hwmconf_weninar_the_version_too_early);
            put(CORP_CONFERENCE_RESOURCE_HAS_BEEN_RUN_OUT, com.huawei.hwmmobileconfui.R.string.hwmconf_max_meeting_resources);
            put(VMR_MEETING_IN_PROGRESS, com.huawei.hwmmobileconfui.R.string.hwmconf_vmr_meeting_is_progress);

            // Example: create(3) returns the "request timed out, try again" text.
            put(LOGIN_E_ERR_TIMEOUT, R.string.hwmconf_request_time_out_try_again);
            put(CONF_VERSION_TOO_EARLY, R.string.hwmconf_waiting_room_the_version_is_too_early);
            put(CONF_CANT_BE_MOVED_TO_WAITING_ROOM, R.string.hwmconf_weninar_the_version_too_early);
            put(WAITING_ROOM_PEOPLE_ACCOUNT_LIMITED, R.string.hwmconf_waiting_room_people_limited);
            put(JOIN_ROOM_AUTH_FAIL, R.string.hwmconf_join_room_auth_fail);
            put(ERR_RTC_LIB_LOAD_FAILED, R.string.hwmconf_err_rtc_lib_load_failed);
            put(SIP_ERROR_INVALID_USER, com.huawei.hwmmobileconfui.R.string.hwmconf_join_fail_tip);
            put(CONF_PARTICIPANT_REACHED_MAX, R.string.hwmconf_notify_join_failed_max_participant);
    }};

    /**
     * Private so that the class cannot be instantiated.
     */
    private ErrorMessageFactory() {}

    /**
     * 获得对应的错误字符串
     */
    public static String create(int result) {
        // An unmapped code returns this empty string unchanged.
        String msg = "";
        // Android resource IDs are never 0, so a result of 0 here can only mean the code has no
        // entry. For example, create(999) returns "" without touching resources.
        if (ERROR_CODE.get(result) == 0) {
            return msg;
        }
        // The second get repeats the lookup done by the check above. The ID is resolved against
        // the context returned by Utils.getResContext().
        msg = Utils.getResContext().getString(ERROR_CODE.get(result));
        // Example: create(111072102) loads the hand-raise limit template and formats 100 into it.
        // Any other code returns its template unformatted.
        if (result == HANDSUP_ATTENDEES_REACHED_MAX || result == ALLOW_TO_UNMUTE_ATTENDEES_REACHED_MAX) {
            msg = String.format(msg, MAX_ATTENDEES);
        }
        return msg;
    }

    /**
     * The enum counterpart of create(int). It returns "" for null or for an SDKERR missing from
     * ERROR_CODE_NEW, and otherwise returns the resolved text.
     */
    public static String create(SDKERR error) {
        if (error == null) {
            return "";
        }
        String msg = "";
        // Checking containsKey first prevents a null Integer from being unboxed for getString's
        // int parameter, which would throw NullPointerException.
        if (!ERROR_CODE_NEW.containsKey(error)) {
            return msg;
        }

        msg = Utils.getResContext().getString(ERROR_CODE_NEW.get(error));
        // Example: CMS_OVER_MAX_ALLOW_SPEAK_NUMBER resolves the unmute limit template and formats
        // MAX_ATTENDEES (100) into it, mirroring the two int codes in create(int).
        if (error == SDKERR.CMS_OVER_MAX_ALLOW_HAND_NUMBER ||
                error == SDKERR.CMS_OVER_MAX_ALLOW_SPEAK_NUMBER) {
            msg = String.format(msg, MAX_ATTENDEES);
        }
        return msg;
    }

    /**
     * Consults only HANGUP_ERROR_CODE_NEW. For example, SDK_CONFCTRL_CONF_END_NOSTREAM gives the
     * no-stream hangup text, while SDK_CONFCTRL_CONF_END_SELF_END gives "".
     */
    public static String createErrorMsg(SDKERR result) {
        String msg = "";
        // The single null test on get covers both an absent key and a null argument, because this
        // HashMap holds no null key.
        if (result == null || HANGUP_ERROR_CODE_NEW.get(result) == null) {
            return msg;
        }
        // Unboxing here cannot fail, because the branch above already returned when get yielded
        // null.
        return Utils.getResContext().getString(HANGUP_ERROR_CODE_NEW.get(result));
    }

    /**
     * Does no lookup and appends one space; for example, 68 becomes "68 ".
     */
    public static String createErrorLog(int result) {
        return result + " ";
    }

    /**
     * The code is turned into its SDKERR before the lookup in the SDKERR set.
     */
    public static boolean isNoRequiredTips(int code) {
        // Returns true only when SDKERR.enumOf(code) yields CMS_AUTH_INVALID_UUID or
        // USG_INVALID_TOKEN.
        return NO_REQUIRED_TIP_ERROR_CODE.contains(SDKERR.enumOf(code));
    }

    /**
     * 密码输入次数超限提示
     */
    public static String createPwdLockMsg() {
        // Takes no code and always resolves the same "too many wrong password attempts" resource.
        return Utils.getResContext().getString(R.string.hwmconf_input_tomuch_error_pwd);
    }

    /**
     * Uses the same test as isNoRequiredTips, so a code that needs no tip is also not counted.
     * Every other code is counted, whether or not any table maps it.
     */
    public static void addCommonErrorUTAction(String action, int code) {
        // The counter is skipped only when the set contains the code's SDKERR. The code is sent as
        // its decimal string, for example 68 becomes "68", with a null middle argument.
        if (!NO_REQUIRED_TIP_ERROR_CODE.contains(SDKERR.enumOf(code))) {
            Foundation.getUTHandle().addUTActionCounter(action, null, String.valueOf(code));
        }
    }
}
