/*
 * Maps the four audio output routes to codes 0 to 3 and resolves a code back to its route.
 */
package com.huawei.hwmsdk.enums;

public enum AudioRouteType {
    /* Indicates xxx:扬声器 */
    AUDIO_ROUTE_SPEAK(0, "Indicates xxx:\u626c\u58f0\u5668"),

    /* Indicates xxx:听筒 */
    AUDIO_ROUTE_EARPIECE(1, "Indicates xxx:\u542c\u7b52"),

    /* Indicates xxx:耳机 */
    AUDIO_ROUTE_HEADSET(2, "Indicates xxx:\u8033\u673a"),

    /* Indicates xxx:蓝牙 */
    AUDIO_ROUTE_BLUETOOTH(3, "Indicates xxx:\u84dd\u7259");

    private int value;
    private String description;

    AudioRouteType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans routes in declaration order; enumOf(3) returns AUDIO_ROUTE_BLUETOOTH and enumOf(4)
     * returns null.
     */
    public static AudioRouteType enumOf(int value) {
        AudioRouteType audioRouteTypeList[] = AudioRouteType.values();
        for (AudioRouteType audioRouteType : audioRouteTypeList) {
            if (audioRouteType.value == value) {
                return audioRouteType;
            }
        }
        return null;
    }

    /**
     * The code equals ordinal() for every route here, but lookups go through this value, not the
     * position.
     */
    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
