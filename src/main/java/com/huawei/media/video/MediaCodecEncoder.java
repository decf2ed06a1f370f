package com.huawei.media.video;

/**
 * Video encoder handle that the engine asks JNIBridge for; encoding itself runs in native code,
 * which hands its output back through JNIBridge.provideEncodedStream.
 */
public interface MediaCodecEncoder {
}
