/*
 * Identifies the kind of endpoint a session is logged in from, such as desktop, mobile, hard
 * terminal, PSTN or MCU, each by an integer code.
 */
package com.huawei.hwmsdk.enums;

/**
 * 会话中登录端类型
 *
 */
public enum ClientDeviceType {

    /**
     * desktop:pc登录
     */
    CLIENT_DEVICE_DESKTOP(0, "desktop:pc登录"),

    /**
     * mobile:移动端登录
     */
    CLIENT_DEVICE_MOBILE(1, "mobile:移动端登录"),

    /**
     * pad:平板登录
     */
    CLIENT_DEVICE_PAD(2, "pad:平板登录"),

    /**
     * smart room:smart room版
     */
    CLIENT_DEVICE_SMARTROOM(3, "smart room:smart room版"),

    /**
     * MiniPrograms:小程序
     */
    CLIENT_DEVICE_MINI(4, "MiniPrograms:小程序"),

    /**
     * Web:浏览器
     */
    CLIENT_DEVICE_WEB(5, "Web:浏览器"),

    /**
     * TV:TV版
     */
    CLIENT_DEVICE_TV(6, "TV:TV版"),

    /**
     * HardTerminal:硬终端
     */
    CLIENT_DEVICE_HARD(7, "HardTerminal:硬终端"),

    /**
     * ThirdTerminal:友商终端
     */
    CLIENT_DEVICE_TYPE_THIRD(8, "ThirdTerminal:友商终端"),

    /**
     * PSTN:PSTN
     */
    CLIENT_DEVICE_PSTN(9, "PSTN:PSTN"),

    /**
     * MCU:MCU
     */
    CLIENT_DEVICE_MCU(10, "MCU:MCU"),

    /**
     * other:其他
     */
    CLIENT_DEVICE_OTHER(11, "other:其他"),

    /**
     * unkown:未知
     */
    CLIENT_DEVICE_UNKNOWN(99, "unkown:未知");

    /**
     * Codes run from 0 to 11 without gaps and then jump to 99 for the unknown type, so the set is
     * not contiguous.
     */
    private int value;
    private String description;

    ClientDeviceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Searches all thirteen constants in turn: enumOf(99) returns CLIENT_DEVICE_UNKNOWN, but
     * enumOf(12) returns null rather than the unknown constant, so a caller that wants a fallback
     * must supply it.
     */
    public static ClientDeviceType enumOf(int value) {
        ClientDeviceType[] clientDeviceTypeList = ClientDeviceType.values();
        for (ClientDeviceType clientDeviceType : clientDeviceTypeList) {
            if (clientDeviceType.getValue() == value) {
                return clientDeviceType;
            }
        }

        // Reached only when no constant matched the code.
        return null;
    }
}
