/*
 * Abstract LinearLayout base for whiteboard pen toolbars. Its constructor calls the subclass hooks
 * initView and then initColorSelectorPopupWindow, and that popup is what the colour-selector show,
 * hide and query methods act on. Subclasses keep currentPen and currentPenColor, which the getters
 * expose, and report user actions to the single listener set through addWhiteboardToolbarListener.
 * Touch interception tells taps from drags by comparing raw screen coordinates against the system
 * touch slop, so child views still receive taps while drags are taken by the toolbar.
 */
package com.jalrovik.sdk.sample.annotation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;

import com.jalrovik.sdk.sample.share.whiteboard.message.PenType;

/*
 * 功能描述：规范画笔工具栏操作逻辑抽象类
 *
 */

public abstract class BaseWhiteboardToolbar extends LinearLayout {
    private final static String TAG = "BaseWhiteboardToolbar";
    /**
     * Only one listener is held; each call to addWhiteboardToolbarListener replaces the previous
     * one, and it stays null until set.
     */
    protected BaseWhiteboardToolbarListener whiteboardToolbarListener;

    protected PopupWindow colorSelectorWindow;
    /**
     * Default pen state is an opaque pen in COLOR_BLUE until a subclass changes these fields.
     */
    protected PenType currentPen = PenType.OPAQUE;
    protected int currentPenColor = COLOR_BLUE;

    public static final int BAR_WHITEBOARD = 0;
    public static final int BAR_SHARE_IMAGE = 1;
    public static final int BAR_SHARE_SCREEN = 2;

    /**
     * RGB values packed into the low 24 bits, with the top byte left at zero.
     */
    public static final int COLOR_RED = 0xff6666;
    public static final int COLOR_BLUE = 0x2081bf;
    public static final int COLOR_YELLOW = 0xffc766;
    public static final int COLOR_BLACK = 0x181818;

    public BaseWhiteboardToolbar(Context context) {
        this(context, null);
    }

    public BaseWhiteboardToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both hooks run inside this super constructor, before any subclass field initialisers, so
     * they must not rely on subclass fields being set; the popup hook runs after initView.
     */
    public BaseWhiteboardToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
        initColorSelectorPopupWindow(context);
    }

    /**
     * 初始化主工具栏
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public abstract void initView(Context context, AttributeSet attrs, int defStyleAttr);

    /**
     * 初始化颜色选择面板
     */
    public abstract void initColorSelectorPopupWindow(Context context);

    public void addWhiteboardToolbarListener(BaseWhiteboardToolbarListener whiteboardToolbarListener) {
        this.whiteboardToolbarListener = whiteboardToolbarListener;
    }
    /**
     * @param anchor 颜色选择面板父view
     * @param xoff 水平偏移量
     * @param yoff 垂直偏移量
     * @param gravity 对齐方式
     */
    public void showColorSelector(View anchor, int xoff, int yoff, int gravity) {
        if (!isColorSelectorShowing()) {
            PopupWindowCompat.showAsDropDown(colorSelectorWindow, anchor, xoff, yoff, gravity);
        }
    }

    public void hideColorSelector() {
        if (isColorSelectorShowing()) {
            colorSelectorWindow.dismiss();
        }
    }

    /**
     * Returns false when no popup has been created yet, so hideColorSelector is then a no-op.
     */
    public boolean isColorSelectorShowing() {
        return (colorSelectorWindow != null && colorSelectorWindow.isShowing());
    }

    public PenType getCurrentPen() {
        return currentPen;
    }

    public int getCurrentPenColor() {
        return currentPenColor;
    }

    /**
     * Screen coordinates from getRawX and getRawY, so the measured distance is the same whichever
     * child the finger is over.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    private float xInScreen;
    private float yInScreen;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i(TAG, "base whiteboard toolbar onInterceptTouchEvent:" + ev.toString());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down position is stored here; the super call below then decides, so
                // children still get the down event.
                xDownInScreen = ev.getRawX();
                yDownInScreen = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                xInScreen = ev.getRawX();
                yInScreen = ev.getRawY();
                // With a touch slop of 24 px, a 10 px move leaves events with the children, but a
                // 30 px move returns true, so the children get a cancel and the rest of the
                // gesture goes to this view. An up far from the down point is intercepted the same
                // way.
                return !isClickedEvent();//如果判断不是点击，返回拦截
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isClickedEvent() {
        // Touch slop is in pixels, already scaled for screen density.
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Math.abs(xDownInScreen - xInScreen) <= touchSlop && Math.abs(yDownInScreen - yInScreen) <= touchSlop) {
            return true;
        }
        return false;
    }
}
