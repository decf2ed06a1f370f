/*
 * Drives an annotation toolbar in two modes chosen by the barType attribute. In mode 0 the pen,
 * highlighter, eraser, clear and colour buttons are always shown; any other value hides them
 * behind a start button and a stop button. Check changes from the MarkView buttons flow into
 * onMarkFunClick or the colour handler, which update the inherited currentPen and currentPenColor
 * and report them to whiteboardToolbarListener. Expand, collapse and drag events go to
 * OnMarkToolbarListener. Public methods reuse the same click listeners, and isInnerClick lets them
 * suppress the open or close report.
 */
package com.jalrovik.sdk.sample.annotation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrovik.sdk.sample.R;
import com.jalrovik.sdk.sample.share.whiteboard.message.PenType;
import com.jalrovik.uikit.dialog.OnSingleClickListener;

public class MarkToolbar extends BaseWhiteboardToolbar {

    private static final String TAG = "MarkToolbar";

    // 标注栏是否已展开
    public static boolean isMarkbarExpand = false;

    private ConstraintLayout startMarkTv;
    private ImageView stopMarkIv;
    private View markToolbar;
    private View markFunToolbar;
    private MarkView brushPenOmv;
    private MarkView fluorescentPenOmv;
    private MarkView eraserOmv;
    private MarkView clearOmv;
    private MarkView colorOmv;

    /**
     * The pen, highlighter or eraser button that is currently chosen. It starts as the brush. The
     * colour and clear buttons are never stored here.
     */
    private MarkView lastMarkView;
    private ImageView blueColorIv;

    /**
     * 0 means the whiteboard layout and any other value means screen sharing. It also picks the
     * colour popup offset and gates setAnnotationEnabled, showMarkFunItem and hideMarkFunItem.
     */
    private int barType;

    private OnMarkToolbarListener onMarkToolbarListener;

    private boolean isMarking = false;

    /**
     * Only read in sharing mode; isAnnotationEnabled returns true for the whiteboard whatever this
     * holds.
     */
    private boolean isAnnotationEnabled = false;

    // 是否标记按钮内部参数触发的点击事件
    private boolean isInnerClick = false;

    private GestureDetector gestureDetector;

    private MyGestureListener myGestureListener;

    /**
     * Raw screen coordinates of the previous pointer position. They are set on ACTION_DOWN,
     * advanced by each onScroll, and reset to 0 when the gesture ends.
     */
    private int lastDragX;
    private int lastDragY;
    /**
     * Kept for callers through the setters and getters; this class never reads them itself.
     */
    private int dragLeft;
    private int dragTop;
    private boolean hasDraged;
    /**
     * Static, so one flag is shared by every MarkToolbar. It is true from ACTION_DOWN through
     * moves and false after ACTION_UP or ACTION_CANCEL.
     */
    public static boolean isConsumingEvent;

    public MarkToolbar(Context context) {
        super(context);
    }

