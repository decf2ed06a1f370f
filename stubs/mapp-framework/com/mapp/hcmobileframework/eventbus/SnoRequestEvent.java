/*
 * Stands in for the host app framework's com.mapp.hcmobileframework SnoRequestEvent: a request that the meeting
 * screens post on EventBus for the host app (e.g. "createChatFromConf", "reloadContactList"), tagged with a
 * serial number that its SnoResponseEvent answer carries back.
 */
package com.mapp.hcmobileframework.eventbus;

import org.json.JSONObject;

public class SnoRequestEvent {
    private final String method;

    private final int sno;

    private final JSONObject param;

    public SnoRequestEvent(String method, int sno, JSONObject param) {
        this.method = method;
        this.sno = sno;
        this.param = param;
    }

    public String getMethod() {
        return method;
    }

    public int getSno() {
        return sno;
    }

    public JSONObject getParam() {
        return param;
    }
}
