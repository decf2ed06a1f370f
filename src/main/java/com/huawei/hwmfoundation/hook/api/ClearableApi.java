/*
 * API whose onClear ApiFactory calls when it releases releasable or cached instances.
 */
package com.huawei.hwmfoundation.hook.api;

public interface ClearableApi extends  IApi {

    /**
     * 1. 需要释放的数据
     * 2. 需要停止的服务
     * 3. 需要取消的订阅
     */
    void onClear();
}
