package com.huawei.media.video.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.SurfaceView;

import com.huawei.media.video.HmeDefinitions;
import com.huawei.media.video.JNIBridge;
import com.huawei.media.video.LogUtils;
import com.huawei.media.video.MediaCodecDecoder;

import java.nio.ByteBuffer;

/**
 * Hardware decoder on the caller's thread. Native code fills the input buffer, sets the frame
 * info and calls onFrame; decoded frames are drawn on the given view's surface, or, with memory
 * output (or no view), copied into the output buffer and announced to native code.
 */
public class MediaCodecDecoderImpl implements MediaCodecDecoder {
    private static final String TAG = "hme_engine_java[MCD]";
    private static final long TIMEOUT_US = 10000;

    private MediaCodec decoder = null;
    private boolean toSurface = false;
    private ByteBuffer inputBuffer = null;
    private ByteBuffer outputBuffer = null;
    private long nativeObject = 0;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    private int inputDataLen = 0;
    private long renderTime = 0;
    private int isKeyFrame = 0;
    private int width = 0;
    private int height = 0;
    private int stride = 0;

    public MediaCodecDecoderImpl() {
        LogUtils.i(TAG, "new MediaCodec Decoder");
    }

    @Override
    public int init(int codecType, SurfaceView surfaceView, int width, int height, int decoderOutputType) {
        String mime = codecType == 0 ? MediaCodecUtils.MimeTypes.VIDEO_AVC : MediaCodecUtils.MimeTypes.VIDEO_HEVC;
        this.width = width;
        this.height = height;
        Surface surface = null;
        if (decoderOutputType == HmeDefinitions.decoderOutputSurface && surfaceView != null) {
            surface = surfaceView.getHolder().getSurface();
        }
        toSurface = surface != null;
        try {
            inputBuffer = ByteBuffer.allocateDirect(2 * 1024 * 1024);
            outputBuffer = ByteBuffer.allocateDirect(Math.max(width * height * 3 / 2, 1));
            decoder = MediaCodec.createDecoderByType(mime);
            decoder.configure(MediaFormat.createVideoFormat(mime, width, height), surface, null, 0);
            decoder.start();
        } catch (Exception e) {
            LogUtils.e(TAG, "init decoder failed: " + e.getMessage());
            uninit();
            return -1;
        }
        return 0;
    }

    @Override
    public void uninit() {
        if (decoder != null) {
            try {
                decoder.stop();
            } catch (Exception e) {
                LogUtils.e(TAG, "stop decoder failed: " + e.getMessage());
            }
            decoder.release();
            decoder = null;
        }
        inputBuffer = null;
        outputBuffer = null;
        nativeObject = 0;
    }

    @Override
    public void registerNativeObject(long nativeObject) {
        this.nativeObject = nativeObject;
    }

    @Override
    public ByteBuffer getInputBuffer() {
        return inputBuffer;
    }

    @Override
    public ByteBuffer getOutputBuffer() {
        return outputBuffer;
    }

    @Override
    public void setFrameInfo(int dataLen, long timeStamp, int isKeyFrame, int width, int height) {
        this.inputDataLen = dataLen;
        this.renderTime = timeStamp;
        this.isKeyFrame = isKeyFrame;
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 0 when the frame was queued (or nothing was started), -1 when it was dropped.
     */
    @Override
    public int onFrame() {
        if (decoder == null) {
            return 0;
        }
        if (inputDataLen <= 0 || inputDataLen > inputBuffer.capacity()) {
            return -1;
        }
        try {
            int index = decoder.dequeueInputBuffer(TIMEOUT_US);
            if (index < 0) {
                drainOutput();
                return -1;
            }
            ByteBuffer codecInput = decoder.getInputBuffer(index);
            inputBuffer.rewind();
            inputBuffer.limit(inputDataLen);
            codecInput.put(inputBuffer);
            inputBuffer.clear();
            decoder.queueInputBuffer(index, 0, inputDataLen, renderTime,
                    isKeyFrame == 1 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            drainOutput();
        } catch (IllegalStateException e) {
            LogUtils.e(TAG, "decode failed: " + e.getMessage());
            return -1;
        }
        return 0;
    }

    private void drainOutput() {
        int index = decoder.dequeueOutputBuffer(bufferInfo, 0);
        while (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = decoder.getOutputFormat();
                width = format.getInteger(MediaFormat.KEY_WIDTH);
                height = format.getInteger(MediaFormat.KEY_HEIGHT);
                stride = format.containsKey(MediaFormat.KEY_STRIDE) ? format.getInteger(MediaFormat.KEY_STRIDE) : width;
                JNIBridge.setDecodedSize(nativeObject, width, height);
            } else if (index >= 0) {
                if (!toSurface && bufferInfo.size > 0) {
                    ByteBuffer decoded = decoder.getOutputBuffer(index);
                    if (outputBuffer.capacity() < bufferInfo.size) {
                        outputBuffer = ByteBuffer.allocateDirect(bufferInfo.size);
                    }
                    outputBuffer.clear();
                    decoded.position(bufferInfo.offset);
                    decoded.limit(bufferInfo.offset + bufferInfo.size);
                    outputBuffer.put(decoded);
                    outputBuffer.rewind();
                    JNIBridge.provideDecodedYUV(nativeObject, bufferInfo.size, width, height,
                            bufferInfo.presentationTimeUs, Math.max(stride, width));
                }
                decoder.releaseOutputBuffer(index, toSurface);
            }
            index = decoder.dequeueOutputBuffer(bufferInfo, 0);
        }
    }

    @Override
    public int setDisplayOrientation(int orientation) {
        return 0;
    }

    @Override
    public int setDisplayMode(int displayMode) {
        return 0;
    }

    @Override
    public int setDisplayMirror(int isMirror, int rotate) {
        return 0;
    }

    @Override
    public int setRenderScaleRate(float x, float y, float z) {
        return 0;
    }
}
