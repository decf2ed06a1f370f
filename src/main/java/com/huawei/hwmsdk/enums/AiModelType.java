/*
 * Pairs the two AI model kinds with integer codes and resolves a code back to its constant.
 */
package com.huawei.hwmsdk.enums;

public enum AiModelType {

    /*  audio ainr ai model */
    HWM_AI_MODEL_TYPE_AUDIO_AINR(1, " TODO "),

    /*  audio vad ai model */
    HWM_AI_MODEL_TYPE_AUDIO_VAD(2, " TODO ");

    private int value;
    private String description;

    AiModelType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes start at 1, so enumOf(0) returns null while enumOf(2) returns
     * HWM_AI_MODEL_TYPE_AUDIO_VAD.
     */
    public static AiModelType enumOf(int value) {
        AiModelType aiModelTypeList[] = AiModelType.values();
        for (AiModelType aiModelType : aiModelTypeList) {
            if (aiModelType.value == value) {
                return aiModelType;
            }
        }
        return null;
    }

    /**
     * Returns the code, not ordinal(); for HWM_AI_MODEL_TYPE_AUDIO_AINR these are 1 and 0.
     */
    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
