/*
 * Integer constants used across the package: pixel format codes, codec type codes, decoder output
 * modes, camera capture failure reasons and a decoder status value.
 * JNIBridge.createMediaCodecDecoder compares its argument against decoderOutputTexture.
 */
package com.huawei.media.video;

/**
 * Definition for video types, decode type & other definition.
 */
public class HmeDefinitions {
    /**
     * Definition for video data formats.
     */
    public static final int videoTypeI420 = 0;
    public static final int videoTypeYV12 = 1;
    public static final int videoTypeYUY2 = 2;
    public static final int videoTypeUYVY = 3;
    public static final int videoTypeIYUV = 4;
    public static final int videoTypeARGB = 5;
    public static final int videoTypeRGB24 = 6;
    public static final int videoTypeRGB565 = 7;
    public static final int videoTypeARGB4444 = 8;
    public static final int videoTypeARGB1555 = 9;
    public static final int videoTypeMJPEG = 10;
    public static final int videoTypeNV12 = 11;
    public static final int videoTypeNV21 = 12;
    public static final int videoTypeAUTO = 13;
    public static final int videoTypeBGRA_MAC = 14;
    /**
     * The format codes run without gaps from 0 to 14, but the unknown marker is 99. It cannot be
     * reached by counting up from the last real format.
     */
    public static final int videoTypeUnknown = 99;
    
    /**
     * Definition for video codec types.
     */
    public static final int videoCodecTypeAVC = 0;
    public static final int videoCodecTypeHEVC = 1;
    
    /**
     * Codec output types definition.
     */
    public static final int decoderOutputSurface = 0;
    /**
     * Only the texture mode changes which decoder JNIBridge builds. Surface (0), memory (2) and
     * any other value all get MediaCodecDecoderImpl.
     */
    public static final int decoderOutputTexture = 1;
    public static final int decoderOutputMemory = 2;
    
    /**
     * Definition for camera capture failed.
     */
    public class HmeCapFailType {
        /**
         * HmeCapFailType is an inner class, but its members are compile-time constants. They are
         * read as HmeDefinitions.HmeCapFailType.DeviceBusy and so on, without any instance.
         */
        public static final int DeviceNoPermission = 0;
        public static final int DeviceBusy = 1;
        public static final int AppInBackGround = 2;
        public static final int OpenCameraFail = 3;
    }
    
    /**
     * Definition for decoder.
     */
    public static final int videoDecoderNeedKey = -100;
}
