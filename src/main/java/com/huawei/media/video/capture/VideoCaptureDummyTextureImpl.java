/*
 * Captures camera frames through the legacy Camera preview-callback path. It attaches the camera
 * to a SurfaceTexture whose only job is to let preview run, and it registers this object as the
 * preview callback. When pre-processing is enabled, it starts a beauty processor that also reports
 * back to this object. startCapture configures and starts preview under captureSysLock,
 * stopCapture tears down the processor and preview, and restartCapture cycles preview on the
 * camera given at construction. destroyCapture quits the optional looper before handing off to the
 * parent.
 */
package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;

import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCaptureDeviceInfo;
import com.huawei.media.video.gip.GLBeautyProcessNv21ToNv21;

public class VideoCaptureDummyTextureImpl extends VideoCapturePreviewCallbackImpl {

    private static final String TAG = "hme_engine_java[CamTex]";

    /**
     * Pixel format passed to setParam when preview is first started.
     */
    private int config_PIXEL_FORMAT = ImageFormat.NV21;

    /**
     * Texture name given only to the SurfaceTexture constructor; frames are read through the
     * preview callback rather than from this texture.
     */
    private int dummyTextureId = 0x1234ABCD;

    private SurfaceTexture mSurfaceTexture = null;

    /**
     * Same Camera handed to the parent constructor; restartCapture uses this reference rather than
     * the parent's camera field.
     */
    private Camera cameraInfo = null;

    /**
     * Set only by the looper-taking constructor; destroyCapture quits it when present.
     */
    private Looper cameraProcessLooper = null;

    public VideoCaptureDummyTextureImpl(int id, long native_capturer, Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceinfo) {
        super(id, native_capturer, camera, deviceinfo);
        cameraInfo = camera;
    }

    public VideoCaptureDummyTextureImpl(int id, long native_capturer, Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceinfo, Looper looper) {
        super(id, native_capturer, camera, deviceinfo);
        cameraInfo = camera;
        cameraProcessLooper = looper;
    }

    @Override
    public int initCapture(int id, Context context) {
        // Returns 0 without any setup, since the camera is already supplied at construction.
        return 0;
    }

    @Override
    public int startCapture(int width, int height, int min_fps,
            int previewImageType) {
        LogUtils.i(TAG, "StartCapture width:" + width + " height:" + height
                + " fps:" + min_fps + " previewImageType:" + previewImageType);
        // Start is serialised with stop, restart and rotation changes, which take the same lock.
        captureSysLock.lock();
        try {
            // The processor is reused across starts and recreated after stopCapture clears it; its
            // output size always follows the request, but it only runs when enablePreProcess is
            // set.
            if (beautyProcess == null)
                beautyProcess = new GLBeautyProcessNv21ToNv21();
            beautyProcess.setOutputCallback(this);
            beautyProcess.configureOutputSize(width, height);
            if (enablePreProcess) {
                beautyProcess.enableBeauty(true);
                beautyProcess.start();
            }
            // The capability is recorded before the camera check, so it reflects the request even
            // when start fails with -1.
            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = min_fps;
            if (camera == null) {
                LogUtils.e(TAG, "Camera not initialized camera:" + captureID);
                return -1;
            }
            // The camera needs a preview target before startPreview; this texture fills that role.
            mSurfaceTexture = new SurfaceTexture(dummyTextureId);
            if (mSurfaceTexture == null) {
                LogUtils.e(TAG, "SurfaceTexture is null");
            }
            // No frame-available listener is set because frames are consumed through the preview
            // callback.
            mSurfaceTexture.setOnFrameAvailableListener(null);
            // When preview is already running, only the processor and capability are refreshed and
            // 0 is returned.
            if (!isRunning) {
                try {
                    camera.setPreviewTexture(mSurfaceTexture);
                    camera.setPreviewCallback(this);
                } catch (Exception ex) {
                    LogUtils.e(TAG, "startCapture exception:" + ex);
                    return -1;
                }
                // A nonzero result from setParam aborts before preview starts, leaving isRunning
                // false.
                int ret_f = setParam(config_PIXEL_FORMAT, width, height, min_fps);
                if (ret_f != 0) {
                    LogUtils.e(TAG, "setParam err");
                    return -1;
                }
                // Expected size of one frame in bytes.
                expectedFrameSize = width * height
                        * pixelFormat.bitsPerPixel / 8;
                // The frame size computed above is set before preview starts; for a
                // 12-bit-per-pixel format such as NV21 at 640x480 it is 640*480*12/8 = 460800
                // bytes.
                try {
                    camera.startPreview();
                } catch (Exception ex) {
                    LogUtils.e(TAG, "startPreview failed:" + ex);
                    return -1;
                }
                // isRunning becomes true only after startPreview succeeds, so a failed start can
                // be retried.
                isRunning = true;
            }
        } catch (final RuntimeException e) {
            // Runtime exceptions reach the caller, while the finally block still releases the
            // lock.
            throw e;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int resetCaptureFormat(int width, int height, int fps) {
        // Returns 0 without changing the format.
        return 0;
    }

    @Override
    public int stopCapture() {
        captureSysLock.lock();
        try {
            LogUtils.i(TAG, "Enter java StopCapture! isRunning:" + isRunning);
            // The processor is stopped and dropped so the next startCapture builds a new one.
            if (beautyProcess != null) {
                beautyProcess.stop();
                beautyProcess = null;
            }
            if (camera != null) {
                // Clearing the callback before stopPreview stops frames reaching this object
                // during teardown; any exception here returns -1 with isRunning unchanged.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                isRunning = false;
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "camera stop exception, " + ex);
            return -1;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int destroyCapture() {
        if (cameraProcessLooper != null) {
            LogUtils.i(TAG, "Quit cameraProcessThread start");
            // quitSafely lets already queued messages finish before the parent destroys the
            // capture.
            cameraProcessLooper.quitSafely();
            LogUtils.i(TAG, "Quit cameraProcessThread end");
        }
        return super.destroyCapture();
    }

    @Override
    public int openFlashLight(boolean enable) {
        // Delegates to the parent's flash control.
        return controlFlashLight(enable);
    }

    @Override
    public int setPreviewRotation(int rotation) {
        LogUtils.i(TAG, "SetPreviewRotation start, rotation=" + rotation);
        captureSysLock.lock();
        try {
            // Applies the value through Camera.Parameters.setRotation; any failure, including a
            // null camera, is only logged and 0 is still returned.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(rotation);
            camera.setParameters(parameters);
        } catch (Exception ex) {
            LogUtils.e(TAG, "SetPreviewRotation fail..");
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int restartCapture() {
        captureSysLock.lock();
        try {
            // Stopping then starting preview on the constructor's camera restarts frame flow
            // without touching parameters or isRunning.
            if (null != cameraInfo) {
                cameraInfo.stopPreview();
                cameraInfo.startPreview();
            } else {
                LogUtils.i(TAG, "camera is unavailable!");
                return -1;
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "camera restart exception, " + ex);
            return -1;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }
}
