package com.huawei.media.video;

/**
 * Contains information about data format, resolution and frame rate for camera.
 */
public class CaptureCapabilityAndroid {

    /** Data width. */
    public int width = 0;
    /** Data height. */
    public int height = 0;
    /** Max frame rate. */
    public int maxFPS = 0;
    /** Data format. */
    public int VRawType = 0;
}
