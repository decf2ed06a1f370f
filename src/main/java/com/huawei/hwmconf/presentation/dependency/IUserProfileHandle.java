/*
 * Routes to the personal detail page for an attendee, given its AttendeeInfo.
 */
package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

public interface IUserProfileHandle {
    /**
     * 进入个人详情路由操作
     * @param attendee 与会方信息
     */
    void goRouteUserProfile(AttendeeInfo attendee);
}
