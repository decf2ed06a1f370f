/*
 * Wraps a satisfaction survey notification and maps its conference role to the role strings
 * defined in the nested ConfRoleForWebView class.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.enums.LoginBasicConfRole;
import com.huawei.hwmsdk.model.result.LoginNssSurveyNotifyInfo;

public class SatisfactionSurveyState {

    private LoginNssSurveyNotifyInfo surveyNotifyInfo;

    public SatisfactionSurveyState(LoginNssSurveyNotifyInfo surveyNotifyInfo) {
        this.surveyNotifyInfo = surveyNotifyInfo;
    }

    public LoginNssSurveyNotifyInfo getSurveyNotifyInfo() {
        return surveyNotifyInfo;
    }

    /**
     * Maps chairman to chair, audience to audience and attendee to guest. Any other role,
     * including null, yields an empty string, and a null surveyNotifyInfo makes this throw
     * NullPointerException.
     */
    public String transformConfRole() {
        if (surveyNotifyInfo.getRole() == LoginBasicConfRole.LOGIN_CONF_ROLE_CHAIRMAN) {
            return ConfRoleForWebView.CHAIR;
        } else if (surveyNotifyInfo.getRole() == LoginBasicConfRole.LOGIN_CONF_ROLE_AUDIENCE) {
            return ConfRoleForWebView.AUDIENCE;
        } else if (surveyNotifyInfo.getRole() == LoginBasicConfRole.LOGIN_CONF_ROLE_ATTENDEE) {
            return ConfRoleForWebView.GUEST;
        } else {
            return "";
        }
    }

    /**
     * Private constants used only by transformConfRole.
     */
    private static class ConfRoleForWebView {
        // chair
        static final String CHAIR = "chair";

        // audience
        static final String AUDIENCE = "audience";

        // attendee
        static final String GUEST = "guest";
    }
}
