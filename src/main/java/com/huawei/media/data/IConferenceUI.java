/*
 * Listener that takes a ConfMsg together with a ConfExtendMsg.
 */
package com.huawei.media.data;

public interface IConferenceUI {
    public void confMsgNotify(ConfMsg reqMsg, ConfExtendMsg reqExtendMsg);
}
