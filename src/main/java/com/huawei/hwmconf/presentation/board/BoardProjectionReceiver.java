/*
 * Handles a broadcast about projection starting or ending, and steers the conference into and out
 * of sharing. Intents without extras, or whose className extra does not end in one of three
 * accepted simple names, are logged and dropped. On "onCreate" while in a conference with nothing
 * shared, it asks for a share click, returns to the conference and sets a static flag. On
 * "onDestory" it acts only when that flag is set: it clears the flag, sets the share-click need to
 * whether sharing is active now, and returns to the conference again.
 */
package com.huawei.hwmconf.presentation.board;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

public class BoardProjectionReceiver extends BroadcastReceiver {
    public static final String BROADCAST_PROJECTION_ACTION = "com.device.action.NOTIFY_METTING";
    private static final String TAG = BoardProjectionReceiver.class.getSimpleName();
    public static final String PERMISSION_RECEIVE_PROJECTION = "com.cloudlink.permission.board.projection";

    private static final String EXTRA_CLASS_NAME = "className";
    private static final String EXTRA_STATE = "state";

    /**
     * Static so an end broadcast can see what an earlier start broadcast did, even in another
     * receiver instance; only a share started here gets undone.
     */
    private static boolean isShareByProjection = false;

    public BoardProjectionReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HCLog.i(TAG, "receive projection broadcast");
        if (context == null || intent == null || intent.getExtras() == null
            || !checkClassName(intent.getStringExtra(EXTRA_CLASS_NAME))) {
            HCLog.i(TAG, "check params failed");
            return;
        }
        // Every extra is read with getStringExtra, so a non-String value is logged as null.
        String printLog = "";
        Bundle bundle = intent.getExtras();
        for (String key : bundle.keySet()) {
            printLog += key + " " + intent.getStringExtra(key) + " ";
        }
        HCLog.i(TAG, printLog);

        String state = intent.getStringExtra(EXTRA_STATE);
        if ("onCreate".equalsIgnoreCase(state)) {
            if (NativeSDK.getConfMgrApi().isInConf()
                && !NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
                ConfUIConfig.getInstance().setNeedClickShare(true);
                ConfRouter.returnToConf();
                isShareByProjection = true;
            }
        } else if ("onDestory".equalsIgnoreCase(state)) {
            if (isShareByProjection) {
                isShareByProjection = false;
                ConfUIConfig.getInstance().setNeedClickShare(
                    NativeSDK.getConfShareApi().getSharingInfo().getIsSharing());
                ConfRouter.returnToConf();
            }
        }
    }

    private boolean checkClassName(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        // Compares only the text after the last dot, e.g. "x.y.CastWiredActivity" gives
        // "CastWiredActivity"; a name without dots is compared whole.
        String[] names = className.split("\\.");
        String shortClassName = names[names.length - 1];
        if (shortClassName.equals("CastEShareActivity")
            || shortClassName.equals("CastWiredActivity")
            || shortClassName.equals("CastWirelessActivity")) {
            return true;
        }
        return false;
    }
}
