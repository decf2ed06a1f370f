/*
 * Names the prompt languages, with code 0 for simplified Chinese, code 1 for US English and code 2
 * for PROMPT_LANGUAGE_TYPE_BUTT. enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum PromptLanguageType {

    PROMPT_LANGUAGE_ZH_CN(0, "Indicates ZH_CN:简体中文"),
    PROMPT_LANGUAGE_EN_US(1, "Indicates EN_US:美国英文"),
    PROMPT_LANGUAGE_TYPE_BUTT(2, "TODO");

    private int value;
    private String description;

    private PromptLanguageType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(1) returns PROMPT_LANGUAGE_EN_US; a code below 0 or above 2 returns null.
     */
    public static PromptLanguageType enumOf(int value) {
        PromptLanguageType[] promptLanguageTypeList = PromptLanguageType.values();
        for (PromptLanguageType promptLanguageType : promptLanguageTypeList) {
            if (promptLanguageType.value == value) {
                return promptLanguageType;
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
