/*
 * Maps the hide and show modes to codes 0 and 1 and resolves a code back to its mode.
 */
package com.huawei.hwmsdk.enums;

public enum AudienceSizeShowMode {

    /* hide mode:隐藏模式 */
    AUDIENCE_HIDE_MODE(0, "hide mode:\u9690\u85cf\u6a21\u5f0f"),

    /* show mode:显示模式 */
    AUDIENCE_SHOW_MODE(1, "show mode:\u663e\u793a\u6a21\u5f0f");

    private int value;
    private String description;

    AudienceSizeShowMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the matching mode by code; any value other than 0 or 1, for example -1, gives null
     * instead of a fallback mode.
     */
    public static AudienceSizeShowMode enumOf(int value) {
        AudienceSizeShowMode audienceSizeShowModeList[] = AudienceSizeShowMode.values();
        for (AudienceSizeShowMode audienceSizeShowMode : audienceSizeShowModeList) {
            if (audienceSizeShowMode.value == value) {
                return audienceSizeShowMode;
            }
        }
        return null;
    }

    /**
     * Pass this code, not ordinal(), back into enumOf.
     */
    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
