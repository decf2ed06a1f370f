/*
 * Gives the survey submission kinds the codes 0 and 1, with a description apiece; enumOf resolves
 * a code to its constant and getValue reads the code back out.
 */
package com.huawei.hwmsdk.enums;

/**
 * ClassName: SurveySubmitType.
 */
public enum SurveySubmitType {
    SURVEY_SUBMMIT_PRESENTED(0, "Indicates attendee:呈现上报"),
    SURVEY_SUBMMIT_NSS_SATISFY(1, "Indicates chairman:满意反馈");

    private int value;
    private String description;

    //构造函数
    SurveySubmitType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 枚举类型说明.
     * @param value int
     * @return SurveySubmitType
     */
    public static SurveySubmitType enumOf(int value) {
        SurveySubmitType[] surveySubmitTypeList = SurveySubmitType.values();
        for (SurveySubmitType surveySubmitType : surveySubmitTypeList) {
            // The loop returns on the first equal code, so enumOf(1) yields
            // SURVEY_SUBMMIT_NSS_SATISFY, and because the codes are distinct the order of
            // declaration does not change the result.
            if (surveySubmitType.value == value) {
                return surveySubmitType;
            }
        }
        // Codes other than 0 and 1 give null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
