/*
 * Captures camera preview into a SurfaceTexture supplied by a GLCameraProcess and hands each
 * processed frame to native code. The constructor builds the processor for OES-texture input and
 * texture output. startCapture starts the processor, then queues on its own queue the step that
 * attaches camera preview to the shared SurfaceTexture and starts preview. Each new camera frame
 * posts work back to that queue, and the processor returns results through processCallback, which
 * forwards them to JNIBridge with nativeContext. The entry points that change camera,
 * nativeContext and isRunning take captureSysLock, and destroyCapture stops a running capture
 * before releasing the camera.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGLContext;

import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.gip.GLCameraProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public class VideoCaptureSurfaceTextureImpl extends VideoCaptureBase implements VideoCapture {

    private static final String TAG = "hme_engine_java[Suf]";

    private int config_PIXEL_FORMAT;

    private GLCameraProcess cameraProcess;

    /**
     * Runs on the SurfaceTexture's notification thread, so the GL work is posted to the processor
     * queue, the same queue that set this texture up as the preview target. The processing call
     * comes before updateTexImage, so each pass works on the image latched by the previous pass
     * and then latches the newest one.
     */
    private SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
            cameraProcess.runOnQueue(new Runnable() {
                @Override
                public void run() {
                    //process the current OES frame, then latch the next camera frame
                    cameraProcess.processOESTexture(cameraProcess.getTextureID4surfaceTexture());

                    if(surfaceTexture != null) {
                        surfaceTexture.updateTexImage();
                    }
                }
            });
        }
    };

    /**
     * Each variant forwards processed output to native code with 0 as the third argument.
     * nativeContext is read at call time, so output that arrives after destroyCapture has zeroed
     * it is sent with 0.
     */
    private GLCameraProcess.Callback processCallback = new GLCameraProcess.Callback() {
        @Override
        public void onProcessEnd(byte[] data, int size) {
            JNIBridge.provideCameraFrame(data, size, 0, nativeContext);
        }

        @Override
        public void onProcessEnd(Buffer buffer, int size) {
            JNIBridge.provideCameraFrameBuffer((ByteBuffer) buffer, size, 0, nativeContext);
        }

        @Override
        public void onProcessEndWithTexture(EGLContext eglContext, int textureID, boolean isOES, int width, int height, int rotate) {
            JNIBridge.provideCameraTexture(eglContext, textureID, isOES, width, height, rotate, nativeContext);
        }
    };

    public VideoCaptureSurfaceTextureImpl(int id, long nativeContext, Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice info) {
        LogUtils.i(TAG, "CREATE capture");

        //for thread
        captureSysLock.lock();
        // Fields are assigned while holding captureSysLock, the same lock that startCapture,
        // destroyCapture and setPreviewRotation take before using them.
        try {
            this.captureID = id;
            this.nativeContext = nativeContext;
            this.camera = camera;

            config_PIXEL_FORMAT = ImageFormat.NV21;

            // Built in the constructor so that startCapture only has to size and start it.
            cameraProcess = new GLCameraProcess(processCallback, GLCameraProcess.InputFormat.INPUT_FORMAT_OES_TEXTURE);
            cameraProcess.setOutputFormat(GLCameraProcess.OutputFormat.TEXTURE);
        } finally {
            captureSysLock.unlock();
        }
    }

    @Override
    public int initCapture(int id, Context context) {
        // Returns success without doing any work; setup happens in the constructor and in
        // startCapture.
        return 0;
    }

    @Override
    public int startCapture(final int width, final int height, final int fps, int width_fit_mode) {
        LogUtils.i(TAG, "startCapture: " + width + "x" + height + "@" + fps);
        //for thread
        captureSysLock.lock();
        try {
            // Output size is set and the processor started before the camera check, so a -1 return
            // still leaves the processor started.
            cameraProcess.setOutputSize(width, height);
            cameraProcess.startProcess();

            if (camera == null) {
                LogUtils.e(TAG, String.format(Locale.US, "Camera not initialized %d", captureID));
                return -1;
            }

            // Preview setup runs asynchronously on the processor queue, so startCapture returns 0
            // before preview has actually begun. The queued task takes captureSysLock itself
            // because the caller's hold ends when startCapture returns.
            cameraProcess.runOnQueue(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "setPreviewTexture");
                    captureSysLock.lock();
                    try {
                        cameraProcess.getSharedSurfaceTexture().setOnFrameAvailableListener(onFrameAvailableListener);

                        // The isRunning check turns a repeated startCapture into a no-op for the
                        // camera. A failure in setPreviewTexture is only printed, and the
                        // parameters and preview are still applied.
                        if(camera != null && !isRunning) {
                            try {
                                camera.setPreviewTexture(cameraProcess.getSharedSurfaceTexture());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Parameters are applied after the texture is attached and before
                            // startPreview.
                            setupCameraParam(width, height, fps);

                            camera.startPreview();
                            LogUtils.i(TAG, "start preview");
                            isRunning = true;
                        }
                    } finally {
                        captureSysLock.unlock();
                    }
                }
            });
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int stopCapture() {
        // Does not take captureSysLock itself; destroyCapture calls it while holding the lock. The
        // processor is stopped before the camera's preview target is cleared and preview is
        // stopped.
        cameraProcess.stopProcess();

        if (camera != null) {
            try {
                camera.setPreviewTexture(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            camera.stopPreview();
            isRunning = false;
        }

        return 0;
    }

    @Override
    public int destroyCapture() {
        //for thread
        captureSysLock.lock();
        try {
            // A running capture is stopped first, so preview is detached from the SurfaceTexture
            // before the camera is released.
            if (isRunning) {
                stopCapture();
            }

            try {
                if(camera != null) {
                    camera.release();
                    camera = null;

                    // nativeContext is zeroed only together with the camera, so a second
                    // destroyCapture just logs and leaves it unchanged.
                    nativeContext = 0;
                } else {
                    LogUtils.d(TAG, "camera already free!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            captureSysLock.unlock();
        }

        return 0;
    }

    @Override
    public int resetCaptureFormat(int width, int height, int fps) {
        return 0;
    }

    @Override
    public int openFlashLight(boolean b) {
        return controlFlashLight(b);
    }

    @Override
    public int restartCapture() {
        return 0;
    }

    @Override
    public int setPreviewRotation(int rotation) {
        LogUtils.i(TAG, "set rotation: " + rotation);
        captureSysLock.lock();
        try {
            // Rotation is applied by the processor, not the camera, under the same lock as start
            // and destroy.
            cameraProcess.setRotation(rotation);
        } finally {
            captureSysLock.unlock();
        }

        return 0;
    }

    @Override
    public int enableBeauty(boolean b, Context context) {
        return 0;
    }


    // Helper functions

    private int setupCameraParam(int width, int height, int fps) {
        // Passes the NV21 format set in the constructor, with the requested size and frame rate,
        // to the base class's setParam and returns its result.
        return this.setParam(config_PIXEL_FORMAT, width, height, fps);
    }
}
