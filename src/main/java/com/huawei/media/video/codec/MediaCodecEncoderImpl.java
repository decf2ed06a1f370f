package com.huawei.media.video.codec;

import com.huawei.media.video.LogUtils;
import com.huawei.media.video.MediaCodecEncoder;

/**
 * The encoder object handed to native code by JNIBridge.createMediaCodecEncoder.
 */
public class MediaCodecEncoderImpl implements MediaCodecEncoder {
    private static final String TAG = "hme_engine_java[MCE]";

    public MediaCodecEncoderImpl() {
        LogUtils.i(TAG, "new MediaCodec Encoder");
    }
}
