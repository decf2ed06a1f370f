package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfInviteMode;
import com.huawei.hwmsdk.enums.ConfServerType;

/**
 * 通过接入码加入会议信息。
 */
public class JoinConfParam {

    /**
     * 会议ID
     */
    private String confId;

    /**
     * 会议密码
     */
    private String confPassword;

    /**
     * 会议接入码
     */
    private String confAccessNum;

    /**
     * 是语音还是视频会议
     */
    private boolean isVideoConf;

    /**
     * 是否结束冲突会议
     */
    private boolean isStopConflictConf;

    /**
     * 用户加入会议时是否打开视频，true 打开，false 关闭
     */
    private boolean isCamOn;

    /**
     * 用户加入会议时是否打开话筒，true 打开，false 关闭
     */
    private boolean isMicOn;

    /**
     * 服务器类型
     */
    private ConfServerType confServerType;

    /**
     * 会议邀请模式
     */
    private ConfInviteMode inviteMode;

    /**
     * 设置会议ID
     *
     * @param confId String
     * @return JoinConfParam
     */
    public JoinConfParam setConfId(String confId) {
        // Both confId and confAccessNum can be set; nothing here requires either one or makes them
        // exclusive.
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID
     *
     * @return String
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置会议密码
     *
     * @param confPassword String
     * @return JoinConfParam
     */
    public JoinConfParam setConfPassword(String confPassword) {
        // The password is held as a plain String with no null check.
        this.confPassword = confPassword;
        return this;
    }

    /**
     * 获取会议密码
     *
     * @return String
     */
    public String getConfPassword() {
        return confPassword;
    }

    /**
     * 设置会议接入码
     *
     * @param confAccessNum String
     * @return JoinConfParam
     */
    public JoinConfParam setConfAccessNum(String confAccessNum) {
        this.confAccessNum = confAccessNum;
        return this;
    }

    /**
     * 获取会议接入码
     *
     * @return String
     */
    public String getConfAccessNum() {
        return confAccessNum;
    }

    /**
     * 设置是否为视频会议
     *
     * @param isVideoConf boolean
     * @return JoinConfParam
     */
    public JoinConfParam setIsVideoConf(boolean isVideoConf) {
        // Defaults to false when unset, the Java default for a boolean field.
        this.isVideoConf = isVideoConf;
        return this;
    }

    /**
     * 获取是否为视频会议
     *
     * @return boolean
     */
    public boolean getIsVideoConf() {
        return isVideoConf;
    }

    /**
     * 设置是否结束冲突会议
     *
     * @param isStopConflictConf boolean
     * @return JoinConfParam
     */
    public JoinConfParam setIsStopConflictConf(boolean isStopConflictConf) {
        // Stored as a flag only; this class takes no action on any conflicting conference.
        this.isStopConflictConf = isStopConflictConf;
        return this;
    }

    /**
     * 获取是否结束冲突会议
     *
     * @return boolean
     */
    public boolean getIsStopConflictConf() {
        return isStopConflictConf;
    }

    /**
     * 用户加入会议时是否打开视频
     *
     * @param isCamOn boolean
     * @return JoinConfParam
     */
    public JoinConfParam setIsCamOn(boolean isCamOn) {
        // The camera and microphone flags default to false; unlike JoinConfByIdParam there is no
        // speaker flag here.
        this.isCamOn = isCamOn;
        return this;
    }

    /**
     * 用户加入会议时是否打开视频
     *
     * @return boolean
     */
    public boolean getIsCamOn() {
        return isCamOn;
    }

    /**
     * 用户加入会议时是否打开话筒
     *
     * @param isMicOn boolean
     * @return JoinConfParam
     */
    public JoinConfParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    /**
     * 是否打开话筒
     *
     * @return boolean
     */
    public boolean getIsMicOn() {
        return isMicOn;
    }

    /**
     * 服务器类型
     *
     * @param confServerType ConfServerType
     * @return JoinConfParam
     */
    public JoinConfParam setConfServerType(ConfServerType confServerType) {
        // Null is accepted and returned unchanged when no server type was set.
        this.confServerType = confServerType;
        return this;
    }

    /**
     * 获取服务器类型
     *
     * @return ConfServerType
     */
    public ConfServerType getConfServerType() {
        return confServerType;
    }

    /**
     * 设置邀请模式
     *
     * @param inviteMode ConfInviteMode
     * @return JoinConfParam
     */
    public JoinConfParam setInviteMode(ConfInviteMode inviteMode) {
        // Null is accepted; the getter returns whatever was last set.
        this.inviteMode = inviteMode;
        return this;
    }

    /**
     * 获取邀请模式
     *
     * @return ConfInviteMode
     */
    public ConfInviteMode getInviteMode() {
        return inviteMode;
    }
}
