package com.huawei.hwmsdk.model.result;

/**
 * Call state flags default to false. Strings default to null.
 */
public class CallInfo {
    /**
     * set whether the user is the caller.
     * @param isCaller boolean Is caller
     * @return CallInfo
     */
    public CallInfo setIsCaller(boolean isCaller) {
        this.isCaller = isCaller;
        return this;
    }
    /**
     * get whether the user is the caller.
     * @return boolean the user is the caller.
     */
    public boolean getIsCaller() {
        return this.isCaller;
    }
    /**
     * No consistency is enforced between isCaller and isCallOut. Each is set on its own.
     */
    private boolean isCaller;
    /**
     * set whether the call is a video call.
     * @param isVideo boolean Is video
     * @return CallInfo
     */
    public CallInfo setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }
    /**
     * get whether the call is a video call.
     * @return boolean the call is a video call.
     */
    public boolean getIsVideo() {
        return this.isVideo;
    }


    private boolean isVideo;

    /**
     * set the local peer number.
     * @param peerNumber String the local peer number.
     * @return CallInfo
     */
    public CallInfo setPeerNumber(String peerNumber) {
        this.peerNumber = peerNumber;
        return this;
    }
    /**
     * get the local peer number.
     * @return String the local peer number.
     */
    public String getPeerNumber() {
        return this.peerNumber;
    }

    /**
     * Null until set.
     */
    private String peerNumber;

    /**
     * set the display name of the peer.
     * @param peerDisplayName String the display name of the peer.
     * @return CallInfo
     */
    public CallInfo setPeerDisplayName(String peerDisplayName) {
        this.peerDisplayName = peerDisplayName;
        return this;
    }
    /**
     * get the display name of the peer.
     * @return String the display name of the peer.
     */
    public String getPeerDisplayName() {
        return this.peerDisplayName;
    }


    private String peerDisplayName;


    /**
     * set whether the call is an outgoing call.
     * @param isCallOut boolean Is a outgoing call.
     * @return CallInfo
     */
    public CallInfo setIsCallOut(boolean isCallOut) {
        this.isCallOut = isCallOut;
        return this;
    }
    /**
     * get whether the call is an outgoing call.
     * @return boolean the call is an outgoing call.
     */
    public boolean getIsCallOut() {
        return this.isCallOut;
    }
    /**
     * Separate from isCaller, so both may be true or false independently.
     */
    private boolean isCallOut;


}
