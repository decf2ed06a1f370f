/*
 * Completion callback for the kick-out logout, carrying the handle and state so doAfterKickOut
 * runs on either outcome. Success posts it to the global handler through AfterKickOutTask; failure
 * calls it directly inside onFailed.
 */
package com.huawei.cloudlink.openapi.dependency.kickout;

import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

class LogoutCallback implements SdkCallback<Void> {
    final KickOutSilentHandle handle;

    final KickOutState state;

    LogoutCallback(KickOutSilentHandle handle, KickOutState state) {
        this.handle = handle;
        this.state = state;
    }

    @Override
    public void onSuccess(Void aVoid) {
        ConfMsgHandler.getInstance().getGlobalHandler().post(new AfterKickOutTask(LogoutCallback.this));
    }

    @Override
    public void onFailed(SDKERR sdkerr) {
        handle.doAfterKickOut(state);
    }
}
