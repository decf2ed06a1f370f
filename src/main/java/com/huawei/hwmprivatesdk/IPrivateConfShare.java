/*
 * Routes private data-share listeners to the DataConfManager singleton rather than to a native
 * pointer. Unlike the sibling wrappers, it keeps no listener list of its own, and no null or
 * duplicate check happens here.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareNotifyCallback;

/**
 * 数据共享接口
 *
 */
public class IPrivateConfShare {

    private static final String TAG = IPrivateConfShare.class.getSimpleName();

    public IPrivateConfShare() {
        HCLog.i(TAG, " enter IPrivateConfShare " + this);
    }

    public void addPrivateConfShareNotifyCallback(IHwmPrivateConfShareNotifyCallback callback) {
        DataConfManager.getIns().addPrivateListener(callback);
    }

    public void removePrivateConfShareNotifyCallback(IHwmPrivateConfShareNotifyCallback callback) {
        DataConfManager.getIns().removePrivateListener(callback);
    }
}
