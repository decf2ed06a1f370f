/*
 * Draws a puzzle-piece bitmap on top of the background image held by this ImageView and tracks the
 * piece's horizontal offset during a drag. The piece is scaled by mScale when it is set. It is
 * drawn at pointX horizontally and at pointY times mScale vertically. The offset converts to and
 * from a 0–100 progress over the width left beside the piece. down and loose mark the start and
 * end of a drag, so getPointX and getSlideTime give the caller the piece position in unscaled
 * units and the drag time in milliseconds.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/*
 *  这里是图片验证码view
 *
 * 主要实现了拼图滑块的绘制与拖动
 * 背景图与滑块图需要由调用者传入
 * */
public class PictureVerifyView extends AppCompatImageView {
    private Bitmap verifyBlock;

    private int pointX = 0;
    private int pointY = 0;

    /**
     * Scale applied to the piece bitmap and to pointY; it stays 2 until setSliderBitmap replaces
     * it.
     */
    private float mScale = 2;

    private long startTouchTime;
    private long looseTime;

    public PictureVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PictureVerifyView(Context context) {
        this(context, null);
    }

    public PictureVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 滑块
        if (this.verifyBlock != null) {
            // pointY is scaled here but pointX is not, since pointX is already computed in view
            // pixels from the view width.
            canvas.drawBitmap(this.verifyBlock, this.pointX, this.pointY * mScale, null);
        }

    }

    /**
     * True only when (x, y) lies inside the piece's drawn rectangle, with the left and top edges
     * included and the right and bottom edges excluded; false while no piece is set.
     */
    public boolean isTouchInVerify(int x, int y) {
        if (verifyBlock != null
                && pointX + verifyBlock.getWidth() > x
                && x >= pointX
                && y >= pointY * mScale
                && y < pointY * mScale + verifyBlock.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * 设置验证图片
     */
    public void setSliderBitmap(Bitmap sliderImage, float mScale) {
        this.mScale = mScale;
        this.verifyBlock = createBlockBitmap(sliderImage);
    }

    public void setPointY(int pointY) {
        this.pointY = pointY;
    }

    public void setPointX(int pointX) {
        // Offsets outside [0, width − pieceWidth) are ignored rather than clamped, so the piece
        // stays where it was; a piece bitmap must already be set.
        if (pointX < 0 || pointX >= this.getWidth() - verifyBlock.getWidth()) {
            return;
        }
        this.pointX = pointX;
        this.invalidate();
    }

    /**
     * 获取拖动进度
     *
     * @return 操作进度
     */
    public int getProgress() {
        // Example: view width 600, piece width 100, pointX 250 gives 100 × 250 / 500 = 50.
        return (int) (100f * pointX / (this.getWidth() - this.verifyBlock.getWidth()));
    }

    public void down(int process) {
        startTouchTime = System.currentTimeMillis();
        // Inverse of getProgress: progress 50 on a 600 px view with a 100 px piece gives pointX
        // 250; this also starts the drag timer.
        this.pointX = (int) (process / 100f * (this.getWidth() - this.verifyBlock.getWidth()));
        this.invalidate();
    }

    public void move(int process) {
        this.pointX = (int) (process / 100f * (this.getWidth() - this.verifyBlock.getWidth()));
        this.invalidate();
    }

    public void loose() {
        looseTime = System.currentTimeMillis();
        this.invalidate();
    }

    int getPointX() {
        // Converts back to unscaled coordinates, e.g. pointX 250 with scale 2.5 returns 100.
        return (int) (pointX / mScale);
    }

    int getSlideTime() {
        // Meaningful only after down and then loose have both run in this drag.
        return (int) (looseTime - startTouchTime);
    }

    /**
     * Uses the current mScale on both axes with filtering, so mScale has to be assigned first, as
     * setSliderBitmap does.
     */
    private Bitmap createBlockBitmap(Bitmap image) {
        float scaleWidth = mScale;
        float scaleHeight = mScale;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

}
