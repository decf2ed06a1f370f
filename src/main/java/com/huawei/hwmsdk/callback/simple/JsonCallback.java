/*
 * Accepts command-id and JSON-message pairs and ignores them; the body is empty.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmJsonCallback;

/**
 * @Description json回调
 */
public class JsonCallback implements IHwmJsonCallback {
    @Override
    public void notifyMsgFunPtr(int cmdId, String jsonMsg) {
    }
}
