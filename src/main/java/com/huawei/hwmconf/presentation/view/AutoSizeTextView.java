/*
 * Text view that keeps its initial text size as a ceiling. Whenever the text or the width changes,
 * it lowers the size one pixel at a time until the text fits the width on one line or the size
 * reaches 12sp.
 */
package com.huawei.hwmconf.presentation.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text size (down to a minimum) until the text fits on its width.
 */
public class AutoSizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 12f;

    private float mMaxTextSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size that the attributes or theme give at construction becomes the ceiling, and
        // later fitting starts from it each time.
        mMaxTextSize = getTextSize();
    }

    public void setAutoText(String text) {
        setText(text);
        // Before the first layout getWidth is 0, so fitText returns at once and onSizeChanged does
        // the fitting later.
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(w);
        }
    }

    private void fitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || getText() == null) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        // The search measures with a copy of the paint, so the view's own paint is not disturbed
        // while sizes are tried.
        Paint paint = new Paint(getPaint());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        // Example: a ceiling of 48px and a text 30px too wide at that size drop 1px per pass,
        // until the measured width fits or the size passes the 12sp floor.
        while (size > minSize && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
