/*
 * Stores a list of IHwmConfCallNotifyCallback listeners and registers with BaseCallback under that
 * interface's name; it declares no notification methods.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfCallNotifyCallback;

import java.util.List;

public class IConfCallNotifyCallback extends BaseCallback {
    List<IHwmConfCallNotifyCallback> callbacks;

    public IConfCallNotifyCallback(List<IHwmConfCallNotifyCallback> callbacks) {
        super("IHwmConfCallNotifyCallback");
        this.callbacks = callbacks;
    }

}
