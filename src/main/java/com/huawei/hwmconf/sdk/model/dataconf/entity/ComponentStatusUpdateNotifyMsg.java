/*
 * Carries a component number and its new status as a parameter-update notification. The
 * constructor leaves the inherited message type unset, so it stays null until setMsgType is
 * called.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public class ComponentStatusUpdateNotifyMsg extends UpdateParamNotifyMsg {
    private int componet = 0;
    private int status = 0;

    public ComponentStatusUpdateNotifyMsg(int componet, int status) {
        this.componet = componet;
        this.status = status;
    }

    public int getComponet() {
        return componet;
    }

    public void setComponet(int componet) {
        this.componet = componet;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
