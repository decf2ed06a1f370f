/*
 * Edit field with its default background removed and a 2 px line drawn along the bottom after the
 * text. The line is recoloured on every draw: blue while focused, grey otherwise.
 */
package com.huawei.hwmcommonui.ui.view.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText drawn with a thin line under its text (blue while focused)
 */
public class SubLineEditText extends AppCompatEditText {
    private final Paint mLinePaint = new Paint();

    public SubLineEditText(Context context) {
        this(context, null);
    }

    public SubLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SubLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint.setStrokeWidth(2);
        // Removing the background drops the theme's own underline, so only the line drawn in
        // onDraw shows.
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mLinePaint.setColor(isFocused() ? Color.rgb(0x0d, 0x94, 0xff) : Color.rgb(0xdd, 0xdd, 0xdd));
        // Adding the scroll offsets keeps the line at the visible bottom while the text scrolls;
        // height 48 with scrollY 0 draws at y = 47.
        float y = getHeight() - 1 + getScrollY();
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, mLinePaint);
    }
}
