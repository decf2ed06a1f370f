/*
 * Receives messages that Conference.multicallback routes by port, with ppara2 already unsigned.
 */
package com.huawei.media.data;

public interface IConfCallback
{
    public void confMsgNotify(int msgtype,
        int ppara1,
        long ppara2,
        String pBuff, byte[] data);
}
