/*
 * Holds default values for settings used when nothing else is stored: outgoing display numbers,
 * help and service addresses, Chinese and English plan texts, and numeric switches and limits.
 * Several address fields are read from DBConfig.Default during class initialisation, so they are
 * fixed once this class loads and later changes to that config are not seen here. The remaining
 * fields are literals, many of them empty strings.
 */
package com.huawei.hwmbiz.login;

import com.huawei.cloudlink.db.DBConfig;

public class UsgDefaultConstant {
    /**
     * Default SDK
     */
    public static final String DEFAULT_OUT_GOING_SHOW_NUMBER_CN_AND_EN = "000-00000002";
    /**
     * A separate default from the CN_AND_EN number above; which one applies is decided by the code
     * that reads these constants.
     */
    public static final String DEFAULT_OUT_GOING_SHOW_NUMBER = "000-00000001";

    //帮助链接地址
    public static final String DEFAULT_CAST_HELP_URL = DBConfig.Default.getInstance().getServerAddressIdeaHub();
    //中华区其他帮助中心地址
    public static final String DEFAULT_CHINESE_HELP_URL = "";
    /**
     * Left empty, as are the other literal address defaults in this class.
     */
    public static final String DEFAULT_ACTIVATION_APPLY_ADDR = "";
    //反馈问题到运维地址
    public static final String DEFAULT_FEEDBACK_TO_OPS_ADDRESS = "";
    //服务定价
    public static final String DEFAULT_PRICE_ADDRESS_CN = DBConfig.Default.getInstance().getPriceAddressCN();
    //中文帮助中心网络故障地址
    public static final String DEFAULT_INTERNET_ADDRESS = "";
    //智能客服
    public static final String DEFAULT_SMART_CUSTOMER_SERVICE_URL_CN = DBConfig.Default.getInstance().getSmartCustomerServiceAddr();
    //中文ideahub试用申请
    public static final String DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_CN = DBConfig.Default.getInstance().getIdeaHubActivationAddr();

    //中文SmartRooms试用申请在线申请
    public static final String DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_CN = DBConfig.Default.getInstance().getSmartRoomsActivationAddr();
    //noinspection all
    public static final int DEFAULT_UPLOAD_KEY_LOG_SWITCH = 0;
    /**
     * Also an empty literal, unlike the neighbouring addresses that are taken from DBConfig.
     */
    public static final String DEFAULT_MIDDLE_ADDRESS = "";
    /**
     * Chinese plan texts. Each has an English counterpart further down, for example
     * DEFAULT_ENGLISH_ENTERPRISE_MANAGEMENT_FIRST_ITEM, so both languages need editing together.
     */
    public static final String DEFAULT_CHINESE_ENTERPRISE_MANAGEMENT_FIRST_ITEM = "开通企业通讯录";
    public static final String DEFAULT_CHINESE_ENTERPRISE_MANAGEMENT_SECOND_ITEM = "可添加和管理成员";
    /**
     * The 50-participant and 45-minute figures in this text repeat in the resource and duration
     * strings below and in DEFAULT_INACTIVE_CONF_MAX_CONF_LEN. Changing the limit therefore means
     * updating all of them, in both languages.
     */
    public static final String DEFAULT_CHINESE_IMPROVED_MEETING_EXPERIENCE_FIRST_ITEM = "灵活组会，最高可达50名参会者（单次45分钟）";
    public static final String DEFAULT_CHINESE_IMPROVED_MEETING_EXPERIENCE_SECOND_ITEM = "多种方式组织会议，轻松又便捷";
    public static final String DEFAULT_CHINESE_IMPROVED_MEETING_EXPERIENCE_THIRD_ITEM = "全方位隐私保护，会议更安全";
    public static final String DEFAULT_CHINESE_FREE_PERSON_CONF_RESOURCES = "50方云会议室";
    public static final String DEFAULT_CHINESE_FREE_PERSON_SINGLE_CONF_DURATION = "限时45分钟";
    public static final String DEFAULT_CHINESE_FREE_ENTERPRISE_CONF_RESOURCES = "50方云会议室";
    public static final String DEFAULT_CHINESE_FREE_ENTERPRISE_SINGLE_CONF_DURATION = "限时45分钟";
    /**
     * An English string placed among the Chinese ones; it pairs with
     * DEFAULT_CHINESE_FREE_PERSON_SINGLE_CONF_DURATION.
     */
    public static final String DEFAULT_ENGLISH_FREE_PERSON_SINGLE_CONF_DURATION = "45 min";
    /**
     * The numeric form of the 45 that appears in the duration strings "限时45分钟" and "45 min".
     */
    public static final int DEFAULT_INACTIVE_CONF_MAX_CONF_LEN = 45;
    /**
     * A plain count of 3000 with no unit stated in this class.
     */
    public static final int DEFAULT_IM_LIMIT_TEXT = 3000;
    /**
     * Read from DBConfig during class initialisation, like the other config-backed addresses.
     */
    public static final String DEFAULT_PRICE_ADDRESS_EN = DBConfig.Default.getInstance().getPriceAddressEN();
    //帮助中心Url
    public static final String DEFAULT_OTHER_LANGUAGE_HELP_URL = "";
    //第三方个人数据收集数据共享清单
    public static final String DEFAULT_THIRD_PARTY_DATA_SHARE = DBConfig.Default.getInstance().getThirdPartyDataShareUrl();
    //英文智能客服
    public static final String DEFAULT_SMART_CUSTOMER_SERVICE_URL_EN = DBConfig.Default.getInstance().getSmartCustomerServiceAddr();
    //英文ideahub试用申请
    public static final String DEFAULT_IDEAHUB_ACTIVATION_ADDRESS_INT = DBConfig.Default.getInstance().getIdeaHubActivationAddr();

