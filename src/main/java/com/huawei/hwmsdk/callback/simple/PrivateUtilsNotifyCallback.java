/*
 * Handles the private network-detection notification by returning at once.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmPrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

/**
 * 工具类功能的回调接口
 *
 */
public class PrivateUtilsNotifyCallback implements IHwmPrivateUtilsNotifyCallback {
    /**
     * 获取网络检测响应
     *
     * @param utilsNetDetectResult 网络检测信息
     */
    @Override
    public void onNetDetectInfoNotify(UtilsNetDetectResult utilsNetDetectResult) {
        // The detection result is neither read nor kept; a subclass must override this to use it.
        return;
    }
}
