package com.huawei.hwmsdk.model.param;

/**
 * 通过会议ID加入会议信息。
 */
public class JoinConfByIdParam {

    /**
     * 会议ID
     */
    private String confId;

    /**
     * 会议密码
     */
    private String confPassword;

    /**
     * 用户加入会议时是否打开视频，true 打开，false 关闭
     */
    private boolean isCamOn;

    /**
     * 用户加入会议时是否打开话筒，true 打开，false 关闭
     */
    private boolean isMicOn;

    /**
     * 用户加入会议时是否打开扬声器，true 打开，false 关闭
     */
    private boolean isSpkOn;

    /**
     * 入会昵称
     */
    private String nickname;

    /**
     * 设置会议ID
     *
     * @param confId String
     * @return JoinConfByIdParam
     */
    public JoinConfByIdParam setConfId(String confId) {
        // Every setter returns this for chaining and does no validation.
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID
     *
     * @return String 会议ID
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置会议密码
     *
     * @param confPassword String
     * @return JoinConfByIdParam
     */
    public JoinConfByIdParam setConfPassword(String confPassword) {
        // Kept as a plain String; null and empty are both stored unchanged.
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
     * 设置是否打开视频
     *
     * @param isCamOn boolean
     * @return JoinConfByIdParam
     */
    public JoinConfByIdParam setIsCamOn(boolean isCamOn) {
        // The three device flags default to false when not set.
        this.isCamOn = isCamOn;
        return this;
    }

    /**
     * 获取是否打开视频
     *
     * @return boolean
     */
    public boolean getIsCamOn() {
        return isCamOn;
    }

    /**
     * 设置是否打开话筒
     *
     * @param isMicOn boolean
     * @return JoinConfByIdParam
     */
    public JoinConfByIdParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    /**
     * 获取是否打开话筒
     *
     * @return boolean
     */
    public boolean getIsMicOn() {
        return isMicOn;
    }

    /**
     * 设置是否打开扬声器
     *
     * @param isSpkOn boolean
     * @return JoinConfByIdParam
     */
    public JoinConfByIdParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    /**
     * 获取是否打开扬声器
     *
     * @return boolean
     */
    public boolean getIsSpkOn() {
        return isSpkOn;
    }

    /**
     * 设置入会昵称
     *
     * @param nickname String
     * @return JoinConfByIdParam
     */
    public JoinConfByIdParam setNickname(String nickname) {
        // Null is accepted and returned by the getter as is.
        this.nickname = nickname;
        return this;
    }

    /**
     * 获取入会昵称
     *
     * @return String
     */
    public String getNickname() {
        return nickname;
    }
}
