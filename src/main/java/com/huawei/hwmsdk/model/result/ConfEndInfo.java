/*
 * Carries the details of a conference that has ended as a mutable value object with eleven private
 * fields. Each field has a setter that stores its argument unchanged and returns this, and a
 * getter that returns the stored value, so callers can fill an object in one chained expression.
 * Nothing is validated, so null strings or enums are kept as given. Fields that are never set keep
 * Java defaults: null for references and false for booleans.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * 会议结束信息
 *
 */
public class ConfEndInfo {
    /**
     * 会议结束原因
     */
    private String reason;

    /**
     * 是否被其他站点关闭
     */
    private boolean isClosedByOtherHost;

    /**
     * 其他站点名称
     */
    private String otherHost;

    /**
     * 会议ID
     */
    private String confId;

    /**
     * 与者密码
     */
    private String confPwd;

    /**
     * 接入号
     */
    private String accessNumber;

    /**
     * 是否为视频会议
     */
    private boolean isVideoConf;

    /**
     * 摄像头是否接通
     */
    private boolean isCamOn;

    /**
     * 麦克风是否接通
     */
    private boolean isMicOn;

    /**
     * 会议服务器类型
     */
    private ConfServerType confServerType;

    /**
     * 会议冲突信息
     */
    private ConfConflictInfo conflictInfo;

    public ConfEndInfo setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public String getReason() {
        return reason;
    }

    /**
     * The flag and otherHost are independent: setting the flag does not set or clear otherHost, so
     * whoever builds the object must keep the two consistent.
     */
    public ConfEndInfo setIsClosedByOtherHost(boolean isClosedByOtherHost) {
        this.isClosedByOtherHost = isClosedByOtherHost;
        return this;
    }

    public boolean getIsClosedByOtherHost() {
        return isClosedByOtherHost;
    }

    public ConfEndInfo setOtherHost(String otherHost) {
        this.otherHost = otherHost;
        return this;
    }

    public String getOtherHost() {
        return otherHost;
    }

    public ConfEndInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    /**
     * The password is held as a plain String and returned as is by getConfPwd, so any code holding
     * this object can read it.
     */
    public ConfEndInfo setConfPwd(String confPwd) {
        this.confPwd = confPwd;
        return this;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public ConfEndInfo setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public ConfEndInfo setIsVideoConf(boolean isVideoConf) {
        this.isVideoConf = isVideoConf;
        return this;
    }

    public boolean getIsVideoConf() {
        return isVideoConf;
    }

    public ConfEndInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public ConfEndInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public ConfEndInfo setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    /**
     * Stores the reference itself, so later changes to the passed ConfConflictInfo are visible
     * through getConflictInfo.
     */
    public ConfEndInfo setConflictInfo(ConfConflictInfo conflictInfo) {
        this.conflictInfo = conflictInfo;
        return this;
    }

    public ConfConflictInfo getConflictInfo() {
        return conflictInfo;
    }
}
