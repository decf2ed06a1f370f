/*
 * Process-wide singleton that owns the screen-share floating window. init reads the display sizes
 * and builds the overlay LayoutParams and the float view; the show, remove and orientation methods
 * then add, drop or resize that one view through the WindowManager. The LayoutParams object is
 * shared with the view, which changes its size and position in place. isFloatShow records whether
 * the view is attached and guards every add, remove and resize. Toolbar actions come back through
 * a listener that calls NemoSDK and the registered FloatingWIndowCallback, and incoming annotation
 * messages are moved to the main thread before they touch the view.
 */
package com.jalrovik.sdk.sample.share.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.log.L;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.ainemo.sdk.model.BaseMessage;
import com.ainemo.sdk.model.LineMessage;
import com.ainemo.sdk.model.ReceiptMessage;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.util.JsonUtil;
import com.jalrovik.sdk.sample.annotation.ScreenUtil;
import com.jalrovik.sdk.sample.annotation.ShareScreenStateChangeListener;
import com.jalrovik.sdk.sample.annotation.SizeConvert;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ScreenShareFloatWindowManager {

    private static final String TAG = "ScreenShareFloatWindowManager";

    /**
     * 记录小悬浮窗的宽度
     */
    public static final int DEFAULT_VIEW_WIDTH = 108;

    /**
     * 记录小悬浮窗的高度
     */
    public static final int DEFAULT_VIEW_HEIGHT = 40;

    /**
     * Real display size in pixels, read in initData; used for the window's first bottom-centre
     * position.
     */
    private int height;

    private int width;

    /**
     * Toolbar-sized window in pixels, converted from the dp constants.
     */
    private int minHeight;

    private int minWidth;

    /**
     * Longer screen side less any navigation bar, and the shorter side; computed in initData and
     * only read through getters here.
     */
    private int maxHeight;

    private int maxWidth;

    private int navHeight;

    private ScreenShareFloatView floatView;

    /**
     * True while floatView is attached to the WindowManager; set in showFloatView and cleared in
     * removeSmallWindow.
     */
    private boolean isFloatShow = false;

    private android.view.WindowManager.LayoutParams windowParams;
    private WindowManager windowManager;
    /**
     * May be null, in which case stop and back-to-app events are not passed on.
     */
    private FloatingWIndowCallback callback;

    private Activity activity;

    private WindowHeadToast windowHeadToast;

    private ScreenShareFloatWindowManager() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final ScreenShareFloatWindowManager INSTANCE = new ScreenShareFloatWindowManager();
    }

    public static ScreenShareFloatWindowManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Removes the window, erasing drawn lines, then reports STOP_SHARESCREEN. Removal is skipped
     * when the window is not shown, but the callback still fires.
     */
    public void stopScreenAndBackApp() {
        L.i(TAG, "stopScreenAndBackApp");
        L.i(TAG, "removeSmallWindow2");
        removeSmallWindow(true);

        if (callback != null) {
            callback.callback(FloatingWIndowCallback.STOP_SHARESCREEN);
        }
    }

    public FloatingWIndowCallback getCallback() {
        return callback;
    }

    /**
     * Must run before any other call, since it sets the activity, WindowManager, sizes and float
     * view that the other methods read. Each call builds a new LayoutParams and a new float view.
     */
    public void init(Activity activity) {
        this.activity = activity;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        initData();
        initFloatWindow();
    }

    private void initData() {
        DisplayMetrics realSizeRealMetric = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(realSizeRealMetric);
        width = realSizeRealMetric.widthPixels;
        height = realSizeRealMetric.heightPixels;
        minWidth = SizeConvert.dp2px(activity, DEFAULT_VIEW_WIDTH);
        minHeight = SizeConvert.dp2px(activity, DEFAULT_VIEW_HEIGHT);

        boolean isHasNav = ScreenUtil.isNavigationBarExist(activity);
        navHeight = ScreenUtil.getNavigationBarHeight(activity);
        int disW = ScreenUtil.getScreenWidth(activity);
        int disH = ScreenUtil.getScreenHeight(activity);
        // Stored as portrait extents whatever the current rotation. Example: a 2208x1080 reading
        // gives maxHeight 2208 and maxWidth 1080, and a 132 px navigation bar then lowers
        // maxHeight to 2076.
        maxHeight = Math.max(disH, disW);
        maxWidth = Math.min(disH, disW);

        //计算最大高度，有导航栏时减去导航栏高度
        if (isHasNav) {
            maxHeight -= ScreenUtil.getNavigationBarHeight(activity);
        }

        L.i(TAG, "width : " + width + ", height : " + height);
        L.i(TAG, "hasNavBar:" + isHasNav + ", navHeight:" + navHeight);
        L.i(TAG, "minWidth:" + minWidth + ", minHeight : " + minHeight);
        L.i(TAG, "maxWidth:" + maxWidth + ",maxHeight:" + maxHeight);

    }

    /**
     * The params are built first because the float view keeps the params object passed to its
     * constructor.
     */
    private void initFloatWindow() {
        initWindowParams();
        initFloatView();
    }

    private void initWindowParams() {
        // 初始化悬浮窗布局参数
        windowParams = new WindowManager.LayoutParams();
        // The window is neither focusable nor touch modal, so keys, and touches outside it, go to
        // whatever lies beneath; the screen is kept on while sharing.
        windowParams.flags = android.view.WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                android.view.WindowManager.LayoutParams.FLAG_SCALED |
                android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // From Android O on, overlay windows need TYPE_APPLICATION_OVERLAY; older releases use the
        // earlier system window type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        windowParams.format = PixelFormat.RGBA_8888;
        // Top-left gravity makes x and y plain offsets from the screen's top-left corner.
        windowParams.gravity = Gravity.START | Gravity.TOP;
        windowParams.width = minWidth;
        windowParams.height = minHeight;
        // Starts at bottom centre: a 1080x2340 screen with a 324x120 px bar gives x = 378 and y =
        // 2220.
        windowParams.x = (width - minWidth) / 2;
        windowParams.y = height - minHeight;
        disableWindowAnimation(windowParams);
    }

    /**
     * 反射WindowManager.LayoutParams中的私有标志位privateFlags，添加PRIVATE_FLAG_NO_MOVE_ANIMATION标志，
     * 以关闭悬浮窗的移动动画。
     */
    private void disableWindowAnimation(android.view.WindowManager.LayoutParams windowParams) {        /*反射隐藏标示关闭悬浮窗动画*/
        // The hidden fields are looked up by name at run time. If the lookup or the access fails,
        // the error is only logged and the flags stay unchanged, because setInt is the last step.
        String className = "android.view.WindowManager$LayoutParams";
        try {
            Class<?> aClass = Class.forName(className);
            Field privateFlags = aClass.getField("privateFlags");
            Field noAnim = aClass.getField("PRIVATE_FLAG_NO_MOVE_ANIMATION");
            int privateFlagsValue = privateFlags.getInt(windowParams);
            int noAnimflag = noAnim.getInt(windowParams);
            privateFlagsValue |= noAnimflag;
            privateFlags.setInt(windowParams, privateFlagsValue);
        } catch (ClassNotFoundException e) {
            L.i(TAG, "resolve windowManager animation fail because ClassNotFoundException");
        } catch (Exception e) {
            L.i(TAG, "resolve windowManager animation fail because Unknown Exception");
        }
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getNavHeight() {
        return navHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    /**
     * Creates the view with the shared params and binds the toolbar listener. From then on,
     * toolbar events drive window removal, the callbacks and the NemoSDK annotation calls.
     */
    private void initFloatView() {
        floatView = new ScreenShareFloatView(activity, windowParams);
        ShareScreenStateChangeListener listener = new ShareScreenStateChangeListener() {
            @Override
            public void onBackApp(Context context) {
                L.i(TAG, "removeSmallWindow3");
                // Going back to the app keeps the drawn lines, unlike stopping the share, which
                // clears them.
                removeSmallWindow(false);
                if (callback != null) {
                    callback.callback(FloatingWIndowCallback.GOBACK_APP);
                }
            }

            @Override
            public void onShareContentClicked(boolean isMarking) {

            }

            @Override
            public void onStopShare() {
                L.i(TAG, "stopScreenAndBackApp 1");
                stopScreenAndBackApp();
                // Annotation is stopped only after the window has been removed and the callback
                // has run.
                NemoSDK.getInstance().stopAnnotation();
            }

            @Override
            public void onClearAll() {
                // Clearing goes through the view's confirm dialog rather than erasing at once.
                floatView.showClearDialog();
            }

            @Override
            public void onOpenAnnotation() {
                // NemoSDK annotation starts before the view grows to full screen; a BaseMessage
                // built with 9 is then sent as JSON.
                NemoSDK.getInstance().startAnnotation();
                floatView.showAnnotationView();
                BaseMessage msg = new BaseMessage(9);
                NemoSDK.getInstance().sendAnnotationMessage(JsonUtil.toJson(msg));
            }

            @Override
            public void onPauseAnnotation() {
                floatView.hideAnnotationView();
                // Sent after the view has shrunk back to toolbar size.
                BaseMessage msg = new BaseMessage(10);
                NemoSDK.getInstance().sendAnnotationMessage(JsonUtil.toJson(msg));
            }

            @Override
            public void onStopAnnotation() {

            }
        };

        floatView.bindMarkToolbarWhiteboard(listener);

    }

    @SuppressLint("CheckResult")
    public void receiveAnnotationLines(ArrayList<String> messages) {

        // Observable.just(0) is used only to run the block on the main thread, because it touches
        // the view, and the subscription is not kept. Type 1 messages are drawn and answered with
        // a ReceiptMessage carrying their cid. Type 2 messages clear the palette. Other types are
        // ignored.
        Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    for (String req : messages) {
                        LineMessage lineMessage = JsonUtil.toObject(req, LineMessage.class);
                        if (lineMessage.getType() == 1) {
                            floatView.drawLineMessage(lineMessage);
                            ReceiptMessage receiptMessage = new ReceiptMessage(lineMessage.getCid());
                            NemoSDK.getInstance().sendAnnotationMessage(JsonUtil.toJson(receiptMessage));
                        }
                        if (lineMessage.getType() == 2) {
                            floatView.clearAll();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void onClearLine(String jsonStr) {
        // Same hop to the main thread; only a type 2 message clears the palette.
        Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    BaseMessage baseMessage = JsonUtil.toObject(jsonStr, BaseMessage.class);
                    if (baseMessage.getType() == 2) {
                        floatView.clearAll();
                    }
                });
    }

    /**
     * Adds the window if it is not already shown, then shows a new WindowHeadToast on every call.
     */
    public void createSmallWindow(Context context) {

        showFloatView();
        windowHeadToast = new WindowHeadToast(context);
        windowHeadToast.showCustomToast();
    }

    public void setFloatingWIndowCallback(FloatingWIndowCallback callBack) {
        callback = callBack;
    }

    public void showFloatView() {
        // isFloatShow keeps the view from being added twice, and the destroyed check skips adding
        // for a finished activity. init must already have set the activity.
        if (windowManager != null && floatView != null && !isFloatShow && !activity.isDestroyed()
        ) {
            windowManager.addView(floatView, windowParams);
            isFloatShow = true;
        }
    }

    /**
     * Ignored while the window is hidden, since the view then has no window to update.
     */
    public void orientationChanged() {
        if (floatView != null && isFloatShow) {
            floatView.orientationChanged();
        }
    }

    /**
     * Does nothing unless the window is shown. removeViewImmediate detaches the view
     * synchronously, so isFloatShow becomes false only once the view is gone.
     */
    public void removeSmallWindow(boolean clearLines) {
        if (floatView != null && windowManager != null && isFloatShow) {
            floatView.reset(clearLines);
            this.windowManager.removeViewImmediate(floatView);
            isFloatShow = false;
        }
    }

    public boolean isWindowShowing() {
        return isFloatShow;
    }
}
