/*
 * Numbers the subtitle target languages 0 to 3, where 0 means no translation, each holding a
 * description. enumOf turns a code back into its constant by scanning values(), and getValue gives
 * the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * ClassName: TargetLanguageType.
 */
public enum TargetLanguageType {
    /**
     * SUBTITLE_LANGUAGE_DEFAULT.
     */
    SUBTITLE_LANGUAGE_DEFAULT(0, "Indicates is default lan.:默认不翻译"),
    /**
     * SUBTITLE_LANGUAGE_CN.
     */
    SUBTITLE_LANGUAGE_CN(1, "Indicates is Chinese lan.:中文"),
    /**
     * SUBTITLE_LANGUAGE_EN.
     */
    SUBTITLE_LANGUAGE_EN(2, "Indicates is English lan.:英文"),
    /**
     * SUBTITLE_LANGUAGE_GE.
     */
    SUBTITLE_LANGUAGE_GE(3, "Indicates is Germany lan.:德文"),;

    private int value;
    private String description;

    //构造函数
    TargetLanguageType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 枚举类型说明.
     * @param value int
     * @return TargetLanguageType枚举类型
     */
    public static TargetLanguageType enumOf(int value) {
        TargetLanguageType[] targetLanguageType = TargetLanguageType.values();
        for (TargetLanguageType type : targetLanguageType) {
            // enumOf(0) returns SUBTITLE_LANGUAGE_DEFAULT and enumOf(3) returns
            // SUBTITLE_LANGUAGE_GE.
            if (type.value == value) {
                return type;
            }
        }
        // Codes beyond 0 to 3 return null, not the default constant, so a caller that wants a
        // fallback must substitute SUBTITLE_LANGUAGE_DEFAULT itself.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
