/*
 * Floating overlay view for screen sharing. It holds a draggable mark toolbar, a palette that
 * draws and receives annotation lines, and a confirm dialog for clearing those lines. The owner
 * adds it to the WindowManager with a LayoutParams object that this view keeps and changes in
 * place, so size and position changes here go straight to the shared params and are applied with
 * updateViewLayout. While drawing is off, dragging the toolbar moves the whole window; while
 * drawing is on, it moves only the toolbar inside the full-screen view. showAnnotationView and
 * hideAnnotationView switch between the two modes and resize the window through
 * orientationChanged.
 */
package com.jalrovik.sdk.sample.share.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.log.L;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ainemo.sdk.model.LineMessage;
import com.jalrovik.sdk.sample.R;
import com.jalrovik.sdk.sample.annotation.PalettePresenter;
import com.jalrovik.sdk.sample.annotation.PaletteView;
import com.jalrovik.sdk.sample.annotation.PaletteViewHelper;
import com.jalrovik.sdk.sample.annotation.ScreenUtil;
import com.jalrovik.sdk.sample.annotation.ShareScreenMarkToolbar;
import com.jalrovik.sdk.sample.annotation.ShareScreenStateChangeListener;
import com.jalrovik.sdk.sample.annotation.SizeConvert;
import com.jalrovik.sdk.sample.view.BlueDialogButton;
import com.jalrovik.sdk.sample.view.GreyDialogButton;

import java.util.List;

public class ScreenShareFloatView extends RelativeLayout implements IScreenRecordFloatingWIndow {

    private static final String TAG = "ScreenShareFloatView";

    /**
     * 记录小悬浮窗宽度
     */
    public static final int DEFAULT_VIEW_WIDTH = 108;

    /**
     * 记录小悬浮窗高度
     */
    public static final int DEFAULT_VIEW_HEIGHT = 40;
    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;

    /**
     * The same LayoutParams instance the owner used to add this view; x, y, width and height are
     * written here and then applied by updateWindowXYPosition.
     */
    private WindowManager.LayoutParams wmLayoutParam;

    private WindowManager windowManager;

    /**
     * Captured once in the constructor; orientationChanged uses it together with navHeight to take
     * the navigation bar out of the full-screen size.
     */
    private boolean hasNav;

    private int navHeight;

    private RelativeLayout rootView;

    private ShareScreenMarkToolbar markToolbar;

    private PaletteView paletteView;

    private PalettePresenter palettePresenter;

    private PaletteViewHelper paletteViewHelper;

    /**
     * Clear-confirmation overlay inside this layout; either of its buttons hides it again.
     */
    private FrameLayout dialog;

    /**
     * Drag handler for the mark toolbar, working in raw screen coordinates. Each MOVE applies only
     * the delta since the last event and then re-bases on the current point, so motion is
     * incremental. A delta of 100 px or more on either axis is dropped but still re-bases.
     * Example: last point (500, 800) and new point (530, 790) give a move of (30, -10), while a
     * jump to (650, 800) is skipped. It always returns true, so the toolbar consumes the whole
     * gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    private OnTouchListener onTouchListener = (v, event) -> {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float xDistance = event.getRawX() - xInScreen;
                final float yDistance = event.getRawY() - yInScreen;
                if (Math.abs(xDistance) < 100 && Math.abs(yDistance) < 100) {
                    // With drawing on, the window is full screen, so the toolbar is moved inside
                    // it; with drawing off, the window is only toolbar-sized, so the window itself
                    // is moved.
                    if (paletteView.isEnableDraw()) {
                        layoutMarkbar(xDistance, yDistance);
                    } else {
                        layoutMenubar((int) xDistance, (int) yDistance);
                    }
                }

                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                xInScreen = 0;
                yInScreen = 0;
                break;
            }
            default: {
            }
        }

        return true;
    };


    /**
     * Inflates no layout and sets no fields; only the Activity constructor produces a usable view.
     */
    public ScreenShareFloatView(Context context) {
        super(context);
    }

