package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.login.api.impl.NetworkDetectionApiImpl;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

/**
 * Network reachability checks that report through an HwmCallback.
 */
public interface NetworkDetectionApi extends UnClearableApi {
    /**
     * 开始接入检测
     * @param networkType 网络类型
     * @param address 地址
     * @param callback 结果回调
     */
    void startDetecting(int networkType, String address, HwmCallback<NetworkDetectionApiImpl.NetworkDetectionResultSet> callback);

    /**
     * Stops the check begun by startDetecting.
     */
    void cancelDetecting();
}
