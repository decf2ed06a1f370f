/*
 * Image span that draws its drawable centered vertically between the line's top and bottom instead
 * of sitting on the baseline.
 */
package com.huawei.hwmchat.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 表情图片 span: 图片与文字竖直居中
 */
public class EmotionImageSpan extends ImageSpan {
    public EmotionImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
        Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // The offset is the line top plus half the spare height. For example, top 0, bottom 60 and
        // drawable height 40 give 10. save and restore keep the translation from affecting later
        // drawing.
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