    public MarkToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mark_toolbar, this);

        startMarkTv = (ConstraintLayout) findViewById(R.id.mark_toolbar_start_mark_tv); // 开始标注按钮
        stopMarkIv = (ImageView) findViewById(R.id.mark_toolbar_stop_mark_iv); // 结束标注按钮
        markToolbar = findViewById(R.id.mark_toolbar_ll); // 标注按钮和标注功能按钮的父布局
        markFunToolbar = findViewById(R.id.mark_toolbar_fun_ll); // 标注功能按钮父布局
        brushPenOmv = (MarkView) findViewById(R.id.mark_brush_pen_omv);
        fluorescentPenOmv = (MarkView) findViewById(R.id.mark_fluorescent_pen_omv);
        eraserOmv = (MarkView) findViewById(R.id.mark_eraser_omv);
        clearOmv = (MarkView) findViewById(R.id.mark_clear_omv);
        colorOmv = (MarkView) findViewById(R.id.mark_color_omv);
        // Because the brush starts as lastMarkView, the first tool switch unchecks the brush.
        lastMarkView = brushPenOmv;

        // 获取工具类型：白板/屏幕共享
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarkToolbar);
        // If barType is missing it defaults to 0, the whiteboard layout.
        barType = typedArray.getInt(R.styleable.MarkToolbar_barType, 0);
        typedArray.recycle();

        if (barType == 0) {
            // 白板标注按钮栏
            startMarkTv.setVisibility(View.GONE);
            stopMarkIv.setVisibility(View.GONE);
            markFunToolbar.setVisibility(View.VISIBLE);
            markToolbar.setBackgroundResource(R.drawable.bg_mark_toolbar_whiteboard);
        } else {
            // 屏幕共享标注按钮栏
            startMarkTv.setVisibility(View.VISIBLE);
            markFunToolbar.setVisibility(View.GONE);
        }

        // 展示标注功能栏
        startMarkTv.setOnClickListener(v -> {
            markToolbar.setBackgroundResource(R.drawable.bg_mark_toolbar_left_circle);
            markFunToolbar.setVisibility(View.VISIBLE);
            stopMarkIv.setVisibility(View.VISIBLE);
            startMarkTv.setVisibility(View.GONE);
            if (isColorSelectorShowing()) {
                hideColorSelector();
            }

            // Only showMarkFunItem and hideMarkFunItem set isInnerClick, and it is cleared here. A
            // programmatic expand therefore skips onOpenMark, while a user tap or startMark
            // reports the current pen and colour.
            if (isInnerClick) {
                isInnerClick = false;
            } else {
                if (whiteboardToolbarListener != null) {
                    whiteboardToolbarListener.onOpenMark(currentPen, currentPenColor);
                }
            }
            isMarking = true;
            // isMarkbarExpand is static, so it holds the state of whichever toolbar was expanded
            // or collapsed last.
            isMarkbarExpand = true;
            if (onMarkToolbarListener != null) {
                onMarkToolbarListener.onMarkbarExpand(this, true);
            }
        });

        // 隐藏标注功能栏
        stopMarkIv.setOnClickListener(v -> {
            markToolbar.setBackground(null);
            markFunToolbar.setVisibility(View.GONE);
            startMarkTv.setVisibility(View.VISIBLE);
            if (isColorSelectorShowing()) {
                hideColorSelector();
            }

            if (isInnerClick) {
                isInnerClick = false;
            } else {
                if (whiteboardToolbarListener != null) {
                    whiteboardToolbarListener.onCloseMark();
                }
            }
            isMarking = false;
            isMarkbarExpand = false;
            // Collapsing also clears the flag that says the bar was dragged.
            hasDraged = false;
            if (onMarkToolbarListener != null) {
                onMarkToolbarListener.onMarkbarExpand(this, false);
            }
        });

        // 标注功能各按钮设置 checked 变化监听
        MarkView.OnCheckStateChangedListener markFunListener = this::onMarkFunClick;
        // Brush, highlighter, eraser and clear share onMarkFunClick. The colour button has its own
        // listener below.
        brushPenOmv.setOnCheckStateChangedListener(markFunListener);
        fluorescentPenOmv.setOnCheckStateChangedListener(markFunListener);
        eraserOmv.setOnCheckStateChangedListener(markFunListener);
        clearOmv.setOnCheckStateChangedListener(markFunListener);
        // MarkView fires this on both check and uncheck, so every tap on the colour button toggles
        // the popup: it hides the popup if shown and shows it otherwise.
        colorOmv.setOnCheckStateChangedListener((view, isChecked) -> {
            if (isColorSelectorShowing()) {
                hideColorSelector();
            } else {
                int windowMarginLeft = SizeConvert.dp2px(getContext(), 92.0f);
                // Only barType 1 widens the offset to 132 dp. Any other non-zero type keeps 92 dp.
                if (barType == 1) {  // 屏幕共享
                    windowMarginLeft = SizeConvert.dp2px(getContext(), 132.0f);
                }

                int windowMarginTop = SizeConvert.dp2px(getContext(), 2.0f);
                // windowHeight is 94 dp plus the 2 dp gap, in pixels. If the toolbar's top is
                // farther down than that, the popup opens above it. For example, at 2 px per dp
                // windowHeight is 192 px, so a toolbar at top 300 gets offset -192, while one at
                // top 150 keeps the 4 px gap below.
                int windowHeight = SizeConvert.dp2px(getContext(), 94.0f) + windowMarginTop;
                if (getTop() > windowHeight) {  // 往上展开 颜色选择器window
                    windowMarginTop = -windowHeight;
                }
                showColorSelector(markToolbar, windowMarginLeft, windowMarginTop, Gravity.START);
            }
        });

        // onTouchEvent uses gestureDetector with no null check, so this must run before any touch
        // arrives.
        initGesture();

    }

    @Override
    public void initColorSelectorPopupWindow(Context context) {
        // Inflated with attachToRoot false, so the selector becomes the popup's content rather
        // than a child of the toolbar.
        View colorSelectLl = LayoutInflater.from(context).inflate(R.layout.layout_mark_toolbar_color_selector, this, false); // 颜色选择器布局
        colorSelectorWindow = new PopupWindow(colorSelectLl, SizeConvert.dp2px(getContext(), 176.0f), SizeConvert.dp2px(getContext(), 44.0f), true);
        // One listener serves all four swatches; onColorClick tells them apart by view id.
        OnSingleClickListener onColorClick = new OnSingleClickListener() { // 颜色选择
            @Override
            public void onSingleClick(View v) {
                MarkToolbar.this.onColorClick(v);
            }
        };
        colorSelectLl.findViewById(R.id.mark_color_select_black_iv).setOnClickListener(onColorClick);  // 黑色
        // Only the blue swatch is kept, because resetMark clicks it. This means resetMark needs
        // this method to have run first.
        blueColorIv = (ImageView) colorSelectLl.findViewById(R.id.mark_color_select_blue_iv);
        blueColorIv.setOnClickListener(onColorClick); // 蓝色
        colorSelectLl.findViewById(R.id.mark_color_select_yellow_iv).setOnClickListener(onColorClick); // 黄色
        colorSelectLl.findViewById(R.id.mark_color_select_red_iv).setOnClickListener(onColorClick); // 红色
    }

    /**
     * Applies the same visibility split as initView when the mode changes at runtime. It leaves
     * isMarking, the popup and, in sharing mode, the stop button as they were.
     */
    public void setToolbarType(int toolbarType) {
        if (toolbarType == 0) {
            // 白板标注按钮栏
            startMarkTv.setVisibility(View.GONE);
            stopMarkIv.setVisibility(View.GONE);
            markFunToolbar.setVisibility(View.VISIBLE);
            markToolbar.setBackgroundResource(R.drawable.bg_mark_toolbar_whiteboard);
        } else {
            // 屏幕共享标注按钮栏
            markToolbar.setBackground(null);
            startMarkTv.setVisibility(View.VISIBLE);
            markFunToolbar.setVisibility(View.GONE);
        }

        this.barType = toolbarType;
    }

    public boolean isShowingMarkButton() {
        return startMarkTv.getVisibility() == VISIBLE;
    }

    public boolean isMarking() {
        return isMarking;
    }

    public boolean isAnnotationEnabled() {
        if (barType == 0) {
            return true;
        }
        return isAnnotationEnabled;
    }

    /**
     * Ignored for the whiteboard. In sharing mode, disabling hides the whole toolbar with GONE.
     */
    public void setAnnotationEnabled(boolean annotationEnabled) {
        if (barType != 0) {
            // 屏幕共享
            this.isAnnotationEnabled = annotationEnabled;
            setVisibility(annotationEnabled ? VISIBLE : GONE);
        }
    }

    /**
     * Only a check event for a tool other than lastMarkView does anything. Unchecks are ignored,
     * including a second tap on the current tool.
     */
    private void onMarkFunClick(MarkView markView, boolean isChecked) {
        // 白板/共享标注功能按钮,在 checked 时执行操作
        if (isChecked && markView != lastMarkView) {
            // 1. 判断不是重新点击当前被 checked 的 markView
            if (markView == clearOmv) {
                // 2. 点击 清空标注按钮
                lastMarkView.setChecked(true);
                // Clear acts once and does not stay selected. Re-checking lastMarkView does
                // nothing because it is already checked and setChecked fires only on a change.
                // Unchecking clear calls back here with false, which the guard ignores.
                markView.setChecked(false); // 点击清屏后 checked 状态不变
                hideColorSelector();
                if (whiteboardToolbarListener != null) {
                    whiteboardToolbarListener.onClearAll();
                }
            } else {
                // 3. 点击其他画笔按钮/橡皮擦按钮
                if (markView == brushPenOmv) {
                    this.currentPen = PenType.OPAQUE;
                    // The old tool is unchecked before lastMarkView is replaced, so only one tool
                    // stays checked. Its callback arrives with false and is ignored.
                    lastMarkView.setChecked(false);
                    lastMarkView = markView;
                }
                if (markView == fluorescentPenOmv) {
                    this.currentPen = PenType.TRANSLUCENT;
                    lastMarkView.setChecked(false);
                    lastMarkView = markView;
                }
                if (markView == eraserOmv) {
                    this.currentPen = PenType.ERASER;
                    lastMarkView.setChecked(false);
                    lastMarkView = markView;
                }
                hideColorSelector();

                if (whiteboardToolbarListener != null) {
                    whiteboardToolbarListener.onPenStateChanged(currentPen, currentPenColor);
                }
            }
        }
    }

    private void initGesture() {
        myGestureListener = new MyGestureListener();
        gestureDetector = new GestureDetector(getContext(), myGestureListener);
        // Long press and double tap are enabled, but MyGestureListener overrides only onScroll.
        gestureDetector.setIsLongpressEnabled(true);
        gestureDetector.setOnDoubleTapListener(myGestureListener);
    }

    private Drawable getColorIcon() {
        // A colour outside these four constants gives null, which leaves the colour button without
        // an icon.
        if (currentPenColor == COLOR_BLUE) {
            return getResources().getDrawable(R.drawable.ic_mark_select_color_blue);
        } else if (currentPenColor == COLOR_YELLOW) {
            return getResources().getDrawable(R.drawable.ic_mark_select_color_yellow);
        } else if (currentPenColor == COLOR_BLACK) {
            return getResources().getDrawable(R.drawable.ic_mark_select_color_black);
        } else if (currentPenColor == COLOR_RED) {
            return getResources().getDrawable(R.drawable.ic_mark_select_color_red);
        } else {
            return null;
        }
    }

    private void onColorClick(View v) {
        // 修改画笔颜色
        if (v.getId() == R.id.mark_color_select_blue_iv) {
            currentPenColor = COLOR_BLUE;
        }
        if (v.getId() == R.id.mark_color_select_yellow_iv) {
            currentPenColor = COLOR_YELLOW;
        }
        if (v.getId() == R.id.mark_color_select_black_iv) {
            currentPenColor = COLOR_BLACK;
        }
        if (v.getId() == R.id.mark_color_select_red_iv) {
            currentPenColor = COLOR_RED;
        }

        // If the colour button was unchecked, checking it fires its listener, which hides the open
        // popup. If it was already checked, nothing fires, and the hideColorSelector below closes
        // the popup.
        colorOmv.setChecked(true); // 用来切换其他画笔到颜色MarkView
        // Both states get the same icon, so the chosen colour shows whether or not the button is
        // checked.
        colorOmv.setUncheckDrawable(getColorIcon());
        colorOmv.setCheckedDrawable(getColorIcon());
        hideColorSelector();

        if (whiteboardToolbarListener != null) {
            whiteboardToolbarListener.onPenStateChanged(currentPen, currentPenColor);
        }
    }

    public void showMarkFunItem() {
        if (barType == 0) { // 白板
            return;
        }

        if (markFunToolbar.getVisibility() == GONE) {
            // Set right before performClick, which runs the listener synchronously. The expand
            // listener then skips onOpenMark and resets the flag, so it cannot carry over to a
            // later click.
            isInnerClick = true;
            startMarkTv.performClick();
        }

    }

    public void hideMarkFunItem() {
        if (barType == 0) { // 白板
            return;
        }

        if (markFunToolbar.getVisibility() == VISIBLE) {
            isInnerClick = true;
            stopMarkIv.performClick();
        }
    }

    public void startMark() {
        // Unlike showMarkFunItem, this leaves isInnerClick false, so onOpenMark is reported. It
        // has no whiteboard guard, but in that mode the tool row is visible and nothing happens.
        if (markFunToolbar.getVisibility() == GONE) {
            startMarkTv.callOnClick();
        }
    }

    public void resetMark() {
        // Clicking an unchecked brush toggles it on, which goes through onMarkFunClick and selects
        // the opaque pen. The blue swatch click then runs onColorClick.
        if (!brushPenOmv.isChecked()) {
            brushPenOmv.performClick();
        }
        // 重置颜色为蓝色
        blueColorIv.performClick();
    }

    public void stopMark() {
        // Reports onCloseMark. In whiteboard mode the tool row is visible, so this also hides it
        // and shows the start button.
        if (markFunToolbar.getVisibility() == VISIBLE) {
            stopMarkIv.callOnClick();
        }
    }

    public void disableMark() {
        // Only the start button is disabled; a bar that is already expanded keeps working.
        startMarkTv.setEnabled(false);
    }

    public void enableMark() {
        startMarkTv.setEnabled(true);
    }

    public void setDragLeft(int dragLeft) {
        this.dragLeft = dragLeft;
    }

    public void setDragTop(int dragTop) {
        this.dragTop = dragTop;
    }

    public void setHasDraged(boolean hasDraged) {
        this.hasDraged = hasDraged;
    }

    public int getDragLeft() {
        return dragLeft;
    }

    public int getDragTop() {
        return dragTop;
    }

    public boolean hasDraged() {
        return hasDraged;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records drag state for every event reaching this layout but never intercepts by itself.
        // It returns the superclass result, so child buttons still get their taps.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isConsumingEvent = true;
                // 记录手指按下的位置
                lastDragX = (int) ev.getRawX();
                lastDragY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                isConsumingEvent = true;
                break;
            case MotionEvent.ACTION_UP:
                isConsumingEvent = false;
                lastDragX = 0;
                lastDragY = 0;
                break;
            case MotionEvent.ACTION_CANCEL:  // 事件被上层拦截时触发
                isConsumingEvent = false;
                lastDragX = 0;
                lastDragY = 0;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isConsumingEvent = false;
                lastDragX = 0;
                lastDragY = 0;
                break;
        }

        // The detector is fed only while the start button is hidden, so a collapsed sharing bar
        // cannot be dragged.
        if (startMarkTv.getVisibility() != VISIBLE) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true claims the gesture, so later events of the same gesture keep coming to
        // this view.
        return true;
    }

    public void setOnMarkToolbarListener(OnMarkToolbarListener onMarkToolbarListener) {
        this.onMarkToolbarListener = onMarkToolbarListener;
    }

    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Deltas are measured from the last recorded raw position, not from distanceX and
            // distanceY. For example, after a down at x 100, a scroll to 130 gives dx 30, and a
            // next scroll to 140 gives dx 10.
            float dx = e2.getRawX() - lastDragX;
            float dy = e2.getRawY() - lastDragY;
            boolean isHandled = false;
            if (onMarkToolbarListener != null) {
                isHandled = onMarkToolbarListener.onMarkbarScroll(dx, dy, MarkToolbar.this);
            }
            lastDragX = (int) e2.getRawX();
            lastDragY = (int) e2.getRawY();
            // The listener's answer becomes the detector's result. With no listener set, the delta
            // is dropped.
            return isHandled;
        }

    }

    /**
     * onMarkbarExpand fires after every run of the expand or collapse listener, including
     * programmatic ones. onMarkbarScroll gets step-by-step deltas in raw pixels.
     */
    public interface OnMarkToolbarListener {
        // 标注栏展开/收起 监听
        void onMarkbarExpand(MarkToolbar markToolbar, boolean isExpand);
        // 标注栏滑动 监听
        boolean onMarkbarScroll(float dx, float dy, MarkToolbar markToolbar);
    }

}
