/*
 * Transparent, non-dimming loading dialog with a rotating image and an optional description, whose
 * closing is coordinated with the shared queue in GlobalLoadingController. The constructors that
 * take a cancelable flag, and those that chain to them, build the view through initView. dismiss
 * first drops the dialog from the queue. It then closes the window only while its activity is
 * alive, and logs any exception instead of throwing.
 */
package com.huawei.hwmcommonui.ui.popup.loading;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

/**
 * GlobalLoading
 */
public class GlobalLoading extends ShowInterceptDialog {
    private static final String TAG = GlobalLoading.class.getSimpleName();

    private TextView mLoadingDesc;

    private ImageView mLoadingImg;

    /**
     * Read by initView, so it must be set before initView runs; when false the window is made
     * non-focusable.
     */
    private boolean isNeedFocus = true;

    /**
     * constructor
     *
     * @param context context
     * @param themeResId themeResId
     */
    public GlobalLoading(Context context, int themeResId) {
        // Unlike the other constructors this one does not call initView, so mLoadingDesc stays
        // null and setDesc needs initView to have been called first.
        super(context, themeResId);
    }

    /**
     * constructor
     *
     * @param context context
     * @param cancelable cancelable
     * @param cancelListener cancelListener
     */
    protected GlobalLoading(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * constructor
     *
     * @param context context
     * @param cancelable cancelable
     * @param cancelListener cancelListener
     * @param isNeedFocus isNeedFocus
     */
    protected GlobalLoading(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener, boolean isNeedFocus) {
        super(context, cancelable, cancelListener);
        // Assigned before initView because initView reads it to choose the focus flag.
        this.isNeedFocus = isNeedFocus;
        initView();
    }

    /**
     * constructor
     *
     * @param context context
     */
    public GlobalLoading(Context context) {
        this(context, false, null);
    }

    /**
     * constructor
     *
     * @param context context
     * @param isNeedFocus isNeedFocus
     */
    public GlobalLoading(Context context, boolean isNeedFocus) {
        this(context, false, null, isNeedFocus);
    }

    /**
     * initView
     */
    public void initView() {
        View contentView =
                getLayoutInflater().inflate(R.layout.hwmconf_comui_global_loading, null);
        setContentView(contentView);
        if (!isNeedFocus) {
            // A non-focusable window does not take input focus, so key input keeps going to the
            // window behind the loading.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // Clearing the dim flag keeps the screen behind the loading at full brightness.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置透明色背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLoadingDesc = contentView.findViewById(R.id.loading_desc);
        mLoadingImg = contentView.findViewById(R.id.loading_img);
        // The rotation is loaded from a resource and given a linear interpolator so it spins at
        // constant speed.
        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.hwmconf_loading_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnim.setInterpolator(linearInterpolator);
        mLoadingImg.setAnimation(rotateAnim);
        mLoadingImg.startAnimation(rotateAnim);
    }

    /**
     * 设置描述
     *
     * @param desc desc
     */
    public void setDesc(String desc) {
        mLoadingDesc.setText(desc);
    }

    @Override
    public void dismiss() {
        // Removal happens before any check, so the queue stops counting this dialog even when the
        // window is left open below.
        GlobalLoadingController.removeLoading(this);
        // The dialog's context is cast to ContextWrapper and its base context is checked for being
        // the hosting activity.
        ContextWrapper contextWrapper = (ContextWrapper) getContext();
        Context context = contextWrapper.getBaseContext();
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // A finishing activity returns without closing the window, and a destroyed one
                // skips super.dismiss; exceptions raised while dismissing are logged by the
                // catches below.
                if (activity.isFinishing()) {
                    return;
                }
                if (!activity.isDestroyed()) {
                    super.dismiss();
                }
            } else {
                super.dismiss();
            }
        } catch (IllegalArgumentException ie) {
            HCLog.e(TAG, " dismiss IllegalArgumentException " + ie.toString());
        } catch (Exception e) {
            HCLog.e(TAG, " dismiss Exception " + e.toString());
        }
    }
}
