package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.setting.cache.model.CtdConfigModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

/**
 * Access to the CTD config; each call returns an Observable that must be subscribed.
 */
public interface CtdConfigApi extends UnClearableApi {
    /**
     * 获取CTD配置信息
     */
    Observable<CtdConfigModel> queryCtdConfig();

    /**
     * 保存CTD配置信息
     * @param model CTD配置信息
     */
    Observable<Boolean> saveCTDConfig(CtdConfigModel model);

    /**
     * 获取调用类型
     * @return 调用类型
     */
    Observable<Integer> getCallType();

    /**
     * 设置调用方式
     * @param type 调用方式
     */
    Observable<Boolean> setCallType(int type);

    /**
     * 获取手机呼叫CTD时，服务端自动回拨的手机号码
     * @return 回拔号码
     */
    Observable<String> getCallbackNumber();

    /**
     * 设置手机呼叫CTD时，服务端自动回拨的手机号码
     * @param callbackNumber 回拔号码
     */
    Observable<Boolean> setCallbackNumber(String callbackNumber);
}
