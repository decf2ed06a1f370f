/*
 * Names the two survey submission kinds: code 0 reports that a survey was presented, and code 1
 * carries satisfaction feedback. enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum LoginSurveySubmitType {
    LOGIN_SURVEY_SUBMMIT_PRESENTED(0, "Indicates attendee:呈现上报"),
    LOGIN_SURVEY_SUBMMIT_NSS_SATISFY(1, "Indicates chairman:满意反馈");

    private int value;
    private String description;

    private LoginSurveySubmitType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(1) returns LOGIN_SURVEY_SUBMMIT_NSS_SATISFY; any code other than 0 or 1 returns null.
     */
    public static LoginSurveySubmitType enumOf(int value) {
        LoginSurveySubmitType[] loginSurveySubmitTypeList = LoginSurveySubmitType.values();
        for (LoginSurveySubmitType loginSurveySubmitType : loginSurveySubmitTypeList) {
            if (loginSurveySubmitType.value == value) {
                return loginSurveySubmitType;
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
