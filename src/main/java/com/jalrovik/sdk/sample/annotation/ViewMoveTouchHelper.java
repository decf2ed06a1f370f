package com.jalrovik.sdk.sample.annotation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.log.L;
import android.view.MotionEvent;
import android.view.View;

/**
 * ToolbarTouchHelper
 * 该类处理底部弹窗菜单拖动
 */

public class ViewMoveTouchHelper {
    private static final String TAG = "ToolbarTouchHelper";

    /**布局在竖屏状态下，菜单的坐标有一部分在状态栏，一部分在主界面**/
    public static final int VIEW_SHOW_TYPE_INNER = 0;
    /**
     * With INNER on a notched screen, layoutView shrinks the usable extent by the notch height, or
     * by the status-bar height when no notch height is known. OUTER keeps the full extent.
     */
    public static final int VIEW_SHOW_TYPE_OUTER = 1;
    //提前获取屏幕边框尺寸
    private int screenWidth;
    private int screenHeight;
    //获取状态栏高度
    private int statusBarHeight;
    private boolean hasNotch;
    private int notchHeight;
    private View view;
    private boolean hasNav;
    private float xInScreen;
    private float yInScreen;
    private float xInView;
    private float yInView;
    /**
     * Raw screen position at the last layout. The next layout moves the view by the difference
     * from it, then advances it. It holds -1 until the first touch.
     */
    private float xLastInScreen = -1;
    private float yLastInScreen = -1;
    private int viewShowType = VIEW_SHOW_TYPE_INNER;
    /**
     * When false, top is clamped to statusBarHeight instead of 0, which keeps the view below the
     * status bar.
     */
    private boolean isCanPositionStatusBar;
    /**
     * False between gestures, which lets the first MOVE after DOWN reset the baseline.
     */
    private boolean isMoving = false;
    private TouchCallback touchCallback;
    private int navHeight;
    private Context context;
    private View.OnTouchListener listener;

    public interface TouchCallback {
        void onTouchDown(View v, MotionEvent event);
        void onTouchUp(View v, MotionEvent event);
        void onTouchMoving(View v, MotionEvent event);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ViewMoveTouchHelper(Context context, boolean isHasNav, boolean isCanPositionStatusBar) {
        this.hasNav = isHasNav;
        this.context = context;
        this.isCanPositionStatusBar = isCanPositionStatusBar;
        this.statusBarHeight = ScreenUtil.getStatusBarHeight(context);
        hasNotch = ScreenUtil.hasNotch(context);
        notchHeight = ScreenUtil.getNotchHeight(context);
        this.screenWidth = ScreenUtil.getScreenWidth(context);
        this.screenHeight = ScreenUtil.getScreenHeight(context);
        this.navHeight = ScreenUtil.getNavigationBarHeight(context);
        L.i(TAG, "isHasNav:" + isHasNav
                + ", isCanPositionStatusBar:" + isCanPositionStatusBar
                + ",statusBarHeight:" + statusBarHeight
                + ",screenW:" + screenWidth
                + ",screenH:" + screenHeight);
        listener = (v, event) -> {
            L.i(TAG, "action:" + event.getAction()
                    + ",x:" + event.getX()
                    + ", y:" + event.getY()
                    + ", rawX:" + event.getRawX()
                    + ", rawY:" + event.getRawY());
            switch (event.getAction()) {
                //1.手指压下屏幕
                case MotionEvent.ACTION_DOWN:
                    // Baseline equals the current position, so the layoutView call gives a zero
                    // delta and only clamps the view into bounds.
                    xLastInScreen = event.getRawX();
                    yLastInScreen = event.getRawY();
                    xInScreen = xLastInScreen;
                    yInScreen = yLastInScreen;
                    xInView = event.getX();
                    yInView = event.getY();
                    if (touchCallback != null) {
                        L.i(TAG, "touch down callback");
                        touchCallback.onTouchDown(v, event);
                    }
                    layoutView();
                    break;
                //2.手指在屏幕滑动
                case MotionEvent.ACTION_MOVE:
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY();
                    // On the first MOVE the baseline is reset, so movement between DOWN and this
                    // event is dropped. Later moves carry their full delta.
                    if (!isMoving) {
                        xLastInScreen = xInScreen;
                        yLastInScreen = yInScreen;
                    }
                    xInView = event.getX();
                    yInView = event.getY();
                    if (touchCallback != null) {
                        touchCallback.onTouchMoving(v, event);
                    }
                    layoutView();
                    isMoving = true;
                    break;
                //3.手指离开屏幕
                case MotionEvent.ACTION_UP:
                    // The last delta is applied before onTouchUp, so the callback sees the final
                    // position.
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY();
                    layoutView();
                    if (touchCallback != null) {
                        touchCallback.onTouchUp(v, event);
                    }
                    isMoving = false;
                    break;
                // A cancelled gesture is not laid out again, but it is reported as an up and ends
                // the move state.
                case MotionEvent.ACTION_CANCEL:
                    if (touchCallback != null) {
                        touchCallback.onTouchUp(v, event);
                    }
                    isMoving = false;
                    break;
            }
            // Consuming DOWN is what keeps later MOVE and UP events coming. Because the listener
            // consumes every event, the view's own onTouchEvent does not run.
            return true;
        };
    }

