/*
 * Receives the ping results that Conference.pingcallback forwards, in its argument order.
 */
package com.huawei.media.data;

public interface PingCallback
{
    public void pingMsgNotify(int nPingID, String dst_addr, int iPingResult, int loss, int time, int svr_status);
}
