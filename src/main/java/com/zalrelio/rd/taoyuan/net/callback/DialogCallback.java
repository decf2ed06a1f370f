/*
 * Wraps a MyCallBack request in a blocking CustomDialog, so callers keep the success and error
 * hooks of MyCallBack while the dialog shows from start to finish. Each constructor builds the
 * dialog through initDialog; when a tag is given, pressing back cancels the requests under that
 * tag and closes the dialog.
 */
package com.zalrelio.rd.taoyuan.net.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lzy.okgo.request.base.Request;
import com.zalrelio.rd.taoyuan.net.HttpUtil;
import com.zalrelio.rd.taoyuan.view.CustomDialog;

import okhttp3.Response;

public abstract class DialogCallback<T> extends MyCallBack<T> {
    private CustomDialog dialog;

    private void initDialog(Activity activity, final Object tag) {
        dialog = new CustomDialog(activity);
        // Only a back press with no key repeat acts, handing the tag to HttpUtil.cancelTag;
        // returning false leaves the event unconsumed, so the dialog's own back handling still
        // runs.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (tag != null) HttpUtil.cancelTag(tag);
                    DialogCallback.this.dialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Builds MyCallBack without a Class, unlike the two constructors below.
     */
    public DialogCallback(Activity activity, Object tag) {
        initDialog(activity, tag);
    }

    public DialogCallback(Activity activity, Class<T> type, Object tag) {
        super(type);
        initDialog(activity, tag);
    }

    public DialogCallback(Activity activity, Class<T> type) {
        super(type);
        initDialog(activity, null);
    }

    @SuppressWarnings("UnusedParameters")
    @Override
    public void onStart(Request<T, ? extends Request> request) {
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

    @SuppressWarnings("RedundantThrows")
    @Override
    public T convertResponse(Response response) throws Throwable {
        return super.convertResponse(response);
    }
}
