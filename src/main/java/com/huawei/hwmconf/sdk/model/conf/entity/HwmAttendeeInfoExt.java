/*
 * Attendee entity that runs a single, class-wide creation hook after each instance is built, so
 * outside code can adjust every new attendee. The hook is static, so one setCreatorHook call
 * affects all later constructions. The no-argument constructor also stamps the app id from
 * Foundation before the hook runs.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.conflogic.HwmConfRole;
import com.huawei.hwmfoundation.Foundation;

/**
 * SDK召开会议参与人信息Ext
 */
public class HwmAttendeeInfoExt extends HwmAttendeeInfo {

    private static HwmAttendeeInfoCreatorHook creatorHook;

    /**
     * 构造函数
     */
    public HwmAttendeeInfoExt() {
        // The app id is set before the hook, so the hook already sees it.
        setAppId(Foundation.getAppid());
        if (creatorHook != null) {
            creatorHook.afterCreate(this);
        }
    }

    /**
     * 构造函数
     */
    public HwmAttendeeInfoExt(int rate, int sortOrder, String name, String number, String phoneNumber, String email,
                              HwmConfRole role, HwmAttendeeType type, String deviceID, String userid,
                              String phone, String bfcpQuality) {
        // This path takes every value from the arguments and does not set the app id here.
        super(rate, sortOrder, name, number, phoneNumber, email, role, type, deviceID, userid, phone, bfcpQuality);
        if (creatorHook != null) {
            creatorHook.afterCreate(this);
        }
    }


    /**
     * 与会者创建的回调函数
     *
     */
    public static void setCreatorHook(HwmAttendeeInfoCreatorHook hook) {
        // Replaces any earlier hook; passing null turns the callback off for later instances.
        creatorHook = hook;
    }

    public interface HwmAttendeeInfoCreatorHook {
        void afterCreate(HwmAttendeeInfo instance);
    }

}
