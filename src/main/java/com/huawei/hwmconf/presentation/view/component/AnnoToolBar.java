/*
 * A draggable annotation toolbar with pen, color, eraser, clear and exit buttons, which reports
 * each choice to an OnAnnotSwitchListener as an AnnotTypeModel. A button click enters onClick,
 * which packs the toolbar, the view and a join point into an AnnoToolBarOnClickClosure for
 * UiHook's click advice. The closure's run calls onClickBody, which updates the pen/eraser
 * selection held in selectedButton and emits a type code. The color button opens a popup list, and
 * picking an entry goes through updateSelectColor, which also switches back to the pen. Touches
 * pass through a GestureDetector whose GuestureListener drags the toolbar inside its parent, and
 * resetToolbarPosition moves it back near the bottom center.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.adapter.ColorPickAdapter;
import com.huawei.hwmconf.presentation.model.AnnotTypeModel;
import com.huawei.hwmconf.presentation.model.AnnotationHelper;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AnnoToolBar extends LinearLayout implements View.OnClickListener {
    /**
     * Static join point that describes onClick. The static initializer builds it once through
     * initJoinPoints, and every onClick call reuses it.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    private static final String TAG = AnnoToolBar.class.getSimpleName();

    private ToolbarButton mPen;//画笔

    private ToolbarButton mColor;//颜色

    private ToolbarButton mErase;//橡皮

    private ToolbarButton mEmpty;//清屏

    private ToolbarButton mExit;//退出

    /**
     * Public, and also settable through setAnnotSwitchListener; while it is null, clicks still
     * update the button state but no type is reported.
     */
    public OnAnnotSwitchListener mAnnotSwitchListener;

    private Context mContext;

    private AnnotationHelper annotationHelper;//管理颜色集合和颜色转换等

    private ColorPickAdapter colorListAdapter;

    private ListView mColorList;
    private PopupWindow mColorPopupWin;

    private ToolbarButton selectedButton;//工具栏当前操作对象（画笔or橡皮）

    /**
     * Null when no gesture listener is set; in that case both touch overrides fall back to the
     * LinearLayout behavior.
     */
    private GestureDetector mGD;
    private ToolbarScrollListener mListener;
    /**
     * Status bar height cached in init; onScroll uses it as the smallest y the toolbar may be
     * dragged to.
     */
    private int mStatusBarHeight;

    private static void initJoinPoints() {
        Factory factory = new Factory("AnnoToolBar.java", AnnoToolBar.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.AnnoToolBar",
                        "android.view.View", "v", "", "void"), 136);
    }

    public AnnoToolBar(Context context) {
        // Calls the superclass constructor directly so init runs only once here.
        super(context);
        init(context);
    }

    public AnnoToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnnoToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setAnnotSwitchListener(OnAnnotSwitchListener l) {
        mAnnotSwitchListener = l;
    }

    /**
     * Builds the whole toolbar: inflates the children into this layout, wires up the color popup,
     * sets labels and icons, registers this as the click listener for all five buttons, installs
     * the drag listener and starts with the pen selected.
     */
    private void init(Context context) {
        mContext = context;
        annotationHelper = new AnnotationHelper();
        inflate(getContext(), R.layout.hwmconf_anno_toolbar, this);

        mColor = findViewById(R.id.hwmconf_inmeeting_data_anno_color);
        mEmpty = findViewById(R.id.hwmconf_inmeeting_data_anno_cleanall);
        mErase = findViewById(R.id.hwmconf_inmeeting_data_anno_clean);
        mPen = findViewById(R.id.hwmconf_inmeeting_data_anno_pen);
        mExit = findViewById(R.id.hwmconf_inmeeting_data_anno_close);

        // initColorList has to run before getColorList is handed to the adapter, and the item
        // click handler indexes that same list by position.
        annotationHelper.initColorList();
        View colorPickViewList = LayoutInflater.from(context).inflate(R.layout.hwmconf_float_color_pick_layout, null);
        mColorList = colorPickViewList.findViewById(R.id.float_color_pick_list);
        colorListAdapter = new ColorPickAdapter(annotationHelper.getColorList(), mContext);
        mColorList.setAdapter(colorListAdapter);
        // This handler only runs after init has finished, so mColorPopupWin, which is assigned
        // below, is set by the time an item is clicked.
        mColorList.setOnItemClickListener((parent, view, position, id) -> {
            updateSelectColor(annotationHelper.getColorList().get(position));
            mColorPopupWin.dismiss();
        });

        mColorPopupWin = new PopupWindow(this);
        int popupWinHeight = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_144);
        int popupwinWidth = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_36);
        mColorPopupWin.setHeight(popupWinHeight);
        mColorPopupWin.setWidth(popupwinWidth);
        mColorPopupWin.setContentView(colorPickViewList);
        // A background drawable together with setFocusable(true) lets the popup take focus, so a
        // back press or a touch outside it dismisses it.
        mColorPopupWin.setBackgroundDrawable(new ColorDrawable());
        mColorPopupWin.setFocusable(true);

        mColor.setText(com.huawei.cloudlink.permission.R.string.hwmconf_anno_color);
        mPen.setText(com.huawei.cloudlink.permission.R.string.hwmconf_anno_pen);
        mErase.setText(com.huawei.cloudlink.permission.R.string.hwmconf_anno_erase);
        mEmpty.setText(com.huawei.cloudlink.permission.R.string.hwmconf_anno_empty);
        mExit.setText(com.huawei.cloudlink.permission.R.string.hwmconf_board_back);

        mEmpty.setIconBackgroundResource(R.drawable.hwmconf_float_anno_empty);
        mErase.setIconBackgroundResource(R.drawable.hwmconf_float_anno_erase);
        mPen.setIconBackgroundResource(R.drawable.hwmconf_float_anno_pen_red);
        mColor.setIconBackgroundResource(R.drawable.hwmconf_float_color_red);
        mExit.setIconBackgroundResource(R.drawable.hwmconf_float_anno_exit);

        mEmpty.setOnClickListener(this);
        mErase.setOnClickListener(this);
        mPen.setOnClickListener(this);
        mColor.setOnClickListener(this);
        mExit.setOnClickListener(this);

        // Installs the toolbar's own drag listener; a later setGestureDetectorListener call
        // replaces it, and passing null turns dragging off.
        GuestureListener dectector = new GuestureListener();
        setGestureDetectorListener(dectector);
        mEmpty.setSelected(false);
        mErase.setSelected(false);
        mPen.setSelected(true);
        mColor.setSelected(false);
        mExit.setSelected(false);
        // The starting state matches the pen icon set above: the pen is the active tool and the
        // eraser is not.
        selectedButton = mPen;
        mStatusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
    }

    // Click handling body, invoked through the UiHook click aspect
    static final void onClickBody(AnnoToolBar toolBar, View v, JoinPoint point) {
        // -1 means there is nothing to report. Each branch sets a code (4 for clear all, 3 for
        // erase, 0 for exit, 1 for pen), and only a code other than -1 reaches the listener. For
        // example, tapping the pen while it is already selectedButton leaves -1, so repeated taps
        // send nothing.
        AnnotTypeModel annotType = new AnnotTypeModel();
        annotType.setType(-1);

        int id = v.getId();
        if (id == R.id.hwmconf_inmeeting_data_anno_color) {
            HCLog.i(TAG, "userClick annotoobar color ");
            // Returns without notifying; the color change is reported later from
            // updateSelectColor, when a list entry is picked.
            toolBar.showColorPickWin();

            return;
        }

        if (id == R.id.hwmconf_inmeeting_data_anno_cleanall) {
            HCLog.i(TAG, "userClick annotoobar empty ");
            annotType.setType(4);

        } else if (id == R.id.hwmconf_inmeeting_data_anno_clean) {
            HCLog.i(TAG, "userClick annotoobar erase ");
            if (toolBar.selectedButton != toolBar.mErase) {
                toolBar.mErase.setSelected(true);
                toolBar.mPen.setSelected(false);
                toolBar.selectedButton = toolBar.mErase;
                annotType.setType(3);
            }
        } else if (id == R.id.hwmconf_inmeeting_data_anno_close) {
            HCLog.i(TAG, "userClick annotoobar exit ");
            annotType.setType(0);
        } else if (id == R.id.hwmconf_inmeeting_data_anno_pen) {
            HCLog.i(TAG, "userClick annotoobar pen ");
            if (toolBar.selectedButton != toolBar.mPen) {
                toolBar.mErase.setSelected(false);
                toolBar.mPen.setSelected(true);
                toolBar.selectedButton = toolBar.mPen;
                annotType.setType(1);
            }
        }

        if (annotType.getType() != -1 && toolBar.mAnnotSwitchListener != null) {
            toolBar.mAnnotSwitchListener.onAnnotSwitch(annotType);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click runs through UiHook's around advice. The join point and the state array
        // {toolbar, view, join point} are wrapped in an AnnoToolBarOnClickClosure, whose run
        // unpacks the same three entries, in this order, to call onClickBody.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, point};
            hook.aroundJoinClickPoint(new AnnoToolBarOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown, including checked exceptions, passes out unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Places the popup beside the color button: above it when there is room below the status bar,
     * otherwise below it, with a 10 dp gap either way.
     */
    private void showColorPickWin() {
        if (mColorPopupWin == null || mColor == null) {
            HCLog.w(TAG, "showColorPickWin mColorPopupWin is null ");
            return;
        }

        int[] colorSGPos = new int[2];
        int[] screenPos = new int[2];
        int showX;
        int showY;

        mColor.getLocationOnScreen(screenPos);
        int oHeight = mColor.getHeight();
        int hwmconf_data_color_width = mColor.getWidth();
        int mHeight = mColorPopupWin.getHeight();
        int mWidth = mColorPopupWin.getWidth();

        // Example: the button top is at 600 px, the popup is 432 px tall and the status bar is 72
        // px. Since 600 > 504, the popup opens above at y = 600 - 432 - dp2px(10). With the button
        // top at 400 it would open below the button instead.
        boolean isNeedShowUp = screenPos[1] > mHeight + LayoutUtil.getStatusBarHeight(Utils.getApp());

        // Math.abs keeps the shift positive whichever view is wider, so x always moves right by
        // half the width difference. For example, a 108 px popup and a 180 px button give screenX
        // + 36.
        int offset = Math.abs(mWidth - hwmconf_data_color_width) / 2;
        showX = screenPos[0] + offset;
        if (isNeedShowUp) {
            showY = screenPos[1] - mHeight - DensityUtil.dp2px(10.0F);
        } else {
            showY = screenPos[1] + oHeight + DensityUtil.dp2px(10.0F);
        }

        colorSGPos[0] = showX;
        colorSGPos[1] = showY;

        mColorPopupWin.showAtLocation(mColor, Gravity.START | Gravity.TOP, colorSGPos[0], colorSGPos[1]);
    }

    /**
     * color is a value from annotationHelper's color list. It selects the new pen and color icons,
     * and getColorMap maps it to the value sent with type 2.
     */
    private void updateSelectColor(int color) {
        HCLog.i(TAG, "userClick select color: " + color);
        if (mColor != null) {
            mColor.setIconBackgroundResource(annotationHelper.getAnnoColorImg(color));
        }

        AnnotTypeModel annotType = new AnnotTypeModel();
        annotType.setType(2);
        SparseIntArray colorMap = annotationHelper.getColorMap();
        if (colorMap != null) {
            // SparseIntArray.get returns 0 for a color that is missing from the map, so an
            // unmapped color sends value 0.
            annotType.setValue(colorMap.get(color));
        }

        // Choosing a color always makes the pen the active tool, even if the eraser was selected.
        if (mPen != null) {
            mPen.setIconBackgroundResource(annotationHelper.getAnnoPenImg(color));
            mPen.setSelected(true);
            selectedButton = mPen;
        }

        if (mErase != null) {
            mErase.setSelected(false);
        }

        if (mAnnotSwitchListener != null) {
            mAnnotSwitchListener.onAnnotSwitch(annotType);
        }
    }

    /**
     * Sets the pen as selected and the eraser as deselected. The pen and color icons go back to
     * the red selectors only when isNeedReset is true. No listener is notified.
     */
    public void reset(boolean isNeedReset) {
        if (mPen != null) {
            if (isNeedReset) {
                mPen.setIconBackgroundResource(R.drawable.hwmconf_anno_pen_red_selector);
            }
            mPen.setSelected(true);
        }
        if (mColor != null && isNeedReset) {
            mColor.setIconBackgroundResource(R.drawable.hwmconf_anno_color_red_selector);
        }
        if (mErase != null) {
            mErase.setSelected(false);
        }
        selectedButton = mPen;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mGD != null) {
            return mGD.onTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGD != null) {
            // ACTION_UP is passed to the listener before the detector, so GuestureListener clears
            // its last touch position before the next drag starts.
            if (mListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                mListener.onTouchEventUp();
            }
            return mGD.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces both the listener and the detector; null removes the detector, so touch handling
     * reverts to the superclass.
     */
    public void setGestureDetectorListener(ToolbarScrollListener l) {
        mListener = l;
        if (null == l) {
            mGD = null;
        } else {
            mGD = new GestureDetector(this.getContext(), l);
            // Long press is turned off, so holding the toolbar still is not reported as a long
            // press.
            mGD.setIsLongpressEnabled(false);
        }
    }

    /**
     * Closes the color popup, then places the toolbar horizontally centered near the bottom of its
     * parent. Does nothing if the toolbar has no parent yet.
     */
    public void resetToolbarPosition() {
        if (mColorPopupWin != null && mColorPopupWin.isShowing()) {
            mColorPopupWin.dismiss();
        }
        View parent = (View) this.getParent();
        if (parent == null) {
            return;
        }
        int parentHeight = parent.getHeight();
        int parentWidth = parent.getWidth();

        int iconWidth = this.getWidth();
        int iconHeight = this.getHeight();
        if (iconWidth == 0 || iconHeight == 0) {
            //getWidth未测量到时的兼容处理：提前设置toollbar初始XY值，防止出现toolbar从（0，0）开始移动
            iconWidth = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_340);
            iconHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
        }

        // Example: a portrait parent of 1080x2000, a toolbar of 1020x144, a 72 px status bar and
        // dp_162 = 486 px give margin = 144 + 72 + 486 = 702, x = 30 and y = 2000 - 144 - 702 =
        // 1154. In landscape the margin is dp_74 alone.
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_162);
        float newX = (parentWidth - iconWidth) / 2.0f;
        if (parentHeight > parentWidth) {
            rightMargin = iconHeight + LayoutUtil.getStatusBarHeight(Utils.getApp()) + rightMargin;
        } else {
            rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_74);
        }

        float startPostY = parentHeight - iconHeight - rightMargin;
        move(newX, startPostY);
    }


    /**
     * The zero-duration animation sets the position at once; bringToFront keeps the toolbar above
     * its sibling views after it moves.
     */
    private void move(float x, float y) {
        animate().x(x).y(y).setDuration(0).start();
        bringToFront();
    }

    // Rethrows any throwable unchanged without wrapping checked ones
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }


    /**
     * Base drag listener; onTouchEventUp does nothing here, and onTouchEvent calls it on
     * ACTION_UP.
     */
    public static class ToolbarScrollListener extends GestureDetector.SimpleOnGestureListener {
        public void onTouchEventUp() {

        }
    }

    /**
     * Moves the toolbar by the finger's movement, measured in raw screen coordinates.
     */
    private class GuestureListener extends ToolbarScrollListener {
        /**
         * -1 marks that no drag is in progress; the first onScroll after that seeds both values
         * from the gesture's down event.
         */
        float mLastRawX = -1;
        float mLastRawY = -1;

        public GuestureListener() {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int iconWidth = AnnoToolBar.this.getWidth();
            int iconHeight = AnnoToolBar.this.getHeight();
            View parent = (View) AnnoToolBar.this.getParent();
            int parentWidth = parent.getWidth();
            int parentHeight = parent.getHeight();
            // Compares against -1 with a tolerance rather than ==, because these values are
            // floats.
            if (Math.abs(mLastRawX + 1.0F) < 1e-7 || Math.abs(mLastRawY + 1.0F) < 1e-7) {
                mLastRawX = e1.getRawX();
                mLastRawY = e1.getRawY();
            }
            // Offset of the toolbar from the last finger position, so the new position is getX
            // plus how far the finger has moved since then. Example: getX 100, a last raw x of 300
            // and an e2 raw x of 340 give x = 140.
            float toolbarNewX = AnnoToolBar.this.getX() - mLastRawX;
            float toolbarNewY = AnnoToolBar.this.getY() - mLastRawY;

            float newRawX = e2.getRawX();
            float newRawY = e2.getRawY();

            float x = e2.getRawX() + toolbarNewX;
            // Clamped so the toolbar stays inside the parent horizontally, and vertically between
            // the cached status bar height and the parent's bottom.
            x = Math.max(0, x);
            x = Math.min(parentWidth - iconWidth, x); // 控制整个图标不会超出父布局范围，右边
            float y = e2.getRawY() + toolbarNewY;
            y = Math.max(mStatusBarHeight, y);
            y = Math.min(parentHeight - iconHeight, y);
            move(x, y);

            // Kept for the next onScroll; onTouchEventUp sets both back to -1.
            mLastRawX = newRawX;
            mLastRawY = newRawY;
            return true;
        }

        @Override
        public void onTouchEventUp() {
            mLastRawX = -1;
            mLastRawY = -1;
        }
    }

    public interface OnAnnotSwitchListener {
        void onAnnotSwitch(AnnotTypeModel annotType);
    }
}
