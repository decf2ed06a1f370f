/*
 * Declares push operations: adding UT push, registering W3 push with or without account info,
 * unregistering it, and reading or setting the push start time and success flag.
 */
package com.huawei.hwmbiz.push;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.Observable;

public interface PushApi extends UnClearableApi {

    /**
     * 注册UT推送
     *
     */
    void addUTPush();

    Observable<Boolean> unRegisterW3Push();

    void registerW3Push();

    void registerW3Push(String accountInfo);

    boolean isPushSuccess();

    long getPushStartTime();

    void setPushStartTime(long startTime);

    void setPushSuccess(boolean success);

}
