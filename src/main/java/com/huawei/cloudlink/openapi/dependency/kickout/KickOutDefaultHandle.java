/*
 * Concrete kick-out handle: runs the inherited leave-and-logout flow and does nothing afterwards.
 */
package com.huawei.cloudlink.openapi.dependency.kickout;

import com.huawei.hwmbiz.eventbus.KickOutState;

/**
 * 默认被踢事件处理
 *
 */
public class KickOutDefaultHandle extends KickOutSilentHandle {

    @Override
    public void doAfterKickOut(KickOutState state) {

    }

}
