/*
 * Stands in for the host app framework's com.mapp.hcmobileframework SnoResponseEvent: the answer to a
 * SnoRequestEvent (or to a screen opened with a request id), matched by its serial number, with its data.
 */
package com.mapp.hcmobileframework.eventbus;

public class SnoResponseEvent {
    private final int sno;

    private final Object data;

    public SnoResponseEvent(int sno, Object data) {
        this.sno = sno;
        this.data = data;
    }

    public int getSno() {
        return sno;
    }

    public Object getData() {
        return data;
    }
}
