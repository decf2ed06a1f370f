/*
 * Captures camera frames through the camera2 API and hands each YUV_420_888 image to native code
 * through JNIBridge, tagging every call with the native handle given to the constructor.
 * initCapture must come first: it starts the background handler thread, opens the device and waits
 * for onOpened. startCapture then posts two messages to that thread, which record the size, build
 * an ImageReader and create a capture session running a repeating record-template request whose
 * frames arrive in mImageAvailable. stopCapture ends only the session, so capture can start again,
 * while destroyCapture stops the thread and closes the session, the device and the reader.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.ViERenderer;
import com.huawei.media.video.VideoCapture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class VideoCaptureCamera2Impl implements VideoCapture {
    private static final String TAG = "hme_engine_java[cam2]";

    private static final String PREFIXSTEP = "#step#";

    /**
     * Message codes for mBackgroundHandler; MSG_CAPTURE_SIZE is also passed to native code when
     * the device opens.
     */
    private static final int MSG_CAPTURE_SIZE = 1;
    private static final int MSG_INIT_IMAGEREADER = 4;
    private CameraManager manager;
    private String mCameraId;

    private CameraDevice mCameraDevice;

    private ImageReader mImageReader = null;
    private SurfaceHolder mlocalPreview = null;

    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    private HandlerThread mCapturePreviewThread;

    private CaptureRequest.Builder mPreviewBuilder;
    public TotalCaptureResult result;
    /**
     * The completion callback does nothing, so per-frame capture results are not read.
     */
    private CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        }
    };

    /**
     * Starts with one permit: initCapture takes it before opening, onOpened gives it back, and
     * initCapture waits for that return to know the open has finished.
     */
    private Semaphore semCameraOpened = new Semaphore(1);
    private CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            LogUtils.i(TAG, PREFIXSTEP + "CameraDevice onOpen");
            mCameraDevice = camera;

            // Native code is told the device is open before initCapture's wait is released.
            JNIBridge.msgSendCamera2(MSG_CAPTURE_SIZE, mNativeClassInstance);

            semCameraOpened.release();
        }

        // 关闭摄像头
        @Override
        public void onDisconnected(CameraDevice camera) {

            LogUtils.i(TAG, PREFIXSTEP + " CameraDevice onDisconnected");
            // A null device here means onOpened never ran, so the permit held by initCapture is
            // returned to end its wait early.
            if (null == mCameraDevice) {
                semCameraOpened.release();
            }
            camera.close();
            mCameraDevice = null;

        }

        // 发生异常时关闭摄像头
        @Override
        public void onError(CameraDevice camera, int error) {
            LogUtils.e(TAG, PREFIXSTEP + "cameraDevice onError:" + error);
            if (null == mCameraDevice) {
                semCameraOpened.release();
            }
            camera.close();
            mCameraDevice = null;
        }

    };

    private CameraCaptureSession mCaptureSession = null;
    private long mNativeClassInstance;
    private void init() {
    }

    private void startBackgroundThread() {
        LogUtils.i(TAG, PREFIXSTEP + "startBackgroundThread");
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        Looper looper = mBackgroundThread.getLooper();

        if (looper == null) {
            stopBackgroundThread();
            LogUtils.e(TAG, "startBackgroundThread getLooper err!");
            return;
        }
        // Both messages run on this one looper in posting order, so the size from startCapture is
        // stored before the reader is built with it.
        mBackgroundHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MSG_CAPTURE_SIZE:
                        mCapW = msg.arg1;
                        mCapH = msg.arg2;
                        break;

                    case MSG_INIT_IMAGEREADER:
                        backInitCaptureSession();
                        break;

                    default:
                        break;
                }
            }
        };
    }
    /**
     * quitSafely lets messages that are already due run, and join waits for the thread to end; the
     * fields are cleared only when join returns normally.
     */
    private void stopBackgroundThread() {
        LogUtils.i(TAG, PREFIXSTEP + "stopBackgroundThread");

        if (null == mBackgroundThread) {
            return;
        }
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
    }
    /**
     * Needs mCameraDevice from onOpened and mImageReader from prepareImageReader; the reader's
     * surface is the session's only output and the request's only target.
     */
    private void createCaptureSession() {
        // An existing session is reused, and native code still gets message code 2, just as it
        // does after a fresh configuration.
        if (null != mCaptureSession) {
            JNIBridge.msgSendCamera2(2, mNativeClassInstance);
            LogUtils.i(TAG, "capture session exist, no need create ");
            return;
        }
        LogUtils.i(TAG, PREFIXSTEP + "capture session create");
        if (null == mCameraDevice) {
            LogUtils.e(TAG, "cameraDevice is null, can not create capture session");
            return;
        }
        try {
            mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();
            Surface surface = mImageReader.getSurface();
            surfaces.add(surface);
            mPreviewBuilder.addTarget(surface);

            // Configuration is asynchronous: the session is stored and the repeating request
            // started only in onConfigured, on mBackgroundHandler.
            mCameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    LogUtils.i(TAG, PREFIXSTEP + "capture session onConfigured");
                    mCaptureSession = session;

                    JNIBridge.msgSendCamera2(2, mNativeClassInstance);

                    try {
                        setUpCaptureRequestBuilder(mPreviewBuilder);
                        mCapturePreviewThread = new HandlerThread("CameraPreview");
                        mCapturePreviewThread.start();
                        // Repeats the record-template request so frames keep flowing to the
                        // ImageReader until stopRepeating is called in stopCapture.
                        mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(), mCaptureCallback,
                                mBackgroundHandler);

                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "camera access exception!");
                    }
                    LogUtils.i(TAG, "setRepeatingRequest success!");
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    LogUtils.e(TAG, PREFIXSTEP + "capture session onConfigureFailed");

                }

                @Override
                public void onReady(CameraCaptureSession session) {

                    super.onReady(session);
                }
            }, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
    private void setUpCaptureRequestBuilder(CaptureRequest.Builder builder) {

        // CONTROL_MODE_AUTO
        builder.set(CaptureRequest.CONTROL_MODE, 1);
    }

    /**
     * The handle is stored once and passed back on every JNIBridge call.
     */
    public VideoCaptureCamera2Impl(long nativeClassInstance) {
       
        LogUtils.i(TAG, "enter VideoCapture2Android!");
        init();
        mNativeClassInstance = nativeClassInstance;
    }
    /**
     * Returns -1 only when no CameraManager is available; open errors and timeouts are logged and
     * still give 0.
     */
    public int initCapture(int id, Context context) {
        LogUtils.i(TAG, PREFIXSTEP + " allocateCamera");

        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (null == manager) {
            LogUtils.e(TAG, "get camera manager failed");
            return -1;
        }
        startBackgroundThread();
        try {

            // An index within the device list selects that camera id string; anything else is used
            // as a decimal id, e.g. 5 with two cameras becomes "5".
            if (id < manager.getCameraIdList().length && id >= 0) {

                mCameraId = manager.getCameraIdList()[id];
            } else {
                mCameraId = Integer.toString(id);
            }
            LogUtils.i(TAG, "use camera: " + mCameraId);
            try{
                semCameraOpened.acquire();
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "interrupted!");
            }
            try {
                manager.openCamera(mCameraId, mStateCallback, mBackgroundHandler);
            } catch (CameraAccessException | RuntimeException e) {
                // If openCamera throws at once, onOpened will never release the permit, so it is
                // returned here before rethrowing to the catches below.
                semCameraOpened.release();
                throw e;
            }

            try {
                // Waits up to 2000 ms for onOpened to return the permit, then releases it again so
                // the semaphore is back at one permit; on timeout the method carries on
                // regardless.
                if (semCameraOpened.tryAcquire(2000, TimeUnit.MILLISECONDS)) {
                    semCameraOpened.release();
                }
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "interrupted!");
            }

        } catch (CameraAccessException e) {
            LogUtils.e(TAG, "CameraAccessException, maybe cameraDevice has been disconnected");
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NULL PointerEx");
            e.printStackTrace();
        } catch (IllegalArgumentException  e) {
            LogUtils.e(TAG, "Illegal argument exception");
            e.printStackTrace();
        } catch  (Exception e) {
            LogUtils.e(TAG, "initCapture Error!");
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Written on the background thread by MSG_CAPTURE_SIZE and read on the same thread by
     * backInitCaptureSession.
     */
    private int mCapW = 0;

    private int mCapH = 0;

    ImageReader.OnImageAvailableListener mImageAvailable;

    {

        mImageAvailable = new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {

                try {
                    // acquireLatestImage returns the newest frame and discards older queued ones,
                    // or null when none is ready.
                    Image image = reader.acquireLatestImage();
                    if (null == image) {

                        return;
                    }
                    Image.Plane[] planes = image.getPlanes();
                    // Passes the size plus the buffer, pixel stride and row stride of the Y, U and
                    // V planes in that order; closing the image afterwards gives its buffer back
                    // to the reader.
                    JNIBridge.provideCamera2Frame(image.getWidth(), image.getHeight(), planes[0].getBuffer(),
                            planes[0].getPixelStride(), planes[0].getRowStride(), planes[1].getBuffer(),
                            planes[1].getPixelStride(), planes[1].getRowStride(), planes[2].getBuffer(),
                            planes[2].getPixelStride(), planes[2].getRowStride(), mNativeClassInstance);

                    image.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Closes any earlier reader first, so each start builds a fresh one at the requested size; its
     * listener runs on mBackgroundHandler, the same thread that sets up the session.
     */
    private void prepareImageReader(int w, int h) throws Exception {
        if (null != mImageReader) {
            Log.e(TAG, "mImageReader already created");
            mImageReader.close();

        }

        mImageReader = ImageReader.newInstance(w, h, ImageFormat.YUV_420_888, 30); // 30 means  max frame count cached
        if (null != mImageReader) {

            mImageReader.setOnImageAvailableListener(mImageAvailable, mBackgroundHandler);
        } else {
            LogUtils.e(TAG, "ImageReader create failed");
        }


        mlocalPreview = ViERenderer.getLocalRenderer();
        if (null == mlocalPreview) {
            LogUtils.e(TAG, "LocalRenderer preview NULL");
        }
        LogUtils.i(TAG, "prepareImageReader w " + w + "h " + h);

    }

    /**
     * Runs on the background thread; a reader setup failure is only printed, session creation is
     * attempted anyway, and the result is always 0.
     */
    private int backInitCaptureSession() {
        try {
            prepareImageReader(mCapW, mCapH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        createCaptureSession();

        return 0;
    }



    /**
     * Reports success without changing anything, as restartCapture, resetCaptureFormat and
     * enableBeauty also do.
     */
    public int openFlashLight(boolean open) {
        return 0;
    }

    public int restartCapture() {
        return 0;
    }

    /**
     * Returns -1 if initCapture has not created the handler; otherwise the work happens later on
     * the background thread, so 0 only means the messages were posted.
     */
    public int startCapture(int width, int height, int frameRate, int store_effect_mode) {
        LogUtils.i(TAG, PREFIXSTEP + "startCapture " + width + "x" + height);

        if (null == mBackgroundHandler) {
            LogUtils.e(TAG, "backThreadHandler is null");
            return -1;
        }
        mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(MSG_CAPTURE_SIZE, width, height));
        mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(MSG_INIT_IMAGEREADER));

        return 0;
    }
    

    /**
     * Ends only the session and keeps the device and reader, so a later startCapture builds a new
     * session; exceptions are logged and 0 is returned.
     */
    public int stopCapture() {

        LogUtils.i(TAG, PREFIXSTEP + " stop capture");
        if (null == mCaptureSession) {
            LogUtils.i(TAG, "capture session is null");
            return 0;
        }

        try {
            mCaptureSession.stopRepeating();
            mCaptureSession.close();
            mCaptureSession = null;
            LogUtils.i(TAG, PREFIXSTEP + "after stopRepeating");
            mCapturePreviewThread.quit();

            LogUtils.i(TAG, PREFIXSTEP + "after previewThread quit");

        } catch (CameraAccessException e) {
            e.printStackTrace();
            LogUtils.i(TAG, PREFIXSTEP + "stopcapture exception");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtils.i(TAG, PREFIXSTEP + "stopcapture exception 2");

        }

        LogUtils.i(TAG, PREFIXSTEP + "after stop capture");

        return 0;
    }
    
    
    /**
     * Stops and joins the background thread before closing anything, so no frame or session
     * callback runs on it meanwhile; each close has its own try, so one failure does not skip the
     * rest.
     */
    public int destroyCapture () {
        LogUtils.i(TAG, PREFIXSTEP + "destroy");
        stopBackgroundThread();
        try {
            if (null != mCaptureSession) {

                mCaptureSession.close();
                mCaptureSession = null;
            }
        } catch (IllegalStateException e) {
            LogUtils.i(TAG, PREFIXSTEP + "captureSession close failed");
        }

        try {
            if (null != mCameraDevice) {

                mCameraDevice.close();
                mCameraDevice = null;
            }
        } catch (IllegalStateException e) {
            LogUtils.i(TAG, PREFIXSTEP + "mCameraDevice close failed");
        }

        try {
            if (null != mImageReader) {

                mImageReader.close();
                mImageReader = null;
            }

        } catch (IllegalStateException e1) {
            LogUtils.i(TAG, PREFIXSTEP + "release mImageReader");
        }
        return 0;

    }

    /**
     * Only logs the rotation.
     */
    public int setPreviewRotation(int rotation) {

        LogUtils.i(TAG, PREFIXSTEP + " rotate preview: r" + rotation);

        return 0;
    }

    public int resetCaptureFormat(int width, int height, int fps) {
        return 0;
    }

    public int enableBeauty(boolean enable, Context context) {
        return 0;
    }

}
