/*
 * Identifies the platform a participant joins from, such as Windows, macOS, Android, iOS, TV or
 * tablet variants, by integer codes 0 to 9.
 */
package com.huawei.hwmsdk.enums;

/**
 * 入会端类型
 */
public enum ClientType {

    /**
     * Indicates win.:win平台
     */
    CLIENT_WIN(0, "Indicates win.:win平台"),

    /**
     * Indicates mac.:mac平台
     */
    CLIENT_MAC(1, "Indicates mac.:mac平台"),

    /**
     * Indicates android.:android平台
     */
    CLIENT_ANDROID(2, "Indicates android.:android平台"),

    /**
     * Indicates ios.:ios平台
     */
    CLIENT_IOS(3, "Indicates ios.:ios平台"),

    /**
     * Indicates hwm tv.:tv版
     */
    CLIENT_TV(4, "Indicates hwm tv.:tv版"),

    /**
     * Indicates android pad.:android pad
     */
    CLIENT_ANDROID_PAD(5, "Indicates android pad.:android pad"),

    /**
     * Indicates iPad.:iPad平台
     */
    CLIENT_IOS_PAD(6, "Indicates iPad.:iPad平台"),

    /**
     * Indicates maxhub .:maxhub
     */
    CLIENT_MAXHUB(7, "Indicates maxhub .:maxhub"),

    /**
     * Indicates welink ios pad.:welink iPad
     */
    CLIENT_SAMRTROOMS(8, "Indicates welink ios pad.:welink iPad"),

    CLIENT_TYPE_BUTT(9,"TODO");

    private int value;
    private String description;

    /**
     * Stores the code and the description; each description pairs an English phrase and a Chinese
     * phrase, separated by a colon.
     */
    ClientType(int value, String description) {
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
     * Scans all ten constants; enumOf(9) returns CLIENT_TYPE_BUTT, while 10 or a negative code
     * returns null.
     */
    public static ClientType enumOf(int value) {
        ClientType[] clientTypeList = ClientType.values();
        for (ClientType clientType : clientTypeList) {
            if (clientType.getValue() == value) {
                return clientType;
            }
        }

        // Null signals an unrecognised code; a caller that dereferences the result without
        // checking would throw NullPointerException.
        return null;
    }
}
