/*
 * Relative layout that gives a listener the first look at each touch event passing through
 * onInterceptTouchEvent. When the listener returns true the layout intercepts the gesture, so its
 * child views stop receiving it. Otherwise normal RelativeLayout interception applies.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 聊天消息项的根布局: 在分发给子 view 之前把触摸事件交给监听者, 监听者返回 true 时拦截
 */
public class ChatRelativeLayout extends RelativeLayout {
    private OnInterruptListener mOnInterruptListener;

    public ChatRelativeLayout(Context context) {
        super(context);
    }

    public ChatRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInterruptListener(OnInterruptListener onInterruptListener) {
        mOnInterruptListener = onInterruptListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once this returns true, the rest of the gesture goes to this layout's onTouchEvent, and
        // children get a cancel event.
        if (mOnInterruptListener != null && mOnInterruptListener.onInterceptTouch(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterruptListener {
        /**
         * root is this layout. Return true to take the event away from the children.
         */
        boolean onInterceptTouch(View root, MotionEvent ev);
    }
}
