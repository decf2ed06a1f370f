package com.huawei.media.video.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import com.huawei.media.video.CaptureCapabilityAndroid;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.VideoCapture;
import com.huawei.media.video.VideoCaptureDeviceInfo;

/**
 * Camera2 devices, named by their camera id; a capture for one is the Camera2 capture.
 */
public class VideoCaptureDevInfoCamera2Impl extends VideoCaptureDeviceInfo {
    private static final String TAG = "hme_engine_java[DevInfo2]";

    private final CameraManager cameraManager;
    private String[] cameraIds = new String[0];

    public VideoCaptureDevInfoCamera2Impl(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            if (cameraManager != null) {
                cameraIds = cameraManager.getCameraIdList();
            }
        } catch (CameraAccessException e) {
            LogUtils.e(TAG, "getCameraIdList failed: " + e.getMessage());
        }
    }

    @Override
    public int NumberOfDevices() {
        return cameraIds.length;
    }

    @Override
    public String GetDeviceUniqueName(int deviceNumber) {
        return deviceNumber >= 0 && deviceNumber < cameraIds.length ? cameraIds[deviceNumber] : null;
    }

    @Override
    public CaptureCapabilityAndroid[] GetCapabilityArray(String deviceUniqueId) {
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(deviceUniqueId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            int maxFps = 0;
            if (ranges != null) {
                for (Range<Integer> range : ranges) {
                    maxFps = Math.max(maxFps, range.getUpper());
                }
            }
            Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.YUV_420_888);
            CaptureCapabilityAndroid[] caps = new CaptureCapabilityAndroid[sizes == null ? 0 : sizes.length];
            for (int i = 0; i < caps.length; i++) {
                caps[i] = new CaptureCapabilityAndroid();
                caps[i].width = sizes[i].getWidth();
                caps[i].height = sizes[i].getHeight();
                caps[i].maxFPS = maxFps;
                caps[i].VRawType = ImageFormat.YUV_420_888;
            }
            return caps;
        } catch (Exception e) {
            LogUtils.e(TAG, "GetCapabilityArray failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    public int GetOrientation(String deviceUniqueId) {
        try {
            Integer orientation = cameraManager.getCameraCharacteristics(deviceUniqueId)
                    .get(CameraCharacteristics.SENSOR_ORIENTATION);
            return orientation == null ? 0 : orientation;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public VideoCapture AllocateCamera(int id, long context, String deviceUniqueId) {
        return VideoCaptureFactory.createCapture2(context);
    }
}
