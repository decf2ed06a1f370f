/*
 * Wraps the native private conference-state interface. The constructor hands the
 * IHwmPrivateConfState singleton a native wrapper built around a copy-on-write listener list.
 * Listeners then join or leave that list, and the AI-record support flag is read straight from
 * native code.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmsdk.callback.IPrivateConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.jni.IHwmPrivateConfState;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfStateNotifyCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会议状态接口
 *
 */
public class IPrivateConfState extends SdkApi {

    CopyOnWriteArrayList<IHwmPrivateConfStateNotifyCallback> mPrivateConfStateNotifyCallbacks;

    public IPrivateConfState(long cPointer) {
        super(cPointer);
        // Created before the wrapper is built from it; later adds and removes change this same
        // list.
        mPrivateConfStateNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateConfState.getInstance().setPrivateConfStateNotifyCallback(new IPrivateConfStateNotifyCallback(
                mPrivateConfStateNotifyCallbacks).getcPointer());
    }

    /**
     * Null and duplicate callbacks are skipped while the lock is held.
     */
    public synchronized void addPrivateConfStateNotifyCallback(IHwmPrivateConfStateNotifyCallback callback) {
        if (callback != null && !mPrivateConfStateNotifyCallbacks.contains(callback)) {
            mPrivateConfStateNotifyCallbacks.add(callback);
        }
    }

    public synchronized void removePrivateConfStateNotifyCallback(IHwmPrivateConfStateNotifyCallback callback) {
        mPrivateConfStateNotifyCallbacks.remove(callback);
    }

    public boolean getConfSupportAiRecord() {
        return IHwmPrivateConfState.getInstance().getConfSupportAiRecord();
    }

}
