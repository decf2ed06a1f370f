/*
 * Image button that the finger can drag, moved through translation so that its layout position
 * never changes. ACTION_DOWN records the raw touch point and the starting translation. ACTION_MOVE
 * starts a drag only once the finger passes the system touch slop, then follows the finger while
 * staying inside the parent. ACTION_UP reports a click to the listener only if no drag took place.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动的悬浮按钮: 拖动时跟随手指 (不出父布局), 未拖动的点击回调 DragDisabledClickListener
 */
public class DragFloatActionButton extends AppCompatImageView {
    /**
     * Scaled touch slop in pixels: how far a finger can travel before the touch counts as a drag.
     */
    private final int mTouchSlop;

    private float mDownRawX;

    private float mDownRawY;

    private float mStartTranslationX;

    private float mStartTranslationY;

    private boolean mIsDragging;

    private DragDisabledClickListener mListener;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(DragDisabledClickListener listener) {
        mListener = listener;
    }

    /**
     * 回到布局中的原始位置
     */
    public void resetAnnotBtnPosition() {
        setTranslationX(0);
        setTranslationY(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartTranslationX = getTranslationX();
                mStartTranslationY = getTranslationY();
                // The flag is reset for each gesture, so an earlier drag cannot suppress this tap.
                mIsDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Once the slop is crossed, the flag stays set until the next ACTION_DOWN, even if
                // the finger comes back. Example: with a 24px slop, a move of (15, 20) has a
                // distance of 25 and starts the drag.
                if (!mIsDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mIsDragging = true;
                }
                if (mIsDragging) {
                    // Offsets are measured from the down point, not from the previous move, so
                    // rounding does not build up.
                    moveTo(mStartTranslationX + dx, mStartTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mIsDragging && mListener != null) {
                    mListener.disabledClick();
                }
                return true;
            // Other actions, such as ACTION_CANCEL, fall through to the default handling.
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float translationX, float translationY) {
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            // The clamp keeps the view's edges inside the parent. Example: with left 100, right
            // 200 and a parent 1080 wide, translationX is limited to the range -100..880.
            translationX = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX));
            translationY = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    public interface DragDisabledClickListener {
        void disabledClick();
    }
}
