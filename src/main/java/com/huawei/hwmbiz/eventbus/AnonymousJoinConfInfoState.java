/*
 * Bundles the five values needed for an anonymous conference join (conference id, nickname, camera
 * and microphone choices, and meeting server) into one object whose fields are set only by the
 * constructor.
 */
package com.huawei.hwmbiz.eventbus;

public class AnonymousJoinConfInfoState {
    private String confId;
    private String nickName;
    private boolean isOpenCam;
    private boolean isOpenMic;
    private String meetingServer;

    /**
     * Stores every argument as given; null strings are not rejected, so code reading the getters
     * must handle null.
     */
    public AnonymousJoinConfInfoState(String confId, String nickName, boolean isOpenCam,
                                      boolean isOpenMic, String meetingServer) {
        this.confId = confId;
        this.nickName = nickName;
        this.isOpenCam = isOpenCam;
        this.isOpenMic = isOpenMic;
        this.meetingServer = meetingServer;
    }

    public String getConfId() {
        return confId;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isOpenCam() {
        return isOpenCam;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    public String getMeetingServer() {
        return meetingServer;
    }
}
