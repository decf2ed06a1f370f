/*
 * Fluent builder around one CheckboxDialog. The constructor creates the dialog and sets its
 * initial check state, and each setter forwards to the matching dialog method and returns the
 * builder. show() validates the dialog before displaying it. Colour arguments are resource ids
 * because the dialog resolves them through Resources. Sizes go to TextView.setTextSize. The
 * addAction overloads all end in the four-argument form, filling any unspecified style and id with
 * -1.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.checkbox;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * 带选择按钮的dialog
 * 目的：方便链式调用
 */
public class CheckboxDialogBuilder {
    private CheckboxDialog mDialog;

    public CheckboxDialogBuilder(Context context) {
        this(context, false);
    }

    /**
     * checked only seeds the CheckBox; the user can change it, so read isChecked() on the returned
     * dialog for the final state.
     */
    public CheckboxDialogBuilder(Context context, boolean checked) {
        mDialog = new CheckboxDialog(context);
        mDialog.setChecked(checked);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public CheckboxDialogBuilder setTitle(String title) {
        mDialog.setTitle(title);
        return this;
    }

    public CheckboxDialogBuilder setTitleColor(int color) {
        mDialog.setTitleColor(color);
        return this;
    }

    /**
     * 设置标题的位置
     *
     * @param position 位置
     */
    public CheckboxDialogBuilder setTitlePosition(int position) {
        mDialog.setTitleGravity(position);
        return this;
    }

    /**
     * 设置标题字体大小
     *
     * @param size 字体大小
     */
    public CheckboxDialogBuilder setTitleSize(int size) {
        mDialog.setTitleSize(size);
        return this;
    }

    /**
     * 设置描述内容
     *
     * @param desc 描述内容
     */
    public CheckboxDialogBuilder setCheckboxText(String desc) {
        mDialog.setCheckboxText(desc);
        return this;
    }

    /**
     * 设置描述内容的颜色
     *
     * @param color 颜色
     */
    public CheckboxDialogBuilder setCheckboxTextColor(int color) {
        // color is a colour resource id, resolved by the dialog.
        mDialog.setCheckboxTextColor(color);
        return this;
    }

    /**
     * 设置描述内容字体大小
     *
     * @param size 字体大小
     */
    public CheckboxDialogBuilder setCheckboxTextSize(int size) {
        mDialog.setCheckboxTextSize(size);
        return this;
    }

    /**
     * 设置描述内容
     *
     * @param msg 描述内容
     */
    public CheckboxDialogBuilder setMessage(String msg) {
        // Sets the separate message line, not the title or checkbox label; null or empty text
        // hides it.
        mDialog.setCheckboxMessage(msg);
        return this;
    }

    /**
     * 设置描述内容文字颜色
     */
    public CheckboxDialogBuilder setCheckboxMessageColor(int color) {
        mDialog.setCheckboxMessageColor(color);
        return this;
    }

    /**
     * 对话框是否可以取消
     */
    public CheckboxDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 点击对话框外是否可以取消对话框
     */
    public CheckboxDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 设置选择框的位置
     *
     * @param position 位置
     */
    public CheckboxDialogBuilder setCheckboxPosition(int position) {
        mDialog.setCheckboxPosition(position);
        return this;
    }

    /**
     * 外界设置唯一id
     *
     * @param id 唯一标识
     */
    public CheckboxDialogBuilder setIdFromJS(String id) {
        mDialog.setIdFromJS(id);
        return this;
    }

    /**
     * 增加动作
     *
     * @param text 按钮文字
     * @param listener 点击回调
     * @return builder
     */
    public CheckboxDialogBuilder addAction(String text, ButtonParams.OnDialogButtonClick listener) {
        // Style and id both default to -1 through the next overload.
        return addAction(text, -1, listener);
    }

    /**
     * 增加动作
     *
     * @param text 按钮文字
     * @param buttonStyle 按钮样式
     * @param listener 点击回调
     * @return builder
     */
    public CheckboxDialogBuilder addAction(String text, int buttonStyle, ButtonParams.OnDialogButtonClick listener) {
        return addAction(text, buttonStyle, -1, listener);
    }

    /**
     * 增加动作
     *
     * @param text 按钮文字
     * @param buttonStyle 按钮样式
     * @param buttonId 按钮id
     * @param listener 点击回调
     * @return builder
     */
    public CheckboxDialogBuilder addAction(String text, int buttonStyle, int buttonId, ButtonParams.OnDialogButtonClick listener) {
        mDialog.addAction(text, buttonStyle, buttonId, listener);
        return this;
    }

    /**
     * 展示
     */
    public CheckboxDialog show() {
        if (null != mDialog) {
            // Only the checkbox label is required: a blank label throws IllegalArgumentException
            // before anything is shown, while title and message may be empty. For example, a
            // dialog with only setTitle("Notice") still fails here.
            if (TextUtils.isEmpty(mDialog.getCheckboxText())) {
                throw new IllegalArgumentException("list dialog must has content");
            }
            // Unlike BaseDialogBuilder.show(), there is no Activity-state check or delay here;
            // display is left to the dialog's own show().
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * 关闭
     */
    public void dismiss() {
        if (null != mDialog) {
            // Calls the dialog's dismiss() directly, without touching the showing mark that
            // BaseDialogBuilder.dismiss() clears.
            mDialog.dismiss();
        }
    }
}
