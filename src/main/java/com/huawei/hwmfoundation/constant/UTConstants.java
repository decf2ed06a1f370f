/*
 * Defines the fixed string keys used for analytics events, grouped as nested interfaces (Arg1,
 * Arg2, Arg3, Index and ResultConstant), plus EventIdEnum, which gives each event kind a string
 * id. Nothing here builds or sends an event; code elsewhere reads these constants and matches them
 * by value. The groups only sort names; the same text can sit in more than one group (for example
 * "LanguageChannel" in both Arg2 and Arg3), so a value alone does not show which group it came
 * from. Each interface field is implicitly public static final and a compile-time constant. Java
 * copies the literal into every class that reads it, so a changed value only reaches those classes
 * once they are recompiled.
 */
package com.huawei.hwmfoundation.constant;

/**
 * Has no fields or methods of its own and serves only as a namespace. Nested interfaces and enums
 * are implicitly static, so callers write UTConstants.Arg2.LOGIN without any instance.
 */
public class UTConstants {
    /**
     * arg2参数枚举类
     */
    public interface Arg2 {
        /**
         * 入会引导登录、匿名入会登录
         */
        String JOIN_CONF_NAME = "Welcome";
        /**
         * 创建会议
         */
        String CREATE_CONF = "CreateConf";
        /**
         * 预约会议
         */
        String BOOK_CONF = "BookConf";
        /**
         * 入会
         */
        String MAIN = "Main";

        /**
         * 会议界面
         */
        String IN_MEETING = "InMeeting";

        /**
         * 投影
         */
        String PROJECTION = "Projection";

        /**
         * 会议设置
         */
        String CONF_SETTING = "ConfSetting";

        /**
         * 会议详情
         */
        String CONF_DETAIL = "ConfDetail";

        /**
         * 回看条目移除
         */
        String REMOVE_RECORD = "RemoveRecord";

        /**
         * 反馈
         */
        String FEEDBACK = "FeedBack";

        /**
         * 周期会议列表
         */
        String CYCLE_CONF_LIST = "CycleConfList";
        /**
         * 周期会议自定义设置
         */
        String CYCLE_CONF_CUSTOM_SETTING = "CycleConfCustomSetting";
        /**
         * 我的设置
         */
        String MINE_SETTING = "MineSetting";
        /**
         * 虚拟背景设置
         */
        String VIRTUAL_BACKGROUND_SETTING = "VirtualBackgroundSetting";
        /**
         * 参会人页面
         */
        String IN_PARTICIPANT = "Participant";
        /**
         * 打电话设置界面
         */
        String CALLING_SETTING = "CallingSetting";
        /**
         * 会议高级设置界面
         */
        String CONF_ADVANCED_SETTING = "ConfAdvanceSetting";

        /**
         * 语言切换页面
         */
        String LANGUAGE_CHANNEL = "LanguageChannel";

        /**
         * 匿名加入会议
         */
        String ANONYMOUS_JOIN_CONF = "AnonymousJoinConf";

        /**
         * 照片扫描页面
         */
        String PHOTO_SCAN_TYPE = "PhotoScanType";

        /**
         * 摄像头扫描页面
         */
        String CAMERA_SCAN_TYPE = "CameraScanType";

        /**
         * 登录
         */
        String LOGIN = "ut_event_common_login";
        /**
         * 登出
         */
        String LOGOUT = "ut_event_common_logout";

