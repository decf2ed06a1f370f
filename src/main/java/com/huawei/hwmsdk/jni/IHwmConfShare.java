/*
 * Exposes screen sharing as native instance methods: reads of the current sharer, connection
 * status, view and receiving state as String or int, plus startShareScreen and stopShare, with
 * result and notify callbacks set as long values.
 */
package com.huawei.hwmsdk.jni;

public class IHwmConfShare {

    private static final IHwmConfShare INSTANCE = new IHwmConfShare();


    public static IHwmConfShare getInstance() {
        return INSTANCE;
    }

    /**
     * 设置共享的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setConfShareResultCallback(long ptr);

    /**
     * 设置共享状态的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setConfShareNotifyCallback(long ptr);

    public native String getSharingUserInfo();

    public native int getShareConnectStatus();

    public native int getShareView();

    public native int getReceivingShareStatus();

    public native int getReceivingShareType();

    public native String getProactiveSharingInfo();

    public native int startShareScreen(boolean userStopShare);

    public native int stopShare();

}
