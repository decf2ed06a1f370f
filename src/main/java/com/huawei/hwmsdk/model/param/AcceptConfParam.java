package com.huawei.hwmsdk.model.param;

/**
 * 参加会议请求
 */
public class AcceptConfParam {
    /**
     * The setters return this so calls can be chained; fields left unset keep the Java defaults,
     * which are 0 for the handle and false for each flag.
     */
    private int confHandle;
    /**
     * The video flag and the camera flag are stored separately. Nothing here makes isCamOn depend
     * on isVideo.
     */
    private boolean isVideo;
    private boolean isCamOn;
    private boolean isMicOn;

    /**
     * 设置接听入会时会议的handle
     * @param confHandle 会议的handle
     * @return AcceptConfParam
     */
    public AcceptConfParam setConfHandle(int confHandle) {
        this.confHandle = confHandle;
        return this;
    }

    /**
     * 返回接听入会时会议的handle
     * @return confHandle
     */
    public int getConfHandle() {
        return confHandle;
    }

    /**
     * 设置接听入会时是否为视频会议的标识
     * @param isVideo 视频会议标识
     * @return AcceptConfParam
     */
    public AcceptConfParam setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }

    /**
     * 返回接听入会时是否为视频会议的标识
     * @return isVideo
     */
    public boolean getIsVideo() {
        return isVideo;
    }

    /**
     * 设置接听入会时摄像头状态的标识
     * @param isCamOn 摄像头状态标识
     * @return AcceptConfParam
     */
    public AcceptConfParam setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    /**
     * 返回接听入会摄像头状态的标识
     * @return isCamOn
     */
    public boolean getIsCamOn() {
        return isCamOn;
    }

    /**
     * 设置接听入会麦克风状态标识
     * @param isMicOn 麦克风状态的标识
     * @return AcceptConfParam
     */
    public AcceptConfParam setIsMicOn(boolean isMicOn) {
        // This only stores the value. The microphone is not switched on or off here.
        this.isMicOn = isMicOn;
        return this;
    }

    /**
     * 返回接听入会麦克风状态的标识
     * @return isMicOn
     */
    public boolean getIsMicOn() {
        return isMicOn;
    }
}
