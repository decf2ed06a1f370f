package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.huawei.media.video.CaptureCapabilityAndroid;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Camera (API 1) devices: named "Camera N, Facing front|back, Orientation D"; a capture for one
 * opens that camera and is built by VideoCaptureFactory with the kind chosen at creation.
 */
public class VideoCaptureDevInfoCameraImpl extends VideoCaptureDeviceInfo {
    private static final String TAG = "hme_engine_java[DevInfo]";

    private final List<AndroidVideoCaptureDevice> deviceList = new ArrayList<>();
    private final VideoCaptureFactory.CaptureType captureType;

    /**
     * The id picks the capture kind by its order in CaptureType; an unknown id takes the ordinary
     * preview-callback capture.
     */
    public static VideoCaptureDeviceInfo createVideoCaptureDeviceInfoAndroid(int id, Context context) {
        VideoCaptureFactory.CaptureType[] types = VideoCaptureFactory.CaptureType.values();
        return new VideoCaptureDevInfoCameraImpl(id >= 0 && id < types.length
                ? types[id] : VideoCaptureFactory.CaptureType.CAP_ORDINARY);
    }

    private VideoCaptureDevInfoCameraImpl(VideoCaptureFactory.CaptureType captureType) {
        this.captureType = captureType;
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            AndroidVideoCaptureDevice device = new AndroidVideoCaptureDevice();
            boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            device.deviceUniqueName = String.format(Locale.US, "Camera %d, Facing %s, Orientation %d",
                    i, front ? "front" : "back", info.orientation);
            device.orientation = info.orientation;
            device.frontCameraType = front ? FrontFacingCameraType.Android23 : FrontFacingCameraType.None;
            deviceList.add(device);
        }
    }

    @Override
    public int NumberOfDevices() {
        return deviceList.size();
    }

    @Override
    public String GetDeviceUniqueName(int deviceNumber) {
        if (deviceNumber < 0 || deviceNumber >= deviceList.size()) {
            return null;
        }
        return deviceList.get(deviceNumber).deviceUniqueName;
    }

    @Override
    public CaptureCapabilityAndroid[] GetCapabilityArray(String deviceUniqueId) {
        AndroidVideoCaptureDevice device = find(deviceUniqueId);
        if (device == null) {
            return null;
        }
        if (device.captureCapabilies == null) {
            Camera camera = null;
            try {
                camera = Camera.open(deviceList.indexOf(device));
                Camera.Parameters parameters = camera.getParameters();
                int maxFps = 0;
                List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
                if (ranges != null) {
                    for (int[] range : ranges) {
                        maxFps = Math.max(maxFps, range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] / 1000);
                    }
                }
                List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                CaptureCapabilityAndroid[] caps = new CaptureCapabilityAndroid[sizes == null ? 0 : sizes.size()];
                for (int i = 0; i < caps.length; i++) {
                    caps[i] = new CaptureCapabilityAndroid();
                    caps[i].width = sizes.get(i).width;
                    caps[i].height = sizes.get(i).height;
                    caps[i].maxFPS = maxFps;
                    caps[i].VRawType = ImageFormat.NV21;
                }
                device.captureCapabilies = caps;
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "GetCapabilityArray failed: " + e.getMessage());
                return null;
            } finally {
                if (camera != null) {
                    camera.release();
                }
            }
        }
        return device.captureCapabilies;
    }

    @Override
    public int GetOrientation(String deviceUniqueId) {
        AndroidVideoCaptureDevice device = find(deviceUniqueId);
        return device == null ? -1 : device.orientation;
    }

    /**
     * Opens the camera; null when it is unknown or can't be opened.
     */
    @Override
    public VideoCapture AllocateCamera(int id, long context, String deviceUniqueId) {
        AndroidVideoCaptureDevice device = find(deviceUniqueId);
        if (device == null) {
            return null;
        }
        try {
            Camera camera = Camera.open(deviceList.indexOf(device));
            return VideoCaptureFactory.createCapture(captureType, id, context, camera, device);
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "AllocateCamera failed: " + e.getMessage());
            return null;
        }
    }

    private AndroidVideoCaptureDevice find(String deviceUniqueId) {
        for (AndroidVideoCaptureDevice device : deviceList) {
            if (device.deviceUniqueName.equals(deviceUniqueId)) {
                return device;
            }
        }
        return null;
    }
}
