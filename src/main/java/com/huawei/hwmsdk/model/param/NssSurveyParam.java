/*
 * Gathers the user id, conference id, role, submit type, task uuid and sub event for a survey
 * request into one mutable object. Each setter assigns one field and returns this, so calls can be
 * chained in any order, and the getters return the stored values unchanged. No field is checked,
 * and any field never set stays null.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.BasicConfRole;
import com.huawei.hwmsdk.enums.SubEventType;
import com.huawei.hwmsdk.enums.SurveySubmitType;

public class NssSurveyParam {


    /**
     * userId
     */
    private String userId;

    /**
     * confId
     */
    private String confId;

    /**
     * 角色
     */
    private BasicConfRole role;

    /**
     * 提交方式
     */
    private SurveySubmitType submitType;

    /**
     * 问卷uuid
     */
    private String taskUuid;

    /**
     * 子事件类型
     */
    private SubEventType subEvent;

    /**
     * Because the setter returns this, new NssSurveyParam().setUserId(u).setConfId(c) yields one
     * object with both fields set.
     */
    public NssSurveyParam setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return this.userId;
    }

    public NssSurveyParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }

    public NssSurveyParam setRole(BasicConfRole role) {
        this.role = role;
        return this;
    }

    public BasicConfRole getRole() {
        return this.role;
    }

    public NssSurveyParam setSubmitType(SurveySubmitType submitType) {
        this.submitType = submitType;
        return this;
    }

    public SurveySubmitType getSubmitType() {
        return this.submitType;
    }

    /**
     * The uuid is kept as a plain String, and its format is not checked here.
     */
    public NssSurveyParam setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
        return this;
    }

    public String getTaskUuid() {
        return this.taskUuid;
    }

    public NssSurveyParam setSubEvent(SubEventType subEvent) {
        this.subEvent = subEvent;
        return this;
    }

    public SubEventType getSubEvent() {
        return this.subEvent;
    }
}
