package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

/**
 * 当前用户API
 */

public interface MyAccountInfoApi extends UnClearableApi {

    /**
     * 获取我的所属企业
     */
    Observable<String> getMyCorpName();

}
