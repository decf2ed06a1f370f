/*
 * Records why the client left a conference, with codes 7 to 15. They cover a normal exit, leaving
 * after stream loss or a network outage and reconnection, a brief TLS drop, the server ending the
 * call, a port change, a reconnect timeout and an RTC room leave. The codes start at 7, so
 * ordinal() never equals the code; use getValue and enumOf to convert.
 */
package com.huawei.hwmsdk.enums;

/**
 * 离会时，获取离会原因
 *
 */
public enum LeaveConfMode {

    /**
     * Indicates xxxx.:正常离会
     */
    MODE_NORMAL(7, "Indicates xxxx.:正常离会"),

    /**
     * Indicates xxxx.:无码流重连后离会
     */
    MODE_NOSTREAM(8, "Indicates xxxx.:无码流重连后离会"),

    /**
     * Indicates xxxx.:断网重连后
     */
    MODE_OUTNET(9, "Indicates xxxx.:断网重连后"),

    /**
     * Indicates xxxx.:tls闪断
     */
    MODE_TLS_UNESTABLISH(10, "Indicates xxxx.:tls闪断"),

    /**
     * Indicates xxxx.:服务器挂断
     */
    MODE_ON_CONF_END(11, "Indicates xxxx.:服务器挂断"),

    /**
     * Indicates xxxx.:端口切换
     */
    MODE_PORT_CHANGE(12, "Indicates xxxx.:端口切换"),

    /**
     * Indicates xxxx.:无码流探测断网离会
     */
    MODE_NET_BREAK(13, "Indicates xxxx.:无码流探测断网离会"),

    /**
     * Indicates xxxx.:断网重连超时离会
     */
    MODE_OUTNET_TIMEOUT(14, "Indicates xxxx.:断网重连超时离会"),

    /**
     * Indicates xxxx.:rtc离会
     */
    MODE_ON_RTC_ROOM_LEAVE(15, "Indicates xxxx.:rtc离会");

    private int value;
    private String description;

    LeaveConfMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * @param value value
     * @return LeaveConfMode
     */
    public static LeaveConfMode enumOf(int value) {
        // Matching uses the stored code, not the position. So enumOf(7) returns MODE_NORMAL, and
        // enumOf(0) returns null.
        LeaveConfMode[] leaveConfModeList = LeaveConfMode.values();
        for (LeaveConfMode leaveConfMode : leaveConfModeList) {
            if (leaveConfMode.value == value) {
                return leaveConfMode;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
