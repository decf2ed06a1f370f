package com.huawei.cloudlink.openapi.dependency.account;

import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;

/**
 * 账号或密码错误事件处理
 *
 */
@Deprecated
public interface IAccountOrPasswordErrorHandle {

    /**
     * 账号或密码错误通知
     */
    void onAccountOrPasswordError(AccountOrPasswordErrorState state);

}