    //英文SmartRooms试用申请在线申请
    public static final String DEFAULT_SMARTROOMS_ACTIVATION_ADDRESS_INT = DBConfig.Default.getInstance().getGlobalSmartRoomsActivationAddr();

    /**
     * English counterparts of the Chinese plan texts above, in the same order of first, second and
     * third items.
     */
    public static final String DEFAULT_ENGLISH_IMPROVED_MEETING_EXPERIENCE_FIRST_ITEM = "Flexible meetings with up to 50 participants and 45 minutes per meeting";
    public static final String DEFAULT_ENGLISH_IMPROVED_MEETING_EXPERIENCE_SECOND_ITEM = "Plenty of ways to easily organize meetings";
    public static final String DEFAULT_ENGLISH_IMPROVED_MEETING_EXPERIENCE_THIRD_ITEM = "Comprehensive privacy protection";
    public static final String DEFAULT_ENGLISH_FREE_PERSON_CONF_RESOURCES = "50 in cloud meeting room";
    public static final String DEFAULT_ENGLISH_FREE_ENTERPRISE_CONF_RESOURCES = "50 in cloud meeting room";
    public static final String DEFAULT_ENGLISH_FREE_ENTERPRISE_SINGLE_CONF_DURATION = "45 min";
    public static final String DEFAULT_ENGLISH_ENTERPRISE_MANAGEMENT_FIRST_ITEM = "Corporate directory";
    public static final String DEFAULT_ENGLISH_ENTERPRISE_MANAGEMENT_SECOND_ITEM = "Member management";

    /**
     * Default of Login
     */
    //会议中摄像头状态设置
    //noinspection all
    public static final int DEFAULT_CONF_CAMERA_STATE = -1;
    //会议中麦克风状态设置
    //noinspection all
    public static final int DEFAULT_CONF_MICROPHONE_STATE = -1;
    //关闭摄像头表示
    public static final int DEFAULT_FORCE_CLOSE_CAMERA = 0;
    //点播时自动开启摄像头
    public static final int DEFAULT_INVITE_OPEN_CAMERA = 0;
    /**
     * A zero default, like the other integer switches in this group; the two state settings above
     * start at -1 instead.
     */
    public static final int DEFAULT_LAG_DETECTION = 0;

    //锁屏共享
    public static final int DEFAULT_SHARING_LOCKED = 0;
    //使能Idea Hub二类应用
    public static final int DEFAULT_IDEAHUB_ACTIVATION_SWITCH = 0;
    /**
     * Default limits of 5 attendees and 10 audience members, given as plain counts.
     */
    public static final int DEFAULT_ATTENDEE_NUMBER_LIMIT = 5;
    public static final int DEFAULT_AUDIENCE_NUMBER_LIMIT = 10;
}
