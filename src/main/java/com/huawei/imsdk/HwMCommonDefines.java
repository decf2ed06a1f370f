/*
 * Collects the SDK's shared constants: device type bytes, error codes grouped by numeric range,
 * RTM content-type and level bytes, map key strings and channel login states.
 */
package com.huawei.imsdk;

/**
 * IMSDK 公共变量定义类
 */
@SuppressWarnings({"AlibabaConstantFieldShouldBeUpperCase", "AlibabaConstantFieldShouldBeUpperCase"})
public class HwMCommonDefines {

    // Device type codes run from 0 to 4 and are stored as bytes, so they fit single-byte fields.
    public static final byte DEVICE_TYPE_PC = 0x00;
    public static final byte DEVICE_TYPE_MOBILE = 0x01;
    public static final byte DEVICE_TYPE_WEB = 0x02;
    public static final byte DEVICE_TYPE_PAD = 0x03;
    public static final byte DEVICE_TYPE_UNKNOWN = 0x04;

    /**
     * 通用错误码
     */
    public static final int ERROR_PARAM_INVALID = 1000;
    // General error codes run from 1000 to 1007.
    public static final int ERROR_CALL_LIMIT = 1001;
    public static final int ERROR_FOLDER_NO_EXIST = 1002;
    public static final int ERROR_FILE_NO_EXIST = 1003;
    public static final int ERROR_NOT_LOGIN = 1004;
    public static final int ERROR_NOT_JOIN = 1005;
    public static final int ERROR_ALREADY_LOGIN = 1006;
    public static final int ERROR_NETWORK_INVALID = 1007;

    // ECSProxy uses 9999 for both request and connection timeouts. It uses 9998 for cancellations,
    // including every request still pending when stopProxy or reconnectProxy runs.
    public static final int ERROR_REQUEST_TIMEOUT = 9999;
    public static final int ERROR_REQUEST_CANCEL = 9998;

    //连接前置服务器错误码
    public static final int ERROR_LOGINSERV_SYSTEM_ERROR = 1101;
    // Login server errors occupy 1101 to 1110.
    public static final int ERROR_LOGINSERV_AUTH_FAILED = 1102;
    public static final int ERROR_LOGINSERV_SESSION_NOT_EXIST = 1103;
    public static final int ERROR_LOGINSERV_NO_PUSHLOGIN = 1104;
    public static final int ERROR_LOGINSERV_TOKEN_INVALID = 1105;
    public static final int ERROR_LOGINSERV_SESSION_SOLID_FAIL = 1106;
    public static final int ERROR_LOGINSERV_HEARTBEAT_CHECK_FAIL = 1107;
    public static final int ERROR_LOGINSERV__KICK_FAIL = 1108;
    public static final int ERROR_LOGINSERV_KICKSELF_FAIL = 1109;
    public static final int ERROR_LOGINSERV_NOT_FIND_ACCOUNT = 1110;


    //chat后台返回的错误码
    public static final int ERROR_CHATSERV_PARAM_INVALID = 1201;
    // Chat server errors occupy 1201 to 1211.
    public static final int ERROR_CHATSERV_SYSTEM_ERROR = 1202;
    public static final int ERROR_CHATSERV_DUPLICATE_MESSAGE = 1203;
    public static final int ERROR_CHATSERV_SENDER_NOT_EXIST = 1204;
    public static final int ERROR_CHATSERV_RECEIVER_NOT_EXIST = 1205;
    public static final int ERROR_CHATSERV_GROUP_NOT_EXIST = 1206;
    public static final int ERROR_CHATSERV_GROUP_NO_MEMBER = 1207;
    public static final int ERROR_CHATSERV_SENDER_NOT_IN_GROUP = 1208;
    public static final int ERROR_CHATSERV_REDREW_OUT_TIME = 1209; //撤回时间超时
    public static final int ERROR_CHATSERV_NO_CHAT_AUTHORITY = 1210; //没有发言权限
    public static final int ERROR_CHATSERV_CROSS_ENTERPRISE_NO_AUTHORITY = 1211;//没有跨联发言权限

    //msgServer 失败错误码
    public static final int ERROR_MSGSERV_SYSTEM_ERROR = 1501;
    // Message server errors occupy 1501 to 1504.
    public static final int ERROR_MSGSERV_PARAM_INVALID = 1502;
    public static final int ERROR_MSGSERV_GROUP_NOT_EXIST = 1503;
    public static final int ERROR_MSGSERV_SYSTEM_BUSY = 1504;


    //rtm send msg failed errCode
    public static final int ERROR_RTM_ILLEGAL_PARAM = 3001;
    // RTM send failures occupy 3001 to 3005.
    public static final int ERROR_RTM_CHANNEL_NOT_REPORT = 3002;
    public static final int ERROR_RTM_CHANNEL_EMPTY_REGION = 3003;
    public static final int ERROR_RTM_RAW_SIZE_EXCEED_LIMIT = 3004;
    public static final int ERROR_RTM_MSG_EXCEED_LIMIT = 3005;

    //RTM 消息内容类型，数据类型.
    public static final byte RTM_MSG_CONTENT_TYPE_TXT = 0x00; //文本消息
    // Content types are not contiguous: text is 0x00, while the others run from 0x14 to 0x16.
    public static final byte RTM_MSG_CONTENT_TYPE_BIN = 0x14; //二进制消息
    public static final byte RTM_MSG_CONTENT_TYPE_MEME = 0x15; //表情
    public static final byte RTM_MSG_CONTENT_TYPE_EMOJI = 0x16;

    //RTM 消息 level 类型，0:data message ；1:system message 默认为 0
    public static final byte RTM_MSG_LEVEL_PULL = 0x00; //拉模式
    public static final byte RTM_MSG_LEVEL_PUSH = 0x01; //推模式

    //Others
    public static final String KEY_SENDER_NAME = "KEY_SENDER_NAME";
    // The sender name keys equal their own constant names, while the keys below use lower camel
    // case values.
    public static final String KEY_SENDER_NATIVE_NAME = "KEY_SENDER_NATIVE_NAME";

    public static final String KEY_PRIVATE_ACCOUNTS = "privateAccounts";
    public static final String KEY_SEND_DEVICE_TYPE = "senderDeviceType";
    public static final String KEY_IS_PRIVATE_MSG = "isPrivate";

    //channel login state
    public static final int LOGIN_STATE_INIT = 0;
    // Login states take consecutive values from 0 to 7, so they can be compared as plain ints.
    public static final int LOGIN_STATE_CONNECTING = 1;  //channel与服务器正在建链，建链包括创建到nbr的连接和到agent的连接，可以认为是同时开始的，并不存在先后的区别。
    public static final int LOGIN_STATE_RECONNECTING = 2; //channel与服务器在非第一次建链或登录，上一次登录是成功状态。
    public static final int LOGIN_STATE_CONNECTED = 3;  //channel与服务器建链状态
    public static final int LOGIN_STATE_LOGINING = 4;
    public static final int LOGIN_STATE_RELOGINING = 5; //channel与服务器在非第一次登录，上一次登录是成功状态。
    public static final int LOGIN_STATE_LOGIN = 6;
    public static final int LOGIN_STATE_LOGOUT = 7;
}
