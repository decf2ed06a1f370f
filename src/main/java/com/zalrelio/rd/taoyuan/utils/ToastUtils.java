package com.zalrelio.rd.taoyuan.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.zalrelio.rd.taoyuan.MyApplication;

public class ToastUtils {
    private static Toast sToast;

    /**
     * Shows the text on the main thread, replacing a toast still on screen.
     */
    public static void showToast(String msg) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) return;
        CommonUtil.runOnUIThread(() -> {
            // Cancelling the last toast stops quick messages from queueing up one after another.
            if (sToast != null) sToast.cancel();
            sToast = Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT);
            sToast.show();
        });
    }
}
