package com.huawei.media.video;

import android.content.Context;

/**
 *  VideoCapture Interface provide methods to capture video data.
 */
public interface VideoCapture {

    /**
     * @brief Initialize capture
     */
    public int initCapture(int capIndex,Context cont);
    
    /**
     * @brief Destroy capture
     */
    public int destroyCapture();

    /**
     * @brief Start capture
     * @param width  capture width
     * @param height capture height
     * @param frameRate  capture rate
     * @param captureType the data captureType you need. 
     */
    public int startCapture(int width, int height, int frameRate,int captureType);
    
    /**
     * @brief re Start capture with new capture info
     * @param width  capture width
     * @param height capture height
     * @param frameRate  capture rate
     */
    public int resetCaptureFormat(int width, int height, int frameRate);

    /**
     * @brief Enable/Disable beauty in capture. 
     */
    public int enableBeauty(boolean isEnable, Context context);
    
    /**
     * @brief set preview rotation. 
     */
    public int setPreviewRotation(final int rotation);

    /**
     * @brief restart capture.
     */
    public int restartCapture();

    /**
     * @brief stop capture.
     */
    public int stopCapture();

    /**
     * @brief open/close flashlight. 
     */
    public int openFlashLight(boolean open);
}
