/*
 * Pairs the two AI model load states with integer codes 0 and 1 and resolves a code back to its
 * constant.
 */
package com.huawei.hwmsdk.enums;

public enum AiModelLoadType {

    /*  on unload */
    HWM_AI_MODEL_LOAD_TYPE_UNLOAD(0, " TODO "),

    /*  on loading */
    HWM_AI_MODEL_LOAD_TYPE_LOAD(1, " TODO ");

    private int value;
    private String description;

    AiModelLoadType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Compares each constant's code in order; enumOf(1) gives HWM_AI_MODEL_LOAD_TYPE_LOAD, and any
     * code other than 0 or 1 falls through to null.
     */
    public static AiModelLoadType enumOf(int value) {
        AiModelLoadType aiModelLoadTypeList[] = AiModelLoadType.values();
        for (AiModelLoadType aiModelLoadType : aiModelLoadTypeList) {
            if (aiModelLoadType.value == value) {
                return aiModelLoadType;
            }
        }
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
