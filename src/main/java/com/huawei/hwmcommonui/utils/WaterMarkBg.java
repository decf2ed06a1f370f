/*
 * A Drawable that tiles a rotated, faint text watermark over its bounds; the chained setters
 * configure text, angle, size, color, alpha and spacing read on each draw.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class WaterMarkBg extends Drawable {

    private String waterMarkTxt;
    private Context context;
    private Paint paint = new Paint();
    /**
     * Degrees for canvas.rotate around the origin; negative tilts counter-clockwise.
     */
    private int rotateDegree = -8;
    private int fontSize = 14; // 单位sp
    private int textColor = 0xffcccccc;
    /**
     * Applied after setColor, so it replaces the alpha byte of textColor.
     */
    private int textAlpha = 0x1a; // 范围为00~ff
    private int offset = 100; // 单位dp

    public WaterMarkBg(Context context) {
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {
        if (context == null) {
            return;
        }
        // Bounds right and bottom serve as width and height, taking the origin as 0,0.
        int width = getBounds().right;
        int height = getBounds().bottom;
        canvas.drawColor(Color.TRANSPARENT);
        paint.setColor(textColor);
        paint.setAlpha(textAlpha);
        paint.setAntiAlias(true);
        float textSize = DensityUtil.sp2px(context, fontSize); // 水印字体大小
        paint.setTextSize(textSize);
        canvas.save();

        //绕坐标原点旋转
        canvas.rotate(rotateDegree);
        int x = width;
        int y = height / 10;
        // waterMarkTxt is measured here, so it has to be set before the first draw.
        float textWidth = paint.measureText(waterMarkTxt);

        //文字重复排列打印
        for (int i = 0; y <= height; i++) {
            float fromY = y;

            // Rows start at -width so tiles cover the corner uncovered by rotation, and odd rows
            // shift by one text width to stagger the pattern.
            float fromX = -width + i % 2 * textWidth;
            // Horizontal step is the text width plus offset in px, e.g. 200 px text with a 300 px
            // offset places a tile every 500 px.
            for (float j = fromX; j < x; j += textWidth + DensityUtil.dp2px(offset)) {
                canvas.drawText(waterMarkTxt, j, fromY, paint);
            }
            // Rows advance by offset plus the text size, starting a tenth of the height down.
            y += DensityUtil.dp2px(offset) + textSize;
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int i) {
        // ignore
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // ignore
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN; setAlpha and setColorFilter are no-ops, so only textAlpha
        // controls transparency.
        return 0;
    }


    public String getWaterMarkTxt() {
        return waterMarkTxt;
    }

    public WaterMarkBg setWaterMarkTxt(String waterMarkTxt) {
        this.waterMarkTxt = waterMarkTxt;
        return this;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    public WaterMarkBg setRotateDegree(int rotateDegree) {
        this.rotateDegree = rotateDegree;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public WaterMarkBg setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public WaterMarkBg setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }


    public int getTextAlpha() {
        return textAlpha;
    }

    public WaterMarkBg setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public WaterMarkBg setOffset(int offset) {
        this.offset = offset;
        return this;
    }
}
