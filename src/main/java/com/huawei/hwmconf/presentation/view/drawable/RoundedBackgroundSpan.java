/*
 * Span that replaces its text range with a fixed label string, drawn in white on a rounded
 * rectangle in the background colour resolved from the given resource.
 */
package com.huawei.hwmconf.presentation.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.huawei.hwmcommonui.utils.DensityUtil;

/**
 * Draws a span's text as a small label: white text on a rounded background of the given colour.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int mBackgroundColor;

    private final String mText;

    private final int mPadding;

    private final int mRadius;

    public RoundedBackgroundSpan(Context context, int backgroundColorRes, String text) {
        mBackgroundColor = context.getResources().getColor(backgroundColorRes);
        mText = text;
        mPadding = DensityUtil.dp2px(context, 4);
        mRadius = DensityUtil.dp2px(context, 2);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the label plus three paddings: one gap before the box and one inside each
        // side. Example: a 40px label with 12px padding reserves 76px, the box spans 12..76 and
        // the text starts at 24.
        return Math.round(paint.measureText(mText)) + mPadding * 3;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
        Paint paint) {
        // The paint is shared with the surrounding text, so its colour is saved here and restored
        // at the end.
        int oldColor = paint.getColor();
        float width = paint.measureText(mText);
        // The box covers the full line height, from top to bottom.
        RectF rect = new RectF(x + mPadding, top, x + mPadding * 3 + width, bottom);
        paint.setColor(mBackgroundColor);
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawText(mText, x + mPadding * 2, y, paint);
        paint.setColor(oldColor);
    }
}
