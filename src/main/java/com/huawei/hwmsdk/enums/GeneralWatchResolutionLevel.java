/*
 * Encodes the video quality chosen when watching another site, from 1080P at code 0 down to 90P at
 * code 4. A larger code therefore means a lower resolution. enumOf converts a received code back
 * into a level and getValue produces the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * 普通会场选看的视频质量等级
 */
public enum GeneralWatchResolutionLevel {

    /**
     * Indicates resolution 1080P.:超清- 1080P
     */
    WATCH_RESOLUTION_SUPER(0, "Indicates resolution 1080P.:超清- 1080P"),

    /**
     * Indicates resolution 720P.:高清- 720P
     */
    WATCH_RESOLUTION_HIGH(1, "Indicates resolution 720P.:高清- 720P"),

    /**
     * Indicates resolution 360P.:标清- 360P
     */
    WATCH_RESOLUTION_STANDARD(2, "Indicates resolution 360P.:标清- 360P"),

    /**
     * Indicates resolution 180P.:流畅- 180P
     */
    WATCH_RESOLUTION_SMOOTH(3, "Indicates resolution 180P.:流畅- 180P"),

    /**
     * Indicates resolution 90P.:模糊- 90P
     */
    WATCH_RESOLUTION_FUZZ(4, "Indicates resolution 90P.:模糊- 90P");

    private int value;
    private String description;

    GeneralWatchResolutionLevel(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     *
     * @param value value
     * @return GeneralWatchResolutionLevel
     */
    public static GeneralWatchResolutionLevel enumOf(int value) {
        // Compares the argument against each stored code in turn. enumOf(2) returns
        // WATCH_RESOLUTION_STANDARD, which is 360P, and any code above 4 or below 0 gives null.
        GeneralWatchResolutionLevel[] generalWatchResolutionLevelList = GeneralWatchResolutionLevel.values();
        for (GeneralWatchResolutionLevel generalWatchResolutionLevel : generalWatchResolutionLevelList) {
            if (generalWatchResolutionLevel.value == value) {
                return generalWatchResolutionLevel;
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
