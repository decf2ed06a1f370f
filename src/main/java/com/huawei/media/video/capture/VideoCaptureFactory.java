/*
 * Builds VideoCapture objects, choosing which capture class wraps the given camera, device info
 * and native capturer handle. The looper overload accepts only the dummy-texture type, and
 * createCapture2 builds a VideoCaptureCamera2Impl from the native handle alone.
 */
package com.huawei.media.video.capture;

import android.hardware.Camera;
import android.os.Looper;

import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;

public class VideoCaptureFactory {
    /**
     * CAP_SURFACETEXTURE, CAP_DUMMY_TEXTURE and CAP_ORDINARY map in turn to the surface-texture,
     * dummy-texture and preview-callback classes.
     */
    public enum CaptureType {
        CAP_ORDINARY, CAP_DUMMY_TEXTURE, CAP_SURFACETEXTURE
    }

    public static VideoCapture createCapture(CaptureType captureType, int id,
            long native_capturer, Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceinfo) {
        // Stays null for a null captureType, since no branch then matches.
        VideoCapture videoCapture = null;
        if (captureType == CaptureType.CAP_SURFACETEXTURE) {
            videoCapture = new VideoCaptureSurfaceTextureImpl(id,
                    native_capturer, camera, deviceinfo);
        } else if (captureType == CaptureType.CAP_DUMMY_TEXTURE) {
            videoCapture = new VideoCaptureDummyTextureImpl(id, native_capturer,
                    camera, deviceinfo);
        } else if (captureType == CaptureType.CAP_ORDINARY) {
            videoCapture = new VideoCapturePreviewCallbackImpl(id,
                    native_capturer, camera, deviceinfo);
        }
        return videoCapture;
    }

    public static VideoCapture createCapture(CaptureType captureType, int id,
            long native_capturer, Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice deviceinfo, Looper looper) {
        VideoCapture videoCapture = null;
        // Any type other than CAP_DUMMY_TEXTURE yields null, because only the dummy-texture class
        // takes a looper here.
        if (captureType == CaptureType.CAP_DUMMY_TEXTURE) {
            videoCapture = new VideoCaptureDummyTextureImpl(id, native_capturer,
                    camera, deviceinfo, looper);
        }
        return videoCapture;
    }

    public static VideoCapture createCapture2(long native_capturer) {
        // No camera, id, device info or type is passed; only the native handle.
        VideoCapture videoCapture = new VideoCaptureCamera2Impl(
                native_capturer);
        return videoCapture;
    }
}
