/*
 * Fetches an image as a Bitmap while a modal spinner dialog is on screen: the dialog is built once
 * in the constructor, shown when the request starts and dismissed when it finishes, and subclasses
 * still supply the success handling.
 */
package com.zalrelio.rd.taoyuan.net.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.Window;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.request.base.Request;

/**
 * 带Dialog的Bitmap返回的网络请求回调类
 */
public abstract class BitmapDialogCallback extends BitmapCallback {

    private ProgressDialog dialog;

    public BitmapDialogCallback(Activity activity, String message) {
        // Passes 1000 and 1000 to BitmapCallback as the width and height bounds it decodes the
        // image within.
        super(1000, 1000);

        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
    }

    @Override
    public void onStart(Request<Bitmap, ? extends Request> request) {
        super.onStart(request);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
