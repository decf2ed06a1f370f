package com.huawei.cloudlink.openapi.dependency.account;

import com.huawei.hwmbiz.eventbus.TokenInvalidState;

/**
 * token失效事件处理
 *
 */
@Deprecated
public interface ITokenInvalidHandle {

    /**
     * 收到token失效消息处理
     */
    void onTokenInvalid(TokenInvalidState state);

}
