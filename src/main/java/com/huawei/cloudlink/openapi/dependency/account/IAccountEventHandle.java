package com.huawei.cloudlink.openapi.dependency.account;

import com.huawei.hwmbiz.eventbus.AccountLockedState;
import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmbiz.eventbus.TokenInvalidState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 账号错误事件处理
 *
 */
@OpenSdkClass(name = "IAccountEventHandle")
public interface IAccountEventHandle {

    /**
     * 收到被锁定消息处理
     */
    void onAccountLocked(AccountLockedState state);

    /**
     * 账号或密码错误通知
     */
    void onAccountOrPasswordError(AccountOrPasswordErrorState state);

    /**
     * token失效
     */
    void onTokenInvalid(TokenInvalidState state);

    /**
     * 收到被踢消息处理
     */
    void onKickedOut(KickOutState state);

}
