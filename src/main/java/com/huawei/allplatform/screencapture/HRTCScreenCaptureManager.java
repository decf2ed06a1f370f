/*
 * Singleton that drives screen capture and pushes RGBA frames to the native layer through
 * HRTCPlatFormAndroid. start launches the permission activity, and a MediaProjection later arrives
 * in setMediaProjection, which calls startScreenCaptureNative. startScreenCaptureInner then
 * creates a handler thread, an ImageReader and a VirtualDisplay. The image listener, the
 * repeat-frame runnable and the reader rebuild all run on that handler thread, so they share
 * mLastImage and the metrics without locks. stopScreenCaptureInner tears everything down in
 * reverse order. mInScreenCapture guards the whole cycle against a second start or a late
 * permission result.
 */
package com.huawei.allplatform.screencapture;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.allplatform.HRTCEnums;
import com.huawei.allplatform.HRTCPlatFormAndroid;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HRTCScreenCaptureManager {
    private static final String TAG = "ScreenCaptureManager";
    /**
     * If no new frame arrives within this many milliseconds, the last frame is pushed again so the
     * receiver keeps getting video from a static screen.
     */
    private static final int AT_LEAST_ON_FRAME_IN_MS = 1000;

    private static final HRTCScreenCaptureManager INSTANCE = new HRTCScreenCaptureManager();

    private volatile MediaProjection mMediaProjection;
    private volatile ImageReader mImageReader;

    private volatile int mScreenWidth = 0;
    private volatile int mScreenHeight = 0;
    private volatile int mScreenDensity = 0;
    private volatile VirtualDisplay mVirtualDisplay = null;

    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;
    private long mLastFrameTimeMs = 0;
    private Image mLastImage = null;
    private int mFrameCount = 0;
    /**
     * The stored values are 0 (unknown), 1 (rotation 0 or 180) and 2 (rotation 90 or 270).
     */
    private int mOrientation = 0; // 0: unknown; 1: rotation 0/180; 2: rotation 90/270
    /**
     * Set by start and cleared by startCaptureError or a full stop. While it is set, start refuses
     * to run again and setMediaProjection accepts a projection.
     */
    private boolean mInScreenCapture = false;
    /**
     * Runs on mHandler's thread. The reader holds at most 2 images, so the previous image is
     * closed only after the next one has been acquired. Keeping both is within that limit, and a
     * third acquire would fail. The newest image stays open in mLastImage so the repeat runnable
     * can push it again.
     */
    private final ImageReader.OnImageAvailableListener mImageAvailableListener = reader -> {
        try {
            Image image = reader.acquireNextImage();
            if (image != null) {
                if (mLastImage != null) {
                    mLastImage.close();
                }
                mLastImage = image;
                pushExternalDataFrame(image);
            }
        } catch (Exception exception) {
            Log.e(TAG, "onImageAvailable error: " + exception.toString());
        }
        // Runs after every frame, even a failed one, so that a rotation rebuilds the reader at the
        // new size.
        checkOrientation();
    };

    private HRTCScreenCaptureManager() {

    }

    public static HRTCScreenCaptureManager getInstance() {
        return INSTANCE;
    }

    public static int startScreenCapture() {
        return getInstance().startScreenCaptureInner();
    }

    public static int stopScreenCapture(boolean keepService) {
        return getInstance().stopScreenCaptureInner(keepService);
    }

    /**
     * Reports the failure to the platform. stopNative is true once the native side has already
     * been started and must be told to stop. Clearing the flag allows a later start.
     */
    public void startCaptureError(boolean stopNative, String error) {
        HRTCPlatFormAndroid.onError(90000027, error);
        Log.e(TAG, "startCaptureError: " + error);
        if (stopNative) {
            HRTCPlatFormAndroid.stopScreenCaptureNative();
        }
        mInScreenCapture = false;
    }

    /**
     * Ignores results that arrive after the capture has been stopped, and a second projection
     * while one is held. A null projection, meaning denial or failure, becomes a start error. Only
     * a fresh projection triggers the native start.
     */
    public void setMediaProjection(MediaProjection mediaProjection) {
        if (!mInScreenCapture) {
            Log.e(TAG, "capture already stop");
            return;
        }
        if (mMediaProjection != null) {
            Log.e(TAG, "capture already start");
            return;
        }
        if (mediaProjection == null) {
            startCaptureError(false, "screen capture operate failed, try again later!");
            return;
        }
        mMediaProjection = mediaProjection;
        HRTCPlatFormAndroid.startScreenCaptureNative();
        Log.i(TAG, "startScreenCapture");
    }

    /**
     * Returns 0 once the activity launch has been queued. The permission outcome arrives later
     * through setMediaProjection, and a launch failure is reported through startCaptureError.
     */
    public int start() {
        Log.i(TAG, "startRequestPermission");
        if (mInScreenCapture) {
            Log.e(TAG, "capture already start");
            return 90000027;
        }
        mInScreenCapture = true;
        // The activity is launched on the main looper, so start may be called from any thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            try {
                Context context = HRTCPlatFormAndroid.getContext().getApplicationContext();
                Intent intent = new Intent(context, HRTCScreenCaptureAssistantActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Log.i(TAG, "startAssistantActivity ok");
            } catch (Exception exception) {
                startCaptureError(false,
                        "screen capture excaption, start assistant activity failed: " + exception.toString());
            }
        });
        return 0;
    }

    /**
     * Only asks the native side to stop. The Java resources are released in
     * stopScreenCaptureInner, not here.
     */
    public int stop() {
        if (!mInScreenCapture) {
            Log.e(TAG, "capture already stop");
            return 90000027;
        }
        HRTCPlatFormAndroid.stopScreenCaptureNative();
        return 0;
    }

    /**
     * Returns true, and caches the new values, only when the real size or density differs from the
     * cached ones. If reading fails, 1920x1080 at 480 dpi is used instead.
     */
    private boolean getNewestDisplayMetrics() {
        int density = 0;
        Point size = new Point();
        try {
            WindowManager wm = (WindowManager) HRTCPlatFormAndroid.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealSize(size);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            density = metrics.densityDpi;
        } catch (Exception exception) {
            // These fallback values also count as a change on the first call after clearScreenInfo
            // has reset the cache to zeros.
            size.x = 1920;
            size.y = 1080;
            density = 480;
            Log.e(TAG, "checkDisplayMetrics failed");
        }
        if (size.x == mScreenWidth && size.y == mScreenHeight && density == mScreenDensity) {
            return false;
        } else {
            mScreenWidth = size.x;
            mScreenHeight = size.y;
            mScreenDensity = density;
            return true;
        }
    }

    /**
     * Only a change between the portrait-like and landscape-like rotation groups triggers a
     * rebuild. 90 to 270 keeps group 2 and does nothing. If reading the rotation fails, the value
     * stays 0, which is ROTATION_0 and maps to group 1.
     */
    private void checkOrientation() {
        int rotation = 0;
        try {
            WindowManager windowManager =
                    (WindowManager) HRTCPlatFormAndroid.getContext().getSystemService(Context.WINDOW_SERVICE);
            rotation = windowManager.getDefaultDisplay().getRotation();
        } catch (Exception exception) {
            Log.e(TAG, "checkOrientation failed: " + exception.toString());
        }
        int orienTmp = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                orienTmp = 1;
                break;
            case Surface.ROTATION_90:
                orienTmp = 2;
                break;
            case Surface.ROTATION_180:
                orienTmp = 1;
                break;
            case Surface.ROTATION_270:
                orienTmp = 2;
                break;
            default:
                break;
        }
        // On the first frame mOrientation is 0, so restartImageReader runs, but it returns at once
        // because the metrics were cached when capture started.
        if (orienTmp != mOrientation) {
            try {
                restartImageReader();
            } catch (Exception exception) {
                Log.e(TAG, "checkOrientation failed: " + exception.toString());
                startCaptureError(true, "screen capture excaption, try again later!");
            }
            // Updated even when the rebuild failed, so the same failure is not reported on every
            // following frame.
            mOrientation = orienTmp;
            Log.i(TAG, "orientation: " + mOrientation);
        }
    }

    /**
     * Does nothing unless the display metrics changed. Rotating swaps width and height, which
     * counts as a change. The existing VirtualDisplay is resized and pointed at the new surface
     * instead of being recreated, so a new projection session is not needed. A new display is
     * created only on the first call, and mMediaProjection must already be set by then.
     */
    private void restartImageReader() {
        if (!getNewestDisplayMetrics()) {
            return;
        }

        Log.i(TAG, "restartImageReader size: " + mScreenWidth + "x" + mScreenHeight + ", density: " + mScreenDensity);
        closeImageReader();
        // RGBA_8888 matches the RGBA format declared when frames are pushed. Two buffers let the
        // listener keep one image while acquiring the next.
        mImageReader = ImageReader.newInstance(mScreenWidth, mScreenHeight, PixelFormat.RGBA_8888, 2);
        mImageReader.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        if (mVirtualDisplay != null) {
            mVirtualDisplay.resize(mScreenWidth, mScreenHeight, mScreenDensity);
            mVirtualDisplay.setSurface(mImageReader.getSurface());
        } else {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenCapture",
                    mScreenWidth,
                    mScreenHeight,
                    mScreenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                    mImageReader.getSurface(),
                    null,
                    mHandler);
        }
        Log.i(TAG, "restartImageReader ok");
    }

    /**
     * Copies only the visible bytes of each row when rows are padded. For width 1080 with pixel
     * stride 4, left is 4320 bytes. A row stride of 4352 gives right = 32 padding bytes, which are
     * skipped on each of the height rows.
     */
    private void pushExternalDataFrame(Image image) {
        if (image == null) {
            return;
        }
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer data = plane.getBuffer();
        int left = plane.getPixelStride() * image.getWidth();
        int right = plane.getRowStride() - left;
        ((Buffer) data).position(0);
        byte[] videoFrame = null;
        // 大小不正确, 需要依次push每行数据
        if (right != 0) {
            videoFrame = new byte[image.getHeight() * left];
            int dstPos = 0;
            for (int i = 0; i < image.getHeight(); i++) {
                data.get(videoFrame, dstPos, left);
                ((Buffer) data).position(Math.min(data.position() + right, data.limit()));
                dstPos += left;
            }
        } else { // 每行大小相等, 可以直通全部数据
            // With no padding, a direct buffer is handed over without a copy. A heap buffer is
            // copied into an array first.
            if (data.isDirect()) {
                HRTCPlatFormAndroid.pushExternalDataFrame(HRTCEnums.HRTCVideoFrameFormat
                                .HRTC_VIDEO_FRAME_FORMAT_RGBA
                                .getNumVal(),
                        data,
                        image.getWidth(),
                        image.getHeight());
            } else {
                videoFrame = new byte[data.remaining()];
                data.get(videoFrame);
            }
        }
        if (null != videoFrame) {
            HRTCPlatFormAndroid.pushExternalDataFrame(HRTCEnums.HRTCVideoFrameFormat
                            .HRTC_VIDEO_FRAME_FORMAT_RGBA
                            .getNumVal(),
                    videoFrame,
                    image.getWidth(),
                    image.getHeight());
        }
        // Read by the repeat runnable to decide whether a frame needs to be pushed again.
        mLastFrameTimeMs = System.currentTimeMillis();
        // Logs frames 0, 30, 60 and so on, to limit log volume.
        if (mFrameCount++ % 30 == 0) {
            Log.i(TAG,
                    String.format("pushExternalDataFrame: %dx%d, size: %d, stride: [%d/%d], direct: %b", image.getWidth(),
                            image.getHeight(),
                            null == videoFrame ? data.remaining() : videoFrame.length,
                            left,
                            plane.getRowStride(),
                            data.isDirect()));
        }
    }

    /**
     * Creates the thread that the listener and the repeat task run on, then builds the reader and
     * display. Any failure stops the native side, reports the error and returns -1.
     */
    private int startScreenCaptureInner() {
        try {
            // 分配线程推送视频
            mHandlerThread = new HandlerThread("HRTCScreenCapture");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
            restartImageReader();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long currentTimeMs = System.currentTimeMillis();
                    long elapsed = currentTimeMs - mLastFrameTimeMs;
                    if (elapsed < AT_LEAST_ON_FRAME_IN_MS) {
                        // Waits just past the point where the gap would reach one second. For
                        // example, a frame 400 ms ago gives a delay of 1000 - 400 + 100 = 700 ms.
                        mHandler.postDelayed(this, AT_LEAST_ON_FRAME_IN_MS - elapsed + 100);
                        return;
                    }
                    // Pushes the still-open last image again. When no frame has arrived yet,
                    // mLastImage is null and the push returns without doing anything.
                    pushExternalDataFrame(mLastImage);
                    mHandler.postDelayed(this, AT_LEAST_ON_FRAME_IN_MS + 100);
                }
            }, AT_LEAST_ON_FRAME_IN_MS);

            Log.i(TAG, "startScreenCapture ok");
            return 0;
        } catch (Exception exception) {
            Log.i(TAG, "startScreenCapture failed, " + exception.toString());
            startCaptureError(true, "screen capture excaption, try again later!");
            return -1;
        }
    }

    /**
     * The virtual display is always released. With keepService, the projection and the foreground
     * service stay alive, so a later startScreenCaptureInner can build a new display from the same
     * projection without asking for permission again.
     */
    private void closeMediaProjection(boolean keepService) {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            Log.i(TAG, "mVirtualDisplay release");
            mVirtualDisplay = null;
        }
        if (keepService || mMediaProjection == null) {
            return;
        }

        mMediaProjection.stop();
        Log.i(TAG, "mMediaProjection stop");
        mMediaProjection = null;
        Context context = HRTCPlatFormAndroid.getContext().getApplicationContext();
        // Uses the same platform and target condition as the activity, so the service is stopped
        // only where it was started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, HRTCScreenCaptureService.class);
            context.stopService(intent);
            Log.i(TAG, "screen capture service stop");
        }
    }

    private void closeHandlerThread() {
        if (mHandlerThread != null) {
            // quit drops pending messages, including the repeat runnable. join then waits until no
            // listener or runnable is still running before the reader is closed.
            mHandlerThread.quit();
            try {
                mHandlerThread.join();
            } catch (InterruptedException e) {
                Log.i(TAG, "mHandlerThread quit, exception: " + e.getMessage());
            }
            Log.i(TAG, "mHandlerThread quit, alive: " + mHandlerThread.isAlive());
            mHandlerThread = null;
        }
        if (mHandler != null) {
            mHandler = null;
        }
    }

    private void closeImageReader() {
        if (mLastImage != null) {
            mLastImage.close();
            mLastImage = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            Log.i(TAG, "mImageReader close");
            mImageReader = null;
        }
    }

    /**
     * Zeroing the cache makes the next getNewestDisplayMetrics report a change, so the next start
     * builds a new reader.
     */
    private void clearScreenInfo() {
        mScreenWidth = 0;
        mScreenHeight = 0;
        mScreenDensity = 0;
    }

    /**
     * The order matters: the display stops producing frames first, then the thread that consumes
     * them ends, and only then are the images and reader closed. mInScreenCapture stays set with
     * keepService, so start still refuses while the projection is held.
     */
    private int stopScreenCaptureInner(boolean keepService) {
        closeMediaProjection(keepService);
        closeHandlerThread();
        closeImageReader();
        clearScreenInfo();

        if (!keepService) {
            mInScreenCapture = false;
        }
        Log.i(TAG, "stopScreenCapture ok, keepService: " + keepService);
        return 0;
    }
}
