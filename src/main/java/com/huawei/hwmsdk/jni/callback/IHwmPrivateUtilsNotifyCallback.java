/*
 * Delivers a network detection result as a UtilsNetDetectResult, the same type
 * IHwmUtilsNotifyCallback uses.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

public interface IHwmPrivateUtilsNotifyCallback {
    /**
     * 网络监测信息回调<br/>
     *
     * @param param 网络监测结果
     */
    void onNetDetectInfoNotify(UtilsNetDetectResult param);
}
