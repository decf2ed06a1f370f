/*
 * Wraps the native private conference-control interface for Java callers. The constructor builds
 * native wrappers around two copy-on-write lists and hands them to the IHwmPrivateConfCtrl
 * singleton. Listeners added or removed later through this object change those same lists, so
 * nothing has to be registered again. Request methods park the caller's SdkCallback in
 * CallbackManager under the method name, call native code, and withdraw the entry on a nonzero
 * return. setDataShareWatchParam returns its status at once instead.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmsdk.callback.IPrivateConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfCtrlResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfCtrl;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCtrlResultCallback;
import com.huawei.hwmsdk.model.param.InviteHardTerminalParam;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会议控制接口
 *
 */
public class IPrivateConfCtrl extends SdkApi {

    /**
     * Field initializers run after super(cPointer) and before the constructor body, so this list
     * already exists when the result wrapper is built from it.
     */
    CopyOnWriteArrayList<IHwmPrivateConfCtrlResultCallback> mPrivateConfCtrlResultCallbacks =
            new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<IHwmPrivateConfCtrlNotifyCallback> mPrivateConfCtrlNotifyCallbacks;

    public IPrivateConfCtrl(long cPointer) {
        super(cPointer);
        IHwmPrivateConfCtrl.getInstance().setPrivateConfCtrlResultCallback(new IPrivateConfCtrlResultCallback(
                mPrivateConfCtrlResultCallbacks).getcPointer());
        // Must be created before the notify wrapper below is built from it, or the wrapper would
        // receive null.
        mPrivateConfCtrlNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateConfCtrl.getInstance().setPrivateConfCtrlNotifyCallback(new IPrivateConfCtrlNotifyCallback(
                mPrivateConfCtrlNotifyCallbacks).getcPointer());
    }

    /**
     * Synchronized so the contains check and the add act as one step against a concurrent add or
     * remove. Null and an already present callback are ignored, so each listener is stored at most
     * once.
     */
    public synchronized void addPrivateConfCtrlNotifyCallback(IHwmPrivateConfCtrlNotifyCallback callback) {
        if (callback != null && !mPrivateConfCtrlNotifyCallbacks.contains(callback)) {
            mPrivateConfCtrlNotifyCallbacks.add(callback);
        }
    }

    public synchronized void removePrivateConfCtrlNotifyCallback(IHwmPrivateConfCtrlNotifyCallback callback) {
        mPrivateConfCtrlNotifyCallbacks.remove(callback);
    }

    /**
     * 邀请硬终端加入会议
     *
     * @param inviteHardTerminalParam 邀请参数
     */
    public void inviteHardTerminal(InviteHardTerminalParam inviteHardTerminalParam, SdkCallback<Void> callback) {
        // Parked before the native call. The key is the fixed method name, so overlapping calls of
        // this method share one entry.
        CallbackManager.getInstance().putCallback("inviteHardTerminal", callback);
        int ret = IHwmPrivateConfCtrl.getInstance().inviteHardTerminal(inviteHardTerminalParam);
        // A nonzero return means native code rejected the request at once, so the parked entry is
        // dropped and the caller is failed here with the code mapped to SDKERR.
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("inviteHardTerminal");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    public void aiConfRecord(boolean isOpen, SdkCallback<Integer> callback) {
        CallbackManager.getInstance().putCallback("aiConfRecord", callback);
        int ret = IHwmPrivateConfCtrl.getInstance().aiConfRecord(isOpen);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("aiConfRecord");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    public void muteChat(boolean isMute, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("muteChat", callback);
        int ret = IHwmPrivateConfCtrl.getInstance().muteChat(isMute);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("muteChat");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    public SDKERR setDataShareWatchParam(boolean isWatching, GeneralWatchResolutionLevel resolutionLevel) {
        return SDKERR.enumOf(IHwmPrivateConfCtrl.getInstance().setDataShareWatchParam(isWatching, resolutionLevel));
    }
}