    /**
     * Lets the view rise up to the top edge (isCanPositionStatusBar true).
     */
    public ViewMoveTouchHelper(Context context, boolean isHasNav) {
        this(context, isHasNav, true);
    }

    /**
     * 绑定菜单的拖动事件
     */
    public void bindTouchListener(View view, Activity activity, int viewShowType, boolean isCanPositionStatusBar) {
        // Besides the view settings, this variant re-reads navigation-bar presence and screen
        // sizes from the activity, replacing the constructor values.
        this.view = view;
        this.viewShowType = viewShowType;
        this.isCanPositionStatusBar = isCanPositionStatusBar;
        this.hasNav = ScreenUtil.isNavigationBarExist(activity);
        this.navHeight = ScreenUtil.getNavigationBarHeight(activity);
        this.screenWidth = ScreenUtil.getScreenWidth(activity);
        this.screenHeight = ScreenUtil.getScreenHeight(activity);
        view.setOnTouchListener(listener);
    }

    /**
     * Keeps every flag and any callback already set.
     */
    public void bindTouchListener(View toolbar) {
        this.view = toolbar;
        view.setOnTouchListener(listener);
    }
    public void bindTouchListener(View view, boolean isHasNav, boolean isCanPositionStatusBar) {
        this.hasNav = isHasNav;
        this.isCanPositionStatusBar = isCanPositionStatusBar;
        this.view = view;
        view.setOnTouchListener(listener);
    }

    /**
     * This is the only variant that sets touchCallback.
     */
    public void bindTouchListener(View view, int viewShowType, TouchCallback touchCallback) {
        this.view = view;
        this.viewShowType = viewShowType;
        view.setOnTouchListener(listener);
        this.touchCallback = touchCallback;
    }

    /**
     * 解绑View的Touch事件
     */
    public void unbindTouchListener() {
        // Detaches only from the most recently bound view.
        if (view != null) {
            view.setOnTouchListener(null);
        }
    }

    private void layoutView() {
        if (view != null) {
            L.i(TAG, "xInScreen:" + xInScreen
                    + ",yInScreen:" + yInScreen
                    + ", xLastInScreen:" + xLastInScreen
                    + ", yLastInScreen:" + yLastInScreen
                    + ",xInView:" + xInView
                    + ",yInView:" + yInView);
            //处理左侧偏移
            int left = view.getLeft();
            // The delta is truncated per event: left 40 with a baseline of 100.0 and raw x 130.6
            // gives left 70, and the baseline becomes 130.6.
            left += (int)(xInScreen - xLastInScreen);
            xLastInScreen = xInScreen;
            //处理向上偏移，截去状态栏部分
            int top = view.getTop();
            top += (int)(yInScreen - yLastInScreen);
            yLastInScreen = yInScreen;
            L.i(TAG, "before, left:" + left + ", top:" + top);
            if (left < 0) {
                left = 0;
            }
            if (isCanPositionStatusBar) {
                if (top < 0) {
                    top = 0;
                }
            } else {
                if (top < statusBarHeight) {
                    top = statusBarHeight;
                }
            }
            // Right and bottom come from the already clamped left and top, keeping the view's
            // size.
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            //处理向右偏移
            int displayWidth;
            int displayHeight;
            // In portrait, min and max make width the short side whatever order ScreenUtil returns
            // the sizes in. Navigation and notch space come off the height here, but off the width
            // in the landscape branch.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                displayWidth = Math.min(screenHeight, screenWidth);
                displayHeight = Math.max(screenHeight, screenWidth);
                if (hasNav) {
                    displayHeight -= navHeight;

                }
                if (ScreenUtil.hasNotch(context) && viewShowType == VIEW_SHOW_TYPE_INNER) {

                    if (notchHeight <= 0) {
                        displayHeight -= statusBarHeight;
                    } else {
                        displayHeight -= notchHeight;
                    }

                }
            } else {
                displayHeight = ScreenUtil.getScreenHeight(context);
                displayWidth = ScreenUtil.getScreenWidth(context);
                if (hasNav) {
                    displayWidth -= navHeight;
                }
                if (ScreenUtil.hasNotch(context) && viewShowType == VIEW_SHOW_TYPE_INNER) {
                    if (notchHeight <= 0) {
                        displayWidth -= statusBarHeight;
                    } else {
                        displayWidth -= notchHeight;
                    }
                }
            }

            L.i(TAG, "display w:" + displayWidth
                    + ", h:" + displayHeight);
            // The left != 0 guard means a view pinned at 0 is never pushed past the left edge.
            // Example: display width 1080, view width 200 and left 950 give right 1150, which
            // becomes right 1080 and left 880.
            if (left != 0 && right >= displayWidth) {
                right = displayWidth;
                left = right - view.getWidth();
                L.i(TAG, "view width:" + view.getWidth());
            }
            if (top != 0 && bottom >= displayHeight) {
                bottom = displayHeight;
                top = bottom - view.getHeight();
                L.i(TAG, "view height:" + view.getHeight());
            }
            L.i(TAG, "left:" + left + ", top:" + top + ", right:" + right + ", bottom:" + bottom);
            view.layout(left, top, right, bottom);
        }
    }

}
