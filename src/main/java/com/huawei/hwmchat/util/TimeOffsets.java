/*
 * Lazily created process-wide singleton holding one long offset, starting at 0, that callers set
 * and read.
 */
package com.huawei.hwmchat.util;

public class TimeOffsets {
    private long offsetByServer = 0;

    private volatile static TimeOffsets mInstance = null;

    public synchronized static TimeOffsets getInstance() {
        if (mInstance == null) {
            mInstance = new TimeOffsets();
        }
        return mInstance;
    }

    public long getOffsetByServer() {
        return offsetByServer;
    }

    public void setOffsetByServer(long offsetByServer) {
        this.offsetByServer = offsetByServer;
    }
}
