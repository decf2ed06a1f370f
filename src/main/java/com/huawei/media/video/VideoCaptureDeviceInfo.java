package com.huawei.media.video;

/**
 * The cameras of the device as the engine sees them: names, capabilities, and a capture
 * allocated for one of them.
 */
public abstract class VideoCaptureDeviceInfo {

    public enum FrontFacingCameraType {
        None, GalaxyS3, HTCEvo3D, Android23
    }

    /**
     * One camera: its unique name, orientation, capabilities and how its front image is turned.
     */
    public static class AndroidVideoCaptureDevice {
        public String deviceUniqueName;
        public int orientation;
        public CaptureCapabilityAndroid[] captureCapabilies;
        public FrontFacingCameraType frontCameraType = FrontFacingCameraType.None;
    }

    public abstract int NumberOfDevices();

    public abstract String GetDeviceUniqueName(int deviceNumber);

    public abstract CaptureCapabilityAndroid[] GetCapabilityArray(String deviceUniqueId);

    public abstract int GetOrientation(String deviceUniqueId);

    public abstract VideoCapture AllocateCamera(int id, long context, String deviceUniqueId);
}
