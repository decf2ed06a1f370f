/*
 * Accumulates strokes in a square off-screen ARGB bitmap and copies it onto the view at the origin
 * in onDraw. Both drawLine overloads create that bitmap on first use, draw onto its canvas and
 * invalidate. The map overload rebuilds each XyLine as a path, choosing eraser mode or an alpha
 * from the line's colour and width. clear wipes the pixels but keeps the bitmap, while reset
 * recycles and drops it so the next drawLine allocates a new one.
 */
package com.jalrovik.sdk.sample.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

/*
 * 功能描述：用于画笔的画板
 *
 */

public class DrawView extends View {

    private final static String TAG = "DrawView";

    /**
     * Null until the first drawLine and again after reset; onDraw skips drawing while it is null.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private Paint paint;

    /**
     * SRC replaces the pixels under the stroke with the paint colour, while CLEAR makes them fully
     * transparent and so acts as an eraser.
     */
    private PorterDuffXfermode drawMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    private PorterDuffXfermode eraserMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws one path with the caller's paint exactly as configured, on top of the existing
     * content.
     */
    public void drawLine(Paint paint, Path path) {
        if (cacheBitmap == null) {
            //直接获取整个窗口宽高
            int disW = ScreenUtil.getScreenWidth(getContext());//720p(720x1280)
            int disH = ScreenUtil.getScreenHeight(getContext());//720p(720x1280)
            //现在手机普遍已经变成了长屏，所以cacheBitmap按最大的边作为他的边长
            int max = Math.max(disH, disW);//1280
            // Using the larger side for both dimensions means the bitmap covers the screen in
            // portrait and landscape alike.
            cacheBitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888);//1280x1280,但是注意此cacheBitmap为正方形
            cacheCanvas = new Canvas(cacheBitmap);
        }

        cacheCanvas.drawPath(path, paint);
        this.invalidate();
    }

    /**
     *
     * @param purifiedScale 线宽缩放比例
     * @param lineMap 画笔轨迹集合
     */
    public void drawLine(Paint paint, float purifiedScale, Map<String, XyLine> lineMap) {
        Log.i(TAG, "drawLine for config, width:" + this.getWidth() + ",height:" + this.getHeight());
        if (cacheBitmap == null) {
            //直接获取整个窗口宽高
            int disW = ScreenUtil.getScreenWidth(getContext());//720p(720x1280)
            int disH = ScreenUtil.getScreenHeight(getContext());//720p(720x1280)
            //现在手机普遍已经变成了长屏，所以cacheBitmap按最大的边作为他的边长
            int max = Math.max(disH, disW);//1280
            cacheBitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888);//1280x1280,但是注意此cacheBitmap为正方形
            cacheCanvas = new Canvas(cacheBitmap);
        }

        //获取所有线
        for (XyLine line : lineMap.values()){
            Path path = new Path();
            paint.setColor(line.color);
            // A transparent colour marks an eraser stroke, which clears earlier strokes along its
            // path.
            if (line.color == Color.TRANSPARENT){
                paint.setXfermode(eraserMode);
                paint.setAlpha(0);
            }else {
                paint.setXfermode(drawMode);
                // Alpha is chosen from the width: OPAQUE_WIDTH gives 255 and TRANSLUCENT_WIDTH
                // gives 127, about half. Any other width keeps the alpha taken from the colour by
                // setColor.
                if (line.width == PaletteView.OPAQUE_WIDTH){
                    paint.setAlpha(255);
                }
                if (line.width == PaletteView.TRANSLUCENT_WIDTH){
                    paint.setAlpha(127);
                }
            }
            // For example, a width of 6 with a scale of 1.5 gives a 9 px stroke.
            paint.setStrokeWidth(line.width * purifiedScale);
            for (int j = 0; j < line.points.size(); j++) {
                Point point = line.points.get(j);
                // The first point starts the path and each later point adds a straight segment
                // from the previous one.
                if(j == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            Log.i(TAG, "draw line, color:" + line.color + ", width:" + line.width + ", points:" + line.points.size() + ", cid:" + line.cid);
            cacheCanvas.drawPath(path, paint);
            path.reset();
        }
        this.invalidate();
    }

    /**
     * 如果cacheBitmap不为空，擦除，但不回收
     */
    public void clear() {
        if (cacheBitmap != null) {
            // Keeps the allocation so later strokes reuse the same bitmap.
            cacheBitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
        }
    }

    /**
     * 如果cacheBitmap不为空，回收并且置空
     */
    public void reset() {
        if (cacheBitmap != null) {
            if (!cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
            }
            cacheBitmap = null;
        }
        // postInvalidate may be called off the UI thread; the next onDraw then draws nothing
        // because the bitmap is null.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (cacheBitmap != null) {
            // Drawn unscaled at the top-left, so stroke coordinates are view pixels and anything
            // past the view's bounds is clipped.
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
    }
}
