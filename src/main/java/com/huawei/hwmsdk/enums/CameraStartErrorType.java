/*
 * Lists camera start outcomes as codes 0 to 3: no error, general failure, device in use, and five
 * seconds of local capture with no stream.
 */
package com.huawei.hwmsdk.enums;

public enum  CameraStartErrorType {

    /**
     * Invited error none:摄像头无错误
     */
    NONE(0,"Invited error none:摄像头无错误"),

    /**
     * Invited common failed:通用错误
     */
    COMMON_FAILED(1,"Invited common failed:通用错误"),

    /**
     * Invited be used:被占用
     */
    BEUSED(2,"Invited be used:被占用"),

    /**
     * Invited 5s no stream:本地采集5秒无码流
     */
    NO_STREAM(3,"Invited 5s no stream:本地采集5秒无码流");

    private int value;
    private String description;

    CameraStartErrorType(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the code for this outcome; NONE is 0, so a zero code means the camera reported no
     * error.
     */
    public int getValue(){
        return value;
    }

    public String getDescription(){
        return description;
    }

    /**
     * Scans values() in order; an unknown code such as 4 gives null.
     */
    public static CameraStartErrorType enumOf(int value) {
        CameraStartErrorType[] cameraStartErrorTypeList = CameraStartErrorType.values();
        for (CameraStartErrorType cameraStartErrorType : cameraStartErrorTypeList) {
            if (cameraStartErrorType.getValue() == value) {
                return cameraStartErrorType;
            }
        }

        return null;
    }

}
