/*
 * Extends the conference base data with meeting-level details: organisation id, record mode, the
 * isSvc flag, IM group id, waiting-room state and address, and elapsed duration. The setters
 * return MeetingInfo for chaining, and the getters return the stored values unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfRecordMode;

public class MeetingInfo extends ConfBaseInfo {
    private String orgId;

    private ConfRecordMode recordMode;

    private boolean isSvc;

    private String imGroupId; // 会议IM组ID

    /**
     * isEnterWaitingRoom and waitingRoomUri are separate fields. Setting the flag does not fill or
     * clear the address, so readers should check both.
     */
    private boolean isEnterWaitingRoom;

    private String waitingRoomUri;

    private int confDuration; // 会议已进行的时长(秒)

    public MeetingInfo setWaitingRoomUri(String waitingRoomUri) {
        this.waitingRoomUri = waitingRoomUri;
        return this;
    }

    public int getConfDuration() {
        return confDuration;
    }

    public String getWaitingRoomUri() {
        return waitingRoomUri;
    }

    public MeetingInfo setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
        return this;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public MeetingInfo setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public String getOrgId() {
        return orgId;
    }

    public MeetingInfo setRecordMode(ConfRecordMode recordMode) {
        this.recordMode = recordMode;
        return this;
    }

    public ConfRecordMode getRecordMode() {
        return recordMode;
    }

    public MeetingInfo setIsSvc(boolean isSvc) {
        this.isSvc = isSvc;
        return this;
    }

    public boolean getIsSvc() {
        return isSvc;
    }

    public MeetingInfo setIsEnterWaitingRoom(boolean isEnterWaitingRoom) {
        this.isEnterWaitingRoom = isEnterWaitingRoom;
        return this;
    }

    public boolean getIsEnterWaitingRoom() {
        return isEnterWaitingRoom;
    }
}
