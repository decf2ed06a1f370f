/*
 * Holds the listener list for device results and gives BaseCallback the name
 * "IHwmPrivateConfDeviceResultCallback". No result handlers are defined on it.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceResultCallback;

import java.util.List;

public class IPrivateConfDeviceResultCallback extends BaseCallback {
    List<IHwmPrivateConfDeviceResultCallback> callbacks;

    public IPrivateConfDeviceResultCallback(
        List<IHwmPrivateConfDeviceResultCallback> callbacks) {
        super("IHwmPrivateConfDeviceResultCallback");
        this.callbacks = callbacks;
    }

}
