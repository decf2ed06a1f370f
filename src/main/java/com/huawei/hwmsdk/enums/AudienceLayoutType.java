/*
 * Maps the two audience viewing layouts to codes 1 and 2 and resolves a code back to its layout.
 */
package com.huawei.hwmsdk.enums;

public enum AudienceLayoutType {

    /* Indicates audience watch speaker mode.:观众观看演讲者模式 */
    AUDIENCE_SPEAKER(1, "Indicates audience watch speaker mode.:\u89c2\u4f17\u89c2\u770b\u6f14\u8bb2\u8005\u6a21\u5f0f"),

    /* Indicates audience watch multiave mode.:观众观看画廊模式 */
    AUDIENCE_GALLERY(2, "Indicates audience watch multiave mode.:\u89c2\u4f17\u89c2\u770b\u753b\u5eca\u6a21\u5f0f");

    private int value;
    private String description;

    AudienceLayoutType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear match on code; enumOf(2) returns AUDIENCE_GALLERY, while enumOf(0) returns null
     * because no layout uses 0.
     */
    public static AudienceLayoutType enumOf(int value) {
        AudienceLayoutType audienceLayoutTypeList[] = AudienceLayoutType.values();
        for (AudienceLayoutType audienceLayoutType : audienceLayoutTypeList) {
            if (audienceLayoutType.value == value) {
                return audienceLayoutType;
            }
        }
        return null;
    }

    /**
     * Returns the code, which is one more than ordinal() here: AUDIENCE_SPEAKER has ordinal 0 and
     * code 1.
     */
    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
