/*
 * Checks attendee numbers against the corporate PSTN setting read from NativeSDK's login API.
 */
package com.huawei.hwmbiz.util;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.List;

public class ConfInfoUtil {
    public static boolean checkPstnAccess(List<AttendeeBaseInfo> attendeeInfo) {
        boolean isEnablePstn = false;
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam != null) {
            isEnablePstn = corpConfigParam.getEnablePstn();
        }
        // True when no attendee has a counted number, or when PSTN is enabled; a null corporate
        // config counts as disabled.
        return !containPstnNumber(attendeeInfo) || isEnablePstn;
    }

    public static boolean containPstnNumber(List<AttendeeBaseInfo> attendeeInfo) {
        if (attendeeInfo != null) {
            for (AttendeeBaseInfo info : attendeeInfo) {
                // Numbers that start with 99, optionally after a plus, are not counted: "+9912" is
                // skipped, while "13800" returns true.
                if (info.getNumber() != null && !info.getNumber().matches("^\\+?99.*$")) {
                    return true;
                }
            }
        }
        return false;
    }
}
