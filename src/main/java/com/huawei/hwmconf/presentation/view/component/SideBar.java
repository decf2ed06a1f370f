/*
 * Vertical letter index. The view height is split into equal rows, one per letter, each drawn
 * centred, with the current letter in blue. A touch down or move maps the finger's y to a row.
 * When that row's letter differs from the current one, it becomes current, the view redraws and
 * the listener gets the letter. setChooseLetter highlights a letter without calling the listener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hwmcommonui.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引条: 触摸时回调所在字母, 当前字母高亮
 */
public class SideBar extends View {
    /**
     * The bar keeps its own copy of the letters, so later edits to the caller's list do not change
     * it.
     */
    private final List<String> mAlphabet = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * An empty string means no letter is highlighted; the field is never null.
     */
    private String mChooseLetter = "";

    private OnTouchingLetterChangedListener mListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(DensityUtil.sp2px(context, 11));
    }

    public void setAlphabetArray(List<String> alphabet) {
        // A null list empties the bar, which then draws nothing and leaves touches to the default
        // handling.
        mAlphabet.clear();
        if (alphabet != null) {
            mAlphabet.addAll(alphabet);
        }
        invalidate();
    }

    public void setChooseLetter(String letter) {
        mChooseLetter = letter == null ? "" : letter;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAlphabet.isEmpty()) {
            return;
        }
        // Example: a height of 520px with 26 letters gives rows 20px tall.
        float itemHeight = (float) getHeight() / mAlphabet.size();
        for (int i = 0; i < mAlphabet.size(); i++) {
            String letter = mAlphabet.get(i);
            mPaint.setColor(letter.equals(mChooseLetter) ? Color.rgb(0x0D, 0x94, 0xFF) : Color.rgb(0x66, 0x66, 0x66));
            // Subtracting half of ascent plus descent puts each glyph's vertical centre on the
            // centre of its row.
            canvas.drawText(letter, getWidth() / 2f, itemHeight * i + itemHeight / 2 - (mPaint.ascent() + mPaint.descent()) / 2,
                    mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters or no height, there are no rows to map a touch to.
        if (mAlphabet.isEmpty() || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Example: y 250 on a 520px bar with 26 letters gives 12.5, which truncates to row 12.
            // Truncation is toward zero, so a slightly negative y still maps to row 0. A y at or
            // past the bottom gives an index that the range check below skips.
            int index = (int) (event.getY() / getHeight() * mAlphabet.size());
            if (index >= 0 && index < mAlphabet.size()) {
                String letter = mAlphabet.get(index);
                // Repeated moves inside one row notify the listener only once.
                if (!letter.equals(mChooseLetter)) {
                    setChooseLetter(letter);
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(letter);
                    }
                }
            }
        }
        // Every event is consumed, so the bar keeps receiving the moves of a gesture.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
