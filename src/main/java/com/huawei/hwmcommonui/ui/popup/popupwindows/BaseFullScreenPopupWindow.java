/*
 * Base for popup windows that cover the whole screen, with entry and exit animations for both the
 * content and the background. Subclasses decide which views play those animations. show sizes the
 * window from the real display metrics, minus any navigation bar, and places it over the
 * activity's content view. showAtLocation starts the show animation before the window is added.
 * dismiss works in two phases: the first call runs the subclass's hide animation, and the end of
 * hideAnimation sets a flag and calls dismiss again to actually close the window.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hccommonui.R;

public abstract class BaseFullScreenPopupWindow extends PopupWindow {
    private static final String TAG = BaseFullScreenPopupWindow.class.getSimpleName();

    private Context mContext;

    protected Animation showAnimation;

    protected Animation hideAnimation;

    protected Animation showBgAnimation;

    protected Animation hideBgAnimation;

    /**
     * 隐藏动画是否执行完成
     */
    private boolean isHideAnimationEnd = false;

    /**
     * 初始化
     *
     * @param context 上下文对象
     */
    public BaseFullScreenPopupWindow(final Context context) {
        super(context);
        this.mContext = context;
        // Must follow the assignment above, since initAnimation loads its resources through
        // mContext.
        init();
    }

    private void init() {
        // 设置popupWindow的宽高为全屏
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // 设置绘制区域不受屏幕边界裁剪
        setClippingEnabled(false);

        // 设置popupWindow背景为空
        setBackgroundDrawable(new BitmapDrawable());

        // 设置可以点击外部区域
        setOutsideTouchable(true);
        setFocusable(true);

        // 初始化动画
        initAnimation();
    }

    private void initAnimation() {
        // 内容区域的出场动画
        showAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hwmconf_enter_bottom);
        // setFillAfter keeps each animation's final frame after it ends. Views therefore stay
        // where the animation left them until the window closes, instead of jumping back.
        showAnimation.setFillAfter(true);

        // 内容区域的退场动画
        hideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hwmconf_exit_bottom);
        hideAnimation.setFillAfter(true);

        // 背景的出场动画
        showBgAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hwmconf_enter_alpha);
        showBgAnimation.setFillAfter(true);

        // 背景的退场动画
        hideBgAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hwmconf_exit_alpha);
        hideBgAnimation.setFillAfter(true);

        isHideAnimationEnd = false;
    }

    protected abstract void showAnimation();

    protected abstract void dismissAnimation();

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The subclass starts its animations first, so they are already running when the window is
        // added.
        showAnimation();
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 显示窗口
     */
    public void show() {
        // Only an Activity gives access to the content view and the window manager used below.
        // With any other context nothing is shown and an error is logged.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // 获取内容根视图
            View decorView = activity.findViewById(android.R.id.content);
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowMgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

            // getRealMetrics reports the full physical display, including system bars. That is why
            // the navigation bar height is subtracted below.
            windowMgr.getDefaultDisplay().getRealMetrics(dm);

            boolean navigationBarShow = LayoutUtil.isNavigationBarShow(mContext);
            if (navigationBarShow) {
                int barHeight = LayoutUtil.getNavigationBarHeight(mContext);
                int rotation = windowMgr.getDefaultDisplay().getRotation();
                int currentOrientation = activity.getResources().getConfiguration().orientation;
                HCLog.i(TAG, "current Screen orientation: " + currentOrientation + " rotation: " + rotation);
                // Example: on a 1080x2340 display with a 126 px bar, portrait gives a 1080x2214
                // window. Landscape (2340x1080) takes the bar off the width, giving 2214x1080.
                switch (currentOrientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        setHeight(dm.heightPixels - barHeight);
                        setWidth(dm.widthPixels);
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        setHeight(dm.heightPixels);
                        setWidth(dm.widthPixels - barHeight);
                        // At rotation 270 the window is anchored to the right edge instead.
                        // Returning here stops the left-anchored call below from showing it a
                        // second time.
                        if (rotation == Surface.ROTATION_270) {
                            showAtLocation(decorView, Gravity.RIGHT | Gravity.TOP, 0, 0);
                            return;
                        }
                        break;
                    // No size is set here, so the window keeps its last size: MATCH_PARENT from
                    // init, unless an earlier show changed it.
                    default:
                        HCLog.d(TAG, "setCurrentScreenOrientation, currentOrientation is not "
                                + "ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE");
                        break;
                }
            } else {
                setHeight(dm.heightPixels);
                setWidth(dm.widthPixels);
            }
            showAtLocation(decorView, Gravity.LEFT | Gravity.TOP, 0, 0);
        } else {
            HCLog.e(TAG, "show failed. context must instance of Activity");
        }
    }

    @Override
    public void dismiss() {
        // 隐藏动画执行完毕
        if (isHideAnimationEnd) {
            super.dismiss();
        } else {
            dismissAnimation();
            // The listener is replaced on each call, so repeated dismiss calls before the end
            // still produce one closing path.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The flag must be set before calling dismiss. Otherwise the call would take
                    // this branch again and restart the hide animation instead of closing.
                    isHideAnimationEnd = true;
                    dismiss();
                }
            });
        }
    }
}
