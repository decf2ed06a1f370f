/*
 * A ViewPager whose pages can be zoomed. Swiping to another page is allowed only when the current
 * page, obtained from a ZoomAdapter, is unzoomed or at its left or right edge, no annotation is
 * running, and a single-finger drag is in progress. Both onInterceptTouchEvent and onTouchEvent go
 * through interceptTouchEvent, which refreshes the page and state fields on every event. When the
 * height is not exact, the view is measured as a square.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.ZoomAdapter;
import com.huawei.hwmlogger.HCLog;

public class ZoomViewPager extends ViewPager {
    private final static String TAG = ZoomViewPager.class.getSimpleName();

    /**
     * The last page returned by the adapter, overwritten on each event.
     */
    private SwitchPager pager = null;

    // 记录当前是否为拖动操作
    private boolean dragAction = false;

    private boolean notZoom = false;

    private boolean leftEdge = false;

    private boolean rightEdge = false;

    private boolean isAnnotStart = false;

    public ZoomViewPager(Context context) {
        super(context);
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean interceptTouchEvent(MotionEvent ev) {
        // 必须是设置了setAdapter之后才有Pager
        if (!(getAdapter() instanceof ZoomAdapter)) {
            // Returning true lets ViewPager handle the event as usual when there is no ZoomAdapter
            // or no current page.
            return true;
        }
        SwitchPager sPager = ((ZoomAdapter) getAdapter()).currentPager(getCurrentItem());
        if (sPager == null) {
            return true;
        }
        pager = sPager;
        notZoom = pager.notZoom();
        leftEdge = pager.leftEdge();
        rightEdge = pager.rightEdge();
        isAnnotStart = ConfUIConfig.getInstance().isAnnotationStart();

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dragAction = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger signals a pinch, so paging is blocked until the next down or
                // single-finger move.
                dragAction = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() == 1) {
                    dragAction = true;
                }
                break;
            default:
                break;
        }
        // True only when all three hold: no annotation is running, the page is unzoomed or at an
        // edge, and a drag is active. For example, a zoomed page at its right edge during a
        // one-finger move gives true.
        return !(isAnnotStart || (!notZoom && !leftEdge && !rightEdge) || !dragAction);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height from the parent is kept; otherwise the height is set to the measured
        // width.
        if (mode == MeasureSpec.EXACTLY) {
            return;
        }
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The && short-circuits, so ViewPager never sees the event while paging is blocked.
            return interceptTouchEvent(ev) && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, e.toString());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return interceptTouchEvent(ev) && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, e.toString());
        }
        return false;
    }
}
