/*
 * Builds a dialog with a transparent window background from a fixed layout that holds a title, a
 * message and two buttons, which stay hidden until configured. The three-argument constructor
 * inflates the layout and wires both button clicks once; the setters then fill in text, colors and
 * sizes. setCancelButtonParams and setConfirmButtonParams make their button visible and store the
 * callback that the click handlers read at click time, passing index 0 for cancel and 1 for
 * confirm.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.hicar;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.mapp.hccommonui.R;

public class HiCarDialog extends ShowInterceptDialog {
    /**
     * Set only by the three-argument constructor; used to resolve color resource ids in
     * setMessageColor and setTitleColor.
     */
    protected Context mContext;

    protected View mRootView;

    private TextView mTitle;

    private TextView mMessage;

    private Button cancelView;

    private Button confirmView;

    private ButtonParams.OnDialogButtonClick cancelListener;

    private ButtonParams.OnDialogButtonClick confirmListener;

    public HiCarDialog(Context context) {
        this(context, false, null);
    }

    /**
     * Does not call init, so no layout is inflated and the view fields stay null on this path.
     */
    public HiCarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HiCarDialog(Context context, boolean cancelable,
        DialogInterface.OnCancelListener cancelListener) {
        super(context);
        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);
        this.mContext = context;
        init();
    }

    private void init() {
        if (getWindow() != null) {
            // Clearing the window background leaves the inflated layout as the only thing that
            // draws a background.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mRootView = getLayoutInflater().inflate(R.layout.hwmconf_comui_hicar_dialog_layout, null);
        setContentView(mRootView);
        mTitle = mRootView.findViewById(R.id.hicar_dialog_title);
        mMessage = mRootView.findViewById(R.id.hicar_dialog_message);
        cancelView = mRootView.findViewById(R.id.dialog_button_left);
        confirmView = mRootView.findViewById(R.id.dialog_button_right);
        // Both buttons start hidden; a button becomes visible only when its ButtonParams setter
        // gets a non-null argument.
        cancelView.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);
        // The listener field is read on each click rather than captured here, so a setter call
        // made after init still takes effect; with no listener a click does nothing and the dialog
        // stays open.
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(this, cancelView, 0);
            }
        });
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(this, confirmView, 1);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title is ignored, leaving earlier text and visibility unchanged; the
        // null check covers the theme constructor, which skips init.
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title.toString());
        }
    }

    public void setMessage(String message) {
        if (mMessage != null && !TextUtils.isEmpty(message)) {
            mMessage.setText(message);
            mMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String toString() {
        return mMessage.getText().toString();
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    /**
     * 设置Message颜色
     *
     * @param color Message颜色
     */
    public void setMessageColor(int color) {
        // color is a color resource id resolved through mContext, not an ARGB value.
        mMessage.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置Message字号
     *
     * @param size Message字号
     */
    public void setMessageSize(int size) {
        // size is in scaled pixels, so the shown size follows the user's font scale.
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置Message位置
     *
     * @param gravity 布局位置
     */
    public void setMessagePosition(int gravity) {
        mMessage.setGravity(gravity);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(mContext.getResources().getColor(color));
    }

    public void setTitleLayoutGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    public void setCancelButtonParams(ButtonParams buttonParams) {
        if (buttonParams == null) {
            return;
        }
        cancelView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(buttonParams.getText())) {
            cancelView.setText(buttonParams.getText());
        }
        // -1 means keep the button's default color; any other value is applied directly as a color
        // int, unlike setTitleColor, which takes a resource id.
        if (buttonParams.getTextColor() != -1) {
            cancelView.setTextColor(buttonParams.getTextColor());
        }
        // A null listener from the params replaces any earlier one, so the visible button then
        // does nothing on click.
        cancelListener = buttonParams.getListener();
    }

    public void setConfirmButtonParams(ButtonParams buttonParams) {
        if (buttonParams == null) {
            return;
        }
        confirmView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(buttonParams.getText())) {
            confirmView.setText(buttonParams.getText());
        }
        if (buttonParams.getTextColor() != -1) {
            confirmView.setTextColor(buttonParams.getTextColor());
        }
        // Same rules as the cancel button; clicks on this one report index 1.
        confirmListener = buttonParams.getListener();
    }
}
