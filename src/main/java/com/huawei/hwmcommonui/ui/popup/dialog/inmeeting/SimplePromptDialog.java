/*
 * Shows a small top-anchored, non-modal prompt whose text is filled from three usage-config
 * limits: attendees, audiences and duration. Each constructor first starts loading those limits,
 * then init inflates the layout, formats the prompt text and places the window for the current
 * orientation. When a DialogParamListener is given, it receives the prompt's height on focus
 * changes and 0 on dismissDialog, plus the open or closed state from showDialog and dismissDialog.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.inmeeting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.interfacees.DialogParamListener;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

import io.reactivex.Observable;

public class SimplePromptDialog extends ShowInterceptDialog {
    private static final String TAG = SimplePromptDialog.class.getSimpleName();

    /**
     * Taken during field initialization, after the Dialog constructor has run and before the
     * constructor bodies, so init and updateParamInfo can use it.
     */
    private final Window window = getWindow();

    private LinearLayout mView;

    private int maxAttendees;

    private int maxAudiences;

    private int duration;

    private DialogParamListener listener;

    private Context mContext;

    public SimplePromptDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Started before init because init formats the prompt from these fields; any value not yet
        // set by then is still 0.
        updateParamByUsgConfig();
        init(context);
    }

    protected SimplePromptDialog(@NonNull Context context,
        boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.hwmconf_simple_prompt_dialog);
        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);
        updateParamByUsgConfig();
        init(context);
    }

    public SimplePromptDialog(@NonNull Context context, DialogParamListener dialogParamListener) {
        this(context, false, null);
        // Set after init, which does not use it, so nothing is reported before a focus change,
        // show or dismiss.
        this.listener = dialogParamListener;
    }

    private void init(Context context) {
        HCLog.i(TAG, " Create dialog and init view. ");
        mContext = context;
        // Without a window nothing is inflated, and mView stays null, so later height reports send
        // 0.
        if (window == null) {
            HCLog.e(TAG, " Variable window is null. ");
            return;
        }
        window.setContentView(R.layout.hwmconf_comui_simple_prompt_dialog);

        mView = (LinearLayout) findViewById(R.id.prompt_layout);
        TextView mPromptText = (TextView) findViewById(R.id.prompt_text);
        ImageView mCancelImage = (ImageView) findViewById(R.id.prompt_cancel);
        // The format arguments go in the order attendees, audiences, duration.
        mPromptText.setText(String.format(Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_test_webinar_host_inform),
            maxAttendees, maxAudiences, duration));
        mCancelImage.setOnClickListener(view -> dismissDialog());
        updateParamInfo(mContext.getResources().getConfiguration().orientation);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (listener != null) {
            // Reports the prompt layout's current pixel height on every focus change, gained or
            // lost; a missing view reports 0.
            int height = mView != null ? mView.getHeight() : 0;
            listener.updateDialogParamYByHeight(height);
            HCLog.i(TAG, " SimplePromptDialog height: " + height);
        }
    }

    public void updateParamInfo(int orientation) {
        if (window != null) {
            // Landscape puts the prompt at the top, 16dp from the end edge, with y 0; portrait
            // centers it at the top, 10dp down. Assigning the flags replaces all others with
            // FLAG_NOT_TOUCH_MODAL, so touches outside pass through.
            boolean isLand = Configuration.ORIENTATION_LANDSCAPE == orientation;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = isLand ? LayoutUtil.dip2px(mContext, 16) : 0;
            layoutParams.y =
                isLand ? 0 : LayoutUtil.dip2px(mContext, 10);
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.TOP | (isLand ? Gravity.END : Gravity.CENTER_HORIZONTAL);
            window.setAttributes(layoutParams);
        }
    }

    public void showDialog() {
        // Guards against a second show, which would also repeat the open-state report.
        if (isShowing()) {
            HCLog.w(TAG, " Dialog is showing, don't need to show it again. ");
            return;
        }
        super.show();
        isCloseDialog(false);
    }

    public void dismissDialog() {
        // Does nothing when not showing, so a repeated call sends no second height or close
        // report.
        if (isShowing()) {
            if (listener != null) {
                // Height goes to 0 before dismissing, so the listener no longer sees a height for
                // this prompt.
                listener.updateDialogParamYByHeight(0);
            }
            dismiss();
            isCloseDialog(true);
        }
    }

    private void isCloseDialog(boolean isCloseDialog) {
        if (listener != null) {
            listener.updateDialogCloseStatus(isCloseDialog);
        }
    }

    private void updateParamByUsgConfig() {
        // zip pairs the first value from each of the three sources into one combined result; the
        // combiner stores them and the subscriber only logs, and an error leaves the fields
        // unchanged.
        Observable.zip(UsgConfigImpl.getInstance(Utils.getApp()).getInactiveWebinarMaximumAttendees(),
            UsgConfigImpl.getInstance(Utils.getApp()).getInactiveWebinarMaximumAudiences(),
            UsgConfigImpl.getInstance(Utils.getApp()).getInactiveConfMaxDuration(),
            (attendee, audices, duration) -> {
                maxAttendees = attendee;
                maxAudiences = audices;
                this.duration = duration;
                return true;
            })
            .subscribe(isSuccess -> HCLog.i(TAG, "attendees:" + maxAttendees
                    + ", audiences:" +  maxAudiences + ", duration:" + duration),
                error -> HCLog.e(TAG, error.toString()));
    }
}
