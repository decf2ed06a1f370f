/*
 * Converts attendee data between SDK shapes. transformTo turns a list of AttendeeBaseInfo into
 * AttendeeModel objects through AttendeeModel.transform, and transform builds one AttendeeBaseInfo
 * from an HwmAttendeeInfo field by field. The two methods share no state, so they can be called in
 * any order on one instance.
 */
package com.huawei.hwmconf.presentation.mapper;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttendeeModelMapper {

    /**
     * A null list yields Collections.emptyList(), which is immutable, while a non-null list yields
     * a new ArrayList. Entries for which AttendeeModel.transform returns null are dropped, so
     * three inputs with one unconvertible entry give two models in their original order.
     */
    public List<AttendeeModel> transformTo(List<AttendeeBaseInfo> attendeeBaseInfoList) {
        if (attendeeBaseInfoList == null) {
            return Collections.emptyList();
        }

        List<AttendeeModel> attendeeModelList = new ArrayList<>();
        for (AttendeeBaseInfo attendeeBaseInfo : attendeeBaseInfoList) {
            AttendeeModel attendeeModel = AttendeeModel.transform(attendeeBaseInfo);
            if (attendeeModel != null) {
                attendeeModelList.add(attendeeModel);
            }

        }

        return attendeeModelList;
    }

    public AttendeeBaseInfo transform(HwmAttendeeInfo attendeeModel) {
        if (attendeeModel == null) {
            return null;
        }

        AttendeeBaseInfo attendeeBaseInfo = new AttendeeBaseInfo();
        attendeeBaseInfo.setNumber(attendeeModel.getNumber());
        attendeeBaseInfo.setName(attendeeModel.getName());
        attendeeBaseInfo.setEmail(attendeeModel.getEmail());
        attendeeBaseInfo.setSms(attendeeModel.getSms());
        attendeeBaseInfo.setAccountId(attendeeModel.getAcountId());
        attendeeBaseInfo.setUserUuid(attendeeModel.getUserUuid());
        // The mute and auto-invite values arrive as ints, and only exactly 1 counts as true; 0, 2
        // or -1 all give false.
        attendeeBaseInfo.setIsMute(attendeeModel.getIsMute() == 1);
        ConfRole confRole = ConfRole.enumOf(attendeeModel.getRole());
        // A role code that ConfRole.enumOf cannot match falls back to ROLE_ATTENDEE, so the role
        // is never left null.
        if (confRole == null) {
            confRole = ConfRole.ROLE_ATTENDEE;
        }
        attendeeBaseInfo.setRole(confRole);
        attendeeBaseInfo.setType(AttendeeType.enumOf(attendeeModel.getType()));
        // The third-party account is filled from the same number field as setNumber above.
        attendeeBaseInfo.setThirdAccount(attendeeModel.getNumber());
        // HwmAttendeeInfo carries no self flag, so a mapped member is not taken as the local user;
        // the caller adds the local user's own entry.
        attendeeBaseInfo.setIsSelf(false);
        attendeeBaseInfo.setIsAutoInvite(attendeeModel.getIsAutoInvite() == 1);

        return attendeeBaseInfo;
    }

}
