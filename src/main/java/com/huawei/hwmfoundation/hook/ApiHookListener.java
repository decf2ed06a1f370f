package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

/**
 * Api相关监听接口
 */
public interface ApiHookListener {
    /**
     * Api调用
     * @param api 调用的Api
     */
    void onStart(Api api);

    /**
     * Api成功
     * @param time 自Api开始起的耗时（毫秒）
     * @param data 返回结果
     * @param api 调用的Api
     */
    void onSuccess(Api api, long time, Object data);

    /**
     * Api失败
     * @param time 自Api开始起的耗时（毫秒）
     * @param data 失败信息（错误码或异常）
     * @param api 调用的Api
     */
    void onFailed(Api api, long time, Object data);
}
