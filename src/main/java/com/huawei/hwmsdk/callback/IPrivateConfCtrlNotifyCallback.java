/*
 * Holds the listener list for conference-control notifications and gives BaseCallback the name
 * "IHwmPrivateConfCtrlNotifyCallback". It defines no handler methods of its own.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlNotifyCallback;

import java.util.List;

public class IPrivateConfCtrlNotifyCallback extends BaseCallback {
    List<IHwmPrivateConfCtrlNotifyCallback> callbacks;

    public IPrivateConfCtrlNotifyCallback(List<IHwmPrivateConfCtrlNotifyCallback> callbacks) {
        super("IHwmPrivateConfCtrlNotifyCallback");
        this.callbacks = callbacks;
    }

}
