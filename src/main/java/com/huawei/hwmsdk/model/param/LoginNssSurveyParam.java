package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.LoginBasicConfRole;
import com.huawei.hwmsdk.enums.LoginSubEventType;

/**
 * NSS调查上报需要的登录参数。
 */
public class LoginNssSurveyParam {

    /**
     *  UserId
     */
    private String userId;

    /**
     * ConfId
     */
    private String confId;

    /**
     * 登录用户的基础角色
     */
    private LoginBasicConfRole role;

    /**
     * 同一基础角色下，可能需要进行并发监控的任务UUID
     */
    private String taskUuid;

    /**
     * 上报NSS的验证子类型
     */
    private LoginSubEventType subEvent;

    /**
     * UserId 设置
     *
     * @param userId  UserId
     * @return LoginNssSurveyParam
     */
    public LoginNssSurveyParam setUserId(String userId) {
        // Identifiers are strings; none are checked for null or format.
        this.userId = userId;
        return this;
    }

    /**
     * 获取UserId
     *
     * @return String 获取UserId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ConfId 设置
     *
     * @param confId ConfId
     * @return LoginNssSurveyParam
     */
    public LoginNssSurveyParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * 获取confId
     *
     * @return String 获取confId
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 登录用户的基础角色
     *
     * @param role 登录用户的基础角色
     * @return LoginNssSurveyParam
     */
    public LoginNssSurveyParam setRole(LoginBasicConfRole role) {
        // Null is accepted and returned unchanged by the getter.
        this.role = role;
        return this;
    }

    /**
     * 获取登录用户的基础角色
     *
     * @return LoginBasicConfRole 获取登录用户的基础角色
     */
    public LoginBasicConfRole getRole() {
        return role;
    }

    /**
     * 同一基础角色下，可能需要进行并发监控的任务UUID
     *
     * @param taskUuid 同一基础角色下，可能需要进行并发监控的任务UUID
     * @return LoginNssSurveyParam
     */
    public LoginNssSurveyParam setTaskUuid(String taskUuid) {
        // The value is not checked to be a well-formed UUID; any string is stored.
        this.taskUuid = taskUuid;
        return this;
    }

    /**
     * 获取同一基础角色下，可能需要进行并发监控的任务UUID
     *
     * @return String 返回同一基础角色下，可能需要进行并发监控的任务UUID
     */
    public String getTaskUuid() {
        return taskUuid;
    }

    /**
     * 上报NSS的验证子类型
     *
     * @param subEvent 上报NSS的验证子类型
     * @return LoginNssSurveyParam
     */
    public LoginNssSurveyParam setSubEvent(LoginSubEventType subEvent) {
        this.subEvent = subEvent;
        return this;
    }

    /**
     * 获取上报NSS的验证子类型。
     * @return LoginSubEventType 上报NSS的验证子类型
     */
    public LoginSubEventType getSubEvent() {
        return subEvent;
    }
}