        /**
         * From here to the end of Arg2, the constants are ordered by name. Placing a new one in
         * that order keeps the block easy to scan. Unlike the page-style values above such as
         * "Main" or "InMeeting", nearly every value in this block starts with "ut_event_".
         */
        String ACTIVATE_TV = "ut_event_tv_activate";
        String AUTO_LOGIN = "ut_event_auto_login";
        String AUTO_SELECT_SERVER = "ut_event_common_auto_select_server";
        String CLICK_INVITE_BUBBLE = "ut_event_click_invite_bubble";
        String CONF_SETTING_CLOSE_PIP_WINDOW = "ut_event_close_pip_window";
        String CONF_VIEW_PROFILE = "ut_event_conf_view_profile";
        /**
         * CONF_WATERMARK and the next constant share the text "ut_event_common_conf_watermark",
         * and the second adds "_failed". A prefix match on the first value would also match the
         * second.
         */
        String CONF_WATERMARK = "ut_event_common_conf_watermark";
        String CONF_WATERMARK_FAILED = "ut_event_common_conf_watermark_failed";
        String CREATE_CONF_FAIL_COMMON_PROMPT = "ut_event_create_conf_fail_common_prompt";
        String DIRECT_SELECT = "ut_event_direct_select";
        String DVKIT_NOT_SUPPORT = "ut_event_dvkit_not_support";
        /**
         * Values are compared as exact, case-sensitive strings. Renaming a constant is safe for
         * code that references it by name, but editing the quoted text changes what any receiver
         * that compares stored values sees.
         */
        String DYNAMIC_MODEL_DOWNLOAD = "ut_event_dynamic_model_download";
        String IDEASHARE_CTRL = "ut_event_ideaShare_ctrl";
        String IEDAHUB_ACTIVATION = "ut_event_ideahub_activation";
        /**
         * The IM_ constants that follow share the "ut_event_common_im_" or "ut_event_im_" prefix.
         * The two IM_USER_PROFILE_ values drop "common", so one prefix does not cover all of them.
         */
        String IM_LOGIN = "ut_event_common_im_login";
        String IM_MESSAGE_COUNT = "ut_event_common_im_message_count";
        String IM_RECEIVED_MESSAGE_COUNT = "ut_event_common_im_received_message_count";
        String IM_USER_PROFILE_LOAD_AVATAR_FAILED = "ut_event_im_user_profile_load_avatar_failed";
        String IM_USER_PROFILE_LOAD_INFO_FAILED = "ut_event_im_user_profile_load_info_failed";
        String INVITE_HARD_TERMINAL = "ut_event_invite_hard_terminal";
        /**
         * The constant name and its value differ here ("JOIN_CONF_ALERT_NAME" holds
         * "ut_event_name_alert_rename"). When tracing usage, search for the constant name in code
         * and for the value in recorded data.
         */
        String JOIN_CONF_ALERT_NAME = "ut_event_name_alert_rename";
        String JOIN_CONF_CONFIRM_NAME_ALERT_NAME = "ut_event_confirm_name_alert_rename";
        String JOIN_CONF_FAIL_COMMON_PROMPT = "ut_event_join_conf_fail_common_prompt";
        /**
         * Index.JOIN_DATA_CONF holds "ut_index_join_data_conf", which differs from this value only
         * in "index" versus "event". The two are not interchangeable.
         */
        String JOIN_DATA_CONF = "ut_event_join_data_conf";
        /**
         * Index.LAUNCHER is "ut_index_launcher" while this one is "ut_event_common_launcher", so
         * reading LAUNCHER from the wrong group gives a different string with no compile error.
         */
        String LAUNCHER = "ut_event_common_launcher";
        String LOGIN_FAIL_COMMON_PROMPT = "ut_event_login_fail_common_prompt";
        String LOW_MEMORY = "ut_event_low_memory";
        String MEETINGSPACE_DOWNLOAD_INFO = "ut_event_common_meetingspace_download_info";
        String MEETINGSPACE_WHITEBOARD_LIST = "ut_event_common_meetingspace_whiteboard_list";
        String MEETING_SPACE_LOADING_MORE = "ut_event_meeting_space_loading_more";
        String MEETING_SPACE_REFRESH = "ut_event_meeting_space_refresh";
        /**
         * MIRROR_CAST is a strict prefix of the next value, MIRROR_CAST_CONNECT, the same pattern
         * as the watermark pair. Index.MIRROR_CAST keeps its own "ut_index_" value.
         */
        String MIRROR_CAST = "ut_event_mirror_cast";
        String MIRROR_CAST_CONNECT = "ut_event_mirror_cast_connect";
        String NO_PUSH_TRIAL_VERSION_DIALOG = "ut_event_no_push_trial_version";
        String OPEN_MEETING_FILE = "ut_event_open_meeting_file";
        String OPEN_SDK_CONFIG = "ut_event_open_sdk_config";
        /**
         * Within this name-ordered block, only the five PAIR_ values lack the "ut_event_" prefix,
         * and their text does not follow their names. For example, PAIR_JOINCONF_SUCCESS holds
         * "large_screen_invited" and PAIR_REJECT holds "pairing_refuse".
         */
        String PAIR_DISCONNECTED = "pairing_disconnected";
        String PAIR_JOINCONF_FAILED = "large_screen_invited_fail";
        String PAIR_JOINCONF_SUCCESS = "large_screen_invited";
        String PAIR_REJECT = "pairing_refuse";
        String PAIR_SUCCESS = "pairing_succeeded";
        /**
         * PUSH is a short value, and NO_PUSH_TRIAL_VERSION_DIALOG above contains the word "push"
         * within its own longer text. Matching should be on the whole value, not a substring.
         */
        String PUSH = "ut_event_push";
        String QUERY_HISTORY_MESSAGE = "ut_event_common_query_history_message";
        String QUERY_RTM_MESSAGE_FAILED = "ut_event_common_query_rtmmessage_failed";
        String QUICK_SUBMIT = "ut_event_common_quick_submit";
        String RANDOM_JOIN_CONF = "ut_event_common_random_join_conf";
        String REMOVE_ATTENDEES = "ut_event_common_remove_attendees";
        /**
         * Arg2.REPORT is a separate constant with its own value. Arg2.FEEDBACK ("FeedBack"),
         * Arg1.USER_FEEDBACK and Index.FEEDBACK are three more values, each different from the
         * others.
         */
        String REPORT = "ut_event_report";
        String SAVE_MEETING_FILE = "ut_event_save_meeting_file";
        String SCAN_RESULT = "ut_event_scan_result";
        String SEARCH_SELECT = "ut_event_search_select";
        String SEND_MESSAGE = "ut_event_common_send_message";
        String SHOW_INVITE_BUBBLE = "ut_event_show_invite_bubble";
        String SMARTROOMS_ACTIVATION = "ut_event_smartrooms_activation";
        String SSO_LOGIN = "ut_event_sso_login";
        String SSO_VERIFICATION_MODE = "ut_event_sso_verification_mode";
        String SUBMIE_FEEDBACK = "ut_event_common_submit_feedback";
        String SWITCH_SERVER = "ut_event_common_switch_server";
        /**
         * TRANSFER_FAILED and TRANSFER_SUCCESS differ only in their last word, and the two are
         * adjacent because of name order.
         */
        String TRANSFER_FAILED = "ut_event_transfer_failed";
        String TRANSFER_SUCCESS = "ut_event_transfer_success";
        String TRIAL_VERSION_DIALOG = "ut_event_show_trial_version_dialog";
        /**
         * UPGRADE is a different key from Arg1.UPGRADE_VERIFY and from Arg3's upgrade_cancel,
         * upgrade_now and upgrade_quit, which live in other groups with their own values.
         */
        String UPGRADE = "ut_event_common_upgrade";
        String UPLOAD_PRIVACY_SIGN = "ut_event_common_upload_privacy_sign";
        String VMR_CONF_CONFLICT = "ut_event_vmr_conf_conflict";
        /**
         * The value keeps a capital V in "webView". Since comparison is case-sensitive,
         * "ut_event_webview_load_result" would not match it.
         */
        String WEBVIEW_LOAD_RESULT = "ut_event_webView_load_result";
        String WECHAT_BIND_PHONE = "ut_event_wechat_bind_phone";
        String WECHAT_LOGIN = "ut_event_wechat_login";
        /**
         * Last Arg2 constant. The interface closes on the next line, so new entries go above it in
         * name order.
         */
        String WECHAT_REGISTER_ROUTER = "ut_event_wechat_register_router";
    }

