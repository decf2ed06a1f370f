package com.huawei.cloudlink.openapi.dependency.kickout;

import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 被踢通知事件处理
 *
 */
@OpenSdkClass(name = "IKickOutHandle")
public interface IKickOutHandle {

    /**
     * 收到被踢消息处理
     */
    void onKickedOut(KickOutState state);

}
