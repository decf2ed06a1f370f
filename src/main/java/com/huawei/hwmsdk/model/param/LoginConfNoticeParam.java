package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LoginSubEventType;
import com.huawei.hwmsdk.enums.LoginSurveySubmitType;

/**
 * 会议通知上报需要的登录参数。
 */
public class LoginConfNoticeParam {

    /**
     * 上报NSS的验证子类型
     */
    private LoginSubEventType subEvent;

    /**
     *  任务版本
     */
    private String taskVer;

    /**
     * 调查结果
     */
    private LoginSurveySubmitType confirmResult;

    /**
     * 上报时间
     */
    private long reportTime;

    /**
     *  平台信息-操作系统名称
     */
    private String osName;

    /**
     * 平台信息-应用版本号
     */
    private String appVersion;

    /**
     * 上报NSS的验证子类型，设置
     *
     * @param subEvent 上报NSS的验证子类型
     * @return LoginConfNoticeParam
     */
    public LoginConfNoticeParam setSubEvent(LoginSubEventType subEvent) {
        // Setters store values as given and return this; null enum values are accepted.
        this.subEvent = subEvent;
        return this;
    }

    /**
     * 获取上报NSS的验证子类型
     *
     * @return LoginSubEventType 上报NSS的验证子类型
     */
    public LoginSubEventType getSubEvent() {
        return subEvent;
    }

    /**
     * 任务版本
     *
     * @param taskVer 任务版本
     * @return LoginConfNoticeParam
     */
    public LoginConfNoticeParam setTaskVer(String taskVer) {
        this.taskVer = taskVer;
        return this;
    }

    /**
     * 获取任务版本
     *
     * @return String 返回任务版本
     */
    public String getTaskVer() {
        return taskVer;
    }

    /**
     * 调查结果
     *
     * @param confirmResult 调查结果
     * @return LoginConfNoticeParam
     */
    public LoginConfNoticeParam setConfirmResult(LoginSurveySubmitType confirmResult) {
        this.confirmResult = confirmResult;
        return this;
    }

    /**
     * 获取调查结果
     *
     * @return LoginSurveySubmitType 获取调查结果
     */
    public LoginSurveySubmitType getConfirmResult() {
        return confirmResult;
    }

    /**
     * 上报时间
     *
     * @param reportTime 上报时间
     * @return LoginConfNoticeParam
     */
    public LoginConfNoticeParam setReportTime(long reportTime) {
        // The time is a raw long; no unit or epoch conversion is done here.
        this.reportTime = reportTime;
        return this;
    }

    /**
     * 获取上报时间
     *
     * @return long 上报时间
     */
    public long getReportTime() {
        return reportTime;
    }

    /**
     * 平台信息-操作系统名称
     *
     * @param osName 平台信息-操作系统名称
     * @return LoginConfNoticeParam
     */
    public LoginConfNoticeParam setOsName(String osName) {
        // Stored as supplied; no default platform name is filled in.
        this.osName = osName;
        return this;
    }

    /**
     * 获取平台信息-操作系统名称
     *
     * @return String 返回平台信息-操作系统名称
     */
    public String getOsName() {
        return osName;
    }

    /**
     * 平台信息-应用版本号
     *
     * @param appVersion 平台信息-应用版本号
     * @return LoginConfNoticeParam
     */
    public LoginConfNoticeParam setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /**
     * 获取平台信息-应用版本号。
     *
     * @return String 返回平台信息-应用版本号
     */
    public String getAppVersion() {
        return appVersion;
    }
}