    /**
     * arg1参数枚举类
     * 命名规则  UT_EVENT_xxx
     */
    public interface Arg1 {
        /**
         * 用户页面调用生命周期
         */
        String LIFECYCLE = "ut_event_common_lifecycle";
        /**
         * 用户点击
         */
        String USER_CLICK = "ut_event_common_user_click";
        /**
         * 页面启动
         */
        String PAGE_START = "ut_event_common_page_start";
        /**
         * 页面结束
         */
        String PAGE_CLOSE = "ut_event_common_page_close";
        /**
         * 网络探测结果
         */
        String NETWORK_DETECT_RESULT = "ut_event_common_network_detect_result";
        // ---------------------------业务接口调用---------------------------
        /**
         * 业务API
         */
        String BIZ_API = "ut_event_biz_api";
        /**
         * 用户反馈
         */
        String USER_FEEDBACK = "ut_event_common_feedback";
        // ---------------------------入退会---------------------------
        /**
         * 入会
         */
        String JOIN_CONF = "ut_event_common_join_conf";

        // ---------------------------会议管理---------------------------
        /**
         * 预约会议
         */
        String BOOK_CONF = "ut_event_common_book_conf";
        /**
         * 取消会议
         */
        String CANCEL_CONF = "ut_event_common_cancel_conf";

