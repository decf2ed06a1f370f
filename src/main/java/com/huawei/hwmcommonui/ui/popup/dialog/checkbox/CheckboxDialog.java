/*
 * Builds a dialog with a title, an optional message and a labelled CheckBox, on top of
 * BaseDialog's root and container views. The constructors that take no theme call init(). init()
 * sets the base root view as content, inflates the checkbox layout, and inserts it as the first
 * child of the inherited container. Every setter then writes straight into those inflated views.
 * The colour setters resolve their argument as a colour resource through the app's Resources.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.checkbox;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.mapp.hccommonui.R;

/**
 * 带选择框的dialog
 */

public class CheckboxDialog extends BaseDialog {
    private TextView mTitle;/* 标题 */
    private TextView mMessage;/* 描述内容 */
    private LinearLayout mDialogLayout;/* dialog content */
    private RelativeLayout mCheckboxContainer;
    private CheckBox mCheckBox;/* 选项 */

    public CheckboxDialog(Context context) {
        // Delegates to the protected constructor, which is where init() runs and the views are
        // bound.
        this(context, false, null);
    }

    public CheckboxDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CheckboxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // mContext is inherited from BaseDialog; the colour setters read resources through it.
        this.mContext = context;
        init();
    }

    private void init() {
        // mRootView and mDialogContainer come from BaseDialog and must be non-null once the super
        // constructor has returned, because init() uses them directly.
        setContentView(mRootView);
        mDialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_checkbox, null);
        mCheckboxContainer = mDialogLayout.findViewById(R.id.checkbox_dialog_box_layout);
        mMessage = mDialogLayout.findViewById(R.id.checkbox_dialog_message);
        mCheckBox = mDialogLayout.findViewById(R.id.checkbox_dialog_box);
        mTitle = mDialogLayout.findViewById(R.id.checkbox_dialog_title);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 24 dp left and right, 20 dp top and none at the bottom; dp2px converts each
        // one to pixels for the current screen density.
        layoutParams.setMargins(DensityUtil.dp2px(24.0f), DensityUtil.dp2px(20.0f), DensityUtil.dp2px(24.0f), 0);
        mDialogLayout.setLayoutParams(layoutParams);
        // Index 0 places the checkbox layout ahead of any children the container already holds.
        mDialogContainer.addView(mDialogLayout, 0);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * set dialog title size
     *
     * @param size 字体大小
     */
    public void setTitleSize(int size) {
        // TextView.setTextSize(float) treats the value as sp.
        mTitle.setTextSize(size);
    }

    /**
     * set dialog title color
     *
     * @param color title color
     */

    @Override
    public void setTitleColor(int color) {
        // color is a resource id, not an ARGB value; getColor(int) looks it up and throws
        // Resources.NotFoundException for an unknown id.
        mTitle.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置标题的位置
     *
     * @param position 位置
     */
    public void setTitleGravity(int position) {
        mTitle.setGravity(position);
    }

    /**
     * 设置描述内容
     *
     * @param checkboxText 描述内容
     */
    public void setCheckboxText(String checkboxText) {
        this.mCheckBox.setText(checkboxText);
    }

    /**
     * 获取选择框的描述内容
     */
    public String getCheckboxText() {
        return this.mCheckBox.getText().toString();
    }

    /**
     * 设置描述内容的颜色
     *
     * @param color 颜色
     */
    public void setCheckboxTextColor(int color) {
        mCheckBox.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置描述内容的大小
     *
     * @param size 大小
     */
    public void setCheckboxTextSize(int size) {
        mCheckBox.setTextSize(size);
    }

    /**
     * 设置选择框的位置
     *
     * @param position 选择框位置
     */
    public void setCheckboxPosition(int position) {
        // The gravity of the RelativeLayout container decides where the checkbox sits inside it.
        mCheckboxContainer.setGravity(position);
    }

    /**
     * 设置选择框的状态
     *
     * @param isSelected 是否选中
     */
    public void setChecked(boolean isSelected) {
        mCheckBox.setChecked(isSelected);
    }

    /**
     * 获取选择框的状态
     *
     * @return 是否被选中
     */
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    /**
     * 设置描述内容
     *
     * @param checkboxMessage 描述内容
     */
    public void setCheckboxMessage(String checkboxMessage) {
        // Null or empty text hides the message with GONE so it takes no space. Any other text
        // shows it again, so the view can be toggled back.
        if (TextUtils.isEmpty(checkboxMessage)) {
            mMessage.setVisibility(View.GONE);
        } else {
            mMessage.setText(checkboxMessage);
            mMessage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取描述内容
     */
    public String getCheckboxMessage() {
        return mMessage.getText().toString();
    }

    /**
     * 设置描述内容文字颜色
     */
    public void setCheckboxMessageColor(int color) {
        mMessage.setTextColor(mMessage.getResources().getColor(color));
    }
}