    public ScreenShareFloatView(Activity context, WindowManager.LayoutParams wmLayoutParam) {
        super(context);

        initView(context);

        this.wmLayoutParam = wmLayoutParam;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        hasNav = ScreenUtil.isNavigationBarExist(context);
        navHeight = ScreenUtil.getNavigationBarHeight(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Activity context) {
        LayoutInflater.from(context).inflate(R.layout.layout_screen_share_float, this);
        paletteView = findViewById(R.id.toolbar_float_pv);
        // Starts in receive mode with drawing off, which matches the toolbar-sized window the
        // manager first shows.
        paletteView.setMode(PaletteView.RECEIVE_MODE);
        paletteView.setEnableDraw(false);
        paletteViewHelper = new PaletteViewHelper(paletteView);
        markToolbar = findViewById(R.id.share_screen_ssmt);
        rootView = findViewById(R.id.layout_floating_window_rl);
        // The drag handler is attached to the toolbar, not to this view, so only drags that start
        // on the toolbar move anything.
        markToolbar.setOnTouchListener(onTouchListener);

        palettePresenter = new PalettePresenter(paletteView);

        dialog = findViewById(R.id.dialog_fl);
        TextView title = findViewById(R.id.dialog_title_tv);
        title.setText(R.string.clear_annotation_title);
        TextView content = findViewById(R.id.dialog_content_tv);
        content.setText(R.string.clear_annotation_content);
        GreyDialogButton second = findViewById(R.id.dialog_second_button);
        second.setText(R.string.cancel);
        BlueDialogButton primary = findViewById(R.id.dialog_primary_button);
        primary.setText(R.string.sure);
        // Confirm erases every line on the palette; cancel only hides the dialog.
        primary.setOnClickListener(v -> {
            paletteView.clearAll();
            dialog.setVisibility(GONE);
        });
        second.setOnClickListener(v -> {
            dialog.setVisibility(GONE);
        });
    }

    /**
     * Links the toolbar and the given listener through the palette helper created in initView.
     */
    public void bindMarkToolbarWhiteboard(ShareScreenStateChangeListener listener) {
        paletteViewHelper.bindShareScreenMarkToolbar(markToolbar, listener);
    }

    public void drawLineMessage(LineMessage message) {
        palettePresenter.drawLineMessage(message);
    }

    public void drawLineMessages(List<LineMessage> messages) {
        palettePresenter.drawLineMessages(messages);
    }

    public PaletteView getPaletteView() {
        return paletteView;
    }

    public void showClearDialog() {
        if (dialog != null) {
            dialog.setVisibility(VISIBLE);
        }
    }

    public void clearAll() {
        paletteView.clearAll();
    }

    /**
     * Called when the window is removed. It always stops marking on the toolbar and erases lines
     * only when clearLines is true.
     */
    public void reset(boolean clearLines) {
        if (clearLines) {
            paletteView.clearAll();
        }
        markToolbar.stopMark();
    }

    /**
     * Turns drawing on and makes the palette visible, so orientationChanged grows the window to
     * full screen.
     */
    public void showAnnotationView() {
        paletteView.setVisibility(VISIBLE);
        paletteView.setEnableDraw(true);
        orientationChanged();
    }

    /**
     * Reverses showAnnotationView and sets the drag listener on the toolbar again. It then shrinks
     * the window back to toolbar size.
     */
    public void hideAnnotationView() {
        paletteView.setVisibility(GONE);
        paletteView.setEnableDraw(false);
        markToolbar.setOnTouchListener(onTouchListener);
        orientationChanged();
    }

    /**
     * Moves the whole window by the drag delta; the caller's int cast has already dropped the
     * fractional part.
     */
    private void layoutMenubar(int xDistance, int yDistance) {

        updateWindowXYPosition(wmLayoutParam.x + xDistance, wmLayoutParam.y + yDistance);
    }

    /**
     * Moves the toolbar by the delta and clamps it inside this view while keeping its width and
     * height. Example: for a 300 px toolbar in a 1080 px view, a new left of 900 gives right 1200,
     * so right becomes 1080 and left becomes 780.
     */
    private void layoutMarkbar(float xDistance, float yDistance) {
        int width = markToolbar.getWidth();
        int height = markToolbar.getHeight();
        int left = markToolbar.getLeft() + (int) xDistance;
        int top = markToolbar.getTop() + (int) yDistance;
        int right = left + width;
        int bottom = top + height;
        if (left < 0) {
            left = 0;
            right = left + markToolbar.getWidth();
        }
        if (right > getWidth()) {
            right = getWidth();
            left = right - markToolbar.getWidth();
        }
        if (top < 0) {
            top = 0;
            bottom = top + markToolbar.getHeight();
        }
        if (bottom > getHeight()) {
            bottom = getHeight();
            top = bottom - markToolbar.getHeight();
        }
        markToolbar.layout(left, top, right, bottom);
        L.i(TAG, "layoutMarkbar, width : " + width + ", height : " + height
                + ", distanceX : " + xDistance + ", distanceY : " + yDistance);
        L.i(TAG, "layoutMarkbar, left : " + left + ", top : " + top
                + ", right : " + right + ", bottom : " + bottom);
    }

    /**
     * Recomputes the window size for the current mode and the real display size, then parks the
     * window at bottom centre. With drawing on, the window covers the real screen less the
     * navigation bar, which is taken from the width in landscape and from the height in portrait.
     * With drawing off, the window is the fixed dp toolbar size. The position is always worked out
     * from the toolbar size: for example, a 1080x2340 screen with a 324x120 px bar gives x = 378
     * and y = 2220.
     */
    public void orientationChanged() {
        int barWidth = SizeConvert.dp2px(getContext(), DEFAULT_VIEW_WIDTH);
        int barHeight = SizeConvert.dp2px(getContext(), DEFAULT_VIEW_HEIGHT);

        L.i(TAG, "orientationChanged, barWidth : " + barWidth
                + ", barHeight : " + barHeight
                + ", isEnableDraw : " + paletteView.isEnableDraw());

        // getRealMetrics includes system decoration, which is why the navigation bar is subtracted
        // below.
        DisplayMetrics realSizeRealMetric = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(realSizeRealMetric);
        Log.d(TAG, "hasNav : " + hasNav
                + ", navHeigth : " + navHeight
                + ", widthPixels : " + realSizeRealMetric.widthPixels
                + ", heightPixels : " + realSizeRealMetric.heightPixels
        );

        //横竖屏切换时的悬浮窗宽度高度
        if (paletteView.isEnableDraw()) {
            if (hasNav) {
                if (realSizeRealMetric.widthPixels > realSizeRealMetric.heightPixels) {
                    wmLayoutParam.width = realSizeRealMetric.widthPixels - navHeight;
                    wmLayoutParam.height = realSizeRealMetric.heightPixels;
                } else {
                    wmLayoutParam.width = realSizeRealMetric.widthPixels;
                    wmLayoutParam.height = realSizeRealMetric.heightPixels - navHeight;
                }
            } else {
                wmLayoutParam.width = realSizeRealMetric.widthPixels;
                wmLayoutParam.height = realSizeRealMetric.heightPixels;
            }
        } else {
            wmLayoutParam.width = barWidth;
            wmLayoutParam.height = barHeight;
        }

        // The root layout is given the window's size too, so its content fills the resized window.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        params.width = wmLayoutParam.width;
        params.height = wmLayoutParam.height;
        rootView.setLayoutParams(params);

        updateWindowXYPosition((realSizeRealMetric.widthPixels - barWidth) / 2, realSizeRealMetric.heightPixels - barHeight);
    }

    /**
     * Writes the new origin into the shared params and applies them; nothing happens if no
     * WindowManager was obtained.
     */
    private synchronized void updateWindowXYPosition(int x, int y) {
        L.i(TAG, "updateWindowXYPosition, x:" + x + ", y:" + y);
        if (windowManager != null) {
            wmLayoutParam.x = x;
            wmLayoutParam.y = y;
            windowManager.updateViewLayout(this, wmLayoutParam);
        }
    }

    /**
     * Shows or hides only the root layout; the window itself stays attached.
     */
    @Override
    public void showFloatingWindow(boolean isShow) {
        setViewVisible(rootView, isShow);
    }

    @Override
    public void openMic(boolean isOpen) {

    }

    @Override
    public void showMenu(boolean showMenuBackground) {

    }

    /**
     * Tolerates a null view; false means GONE, not INVISIBLE.
     */
    private void setViewVisible(View view, boolean isVisible) {
        if (view == null) {
            return;
        }
        view.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
