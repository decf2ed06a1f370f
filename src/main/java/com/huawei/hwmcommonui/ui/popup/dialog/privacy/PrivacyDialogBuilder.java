package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * 隐私声明弹框Builder
 */
public class PrivacyDialogBuilder {

    /**
     * The dialog is created in the constructor, so each builder wraps exactly one dialog instance.
     */
    private PrivacyDialog mDialog;

    @SuppressWarnings("JavadocMethod")
    public PrivacyDialogBuilder(Context context, boolean isFirstSign, String serviceUrl,
        String privacyUrl) {
        mDialog = new PrivacyDialog(context, isFirstSign, serviceUrl, privacyUrl);
    }

    /**
     * Unlike the other setters, this one does not return the builder, so it cannot be chained.
     */
    public void setTitleSize(int titleSize) {
        mDialog.setTitleSize(titleSize);
    }

    /**
     * 设置弹框是否可以取消
     *
     * @param cancelable 为true是可以取消，为false是不可以取消
     * @return 返回自身
     */
    public PrivacyDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置弹框在触摸屏幕外时是否可以取消
     *
     * @param cancelable 为true时可以取消，为false时不可以取消
     * @return 返回自身
     */
    public PrivacyDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 设置弹框标题的位置
     *
     * @param gravity 标题的位置，重力常量
     * @return 返回自身
     */
    public PrivacyDialogBuilder setTitlePosition(int gravity) {
        mDialog.setTitleGravity(gravity);
        return this;
    }

    /**
     * 给弹框增加button
     *
     * @param text 显示文字
     * @param callback 回调接口
     * @return 返回自身
     */
    public PrivacyDialogBuilder addAction(String text,
        ButtonParams.OnDialogButtonClick callback) {
        // A style of -1 passes "no explicit style" down to the dialog.
        return addAction(text, -1, callback);
    }

    /**
     * 给弹框增加button
     *
     * @param text 显示文字
     * @param style 按钮文字样式
     * @param callback 回调接口
     * @return 返回自身
     */
    public PrivacyDialogBuilder addAction(String text, int style,
        ButtonParams.OnDialogButtonClick callback) {
        // An id of -1 means the button gets no explicit view id.
        return addAction(text, style, -1, callback);
    }

    /**
     * 给弹框增加button
     *
     * @param text 显示文字
     * @param style 按钮文字样式
     * @param id 按钮id
     * @param callback 回调接口
     * @return 返回自身
     */
    public PrivacyDialogBuilder addAction(String text, int style, int id,
        ButtonParams.OnDialogButtonClick callback) {
        mDialog.addAction(text, style, id, callback);
        return this;
    }

    /**
     * 展示弹框
     *
     * @return 返回弹框
     */
    public PrivacyDialog show() {
        // Returns the same instance whether or not it was shown, so callers can keep it for a
        // later dismiss.
        if (mDialog != null) {
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * 隐藏弹框
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
