/*
 * Keeps the device-result listener list passed to its constructor and gives BaseCallback the name
 * "IHwmConfDeviceResultCallback"; it declares no result methods of its own.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceResultCallback;

import java.util.List;

/**
 *音视频设备结果回调
 *
 */
public class IConfDeviceResultCallback extends BaseCallback {

    List<IHwmConfDeviceResultCallback> callbacks;

    /**
     * 音视频设备结果回调构造函数
     * 
     * @param callbacks 回调列表
     */
    public IConfDeviceResultCallback(List<IHwmConfDeviceResultCallback> callbacks) {
        super("IHwmConfDeviceResultCallback");
        this.callbacks = callbacks;
    }
}