        /**
         * 编辑会议信息
         */
        String EDIT_CONF_INFO = "ut_event_edit_conf_info";

        /**
         * 共享分享详情
         */
        String SHARE_DETAIL = "ut_event_common_share_detail";
        /**
         * 设备机型规格等级
         */
        String DEVICE_PERFORMANCE_LEVEL = "ut_event_common_device_performance_level";


        /**
         * 配对码
         */
        String PAIR_CODE = "ut_event_whiteboard_ui_pairing";
        /**
         * 升级校验
         */
        String UPGRADE_VERIFY = "ut_event_upgrade_verify";
        /**
         * 开放API
         */
        String OPEN_API = "ut_event_open_api";

        /**
         * 数据共享发起还是退出
         */
        String DATA_CONF_STATE = "ut_event_common_data_conf_state";

        /**
         * 业务事件计数
         */
        String ACTION_COUNTER = "ut_event_action_counter";
    }

    /**
     * arg3参数枚举类
     * 命名规则  参照xxx_xxx_xxx
     */
    public interface Arg3 {
        // -----主界面-----
        /**
         * 切换窗口
         */
        String WINDOW_SWITCH = "window_switch";
        /**
         * 拖动窗口
         */
        String WINDOW_DRAG = "window_drag";

        // -----创建会议-----
        /**
         * 下一步
         */
        String NEXT_STEP = "next_step";
        /**
         * 取消
         */
        String CANCEL_SUB_CONF = "cancel_sub_conf";
        /**
         * 编辑
         */
        String EDIT_SUB_CONF = "edit_sub_conf";
        /**
         * 周期会议列表 编辑
         */
        String CYCLE_CONF_LIST_EDIT = "cycle_conf_list_edit";
        /**
         * 取消会议
         */
        String CYCLE_CONF_LIST_CANCEL = "cycle_conf_list_cancel";

        // -----创建设置-----
        /**
         * 切换摄像头
         */
        String VIDEO_SWAP = "video_swap";
        /**
         * 切换分享方式
         */
        String SHARE_WINDOW_SWITCH = "share_window_switch";
        /**
         * 视频镜像设置
         */
        String VIDEO_MIRROR_SWITCH = "VideoMirrorSwitch";
        /**
         * 高分辨率设置
         */
        String HIGH_RESOLUTION_SWITCH = "HD_preferred_btn";

        /**
         * 评分 满意
         */
        String STAR_SATISFIED = "star_satisfied";
        /**
         * 评分 关闭
         */
        String STAR_CLOSE = "star_close";
        /**
         * 点赞 满意
         */
        String LIKE_SATISFIED = "like_satisfied";
        /**
         * 点赞 不满意
         */
        String LIKE_DISSATISFIED = "like_dissatisfied";
        /**
         * 点赞 关闭
         */
        String LIKE_CLOSE = "like_close";

        // -----底部操作区域-----
        /**
         * 准入
         */
        String ADMIT = "admit";
        /**
         * 全部准入
         */
        String ADMIT_ALL = "admit_all";
        /**
         * 允许参会人上报共享
         */
        String PARTICIPANTS_ALLOWED = "participants_allowed";
        /**
         * 切换原声
         */
        String CLICK_SIMUL_ORIGIN_SWITCH = "switch_original_voice";
        /**
         * 转移并离会
         */
        String CLICK_TRANSFER_AND_LEAVE_CONF = "transfer_and_leave_meeting";
        /**
         * 离开会议
         */
        String CLICK_LEAVE_CONF = "leave_meeting";
        /**
         * 结束会议
         */
        String CLICK_END_CONF = "end_meeting";
        /**
         * 允许开启摄像头
         */
        String ALLOW_OPEN_CAMERA = "allow_open_camera";
        /**
         * 全部准入 取消
         */
        String ADMIT_ALL_CANCEL = "admit_all_cancel";
        /**
         * 全部准入 确定
         */
        String ADMIT_ALL_CONFIRM = "admit_all_confirm";
        /**
         * 请求解除静音 取消
         */
        String ASK_TO_UNMUTE_CANCEL = "ask_to_unmute_cancel";
        /**
         * 请求解除静音 确定
         */
        String ASK_TO_UNMUTE_CONFIRM = "ask_to_unmute_confirm";
        /**
         * 请求开启摄像头 取消
         */
        String ASK_TO_OPEN_CAMERA_CANCEL = "ask_to_open_camera_cancel";
        /**
         * 请求开启摄像头 确定
         */
        String ASK_TO_OPEN_CAMERA_CONFIRM = "ask_to_open_camera_confirm";
        /**
         * 不允许开启摄像头 取消
         */
        String UNALLOW_OPEN_CAMERA_CANCEL = "unallow_open_camera_cancel";
        /**
         * 不允许开启摄像头 确定
         */
        String UNALLOW_OPEN_CAMERA_CONFIEM = "unallow_open_camera_confirm";

