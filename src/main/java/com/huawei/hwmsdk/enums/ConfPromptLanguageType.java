/*
 * Pairs two prompt languages with the codes 0 and 1, each with a description. enumOf maps a code
 * back to its constant, and getValue maps the constant to its code.
 */
package com.huawei.hwmsdk.enums;

public enum ConfPromptLanguageType {
    /**
     * Indicates ZH_CN:简体中文
     */
    CONF_PROMPT_LANGUAGE_ZH_CN(0, "Indicates ZH_CN:简体中文"),
    /**
     * Indicates EN_US:美国英文
     */
    CONF_PROMPT_LANGUAGE_EN_US(1, "Indicates EN_US:美国英文");

    private int value;
    private String description;

    ConfPromptLanguageType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static ConfPromptLanguageType enumOf(int value) {
        ConfPromptLanguageType[] confPromptLanguageTypeList = ConfPromptLanguageType.values();
        for (ConfPromptLanguageType confPromptLanguageType : confPromptLanguageTypeList) {
            if (confPromptLanguageType.value == value) {
                return confPromptLanguageType;
            }
        }
        // Any code other than 0 or 1 reaches here, so enumOf(2) yields null rather than a default
        // language, and callers need to handle that.
        return null;
    }

    /**
     * 获取枚举的value
     * @return value
     */
    public int getValue() {
        return value;
    }

    /** 
     * 获取枚举的说明
     * @return description 
     */
    public String getDescription() {
        return description;
    }
}
