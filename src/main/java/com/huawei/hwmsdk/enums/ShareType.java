/*
 * Names what is shared, with code 0 for screen, 1 for program and 2 for whiteboard. enumOf and
 * getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum ShareType {

    SHARE_TYPE_SCREEN(0, "Indicates screen sharing.:屏幕共享"),
    SHARE_TYPE_PROGRAM(1, "Indicates program sharing.:程序共享"),
    SHARE_TYPE_WHITEBOARD(2, "Indicates whiteboard sharing.:白板共享");

    private int value;
    private String description;

    private ShareType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(2) returns SHARE_TYPE_WHITEBOARD; a code outside 0 to 2 returns null.
     */
    public static ShareType enumOf(int value) {
        ShareType[] shareTypeList = ShareType.values();
        for (ShareType shareType : shareTypeList) {
            if (shareType.value == value) {
                return shareType;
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
