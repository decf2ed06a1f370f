/*
 * A RelativeLayout that the user drags around inside its parent and that snaps to the nearer side
 * edge when released. onTouchEvent drives the gesture: DOWN records the finger offset and the
 * parent size, and MOVE makes the view follow the finger. During MOVE it reports through
 * DragRelativeLayoutCallback when the view leaves the parent bounds or has been held past
 * touchDelayTime. UP either reports a click, reports a drop near the bottom of the screen, or
 * animates to the left or right edge. keepSide and the optional global-layout listener apply the
 * same edge snap when the parent is resized after a drag, and resetPosition sets the position that
 * cancelled gestures return to.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DragRelativeLayout extends RelativeLayout {
    private static final String TAG = DragRelativeLayout.class.getSimpleName();

    /**
     * Pixel distance on each axis below which a DOWN/UP pair counts as a click rather than a drag.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10F;

    private OnGlobalLayoutListener onGlobalLayoutListener;

    // For on drag X axis
    private float downRawX;
    /**
     * Offset between the view's X and the finger's raw X at DOWN; adding it to each later raw X
     * keeps the grab point under the finger.
     */
    private float dX;

    // For on drag Y axis
    private float downRawY;
    private float dY;

    /**
     * Parent size cached at DOWN and refreshed by keepSide and the layout listener; all bound
     * checks and snapping use these cached values.
     */
    private float parentWidth;
    private float parentHeight;

    /**
     * Last position given to resetPosition; a cancelled gesture returns here unless both are 0.
     */
    private float resetPosX;
    private float resetPosY;
    /**
     * Margin kept between the view and the parent's edges after snapping.
     */
    private int safeDistanceToEdge;

    private int mStatusBarHeight;

    /**
     * Set after a real drag and cleared by resetPosition; the layout listener re-snaps only while
     * it is true.
     */
    private boolean dragged = false;
    private ClickListener mClickListener;
    private DragRelativeLayoutCallback dragRelativeLayoutCallback;
    private long actionDownTime;
    /**
     * Milliseconds after DOWN past which a MOVE fires the show callback even inside the bounds;
     * default 500.
     */
    private int touchDelayTime = 500;
    private long actionMoveTime;
    private boolean forceToInterceptEvent;

    public DragRelativeLayout(Context context) {
        super(context);
        init();
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When set, this layout takes every touch from its children, so a drag can start anywhere
        // on it.
        if (forceToInterceptEvent) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public interface ClickListener {
        void onClickView();
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    private void init() {
        // Read once here and added to the top margin in portrait only.
        mStatusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        safeDistanceToEdge = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
    }

    public void setForceToInterceptEvent(boolean forceToInterceptEvent) {
        this.forceToInterceptEvent = forceToInterceptEvent;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isVerticalScreen = getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionDownTime = System.currentTimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dX = getX() - downRawX;
                dY = getY() - downRawY;
                // The parent is cast to View and its size becomes the drag area.
                View viewParent = (View) getParent();
                parentWidth = viewParent.getWidth();
                parentHeight = viewParent.getHeight();
                // Returning true on DOWN makes this view receive the rest of the gesture.
                return true;

            case MotionEvent.ACTION_MOVE:
                actionMoveTime = System.currentTimeMillis();
                // For example, a view at X 100 grabbed at raw X 150 has dX -50; moving the finger
                // to raw X 300 places it at X 250.
                float newX = event.getRawX() + dX;
                float newY = event.getRawY() + dY;

                setX(newX);
                setY(newY);
                // Nothing is clamped while moving; the view may leave the parent and is brought
                // back only on UP.
                checkMoveOutRange(newX, newY);
                bringToFront();
                return true;

            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;
                // 恢复窗口大小
                onDismissAnimationCallback();
                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) {
                    if (mClickListener != null) {
                        mClickListener.onClickView();
                    }
                    // A click returns false, reporting the UP as unhandled.
                    return false;
                } else {
                    //Drag
                    dragged = true;
                    int location = viewLocation(parentWidth, parentHeight, upRawX, upRawY);
                    windowDragTrack(location);
                    float horizontal = parentWidth / 2;
                    float navigationBarHeight = 0;
                    // Y is clamped between the top bound (margin plus status bar height in
                    // portrait) and parentHeight - height - margin; the top bound is applied last,
                    // so it wins when the parent is too short.
                    float yPosition = Math.min(parentHeight - getHeight() - safeDistanceToEdge, getY());
                    yPosition = Math.max(yPosition, navigationBarHeight
                            + (isVerticalScreen ? mStatusBarHeight : 0) + safeDistanceToEdge);
                    Interpolator interpolator = new LinearInterpolator();

                    // 放到关闭区域上
                    if (upRawY > (LayoutUtil.getScreenHeight(getContext()) - getHeight() / 3)) {
                        if (dragRelativeLayoutCallback != null) {
                            dragRelativeLayoutCallback.onOutCallback();
                        }
                        return true;
                    }

                    //Simulate snap to screen edge
                    if (upRawX <= horizontal) { // snap to left
                        animate().setInterpolator(interpolator).setDuration(100).x(safeDistanceToEdge).y(yPosition)
                                .start();
                    } else { // snap to right
                        animate().setInterpolator(interpolator).setDuration(100)
                                .x(parentWidth - getWidth() - safeDistanceToEdge)
                                .y(yPosition).start();
                    }
                    bringToFront();
                }
                return true;
            default:
                // Any other action, such as ACTION_CANCEL, dismisses the animation and returns to
                // the last reset position.
                doActionCancelLogic();
                HCLog.d(TAG, " onTouchEvent do nothing " + event.getAction());
                break;
        }
        return false;
    }

    private void doActionCancelLogic() {
        onDismissAnimationCallback();
        if (resetPosX != 0 || resetPosY != 0) {
            resetPosition(resetPosX, resetPosY);
        }
    }

    private void checkMoveOutRange(float newX, float newY) {
        // Out of range means part of the view is past a parent edge, judged against the size
        // cached at DOWN.
        if (newX > parentWidth - getWidth() || newX < 0 || newY > parentHeight - getHeight() || newY < 0) {
            onShowAnimationCallback();
            return;
        }

        // A slow press-and-move also fires the show callback while fully inside the parent.
        if ((actionMoveTime - actionDownTime) > touchDelayTime) {
            onShowAnimationCallback();
            return;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch asks the parent chain not to intercept, so a scrolling ancestor cannot take
        // over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void resetPosition(float x, float y) {
        dragged = false;
        // Before layout (zero width or height) the call is ignored and the position is not stored,
        // but dragged is still cleared.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        resetPosX = x;
        resetPosY = y;
        setX(x);
        setY(y);
        bringToFront();
    }

    /**
     * Get the position of the current button on the interface
     *
     * @param parentWidth  Parent's width
     * @param parentHeight Parent's height
     * @param x            Child's abscissa
     * @param y            Child's ordinate
     * @return Child's position on the screen. 1：Top right 2：Bottom right  3：Bottom left   4：Top left
     */
    private int viewLocation(float parentWidth, float parentHeight, float x, float y) {
        // The mid lines split the parent, and points exactly on a mid line count as left or top.
        // For a 1000x2000 parent, (600, 500) gives 1 and (400, 1500) gives 3.
        float xmid = parentWidth / 2f;
        float ymid = parentHeight / 2f;
        if (x > xmid && y <= ymid) {
            return 1;
        } else if (x > xmid) {
            return 2;
        } else if (x <= xmid && y > ymid) {
            return 3;
        }
        return 4;
    }

    public void addParentLayoutChangeListener() {
        // Registers at most one listener per instance.
        if (onGlobalLayoutListener == null) {
            onGlobalLayoutListener = new OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isDragged()) {
                        View viewParent = (View) getParent();
                        int newParentWidth = viewParent.getWidth();
                        int newParentHeight = viewParent.getHeight();
                        // Compared with the cached size, so only a real parent resize after a drag
                        // re-snaps the view.
                        if (newParentHeight != parentHeight || newParentWidth != parentWidth) {
                            keepSide();
                            parentHeight = newParentHeight;
                            parentWidth = newParentWidth;
                        }
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public void removeParentLayoutChangeListener() {
        if (onGlobalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public void keepSide() {
        // The view's horizontal centre decides the side; getWidth() / 2 is integer division.
        float horizontalMid = getWidth() / 2 + getX();

        float navigationBarHeight = 0;
        float yPosition = 0.0f;
        boolean isVerticalScreen = getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        View viewParent = (View) getParent();
        // Refreshes the cached parent size as a side effect.
        parentWidth = viewParent.getWidth();
        parentHeight = viewParent.getHeight();
        float want = parentWidth / 2f;
        yPosition = Math.min(parentHeight - getHeight() - safeDistanceToEdge, getY());
        yPosition = Math.max(yPosition, navigationBarHeight
                + (isVerticalScreen ? mStatusBarHeight : 0) + safeDistanceToEdge);
        if (horizontalMid <= want) { // snap to left
            // Unlike the UP path, this moves the view at once with no animation.
            setX(safeDistanceToEdge);
            setY(yPosition);
        } else { // snap to right
            setX(parentWidth - getWidth() - safeDistanceToEdge);
            setY(yPosition);
        }
    }

    public boolean isDragged() {
        return dragged;
    }

    /**
     * Drag window track statistics
     *
     * @param location : Child's  position on the screen
     */
    private void windowDragTrack(int location) {
        HCLog.i(TAG, "windowDragTrack location :" + location);
        try {
            // The reported status is the quadrant number from viewLocation.
            Foundation.getUTHandle()
                    .addUTUiUserClick("InMeeting", "window_drag", new JSONObject().put("status", location));
        } catch (JSONException e) {
            HCLog.e(TAG, "[windowDragTrack]: " + e.toString());
        }
    }

    /**
     * Milliseconds; this only affects the time check in checkMoveOutRange.
     */
    public void setTouchDelayTime(int touchDelayTime) {
        this.touchDelayTime = touchDelayTime;
    }

    public interface DragRelativeLayoutCallback {
        /**
         * Called with true while the view is out of bounds or held long, and with false on UP or
         * cancel.
         */
        void onShowOrDismissAnimationCallback(boolean isShow);

        void onOutCallback();
    }

    public void setDragCallback(DragRelativeLayoutCallback dragRelativeLayoutCallback) {
        this.dragRelativeLayoutCallback = dragRelativeLayoutCallback;
    }


    private void onShowAnimationCallback() {
        if (dragRelativeLayoutCallback != null) {
            dragRelativeLayoutCallback.onShowOrDismissAnimationCallback(true);
        }
    }

    private void onDismissAnimationCallback() {
        if (dragRelativeLayoutCallback != null) {
            dragRelativeLayoutCallback.onShowOrDismissAnimationCallback(false);
        }
    }
}
