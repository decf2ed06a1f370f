/*
 * Maps subtitle languages to integer codes, 0 for ZH_CN and 1 for EN_US, each with a description,
 * and enumOf reverses getValue by scanning every constant.
 */
package com.huawei.hwmsdk.enums;

public enum SubtitileLanguageType {
    ZH_CN(0, "Indicates ZH_CN:简体中文"),
    EN_US(1, "Indicates EN_US:美国英文"),;

    private int value;
    private String description;

    //构造函数
    SubtitileLanguageType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 枚举类型说明.
     * @param value int
     * @return SubtitileLanguageType
     */
    public static SubtitileLanguageType enumOf(int value) {
        SubtitileLanguageType[] subtitileLanguageType = SubtitileLanguageType.values();
        for (SubtitileLanguageType type : subtitileLanguageType) {
            if (type.value == value) {
                return type;
            }
        }
        // Any code other than 0 or 1 ends here and returns null, for instance enumOf(2).
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
