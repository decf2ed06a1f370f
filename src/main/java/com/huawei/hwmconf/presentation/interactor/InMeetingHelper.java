/*
 * Declares accessors for eight in-meeting helpers, so callers reach conference, call, share,
 * device, chat and waiting-room logic through one object.
 */
package com.huawei.hwmconf.presentation.interactor;

public interface InMeetingHelper {
    DataConfHelper getDataConfHelper();
    ConfHelper getConfHelper();
    CallHelper getCallHelper();
    ShareHelper getShareHelper();
    DeviceHelper getDeviceHelper();
    CommonHelper getCommonHelper();
    ChatHelper getChatHelper();
    WaitingRoomHelper getWaitingRoomHelper();
}
