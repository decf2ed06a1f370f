package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.SubEventType;
import com.huawei.hwmsdk.enums.SurveySubmitType;

/**
 * 会议事件上报
 * @see SubEventType
 * @see SurveySubmitType
 */
public class ConfNoticeParam {
    /**
     * The enum fields default to null when unset. No fallback value is chosen here.
     */
    private SubEventType subEvent;
    /**
     * taskVer is a string, so version values are not compared or parsed here.
     */
    private String taskVer;
    private SurveySubmitType confirmResult;
    /**
     * reportTime defaults to 0 when unset. This class does not fix its unit or clock.
     */
    private long reportTime;
    private String osName;
    private String appVersion;

    /**
     * 设置二级事件类型
     * @param subEvent 二级事件类型
     * @return ConfNoticeParam
     */
    public ConfNoticeParam setSubEvent(SubEventType subEvent) {
        // A null subEvent is accepted and stored.
        this.subEvent = subEvent;
        return this;
    }

    /**
     * 返回二级事件类型
     * @return subEvent
     */
    public SubEventType getSubEvent() {
        return subEvent;
    }

    /**
     * 设置问卷版本
     * @param taskVer 问卷版本
     * @return ConfNoticeParam
     */
    public ConfNoticeParam setTaskVer(String taskVer) {
        this.taskVer = taskVer;
        return this;
    }

    /**
     * 返回问卷版本
     * @return taskVer
     */
    public String getTaskVer() {
        return taskVer;
    }

    /**
     * 设置弹出问卷结果
     * @param confirmResult 弹出问卷结果
     * @return ConfNoticeParam
     */
    public ConfNoticeParam setConfirmResult(SurveySubmitType confirmResult) {
        // The survey result is stored as given. Nothing checks it against subEvent.
        this.confirmResult = confirmResult;
        return this;
    }

    /**
     * 返回弹出问卷结果
     * @return confirmResult
     */
    public SurveySubmitType getConfirmResult() {
        return confirmResult;
    }

    /**
     * 设置上报时间
     * @param reportTime 上报时间
     * @return ConfNoticeParam
     */
    public ConfNoticeParam setReportTime(long reportTime) {
        // The value is stored unchanged and not filled from the current time. Callers must set it
        // themselves.
        this.reportTime = reportTime;
        return this;
    }

    /**
     * 返回上报时间
     * @return reportTime
     */
    public long getReportTime() {
        return reportTime;
    }

    /**
     * 设置操作系统名
     * @param osName 操作系统名
     * @return ConfNoticeParam
     */
    public ConfNoticeParam setOsName(String osName) {
        // osName and appVersion are free strings, stored as given and defaulting to null.
        this.osName = osName;
        return this;
    }

    /**
     * 返回操作系统名
     * @return osName
     */
    public String getOsName() {
        return osName;
    }

    /**
     * 设置应用版本号
     * @param appVersion 应用版本号
     * @return ConfNoticeParam
     */
    public ConfNoticeParam setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /**
     * 返回应用版本号
     * @return appVersion
     */
    public String getAppVersion() {
        return appVersion;
    }
}
