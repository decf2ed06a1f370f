package com.huawei.hwmcommonui.ui.popup.dialog.cycle;

import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * TextWithBadgeDialog构造类
 *
 */
public class TextWithBadgeDialogBuilder {
    /**
     * Created once in the constructor; every setter acts on this same dialog instance, so options
     * set after show() apply to the dialog already on screen.
     */
    private TextWithBadgeDialog mDialog;

    /**
     * 构造
     *
     * @param context 上下文
     * @param title 标题
     * @param confTime 会议时间
     * @param plusDay 天数
     */
    public TextWithBadgeDialogBuilder(Context context, String title, String confTime, String plusDay) {
        mDialog = new TextWithBadgeDialog(context, title, confTime, plusDay);
    }

    /**
     * 设置是否响应返回按钮
     *
     * @param cancelable: 是否响应按钮
     * @return TextWithBadgeDialogBuilder
     */
    public TextWithBadgeDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置点击外部区域是否取消
     *
     * @param cancelable: 点击外部区域是否取消
     * @return TextWithBadgeDialogBuilder
     */
    public TextWithBadgeDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 设置按钮事件
     *
     * @param buttonText button内容
     * @param buttonStyle button风格
     * @param listener button点击事件
     * @return TextWithBadgeDialogBuilder
     */
    public TextWithBadgeDialogBuilder addAction(String buttonText, int buttonStyle,
        ButtonParams.OnDialogButtonClick listener) {
        // The button ID is always -1 here, because this builder offers no way to pass one.
        mDialog.addAction(buttonText, buttonStyle, -1, listener);
        return this;
    }

    /**
     * 显示弹窗
     *
     * @return TextWithBadgeDialog
     */
    public TextWithBadgeDialog show() {
        if (mDialog != null) {
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