        // ----------------------------周期会议----------------------------
        /**
         * 周期类型
         */
        String CYCLE_TYPE = "cycle_type";
        /**
         * 周期间隔
         */
        String CYCLE_INTERVAL = "cycle_interval";
        /**
         * 每周类型
         */
        String CYCLE_PATTERN = "cycle_pattern";
        /**
         * 周期子会议日期
         */
        String CYCLE_SUB_DATE = "cycle_sub_date";
        /**
         * 结束日期
         */
        String CYCLE_END_DATE = "cycle_end_date";
        /**
         * 确定
         */
        String CYCLE_ENSURE = "cycle_ensure";
        /**
         * 提前提醒天数
         */
        String PRE_REMIND_DAYS = "pre_remind_days";

        /**
         * 会议详情 分享
         */
        String CONF_INFO_SHARE = "conf_info_share";
        /**
         * 会议详情 编辑周期子会议
         */
        String CONF_INFO_EDIT_SUB_CYCLE_CONF = "conf_info_edit_sub_cycle_conf";
        /**
         * 会议详情 编辑周期会议
         */
        String CONF_INFO_EDIT_CYCLE_CONF = "conf_info_edit_cycle_conf";
        /**
         * 会议详情 取消
         */
        String CONF_INFO_CANCEL = "conf_info_cancel";
        /**
         * 会议详情 进入周期列表
         */
        String CONF_INFO_ENTER_CYCLE_LIST = "conf_info_enter_cycle_list";
        /**
         * 弹框结束录制
         */
        String DIALOG_RECORD_END = "dialog_record_end";
        /**
         * 最小化窗口结束录制
         */
        String MINI_RECORD_END = "mini_record_end";
        /**
         * 工具栏结束录制
         */
        String TOOLBAR_RECORD_END = "toolbar_record_end";

        /**
         * 升级弹框取消
         */
        String UPGRADE_CANCEL = "upgrade_cancel";
        /**
         * 升级弹框现在升级
         */
        String UPGRADE_NOW = "upgrade_now";
        /**
         * 升级弹框退出
         */
        String UPGRADE_QUIT = "upgrade_quit";

        /**
         * 所有用户
         */
        String ALL_USERS = "all_users";
        /**
         * 企业内用户
         */
        String ENTERPRISE_USERS = "enterprise_users";
        /**
         * 被邀请用户
         */
        String INVITED_USERS = "invited_users";

        /**
         * 输入手机号
         */
        String PHONE_NUMBER_INPUT = "phone_number_input";

        /**
         * 智能聊天机器人
         */
        String SMART_CHAT_BOT = "smart_chat_bot";
        /**
         * 参会人列表项 邀请共享
         */
        String ITEM_INVITE_SCREEN_SHARE = "item_invite_screen_share";
        /**
         * 邀请共享 确定
         */
        String ITEM_INVITE_SCREEN_SHARE_CONFIRM = "item_invite_screen_share_confirm";
        /**
         * 邀请共享 取消
         */
        String ITEM_INVITE_SCREEN_SHARE_CANCEL = "item_invite_screen_share_cancel";
        /**
         * 取消共享 确定
         */
        String ITEM_CANCEL_SCREEN_SHARE_CONFIRM = "item_cancel_screen_share_confirm";
        /**
         * 取消共享 取消
         */
        String ITEM_CANCEL_SCREEN_SHARE_CANCEL = "item_cancel_screen_share_cancel";

