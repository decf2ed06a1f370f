/*
 * Wraps a single BaseDialog in a fluent builder: the constructor creates the dialog at once, each
 * setter forwards straight to it and returns the builder, and show() checks the owning context
 * before displaying. show() skips display when the owning Activity is finishing or destroyed,
 * marks the dialog as showing, and on API 26 defers the actual show by 100 ms through the
 * Activity's decor view. dismiss() clears that showing mark before closing.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;

/**
 * 基础dialog的builder
 * 目的：用于链式调用
 */
public class BaseDialogBuilder {
    /**
     * The one dialog this builder configures; setters change it directly, so the builder keeps no
     * separate state and show() returns this same instance.
     */
    BaseDialog dialog;

    public BaseDialogBuilder(Context context) {
        dialog = new BaseDialog(context);
    }

    public BaseDialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public BaseDialogBuilder setMessage(String msg) {
        dialog.setMessage(msg);
        return this;
    }

    public BaseDialogBuilder setTitleColor(int color) {
        dialog.setTitleColor(color);
        return this;
    }

    public BaseDialogBuilder setMessageColor(int color) {
        dialog.setMessageColor(color);
        return this;
    }

    public BaseDialogBuilder setMessageSize(int size) {
        dialog.setMessageSize(size);
        return this;
    }

    public BaseDialogBuilder setCancelable(boolean vis) {
        dialog.setCancelable(vis);
        return this;
    }

    public BaseDialogBuilder setCanceledOnTouchOutside(boolean vis) {
        dialog.setCanceledOnTouchOutside(vis);
        return this;
    }

    public BaseDialogBuilder setTitlePosition(int position) {
        dialog.setTitleLayoutGravity(position);
        return this;
    }

    public BaseDialogBuilder setMessagePosition(int position) {
        dialog.setMessagePosition(position);
        return this;
    }

    public BaseDialogBuilder setIdFromJS(String id) {
        dialog.setIdFromJS(id);
        return this;
    }

    public BaseDialogBuilder addAction(String text, ButtonParams.OnDialogButtonClick listener) {
        // Passes -1 for both style and id, the same id value the three-argument overload uses.
        return addAction(text, -1, -1, listener);
    }

    public BaseDialogBuilder addAction(String text, int buttonStyle, ButtonParams.OnDialogButtonClick listener) {
        return addAction(text, buttonStyle, -1, listener);
    }

    public BaseDialogBuilder addAction(String text, int buttonStyle, int buttonId, ButtonParams.OnDialogButtonClick listener) {
        dialog.addAction(text, buttonStyle, buttonId, listener);
        return this;
    }

    public BaseDialog show() {
        if (null != dialog) {
            // The cast assumes the dialog's context is a ContextWrapper, since Dialog normally
            // wraps the supplied context in a theme wrapper; getBaseContext then yields the
            // context whose Activity state is checked.
            ContextWrapper contextWrapper = (ContextWrapper) dialog.getContext();
            Context context = contextWrapper.getBaseContext();
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
                // A finishing or destroyed Activity gets the dialog back unshown, with its showing
                // mark untouched, instead of an attempt to attach a window to it.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return dialog;
                }
            }
            if (TextUtils.isEmpty(dialog.toString()) && TextUtils.isEmpty(dialog.getTitle())) {
                throw new IllegalArgumentException("normal dialog must has title or message");
            }
            dialog.setBaseDialogShowing(true);
            // Uses == so only API 26 itself takes the delayed path; API 27, every other level, and
            // a non-Activity context show at once. The Activity check above ran before the delay,
            // not when the Runnable fires.
            if (activity != null && activity.getWindow() != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                // Android 8.0上延迟100ms后再显示dialog
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                    }
                }, 100);

            } else {
                dialog.show();
            }

        }
        return dialog;
    }

    /**
     * Clears the showing mark before dismissing, the reverse of the order in show().
     */
    public void dismiss() {
        if (null != dialog) {
            dialog.setBaseDialogShowing(false);
            dialog.dismiss();
        }
    }
}
