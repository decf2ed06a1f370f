/*
 * Lists three incoming-call answer modes, each with an int code from 0 to 2 and a description
 * string equal to its constant name.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "HWMIncomingAnswerType")
public enum HWMIncomingAnswerType {


    HWM_IMCOMING_NORMAL(0, "HWM_IMCOMING_NORMAL"),
    HWM_IMCOMING_AUTO_DECLINE(1, "HWM_IMCOMING_AUTO_DECLINE"),
    HWM_INCOMING_AUTO_ANSWER(2, "HWM_INCOMING_AUTO_ANSWER");

    private int type;
    private String description;

    HWMIncomingAnswerType(int type, String description) {
        this.type = type;
        this.description = description;

    }

    /**
     * Scans the constants for a matching code and returns HWM_IMCOMING_NORMAL when none matches,
     * so valueOf(2) gives HWM_INCOMING_AUTO_ANSWER and valueOf(7) gives HWM_IMCOMING_NORMAL.
     * Unlike the built-in valueOf(String), this int overload never throws.
     */
    public static HWMIncomingAnswerType valueOf(int type) {
        HWMIncomingAnswerType hwmIncomingAnswerType = HWM_IMCOMING_NORMAL;
        for (HWMIncomingAnswerType value : HWMIncomingAnswerType.values()) {
            if (value.getType() == type) {
                hwmIncomingAnswerType = value;
                break;
            }
        }
        return hwmIncomingAnswerType;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