        /**
         * 接受共享 确定
         */
        String ITEM_ANSWER_SCREEN_SHARE_CONFIRM = "item_answer_screen_share_confirm";
        /**
         * 接受共享 取消
         */
        String ITEM_ANSWER_SCREEN_SHARE_CANCEL = "item_answer_screen_share_cancel";

        /**
         * 参会人列表项 改名
         */
        String ITEM_RENAME = "item_rename";
        /**
         * Pairs with ITEM_RENAME above. It uses the same text with "_confirm" added, the suffix
         * pattern followed by the confirm and cancel keys below.
         */
        String ITEM_RENAME_CONFIRM = "item_rename_confirm";
        /**
         * Placed between the rename keys and the admit key. Its value starts with "item_" like the
         * other participant-row actions around it.
         */
        String ITEM_OPEN_CAMERA = "item_open_camera";

        /**
         * 参会人列表项 准入
         */
        String ITEM_ADMIT = "item_admit";

        /**
         * ITEM_SET_AUDIENCE has no confirm or cancel partner, while ITEM_SET_ATTENDEE is followed
         * by both. Code that expects a matching pair for every action will not find one here.
         */
        String ITEM_SET_AUDIENCE = "item_set_audience";
        String ITEM_SET_ATTENDEE = "item_set_attendee";
        /**
         * The confirm and cancel keys differ only by suffix, "item_set_attendee_confirm" versus
         * "item_set_attendee_cancel", on the same base text as ITEM_SET_ATTENDEE.
         */
        String ITEM_SET_ATTENDEE_CONFIRM = "item_set_attendee_confirm";
        String ITEM_SET_ATTENDEE_CANCEL = "item_set_attendee_cancel";

        /**
         * ITEM_REMOVE has _CONFIRM and _CANCEL partners, like REMOVE_ALL below. Both use the base
         * text plus the suffix.
         */
        String ITEM_REMOVE = "item_remove";
        String ITEM_REMOVE_CONFIRM = "item_remove_confirm";
        String ITEM_REMOVE_CANCEL = "item_remove_cancel";
        /**
         * This row action has no confirm or cancel key.
         */
        String ITEM_MOVE_TO_WAITING_ROOM = "item_move_to_waiting_room";

        /**
         * REMOVE_ALL, REMOVE_ALL_CONFIRM and REMOVE_ALL_CANCEL form a base/confirm/cancel trio
         * with the same base text.
         */
        String REMOVE_ALL = "remove_all";
        String REMOVE_ALL_CONFIRM = "remove_all_confirm";
        String REMOVE_ALL_CANCEL = "remove_all_cancel";

        /**
         * The waiting-room keys are plain snake_case without an "item_" prefix. WAITING_ROOM is a
         * prefix of WAITING_ROOM_HELP and WAITING_ROOM_HELP_CONFIRM.
         */
        String CHECK_WAITING_ROOM = "check_waiting_room";
        String WAITING_LIST_FOLD = "waiting_list_fold";
        /**
         * WAITING_LIST_FOLD and WAITING_LIST_MORE share the "waiting_list_" prefix and differ only
         * in their last word.
         */
        String WAITING_LIST_MORE = "waiting_list_more";
        String WAITING_ROOM = "waiting_room";
        String WAITING_ROOM_HELP = "waiting_room_help";
        /**
         * Extends WAITING_ROOM_HELP with "_confirm". No cancel key exists for it in this group.
         */
        String WAITING_ROOM_HELP_CONFIRM = "waiting_room_help_confirm";

        /**
         * The confirm value is spelled "guest_password_comfirm" to match the constant name. Its
         * partner ends in "_cancel", so the two do not share one confirm/cancel suffix rule.
         */
        String GUEST_PASSWORD_COMFIRM = "guest_password_comfirm";
        String GUEST_PASSWORD_CANCEL = "guest_password_cancel";

        /**
         * The two SATISFACTION_ keys share the "satisfaction_" prefix. Neither has a confirm or
         * cancel partner.
         */
        String SATISFACTION_NONCE_TIMEOUT = "satisfaction_nonce_timeout";
        /**
         * SATISFACTION_SHOW sits apart from the star_ and like_ rating keys defined earlier in
         * Arg3. Those use their own prefixes.
         */
        String SATISFACTION_SHOW = "satisfaction_show";
        /**
         * 跳过引导
         */
        String SKIP_GUIDE = "skip_guide";

