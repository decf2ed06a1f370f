package com.huawei.hwmsdk.model.result;

/**
 * 加入会议信息 <br>
 */
public class JoinConfResultInfo extends MeetingInfo {
    /**
     * All four flags default to false, so an unset object reports the camera, mic and speaker as
     * off.
     */
    private boolean isCamOn;
    private boolean isMicOn;
    private boolean isSpkOn;
    /**
     * Kept separate from isMicOn; nothing here ties the two together.
     */
    private boolean needMute;

    /**
     * setIsCamOn <br>
     *
     * @param isCamOn the isCamOn to set
     * @return {@link JoinConfResultInfo}
     */
    public JoinConfResultInfo setIsCamOn(boolean isCamOn) {
        // Returns JoinConfResultInfo rather than the parent type, so chaining can continue with
        // these setters.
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
     * @return {@link JoinConfResultInfo}
     */
    public JoinConfResultInfo setIsMicOn(boolean isMicOn) {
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
     * setNeedMute <br>
     *
     * @param needMute the needMute to set
     * @return {@link JoinConfResultInfo}
     */
    public JoinConfResultInfo setNeedMute(boolean needMute) {
        this.needMute = needMute;
        return this;
    }

    /**
     * getNeedMute <br>
     *
     * @return boolean the needMute
     */
    public boolean getNeedMute() {
        return needMute;
    }

    /**
     * setIsSpkOn <br>
     *
     * @param isSpkOn the isSpkOn to set
     * @return {@link JoinConfResultInfo}
     */
    public JoinConfResultInfo setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    /**
     * getIsSpkOn <br>
     *
     * @return boolean the isSpkOn
     */
    public boolean getIsSpkOn() {
        return isSpkOn;
    }
}
