/*
 * Shows a small non-modal dialog pinned to the top of the screen, with an optional title, a close
 * button and up to two action buttons. init inflates the layout, sizes the window and places it.
 * addAction then builds each button through initButton, records it in buttons and attaches a
 * ButtonClickListener that reports the button's list index. Placement depends on orientation and
 * on the height of another inactive dialog passed to updateDialogParamY, and is recomputed on
 * configuration changes.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.inmeeting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.mapp.hccommonui.R;

import java.util.ArrayList;
import java.util.List;

public class InMeetingTopDialog extends ShowInterceptDialog {
    /**
     * Buttons in insertion order; ButtonClickListener reports each button's index here, and
     * addAction caps the size at two.
     */
    protected final List<Button> buttons = new ArrayList();

    protected Context mContext;

    protected View mRootView;

    protected LinearLayout mButtonContainer;

    protected LinearLayout mDialogContainer;

    private View mLine;

    private TextView mTitle;

    /**
     * Pixel height of the inactive dialog to stack below; 0 means none, which drops the extra
     * offset in updateLayoutParams.
     */
    private int inactiveDialogHeight = 0;

    /**
     * Skips init, so the views and mContext stay unset on this path.
     */
    public InMeetingTopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InMeetingTopDialog(Context context,
        boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // This path always uses the in-meeting top dialog style, whatever theme a caller might
        // want.
        super(context, R.style.hwmconf_in_meeting_top_dialog);
        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);
        this.mContext = context;
        init();
    }

    public InMeetingTopDialog(Context context) {
        this(context, false, null);
    }

    private void init() {
        mRootView = getLayoutInflater().inflate(R.layout.hwmconf_comui_in_meeting_top_dialog, null);
        mDialogContainer = mRootView.findViewById(R.id.dialog_container);
        setContentView(mRootView);
        mTitle = mRootView.findViewById(R.id.base_dialog_title);
        mTitle.setVisibility(View.GONE);
        mLine = mRootView.findViewById(R.id.dialog_bottom_line);

        View closeButton = mRootView.findViewById(R.id.dialog_close_button);
        if (null != closeButton) {
            closeButton.setOnClickListener(v -> {
                this.dismiss();
                Foundation.getUTHandle().addUTUiUserClick("InMeeting", "popup_close", null);
            });
        }
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Fixed window size of 343 by 80 dp, converted to pixels for the current density.
            layoutParams.height = LayoutUtil.dip2px(getContext(), 80);
            layoutParams.width = LayoutUtil.dip2px(getContext(), 343);
            // Assigning replaces every other window flag; FLAG_NOT_TOUCH_MODAL lets touches
            // outside the dialog reach the windows behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.windowAnimations = R.style.hwmconf_in_meeting_top_dialog_anim;
            getWindow().setAttributes(layoutParams);
        }
        // Runs after the size is set so gravity and offsets are applied to the same attributes.
        updateLayoutParams();
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title.toString());
        }
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(mContext.getResources().getColor(color));
    }

    public void setTitleLayoutGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    public void addAction(String title, @StyleRes int textStyleResId, int buttonId,
        ButtonParams.OnDialogButtonClick listener) {
        // An empty title adds nothing and is not an error.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Checked before initButton, so a third call throws without changing the list or the
        // layout.
        if (buttons.size() == 2) {
            throw new IllegalArgumentException("only support two buttons in this style dialog.");
        }

        Button button = initButton(title, textStyleResId, buttonId);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        // buttons already includes the new button here, so the separator shows only when the
        // second button is added; adding the first leaves it hidden.
        mLine.setVisibility(buttons.size() == 2 ? View.VISIBLE : View.GONE);

        // Using the count after adding, the first button goes to child index 0 and the second to
        // child index 2, so the container must already hold two children when the second is added.
        mButtonContainer.addView(button, buttons.size() == 2 ? 2 : 0, layoutParams);
        button.setOnClickListener(new ButtonClickListener(this, listener, button));
    }

    private Button initButton(String title, int textStyleResId, int buttonId) {
        // The container is looked up and made visible only when the first action is added.
        if (mButtonContainer == null) {
            mButtonContainer = mRootView.findViewById(R.id.dialog_button_layout_bottom);
            mButtonContainer.setVisibility(View.VISIBLE);
        }

        Button button;
        // -1 selects the hwmconf_ClBtnTransBgBlueTxt style; any other value is used as a style
        // resource through a ContextThemeWrapper.
        if (textStyleResId != -1) {
            button = new Button(new ContextThemeWrapper(mContext, textStyleResId), null, 0);
            button.setAllCaps(false);
        } else {
            button = new Button(new ContextThemeWrapper(mContext, R.style.hwmconf_ClBtnTransBgBlueTxt), null, 0);
            button.setAllCaps(false);
        }
        // A caller-given id wins; otherwise the first button gets the left id and the second the
        // right id.
        if (buttons.size() == 0) {
            if (buttonId != -1) {
                button.setId(buttonId);
            } else {
                button.setId(R.id.hwmconf_dialog_button_left);
            }
        } else {
            if (buttonId != -1) {
                button.setId(buttonId);
            } else {
                button.setId(R.id.hwmconf_dialog_button_right);
            }
        }
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        button.setText(title);
        // Added before returning, so the size checks back in addAction already count this button.
        buttons.add(button);
        return button;
    }

    public void removeAllButtons() {
        // Before any addAction the container was never looked up, so there is nothing to remove.
        if (mButtonContainer == null) {
            return;
        }

        if (buttons != null) {
            for (Button button : buttons) {
                mButtonContainer.removeView(button);
            }

            // Clearing the list lets addAction accept two new buttons again.
            buttons.clear();
        }
    }

    /**
     * 屏幕切换时回调
     *
     * @param newConfig 参数
     */
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        updateLayoutParams();
    }

    private void updateLayoutParams() {
        // mContext is null after the theme-only constructor, and then placement is left unchanged.
        if (null == mContext) {
            return;
        }
        boolean isLand = mContext.getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE;
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.TOP | (isLand ? Gravity.END : Gravity.CENTER_HORIZONTAL);
            layoutParams.x = isLand ? LayoutUtil.dip2px(mContext, 16) : 0;
            // Example: portrait with inactiveDialogHeight 120 gives y = 120 + 10dp + 10dp,
            // centered; landscape with 120 gives y = 120 + 10dp and x = 16dp from the end edge;
            // with 0, portrait y is 10dp and landscape y is 0.
            int y = inactiveDialogHeight != 0
                ? inactiveDialogHeight + LayoutUtil.dip2px(mContext, 10) : 0;
            layoutParams.y = isLand ? y : (y + LayoutUtil.dip2px(mContext, 10));
            getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * 按非活动弹窗的高度调整弹窗的纵向位置
     *
     * @param inactiveDialogHeight 参数
     */
    public void updateDialogParamY(int inactiveDialogHeight) {
        // Stored first because updateLayoutParams reads the field; passing 0 returns the dialog to
        // its base offset.
        this.inactiveDialogHeight = inactiveDialogHeight;
        updateLayoutParams();
    }
}
