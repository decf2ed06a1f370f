/*
 * Container for a popup that the user can drag downward to dismiss. When enabled,
 * onInterceptTouchEvent takes over a gesture once vertical movement passes the touch slop;
 * onTouchEvent then, in portrait only, moves the content with the finger and on release either
 * snaps back or asks the listener to dismiss. startY, set on the down event, is shared between the
 * two methods.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PopupDialogContainerView extends FrameLayout {
    private boolean enableTouchEvent = false;

    private boolean mScrolling;

    private float touchDownY;

    private float startY;

    private SetOnSlideListener mSetOnSlideListener;

    public PopupDialogContainerView(Context context) {
        this(context, null);
    }

    public PopupDialogContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupDialogContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableTouchEvent) {
            // While disabled it returns the last computed value, which is false unless a gesture
            // was still marked as scrolling when disabled.
            return mScrolling;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                startY = ev.getY();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = touchDownY - ev.getY();
                ViewConfiguration conf = ViewConfiguration.get(getContext());
                // Movement in either direction counts, measured from the down point rather than
                // from the last move.
                mScrolling = Math.abs(deltaY) >= conf.getScaledTouchSlop();
                break;
            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
            default:
                break;
        }
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Claiming the down event makes later move and up events arrive here.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float moveY = event.getY() - startY;
                    // Scroll offset and finger move in opposite directions, so dragging down 30 px
                    // scrolls to -30 and the content follows the finger downward.
                    scrollBy(0, -(int) moveY);
                    startY = event.getY();
                    // A positive scroll would lift the content above its start, so upward drags
                    // are clamped at 0.
                    if (getScrollY() > 0) {
                        scrollTo(0, 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float slideDistance = event.getY();
                    // Decided by where the finger is lifted, not how far it moved: with a height
                    // of 800, release at y 300 snaps back and at y 500 dismisses.
                    if (slideDistance < getHeight() / 2f) {
                        scrollTo(0, 0);
                    } else if (mSetOnSlideListener != null) {
                        mSetOnSlideListener.popupDialogDismiss();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setEnableTouchEvent(boolean enableTouchEvent) {
        this.enableTouchEvent = enableTouchEvent;
    }

    public void setmSetOnSlideListener(SetOnSlideListener mSetOnSlideListener) {
        this.mSetOnSlideListener = mSetOnSlideListener;
    }

    public interface SetOnSlideListener {
        void popupDialogDismiss();
    }
}
