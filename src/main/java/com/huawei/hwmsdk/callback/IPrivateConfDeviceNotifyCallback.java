/*
 * Holds the listener list for device notifications and gives BaseCallback the name
 * "IHwmPrivateConfDeviceNotifyCallback". No notification handlers are defined on it.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfDeviceNotifyCallback;

import java.util.List;

public class IPrivateConfDeviceNotifyCallback extends BaseCallback {
    List<IHwmPrivateConfDeviceNotifyCallback> callbacks;

    public IPrivateConfDeviceNotifyCallback(List<IHwmPrivateConfDeviceNotifyCallback> callbacks) {
        super("IHwmPrivateConfDeviceNotifyCallback");
        this.callbacks = callbacks;
    }

}
