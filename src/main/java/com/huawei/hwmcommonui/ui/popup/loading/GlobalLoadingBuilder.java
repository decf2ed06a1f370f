/*
 * Wraps one GlobalLoading and configures it through chained setters before show. show registers
 * the dialog with GlobalLoadingController and displays it only when the shared queue is empty, so
 * calling show while another loading is queued does nothing. dismiss closes the oldest loading in
 * that queue, which may not be this builder's own dialog.
 */
package com.huawei.hwmcommonui.ui.popup.loading;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

/**
 * 全局Loading构造类，统一管理所有页面的Loading。
 * 操作完成后须调用dismiss()方法关闭Loading。
 */
public class GlobalLoadingBuilder {
    private static final String TAG = GlobalLoadingBuilder.class.getSimpleName();

    private GlobalLoading dialog;

    /**
     * Description given at construction; show applies it again, so it overrides any text set
     * earlier through setDesc.
     */
    private String mDesc;

    /**
     * 构造方法
     *
     * @param context 当前Activity,必须为Activity
     */
    public GlobalLoadingBuilder(Context context) {
        dialog = new GlobalLoading(context);
    }

    /**
     * 构造方法
     *
     * @param context 当前Activity,必须为Activity
     * @param desc    描述
     */
    public GlobalLoadingBuilder(Context context, String desc) {
        dialog = new GlobalLoading(context);
        mDesc = desc;
    }

    /**
     * 构造方法
     *
     * @param context 当前Activity,必须为Activity
     * @param desc    描述
     * @param isNeedFocus 是否需要焦点
     */
    public GlobalLoadingBuilder(Context context, String desc, boolean isNeedFocus) {
        dialog = new GlobalLoading(context, isNeedFocus);
        mDesc = desc;
    }

    /**
     * 设置描述
     *
     * @param desc 描述
     * @return this
     */
    public GlobalLoadingBuilder setDesc(String desc) {
        // Null or empty text leaves the current description unchanged.
        if (!TextUtils.isEmpty(desc)) {
            dialog.setDesc(desc);
        }

        return this;
    }

    /**
     * 是否可取消
     *
     * @param cancelable 是否可取消
     * @return this
     */
    public GlobalLoadingBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);

        return this;
    }

    /**
     * 单击是否可取消
     *
     * @param cancel 是否可取消
     * @return this
     */
    public GlobalLoadingBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);

        return this;
    }

    /**
     * 显示Loading，已有Loading显示时不再显示
     *
     * @return Loading
     */
    public GlobalLoading show() {
        try {
            if (dialog != null) {
                if (!TextUtils.isEmpty(mDesc)) {
                    dialog.setDesc(mDesc);
                }
                // When another loading is already queued the dialog is neither added nor shown,
                // yet it is still returned.
                if (GlobalLoadingController.getLoadingSize() == 0) {
                    GlobalLoadingController.addLoading(dialog);
                    dialog.show();
                }
            }
        } catch (Exception e) {
            HCLog.e(TAG, "[show]: " +  e.toString());
        }

        return dialog;
    }

    /**
     * 关闭Loading
     */
    public void dismiss() {
        // Acts on the shared queue, not on the dialog field; with an empty queue nothing happens.
        GlobalLoadingController.dismissLoading();
    }

    /**
     * 创建Loading
     *
     * @return Loading
     */
    public GlobalLoading create() {
        return dialog;
    }

    /**
     * 获取当前Loading
     *
     * @return Loading
     */
    public GlobalLoading getLoading() {
        return dialog;
    }
}
