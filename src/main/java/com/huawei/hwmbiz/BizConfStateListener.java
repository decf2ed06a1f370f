/*
 * Translates conference state events into BizNotificationHandler callbacks. Meeting info updates
 * become a ConfInfo that may get a guest link before going to the CLM notify handler. Events are
 * dropped when the configuration or the needed handler is absent.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.MeetingInfo;

public class BizConfStateListener extends ConfStateNotifyCallback {

    @Override
    public void onSelfHasCloudRecordPermissionChanged(boolean hasRecordPermission) {
       if(HWMBizSdk.getBizSdkConfig() == null
               || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
           return;
       }
       // Permission true becomes record type 1 and false becomes 0, the no-permission value.
       HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onRecordTypeChanged(hasRecordPermission ? 1 : 0);
    }

    @Override
    public void onSelfRoleChanged(ConfRole confRole) {
        if(HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        // Only ROLE_HOST counts as host; every other role, including null, reports false.
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onIsSelfChairManChanged(confRole == ConfRole.ROLE_HOST);
    }

    @Override
    public void onAttendeeListChanged(AttendeeList attendeeSet) {
        // A null attendee list is dropped instead of being passed on.
        if(HWMBizSdk.getBizSdkConfig() == null || attendeeSet == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onAttendeeListChanged(attendeeSet.getAttendeeInfos());
    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            return;
        }
        ConfInfo confInfo = ConfInfo.newInstance(meetingInfo);
        // The guest link is built from the ConfInfo and stored on it before the CLM handler sees
        // it; without a link handle the ConfInfo is still sent.
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getConfLinkHandle() != null) {
            confInfo.setConfGuestUri(HWMBizSdk.getBizSdkConfig().getConfLinkHandle().buildConfLink(confInfo));
        }
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
            HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onConfDetailNotify(confInfo);
        }
    }
}
