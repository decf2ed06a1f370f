/*
 * Builds conference attendee entries as HwmAttendeeInfoExt instances for three kinds of identity:
 * a third-party account within an app, a SIP number, or a phone number. Every builder sets the
 * auto-invite and mute flags to 1 and gives the ordinary attendee role.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.conflogic.HwmConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmAttendeeInfoExt;

public class AttendeeFactory {

    /**
     * The name has no fallback here: a null nickName stays null, unlike in the number-based
     * builders.
     */
    public static HwmAttendeeInfo buildAttendeeByThirdAccountId(String appId, String account, String nickName) {
        HwmAttendeeInfo attendeeInfo = new HwmAttendeeInfoExt();
        attendeeInfo.setAppId(appId);
        attendeeInfo.setThirdAccount(account);
        attendeeInfo.setName(nickName);
        attendeeInfo.setIsAutoInvite(1);
        attendeeInfo.setIsMute(1);
        attendeeInfo.setRole(HwmConfRole.CONF_ROLE_ATTENDEE);
        attendeeInfo.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
        return attendeeInfo;
    }

    public static HwmAttendeeInfo buildAttendeeBySipNumber(String sipNumber, String nickName) {
        HwmAttendeeInfo attendeeInfo = new HwmAttendeeInfoExt();
        // A null nickname falls back to the number itself, while an empty string is kept as is.
        attendeeInfo.setName(nickName == null ? sipNumber : nickName);
        attendeeInfo.setNumber(sipNumber);
        attendeeInfo.setIsAutoInvite(1);
        attendeeInfo.setIsMute(1);
        attendeeInfo.setRole(HwmConfRole.CONF_ROLE_ATTENDEE);
        attendeeInfo.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
        return attendeeInfo;
    }

    public static HwmAttendeeInfo buildAttendeeByPhone(String phoneNumber, String nickName) {
        HwmAttendeeInfo attendeeInfo = new HwmAttendeeInfoExt();
        attendeeInfo.setName(nickName == null ? phoneNumber : nickName);
        attendeeInfo.setNumber(phoneNumber);
        attendeeInfo.setIsAutoInvite(1);
        attendeeInfo.setIsMute(1);
        attendeeInfo.setRole(HwmConfRole.CONF_ROLE_ATTENDEE);
        // Phone attendees differ from SIP-number attendees only in the telephone attendee type.
        attendeeInfo.setType(HwmAttendeeType.ATTENDEE_TYPE_TELEPHONE);
        return attendeeInfo;
    }
}
