package com.huawei.hwmbiz;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

/**
 * HWMBizSdk 通知回调
 */
@OpenSdkClass(name = "BizNotificationHandler")
public interface BizNotificationHandler {
    /**
     * 会议列表改变通知
     *
     * @param confBaseInfoList 当前会议列表
     */
    void onConfListChanged(List<ConfBaseInfo> confBaseInfoList);

    /**
     * 录制类型变更通知
     *
     * @param newRecordState 新录制类型，0 为无权限
     */
    void onRecordTypeChanged(int newRecordState);

    /**
     * 记录是否是主持人改变通知
     *
     * @param isHost 是否是主持人
     */
    void onIsSelfChairManChanged(boolean isHost);

    /**
     * 与会列表变更通知
     *
     * @param list 最新的与会列表
     */
    void onAttendeeListChanged(List<AttendeeInfo> list);

    /**
     * 发送短信权限改变通知
     * @param hasPermission 是否有权限
     */
    void onBookConfSmsPermissionChanged(boolean hasPermission);

    /**
     * ai会议记录状态改变回调
     * @param enableRecord 是否允许会议记录:0不允许，1允许
     */
    void onAIConfRecordStateChanged(int enableRecord);

    /**
     * 录制权限状态改变回调
     *
     * @param enable 是否有录制权限
     */
    void onRecordPermissionChanged(boolean enable);
}
