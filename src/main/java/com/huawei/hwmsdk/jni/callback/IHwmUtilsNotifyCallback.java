/*
 * Single notification carrying a network detection result; IHwmPrivateUtilsNotifyCallback declares
 * a method with the same signature.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

public interface IHwmUtilsNotifyCallback {
    /**
     * utils模块网络监测结果接口<br/>
     *
     * @param netDetectResult 网络监测结果
     */
    void onNetDetectInfoNotify(UtilsNetDetectResult netDetectResult);
}