        /**
         * These three values begin with "weChat_" in mixed case, unlike the lowercase snake_case
         * of most Arg3 values. They must be matched exactly as written.
         */
        String WECHAT_AUTH_AGREE = "weChat_auth_agree";
        String WECHAT_AUTH_DENY = "weChat_auth_deny";
        String WECHAT_AUTH_CANCEL = "weChat_auth_cancel";

        /**
         * 不再提醒
         */
        String NO_MORE_REMINDER = "no_more_reminder";

        /**
         * 验证码界面-重新生成验证码图片
         */
        String VERIFY_PICTURE_RENEW = "verify_picture_renew";
        /**
         * 验证码界面-输入验证码
         */
        String VERIFY_CODE_INPUT = "verify_code_input";
        /**
         * 验证码界面-发送短信验证码
         */
        String VERIFY_CODE_SEND = "verify_code_send";
        /**
         * 验证码界面-拖动滑条
         */
        String VERIFY_PICTURE_DRAG = "verify_picture_drag";

        /**
         * 入会名称下拉
         */
        String JOIN_CONF_NAME_DROPDOWN = "name_dropdown";
        /**
         * 入会名称输入清除
         */
        String JOIN_CONF_NAME_INPUT_CLEAR = "name_clean";
        /**
         * 语言切换
         */
        String LANGUAGE_CHANNEL = "LanguageChannel";
        /**
         * 关闭弹框
         */
        String POPUP_CLOSE = "popup_close";
        /**
         * Last Arg3 constant. Its text "sub_conf" also appears inside "cancel_sub_conf" and
         * "edit_sub_conf" above, so it should be matched as a whole value.
         */
        String SUB_CONF = "sub_conf";
    }

    /**
     * Index
     * 命名规则  UT_INDEX_xxx
     */
    public interface Index {
        /**
         * 首页
         */
        String LAUNCHER = "ut_index_launcher";
        /**
         * 自动登录首页
         */
        String AUTO_LOGIN = "ut_index_auto_login";
        /**
         * 入会
         */
        String JOIN_CONF = "ut_index_common_join_conf";
        /**
         * 预约会议
         */
        String BOOK_CONF = "ut_index_common_book_conf";
        /**
         * 反馈首页
         */
        String FEEDBACK = "ut_index_feedback";
        /**
         * 镜像投屏
         */
        String MIRROR_CAST = "ut_index_mirror_cast";
        /**
         * 数据会议入会
         */
        String JOIN_DATA_CONF = "ut_index_join_data_conf";
    }

    /**
     * Maps each event kind to a string id given to its constructor. Ids are not unique: BIZ_API
     * and OPEN_API both carry "1", so an id alone cannot identify one constant.
     */
    public enum EventIdEnum {
        /**
         * Declared first, so ACTION_COUNTER.ordinal() is 0 while getEventId() returns "9". Ids
         * come only from the literal passed here, never from declaration order, so reordering
         * constants changes ordinal values but not ids.
         */
        ACTION_COUNTER("9"),// 新业务事件管理 "9"
        /**
         * BIZ_API and OPEN_API both hold "1". Code that must tell them apart has to compare the
         * enum constant itself or its name(), not getEventId().
         */
        BIZ_API("1"),// API打点
        OPEN_API("1"),// API打点
        /**
         * UI carries "2", and the semicolon ends the constant list so the field and methods can
         * follow.
         */
        UI("2");// UI打点

        /**
         * Set once per constant by the constructor. It is private and nothing in the enum writes
         * it again, so each constant's id stays fixed after the enum class is initialized.
         */
        private String eventId;

        /**
         * Enum constructors are implicitly private and run once per constant during enum class
         * initialization. No code outside the enum can create another instance.
         */
        EventIdEnum(String eventId) {
            this.eventId = eventId;
        }

        /**
         * Returns the stored id. For the four constants declared here, it is never null, because
         * each passes a string literal, for example UI.getEventId() returns "2".
         */
        public String getEventId() {
            return eventId;
        }
    }

    /**
     * 接口返回结果
     */
    public interface ResultConstant {
        // 成功
        String SUCCESS = "success";
        // 失败
        String FAIL = "fail";
    }
}
