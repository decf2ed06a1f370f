/*
 * Contract for adding attendees from another server. It covers starting the selection with a
 * callback for the result, handling a contact selection Intent, and receiving activity results
 * forwarded by conference control.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import java.util.List;

@OpenSdkClass(name = "IAddAttendeesHandle")
public interface IAddAttendeesHandle {

    /**
     * 添加其他服务器联系人
     * @param curActivity 当前界面堆栈句柄
     * @param selectedAccount 当前选择联系人
     * @param callback 联系人选择结果回调
     */
    void doAddAttendees(Activity curActivity, List<AttendeeModel> selectedAccount,
                        String selectParam, boolean isScheduleAndSmsEnable,
                        HwmCallback<List<AttendeeModel>> callback);

    /**
     * 联系人选择对应的响应函数
     * @param data 联系人选择结果数据
     */
    void dealContactSelect(Intent data);


    /**
     * 会控onActivityResult代理
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
