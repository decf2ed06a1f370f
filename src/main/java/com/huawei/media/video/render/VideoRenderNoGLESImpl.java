/*
 * Draws frames that the engine writes into a direct buffer. createByteBuffer sizes an RGB565
 * bitmap and a matching buffer for the engine to fill. drawByteBuffer copies the buffer into the
 * bitmap and then calls drawBitmap, which paints the bitmap onto the surface. The rotation is
 * stored when the bitmap is created and applied on each draw. setCoordinates only changes where
 * later draws land. Both draw methods return without drawing until a bitmap (and, for
 * drawByteBuffer, a buffer) exists.
 */
package com.huawei.media.video.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoRenderNoGLES;

import java.nio.ByteBuffer;

/**
 * Draws RGB565 frames on a SurfaceView with a Canvas, turned by the frame's rotation and scaled
 * into the part of the view set by setCoordinates (fractions 0..1).
 */
public class VideoRenderNoGLESImpl implements VideoRenderNoGLES, SurfaceHolder.Callback {
    private static final String TAG = "hme_engine_java[NoGLES]";

    private SurfaceHolder surfaceHolder;
    private Bitmap bitmap = null;
    private ByteBuffer byteBuffer = null;
    private int rotation = 0;
    private int frameWidth = 0;
    private int frameHeight = 0;
    private float left = 0f;
    private float top = 0f;
    private float right = 1f;
    private float bottom = 1f;
    /**
     * Reused on every draw, so no new Rect is allocated per frame.
     */
    private Rect dstRect = new Rect();

    public VideoRenderNoGLESImpl(SurfaceView view) {
        surfaceHolder = view.getHolder();
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public ByteBuffer createByteBuffer(int frameLen, int rotation) {
        createBitmap(frameLen, rotation);
        // Two bytes per RGB565 pixel, using the rounded size from createBitmap. For example, width
        // 640 and frameLen 614400 give a 614400-byte buffer; a frameLen that is not a multiple of
        // 2*width gives a smaller buffer.
        byteBuffer = ByteBuffer.allocateDirect(frameWidth * frameHeight * 2);
        return byteBuffer;
    }

    /**
     * frameLen is the RGB565 frame size in bytes; the frame is as wide as the view's surface.
     */
    @Override
    public Bitmap createBitmap(int frameLen, int rotation) {
        Rect frame = surfaceHolder.getSurfaceFrame();
        // The floor of 1 avoids division by zero when the surface has no size yet.
        frameWidth = Math.max(frame.width(), 1);
        // Whole rows only: 614400 / 2 / 640 = 480, and any remainder is dropped.
        frameHeight = Math.max(frameLen / 2 / frameWidth, 1);
        this.rotation = rotation;
        bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.RGB_565);
        return bitmap;
    }

    @Override
    public void drawByteBuffer() {
        if (byteBuffer == null || bitmap == null) {
            return;
        }
        // copyPixelsFromBuffer reads from the current position, so the buffer is rewound to 0
        // whatever the writer left.
        byteBuffer.rewind();
        bitmap.copyPixelsFromBuffer(byteBuffer);
        drawBitmap();
    }

    @Override
    public void drawBitmap() {
        if (bitmap == null || surfaceHolder == null) {
            return;
        }
        Canvas canvas = surfaceHolder.lockCanvas();
        // lockCanvas gives null when the surface isn't available, and the frame is then dropped.
        if (canvas == null) {
            return;
        }
        try {
            Matrix matrix = new Matrix();
            // Rotates about the bitmap's centre. The rotated copy takes the bounding size, so a
            // 640x480 frame turned by 90 becomes 480x640.
            matrix.postRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            // Any multiple of 360, including 0 and -360, reuses the bitmap without copying.
            Bitmap frame = rotation % 360 == 0 ? bitmap
                    : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The fractions become canvas pixels: on a 1080-wide canvas, left 0.5 and right 1 give
            // x from 540 to 1080.
            dstRect.set((int) (canvas.getWidth() * left), (int) (canvas.getHeight() * top),
                    (int) (canvas.getWidth() * right), (int) (canvas.getHeight() * bottom));
            // A null source draws the whole frame stretched into dstRect, with no aspect
            // correction.
            canvas.drawBitmap(frame, null, dstRect, null);
        } finally {
            // Always posts in finally, so the surface isn't left locked if drawing throws.
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void setCoordinates(float left, float top, float right, float bottom, int zorder) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void removeCallback() {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.i(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Repaints the last bitmap at the new surface size.
        drawBitmap();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.i(TAG, "surfaceDestroyed");
    }
}
