/*
 * Implements the login notifications with empty bodies, so login state, kickout, corporate info,
 * invalid login, waiting-room support and upgrade download progress are received and discarded.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

/**
 * @Description 登陆相关通知
 */
public class LoginNotifyCallback implements IHwmLoginNotifyCallback{
    @Override
    public void onLoginStateInfoChanged(LoginStateInfo loginStateInfo) {

    }

    @Override
    public void onKickoutNotify(KickoutReason kickoutReason, String reason) {

    }

    @Override
    public void onUserCorpInfoNotify(SDKERR reason, UserCorpInfoNotifyType userCorpInfoNotifyType) {

    }

    @Override
    public void onLoginInvalidNotify(SDKERR reason, String reasonDesc) {

    }

    @Override
    public void onSupportWaitingRoomChanged(boolean isSupport) {

    }

    /**
     * Download progress comes with an SDKERR result in the same call; both are dropped.
     */
    @Override
    public void onDownloadUpgradeFileProgressNotify(SDKERR result, DownloadProgressInfo downloadProgressInfo) {

    }
}
