/*
 * Singleton that sends JSON command strings to the native SDK through
 * PrivateNativeSDK.sendPrivateJsonMsg. sendCmdForJs and sendCmdForNative first record a callback
 * id in CallBackId and then call sendCMD, which posts the send to the main looper, so queued
 * commands go out on the main thread in the order they were posted. changeTupLog instead sends at
 * once on the caller's thread, and resetPlatformType picks the device terminal type from TupConfig
 * and screen checks.
 */
package com.huawei.cloudlink.tup;

import android.os.Handler;
import android.os.Looper;

import com.huawei.cloudlink.tup.callback.CallBackId;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.cloudlink.tup.model.TupParam;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;

/**
 * tup nativesdk管理类
 */
public class TupManager {

    final static String TAG = TupManager.class.getSimpleName();

    public static TupManager getInstance() {
        return TupManagerHolder.instance;
    }

    private TupManager() {
        HCLog.i(TAG, " new TupManager " + this);
    }

    /**
     * volatile so the double-checked locking in getMainHandler hands other threads a fully built
     * Handler.
     */
    private volatile Handler mainHandler;

    /**
     * Created on first use with the main Looper; the second null check inside the lock stops two
     * racing threads from each making a Handler.
     */
    private Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (TupManager.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    private static class TupManagerHolder {
        private static TupManager instance = new TupManager();
    }

    public void changeTupLog() {
        int moduleKey = 80;
        // Builds the command text by concatenation, with a fresh Sno and the logger's current log
        // path placed inside the param object.
        String cmdinForCoreSDK = "{\"cmd\":90,\"sno\":" + Sno.buildSno() + ",\"description"
                + "\":\"tup_sqlite_update_logpath\",\"param\":{\"_logpath\":\""
                + Foundation.getLogger().getLogPath() + "\"}}";
        PrivateNativeSDK.sendPrivateJsonMsg(moduleKey, cmdinForCoreSDK);
    }

    /**
     * 分发给js处理cmd， 本地记录call back id
     */
    public void sendCmdForJs(int cmd, int sno, String smartProgramId, int moduleKey, String cmdString) {

        // The callback id is recorded before the command is posted, so it already exists when the
        // send runs later on the main thread.
        CallBackId.buildCallbackId(cmd, sno, smartProgramId);
        sendCMD(moduleKey, cmdString);
    }

    /**
     * 发送native请求并记录
     */
    public void sendCmdForNative(int moduleKey, TupParam tupParam) {
        // Registers the request's response key under the tag native, then sends
        // tupParam.toString() as the command text.
        CallBackId.addCallbackId(tupParam.getRspKey(), "native");
        sendCMD(moduleKey, tupParam.toString());
    }

    public void sendCMD(int moduleKey, String cmdString) {
        // post returns at once; the message is sent later on the main thread, in posting order.
        getMainHandler().post(() -> PrivateNativeSDK.sendPrivateJsonMsg(moduleKey, cmdString));
    }

    public void checkInit(){
    }

    public void resetPlatformType() {
        // Checks run in order and the first match wins: android_smart from TupConfig, then a Matex
        // layout, then a TV screen or android_box, else plain android. Example: a TV-screen device
        // configured as android_smart gets android_smart, because that check comes first.
        if ("android_smart".equals(TupConfig.getTvTerminalType())) {
            PrivateNativeSDK.getPrivateDeviceMgrApi().setTerminalType("android_smart");
        } else if (LayoutUtil.isMatex()) {
            HCLog.i(TAG, "set android_matexx");
            PrivateNativeSDK.getPrivateDeviceMgrApi().setTerminalType("android_matex");
        } else if (LayoutUtil.isTVScreen(TupHelper.getInstance().getApp()) || "android_box"
                .equals(TupConfig.getTvTerminalType())) {
            PrivateNativeSDK.getPrivateDeviceMgrApi().setTerminalType("android_box");
        } else {
            PrivateNativeSDK.getPrivateDeviceMgrApi().setTerminalType("android");
        }
    }
}
