/*
 * Responds to a kick-out by leaving any active conference, logging out, and then handing control
 * to the subclass through doAfterKickOut. Inside a conference, leaveConf is started
 * asynchronously, float windows are removed and an exit toast is queued on the global handler, and
 * logout begins without waiting for the leave to finish. Outside a conference only logout runs.
 * LogoutCallback then invokes doAfterKickOut whether logout succeeds or fails, so subclasses
 * always get that call once logout reports back.
 */
package com.huawei.cloudlink.openapi.dependency.kickout;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * 被踢事件处理默认静默处理的机制
 *
 */
@OpenSdkClass(name = "KickOutSilentHandle")
public abstract class KickOutSilentHandle implements IKickOutHandle {
    private static final String TAG = KickOutSilentHandle.class.getSimpleName();

    private static void clearFloatWindowsAndShowToast() {
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
        ToastBuilder.getInstance()
                .setmContextReference(Utils.getApp())
                .setmText(Utils.getResContext().getString(R.string.hwmconf_exit))
                .setmDuration(2000)
                .showToast();
    }

    private void dealLogout(final KickOutState state) {
        HWMBizSdk.getLoginApiV2().logout(new LogoutCallback(this, state));
    }

    private void handleKickOut(final KickOutState state) {
        HCLog.i(TAG, " leaveConf ");
        if (NativeSDK.getConfMgrApi().isInConf()) {
            // Both outcomes clear the conference UI resources, so a failed leave still tears the
            // meeting screen down.
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    ConfUIConfig.getInstance().clearConfUIResource();
                }

                @Override
                public void onFailed(SDKERR sdkerr) {
                    ConfUIConfig.getInstance().clearConfUIResource();
                }
            });
            // Window removal and the 2000 ms exit toast are queued on the global handler and run
            // regardless of how leaveConf ends.
            ConfMsgHandler.getInstance().getGlobalHandler().post(KickOutSilentHandle::clearFloatWindowsAndShowToast);
            dealLogout(state);
        } else {
            dealLogout(state);
        }
    }

    @Override
    public void onKickedOut(KickOutState state) {
        handleKickOut(state);
    }

    /**
     * 踢人后处理 需要有开发者实现
     */
    public abstract void doAfterKickOut(KickOutState state);

}
