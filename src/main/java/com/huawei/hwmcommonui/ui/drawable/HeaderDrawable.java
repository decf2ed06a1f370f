/*
 * Paints a header background. The theme colour fills the canvas, and the bitmap is scaled to the
 * canvas height and anchored to the right edge. A gradient from the theme colour to transparent is
 * then drawn over the image's span, so the image fades into the fill. All sizes come from the
 * canvas, not from getBounds.
 */
package com.huawei.hwmcommonui.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Header背景：主题色底色，图片居右并叠加渐变
 */
public class HeaderDrawable extends Drawable {
    int themeColor;
    Bitmap bitmap;

    Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint mGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created on the first draw and reused, so its start x keeps the value computed for the first
     * canvas and bitmap size.
     */
    LinearGradient mLinearGradient = null;


    public HeaderDrawable(int theme, Bitmap bitmap) {
        this.bitmap = bitmap;
        themeColor = theme;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // 着底色
        canvas.drawColor(themeColor);
        // 居右着色图片
        Rect src;
        Rect dest;
        float wRate = ((float) bitmap.getWidth() / 1 / canvas.getWidth());
        float hRate = ((float) bitmap.getHeight() / 1 / canvas.getHeight());
        // wRate and hRate are bitmap size divided by canvas size. When wRate <= hRate, the whole
        // scaled bitmap fits. A 200x100 bitmap on a 400x100 canvas gives 0.5 and 1, so it lands at
        // x 200 to 400.
        if (wRate <= hRate) {
            src = new Rect(0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight());
            dest = new Rect(canvas.getWidth() - (int) ((float) bitmap.getWidth() / hRate),
                    0,
                    canvas.getWidth(),
                    canvas.getHeight());
            canvas.drawBitmap(bitmap, src, dest, mBitmapPaint);
        } else {
            // Otherwise only the right part of the bitmap is used, stretched to fill the canvas. A
            // 400x100 bitmap on a 200x100 canvas gives hRate 1, so source x 200 to 400 fills it.
            src = new Rect(bitmap.getWidth() - (int) ((float) canvas.getWidth() * hRate),
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight());
            dest = new Rect(0,
                    0,
                    canvas.getWidth(),
                    canvas.getHeight());
            canvas.drawBitmap(bitmap, src, dest, mBitmapPaint);
        }

        // 着色渐变
        if (mLinearGradient == null) {
            // The fade starts where the scaled image's left edge would be. In the second case
            // above that point lies left of the canvas, for example 200 - 400 = -200.
            mLinearGradient = new LinearGradient(canvas.getWidth() - (int) ((float) bitmap.getWidth() / hRate),
                    0f,
                    canvas.getWidth(),
                    0f,
                    new int[]{themeColor, 0},
                    null, Shader.TileMode.CLAMP);
            mGradientPaint.setShader(mLinearGradient);
        }
        mGradientPaint.setAlpha(255);
        // A stroke as thick as the canvas, drawn along the middle, covers the full height.
        mGradientPaint.setStrokeWidth(canvas.getHeight());
        mGradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        canvas.drawLine(canvas.getWidth() - (int) ((float) bitmap.getWidth() / hRate),
                canvas.getHeight() / 2,
                canvas.getWidth(),
                canvas.getHeight() / 2,
                mGradientPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
