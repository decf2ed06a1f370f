package com.huawei.hwmsdk.enums;

/**
 * Kickout reason, also kickout errCode.
 */
public enum KickoutReason {

    /**
     * Indicates the account has logged in to another terminal.:在其他终端上登录
     */
    KICKOUT_BY_LOGIN_ELSEWHERE(0, "Indicates the account has logged in to another terminal.:在其他终端上登录"),

    /**
     * Indicates the account is disabled by the server.:帐号被服务端停止使用
     */
    KICKOUT_BY_ACCOUNT_STOP_USE(1, "Indicates the account is disabled by the server.:帐号被服务端停止使用"),

    /**
     * Indicates the account has expired.:帐号过期
     */
    KICKOUT_BY_ACCOUNT_EXPIRED(2, "Indicates the account has expired.:帐号过期"),

    /**
     * Indicates the Password has modified.:Portal修改密码
     */
    KICKOUT_BY_MODIFIED_PASSWORD(3, "Indicates the Password has modified.:Portal修改密码"),

    /**
     * Code 4 follows the four real reasons and is still returned by enumOf when 4 is passed in.
     */
    KICKOUT_REASON_BUTT(4, "TODO");

    /**
     * The numeric code is the lookup key used by enumOf; the enum doc says it is also used as the
     * kickout error code.
     */
    private int value;
    private String description;

    KickoutReason(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * @param value value
     * @return KickoutReason
     */
    public static KickoutReason enumOf(int value) {
        KickoutReason[] kickoutReasonList = KickoutReason.values();
        for (KickoutReason kickoutReason : kickoutReasonList) {
            // Matching is by the stored code, not by ordinal(), although they coincide here.
            if (kickoutReason.value == value) {
                return kickoutReason;
            }
        }
        // Codes outside 0 to 4 return null, so callers must handle an unrecognised reason.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
