/*
 * Stores a list of IHwmConfCallResultCallback listeners and registers with BaseCallback under that
 * interface's name; it declares no dispatch methods of its own.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfCallResultCallback;

import java.util.List;

public class IConfCallResultCallback extends BaseCallback {
    List<IHwmConfCallResultCallback> callbacks;

    public IConfCallResultCallback(List<IHwmConfCallResultCallback> callbacks) {
        super("IHwmConfCallResultCallback");
        this.callbacks = callbacks;
    }


}
