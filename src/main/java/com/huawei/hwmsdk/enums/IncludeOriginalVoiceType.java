/*
 * Gives the three-way setting for whether a conference keeps the background original audio. Code 1
 * includes it and 2 excludes it. Code 0 is an invalid default that, per its label, leaves the
 * current setting unchanged. enumOf and getValue convert between code and constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 设置会议时是否包含背景原声属性
 *
 */
public enum IncludeOriginalVoiceType {

    /**
     * Indicates invalid value:默认无效值。当设置为该值时，是否包含背景原声属性不会被修改
     */
    INCLUDE_ORIGINAL_VOICE_INVALID(0, "Indicates invalid value:默认无效值。当设置为该值时，是否包含背景原声属性不会被修改"),

    /**
     * Indicates include original voice:包含背景原声
     */
    INCLUDE_ORIGINAL_VOICE_YES(1, "Indicates include original voice:包含背景原声"),

    /**
     * Indicates not include original voice:不包含背景原声
     */
    INCLUDE_ORIGINAL_VOICE_NO(2, "Indicates not include original voice:不包含背景原声");

    private int value;
    private String description;

    IncludeOriginalVoiceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     *
     * @param value value
     * @return IncludeOriginalVoiceType
     */
    public static IncludeOriginalVoiceType enumOf(int value) {
        // Code 0 maps to INCLUDE_ORIGINAL_VOICE_INVALID, not to null. Only codes other than 0, 1
        // and 2 make this lookup return null.
        IncludeOriginalVoiceType[] includeOriginalVoiceTypeList = IncludeOriginalVoiceType.values();
        for (IncludeOriginalVoiceType includeOriginalVoiceType : includeOriginalVoiceTypeList) {
            if (includeOriginalVoiceType.value == value) {
                return includeOriginalVoiceType;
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
