package com.huawei.cloudlink.openapi.dependency.account;

import com.huawei.hwmbiz.eventbus.AccountLockedState;

/**
 * 账号锁定事件处理
 *
 */
@Deprecated
public interface IAccountLockedHandle {

    /**
     * 收到被锁定消息处理
     */
    void onAccountLocked(AccountLockedState state);

}
