/*
 * Translates error codes reported by the lower SDK into the codes the upper SDK exposes. A static
 * map is filled the first time getCodeMap finds it empty, and switchSdkErrorCode looks each
 * incoming code up there, returning the code unchanged when it has no entry. The mapping is
 * many-to-one: several lower codes can share one upper code.
 */
package com.huawei.hwmbiz;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 上层sdk错误码与底层sdk相关错误码转换映射库
 */
public class UiSdkErrorMessageTransformConstants {
    /**
     * 角色认证失败
     */
    public static final int CONF_ROLE_AUTHENTICATION_FAILED = 91;

    /**
     * VMR 仅允许主持人已开始会议中入会
     */
    public static final int VMR_ONLY_ALLOW_CHAIR_START_CONF = 95;

    /**
     * 本账号不允许以Guest身份入会
     */
    public static final int NOT_ALLOWED_GUEST_FIRST_JOIN = 103;

    /**
     * 刚结束的会议不能加入
     */
    public static final int CONF_CLOSED_RECENTLY = 112;

    /**
     * 会议不存在
     */
    public static final int CONF_DATA_NOT_FOUND = 11070005;

    /**
     * 免登录入会，入会需要输入密码
     *  Anonymous conference authentication need input password
     */
    public static final int CONF_AUTHEN_NEED_PASSWORD = 11070009;

    /**
     * 会议时间冲突
     */
    public static final int VMR_CONF_CONFLICT = 11071005;

    /**
     * 会议开始时间超过最大可预约时间
     */
    public static final int CONF_START_TIME_OVER_MAX_SCHEDULE_TIME = 11071014;

    /**
     * sms接口调用非法
     */
    public static final int CONF_SMS_ILLEGAL = 11071025;

    /**
     * 无法取消正在进行中的会议
     */
    public static final int CONF_CANCEL_FAIL_AS_CONF_STARTED = 11071067;

    /**
     * 创建会议不允许匿名用户创建
     */
    public static final int CONF_NOT_ALLOW_ANONYMOUS = 11071073;

    /**
     * 创建会议用户不属于该企业组织，不允许创建会议
     */
    public static final int CONF_ONLY_ALLOW_USER_IN_ORG = 11071074;

    /**
     * 不允许创建其他用户的预约会议，无权创建
     */
    public static final int CONF_ONLY_ALLOW_USER_INVITED = 11071075;

    /**
     * 无效的设备呼叫号码，该号码不允许呼叫
     */
    public static final int SITE_CALL_NUMBER_IS_EMPTY = 11072031;

    /**
     * 无效的设备呼叫号码，该号码不是SIP URI
     */
    public static final int SITE_CALL_NUMBER_ILLEGAL_URI = 11072033;

    /**
     * 会议已锁定
     */
    public static final int CONF_LOCKED = 11072050;

    /**
     * 参加者身份认证失败，一般是无效的会议号
     */
    public static final int PARTICIPANT_AUTHENTICATION_FAILED = 11081006;

    /**
     * Keys are lower-layer codes and values are upper-layer codes; the map starts empty and is
     * only populated by getCodeMap.
     */
    private static Map<Integer, Integer> codeMap = new ConcurrentHashMap<>();

    /**
     * 获取错误码映射表
     *
     * @return 错误码映射表
     */
    public static Map<Integer, Integer> getCodeMap() {
        // The emptiness check is the only thing deciding whether to fill the map, so the first
        // call populates it and later calls return the same populated instance. The live field is
        // returned, so any change a caller makes to it affects every later lookup.
        if (codeMap.isEmpty()) {
            // This first group maps each lower code to one of the named constants above; for
            // example 111070005 becomes CONF_DATA_NOT_FOUND, which is 11070005.
            codeMap.put(111070010, CONF_ROLE_AUTHENTICATION_FAILED);
            codeMap.put(111071004, VMR_ONLY_ALLOW_CHAIR_START_CONF);
            codeMap.put(111071058, NOT_ALLOWED_GUEST_FIRST_JOIN);
            codeMap.put(111071072, CONF_CLOSED_RECENTLY);
            codeMap.put(111070005, CONF_DATA_NOT_FOUND);
            codeMap.put(111070009, CONF_AUTHEN_NEED_PASSWORD);
            codeMap.put(111071005, VMR_CONF_CONFLICT);
            codeMap.put(111071014, CONF_START_TIME_OVER_MAX_SCHEDULE_TIME);
            codeMap.put(111071025, CONF_SMS_ILLEGAL);
            codeMap.put(111071067, CONF_CANCEL_FAIL_AS_CONF_STARTED);
            codeMap.put(111071073, CONF_NOT_ALLOW_ANONYMOUS);
            codeMap.put(111071074, CONF_ONLY_ALLOW_USER_IN_ORG);
            codeMap.put(111071075, CONF_ONLY_ALLOW_USER_INVITED);
            codeMap.put(111072031, SITE_CALL_NUMBER_IS_EMPTY);
            codeMap.put(111072033, SITE_CALL_NUMBER_ILLEGAL_URI);
            codeMap.put(111072050, CONF_LOCKED);
            codeMap.put(111081006, PARTICIPANT_AUTHENTICATION_FAILED);
            // From here several keys share a target, for example seven different keys all map to
            // 10001, so the original code cannot be recovered from the translated one.
            codeMap.put(412100001, 10001);
            codeMap.put(412100004, 10001);
            codeMap.put(412100005, 10001);
            codeMap.put(412100009, 10001);
            codeMap.put(412100014, 10001);
            codeMap.put(412100016, 10001);
            codeMap.put(412200001, 10001);
            codeMap.put(412100002, 10002);
            codeMap.put(412200002, 10002);
            codeMap.put(412100003, 10003);
            codeMap.put(412100006, 10004);
            codeMap.put(412100007, 10004);
            codeMap.put(412100013, 10004);
            codeMap.put(412200004, 10004);
            codeMap.put(412100012, 10005);
            // These keys come from a different numeric range but are translated into the same
            // 10001–10011 set as the entries above.
            codeMap.put(206010000, 10006);
            codeMap.put(206030000, 10006);
            codeMap.put(206010025, 10006);
            codeMap.put(412100010, 10007);
            codeMap.put(206030015, 10007);
            codeMap.put(412100015, 10009);
            codeMap.put(200000005, 10010);
            codeMap.put(412200010, 10011);
        }
        // Callers always receive the same static map instance.
        return codeMap;
    }

    /**
     * 本地SDK错误码转换成上层SDK错误码
     *
     * @param errorCode 本地SDK错误码
     * @return 转换后的错误码，如果没有找到对应的映射错误码，则是原始错误码
     */
    public static int switchSdkErrorCode(int errorCode) {
        // Each getCodeMap call also guarantees the map is populated before the lookup. Example:
        // switchSdkErrorCode(111071005) finds an entry and returns 11071005, while
        // switchSdkErrorCode(5) finds none and returns 5.
        return (getCodeMap() == null || getCodeMap().isEmpty() || getCodeMap().get(errorCode) == null)
                ? errorCode : getCodeMap().get(errorCode);
    }
}
