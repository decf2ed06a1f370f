/*
 * Grid of selected contacts that turns vertical swipes into expand or collapse signals on
 * viewScrollCallback, can block its own scrolling, and sends the adapter item for a tap to
 * itemClickCallback. A tap counts only if the finger did not travel more than 10 pixels while
 * scrolling was blocked; isMoving carries that decision from onTouchEvent to the click wrapper.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.huawei.contact.adapter.AddContactItemAdapter;
import com.huawei.hwmfoundation.callback.HwmCallback;

/**
 * 添加与会人列表
 */
public class AddContactGridView extends GridView {
    private HwmCallback itemClickCallback;

    private HwmCallback viewScrollCallback;

    private AddContactItemAdapter addContactItemAdapter;

    /**
     * Set during a blocked move; the click wrapper checks it and then clears it.
     */
    private boolean isMoving;

    // 手指按下位置X
    private float positionXDown;

    // 手指按下位置Y
    private float positionYDown;

    // 手指移动位置X
    private float positionXMove;

    // 手指移动位置Y
    private float positionYMove;

    // 手指抬起位置Y
    private float positionYUp;

    // 是否屏蔽列表滚动
    private boolean disableScroll = true;

    /**
     * Captured on touch down; a downward swipe requests collapse only when this is below 5, so the
     * list was near its top.
     */
    private int firstVisiblePosition = 0;

    /**
     * True from onMeasure until the next onLayout, so isOnMeasure tells callers whether a layout
     * pass is still pending.
     */
    private boolean isOnMeasure;

    public AddContactGridView(Context context) {
        super(context);
    }

    public AddContactGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddContactGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AddContactGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 在触摸事件处理中修改页面/列表滚动问题
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstVisiblePosition = getFirstVisiblePosition();
                isMoving = false;
                positionXDown = ev.getX();
                positionYDown = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                positionYUp = ev.getY();
                // 向上滑
                if (positionYDown - positionYUp > 50) {
                    viewScrollCallback.onSuccess(true);
                } else if (positionYUp - positionYDown > 50 && firstVisiblePosition < 5) {
                    viewScrollCallback.onSuccess(false);
                }
                break;
            default:
                break;
        }
        // 屏蔽点击的滚动事件
        if (disableScroll && MotionEvent.ACTION_MOVE == ev.getAction()) {
            positionXMove = ev.getX();
            positionYMove = ev.getY();
            // While scrolling is blocked every move is consumed before the GridView sees it, so
            // the list cannot scroll; a drift over 10 pixels on either axis marks the gesture as a
            // move so that any tap it produces is ignored.
            if (Math.abs(positionXDown - positionXMove) > 10
                    || Math.abs(positionYDown - positionYMove) > 10) {
                isMoving = true;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof AddContactItemAdapter) {
            this.addContactItemAdapter = (AddContactItemAdapter) adapter;
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The listener argument is never used; a wrapper is installed instead that forwards the
        // tapped position's adapter item to itemClickCallback, and only when the adapter is an
        // AddContactItemAdapter.
        super.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (!isMoving) {
                if (addContactItemAdapter != null) {
                    itemClickCallback.onSuccess(addContactItemAdapter.getItem(position));
                }
            }
            isMoving = false;
        });
    }

    public void setOnItemClickCallBack(HwmCallback itemCallback) {
        this.itemClickCallback = itemCallback;
    }

    public void setViewScrollCallback(HwmCallback viewScrollCallback) {
        this.viewScrollCallback = viewScrollCallback;
    }

    public boolean isOnMeasure() {
        return isOnMeasure;
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }
}
