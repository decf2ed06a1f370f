/*
 * Holds four strings for one waiting room: a conference id, a subject, notice text and an IM group
 * id, each with a chainable setter and a getter.
 */
package com.huawei.hwmsdk.model.result;

/*
 * Information on the Waiting Room.
 */
public class WaitingRoomInfo {
    private String confId;
    private String confSubject;
    private String waitingRoomNotice;
    /**
     * Callers must match the capital IM exactly in setWaitingRoomIMGroupId and
     * getWaitingRoomIMGroupId. Like the other fields, it reads null until set.
     */
    private String waitingRoomIMGroupId;

    public WaitingRoomInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public WaitingRoomInfo setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public WaitingRoomInfo setWaitingRoomNotice(String waitingRoomNotice) {
        this.waitingRoomNotice = waitingRoomNotice;
        return this;
    }

    public String getWaitingRoomNotice() {
        return waitingRoomNotice;
    }

    public WaitingRoomInfo setWaitingRoomIMGroupId(String waitingRoomIMGroupId) {
        this.waitingRoomIMGroupId = waitingRoomIMGroupId;
        return this;
    }

    public String getWaitingRoomIMGroupId() {
        return waitingRoomIMGroupId;
    }
}
