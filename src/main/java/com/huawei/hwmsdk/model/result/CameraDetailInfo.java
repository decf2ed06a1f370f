package com.huawei.hwmsdk.model.result;

/**
 * SDK摄像头信息对象
 *
 */
public class CameraDetailInfo {

    /**
     * 摄像头名称
     */
    private String deviceName;

    /**
     * 摄像头ID
     */
    private int deviceId;

    /**
     * 摄像头索引
     */
    private int index;

    /**
     * 摄像头方向
     */
    private int cameraOrient;

    /**
     * 摄像头是否被使用
     */
    private boolean isUsing;

    /**
     * {@link #deviceName} 的get方法.<br>
     * @return deviceName
     */
    public String getDeviceName() {
        // This can return null if no name was ever set.
        return deviceName;
    }

    /**
     * {@link #deviceName} 的set方法.<br>
     * @param deviceName {@link #deviceName}
     * @return CameraDetailInfo
     */
    public CameraDetailInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return CameraDetailInfo.this;
    }

    /**
     * {@link #deviceId} 的get方法.<br>
     * @return deviceId
     */
    public int getDeviceId() {
        return deviceId;
    }

    /**
     * {@link #deviceId} 的set方法.<br>
     * @param deviceId {@link #deviceId}
     * @return CameraDetailInfo
     */
    public CameraDetailInfo setDeviceId(int deviceId) {
        // The ID and the index are separate fields. Setting one never updates the other, so they
        // can drift apart.
        this.deviceId = deviceId;
        return CameraDetailInfo.this;
    }

    /**
     * {@link #index} 的get方法.<br>
     * @return index
     */
    public int getIndex() {
        return index;
    }

    /**
     * {@link #index} 的set方法.<br>
     * @param index {@link #index}
     * @return CameraDetailInfo
     */
    public CameraDetailInfo setIndex(int index) {
        // The value is stored without checking that it is non-negative or within any camera list.
        this.index = index;
        return CameraDetailInfo.this;
    }

    /**
     * {@link #cameraOrient} 的get方法.<br>
     * @return cameraOrient
     */
    public int getCameraOrient() {
        return cameraOrient;
    }

    /**
     * {@link #cameraOrient} 的set方法.<br>
     * @param cameraOrient {@link #cameraOrient}
     * @return CameraDetailInfo
     */
    public CameraDetailInfo setCameraOrient(int cameraOrient) {
        // The raw int is kept as given, with no mapping or validation of the allowed values.
        this.cameraOrient = cameraOrient;
        return CameraDetailInfo.this;
    }

    /**
     * {@link #isUsing} 的get方法.<br>
     * @return isUsing
     */
    public boolean getIsUsing() {
        return isUsing;
    }

    /**
     * {@link #isUsing} 的set方法.<br>
     * @param isUsing {@link #isUsing}
     * @return CameraDetailInfo
     */
    public CameraDetailInfo setIsUsing(boolean isUsing) {
        // Defaults to false until set, which is the same as reporting the camera as unused.
        this.isUsing = isUsing;
        return CameraDetailInfo.this;
    }
}
