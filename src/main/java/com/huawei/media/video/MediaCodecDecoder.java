package com.huawei.media.video;

import android.view.SurfaceView;

import java.nio.ByteBuffer;

/**
 * Video decoder interface.
 */
public interface MediaCodecDecoder {

    /**
     * Initialize video decoder.
     * @param codecType - Video codec type.
     * @param surfaceView - Rendered view.
     * @param width - Decoded data width.
     * @param height - Decoded data height.
     * @param decoderOutputType - Output decoded data type.
     */
    int init(int codecType, SurfaceView surfaceView, int width, int height,int decoderOutputType);

    /**
     * Uninitialize codec.
     */
    void uninit();

    /**
     * Register the C object in JNI.
     * @param nativeObject - Pointer to C object.
     */
    void registerNativeObject(long nativeObject);

    /**
     * Get the input buffer.
     * @return Input buffer.
     */
    ByteBuffer getInputBuffer();

    /**
     * Get the output buffer.
     * @return Output buffer.
     */
    ByteBuffer getOutputBuffer();

    /**
     * Set the information of the frame to decode.
     * @param type - Frame type.
     * @param timeStamp - Frame time stamp.
     * @param width - Frame width.
     * @param height - Frame height.
     * @param angle - Frame angle.
     * @note Use methods {@linkplain getInputBuffer} and {@linkplain getOutputBuffer} to fill input data first.
     */
    void setFrameInfo(int type, long timeStamp, int width, int height,
            int angle);

    /**
     * Notify the decoder when input data is filled in based on requested buffer size.
     */
    int onFrame();

    /**
     * Set rotation.
     * @param orientation - Local angle.
     */
    int setDisplayOrientation(int orientation);

    /**
     * Set display mode.
     * @param displayMode - Display mode.
     */
    int setDisplayMode(int displayMode);

    /**
     * Set display mirror or rotate mode.
     * @param isMirror - set mirror or not mirror.
     * @param rotate - The logical angle.
     */
    int setDisplayMirror(int isMirror, int rotate);

    /**
     * Zooms a view in and out by scaling the view's graphics when drawing.
     */
    int setRenderScaleRate(float x, float y, float z);

}
