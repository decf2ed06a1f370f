package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

/**
 * 绑定手机号
 */

public interface MobilePhoneApi extends UnClearableApi {

    /**
     * 向服务器发送验证码
     *
     * @param phoneNumber 手机号
     */
    Observable<String> sendVerifyCode(String phoneNumber);

    /**
     * 绑定手机号
     *
     * @param verifyCode  验证码
     * @param phoneNumber 手机号
     */
    Observable<String> bindPhone(String phoneNumber, String verifyCode);
}
