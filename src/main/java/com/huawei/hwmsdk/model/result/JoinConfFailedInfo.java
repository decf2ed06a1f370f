package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * 加入会议失败信息 <br>
 */
public class JoinConfFailedInfo {
    private String confId;
    /**
     * The password is held as a plain String and getConfPwd returns it unchanged.
     */
    private String confPwd;
    private String accessNumber;
    private boolean isVideoConf;
    private boolean isCamOn;
    private boolean isMicOn;
    /**
     * Null until set.
     */
    private ConfServerType confServerType;
    private boolean isWebinar;
    /**
     * Null unless a conflict was recorded, so callers must check it before use.
     */
    private ConfConflictInfo conflictInfo;

    /**
     * setConfId <br>
     *
     * @param confId the confId to set
     * @return {@link JoinConfFailedInfo}
     */
    public JoinConfFailedInfo setConfId(String confId) {
        // Stored as given; null is accepted.
        this.confId = confId;
        return this;
    }

    /**
     * getConfId <br>
     *
     * @return String the confId
     */
    public String getConfId() {
        return confId;
    }

    /**
     * setConfPwd <br>
     *
     * @param confPwd the confPwd to set
     * @return {@link JoinConfFailedInfo}
     */
    public JoinConfFailedInfo setConfPwd(String confPwd) {
        // No masking or copying is done; the same reference is kept.
        this.confPwd = confPwd;
        return this;
    }

    /**
     * getConfPwd <br>
     *
     * @return String the confPwd
     */
    public String getConfPwd() {
        return confPwd;
    }

    /**
     * setAccessNumber <br>
     *
     * @param accessNumber the accessNumber to set
     * @return {@link JoinConfFailedInfo}
     */
    public JoinConfFailedInfo setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    /**
     * getAccessNumber <br>
     *
     * @return String the accessNumber
     */
    public String getAccessNumber() {
        return accessNumber;
    }

    /**
     * setIsVideoConf <br>
     *
     * @param isVideoConf the isVideoConf to set
     * @return {@link JoinConfFailedInfo}
     */
    public JoinConfFailedInfo setIsVideoConf(boolean isVideoConf) {
        // The booleans here default to false until set.
        this.isVideoConf = isVideoConf;
        return this;
    }

    /**
     * getIsVideoConf <br>
     *
     * @return boolean the isVideoConf
     */
    public boolean getIsVideoConf() {
        return isVideoConf;
    }

    /**
     * setIsCamOn <br>
     *
     * @param isCamOn the isCamOn to set
     * @return {@link JoinConfFailedInfo}
     */
    public JoinConfFailedInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    /**
     * getIsCamOn <br>
     *
     * @return boolean the isCamOn
     */
    public boolean getIsCamOn() {
        return isCamOn;
    }

    /**
     * setIsMicOn <br>
     *
     * @param isMicOn the isMicOn to set
     * @return {@link JoinConfFailedInfo}
     */
    public JoinConfFailedInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    /**
     * getIsMicOn <br>
     *
     * @return boolean the isMicOn
     */
    public boolean getIsMicOn() {
        return isMicOn;
    }

    /**
     * setConfServerType <br>
     *
     * @param confServerType the confServerType to set
     * @return {@link JoinConfFailedInfo}
     */
    public JoinConfFailedInfo setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    /**
     * getConfServerType <br>
     *
     * @return ConfServerType the confServerType
     */
    public ConfServerType getConfServerType() {
        return confServerType;
    }

    /**
     * setIsWebinar <br>
     *
     * @param isWebinar the isWebinar to set
     * @return {@link JoinConfFailedInfo}
     */
    public JoinConfFailedInfo setIsWebinar(boolean isWebinar) {
        this.isWebinar = isWebinar;
        return this;
    }

    /**
     * getIsWebinar <br>
     *
     * @return boolean the isWebinar
     */
    public boolean getIsWebinar() {
        return isWebinar;
    }

    /**
     * setConflictInfo <br>
     *
     * @param conflictInfo the conflictInfo to set
     * @return {@link JoinConfFailedInfo}
     */
    public JoinConfFailedInfo setConflictInfo(ConfConflictInfo conflictInfo) {
        this.conflictInfo = conflictInfo;
        return this;
    }

    /**
     * getConflictInfo <br>
     *
     * @return ConfConflictInfo the conflictInfo
     */
    public ConfConflictInfo getConflictInfo() {
        return conflictInfo;
    }
}
