/*
 * Handles the public network-detection notification by returning at once.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.jni.callback.IHwmUtilsNotifyCallback;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

/**
 * 工具类功能的回调接口
 *
 */
public class UtilsNotifyCallback implements IHwmUtilsNotifyCallback {
    /**
     * 获取网络检测响应
     *
     * @param utilsNetDetectResult 网络检测信息
     */
    @Override
    public void onNetDetectInfoNotify(UtilsNetDetectResult utilsNetDetectResult) {
        // The result is dropped unread; overriding is the only way to act on it.
        return;
    }
}
