/*
 * Bridge implementation for type 0, the "RTC" entry in JNIBridge.JNITypeStr. It is the default
 * because JNIBridge.jniType starts at 0. Every inherited method is native, so calls reach native
 * functions bound to this class rather than to JNIMeetingImpl.
 */
package com.huawei.media.video;

import android.opengl.EGLContext;

import java.nio.ByteBuffer;

class JNIRtcImpl extends JNIBridgeImpl{

	/**
	 * Package-private. JNIBridge.getBridgeImpl stores the instance in arrImpl[0], and type 0
	 * matches that slot.
	 */
	JNIRtcImpl(){
		setJniType(0);
	}

	/**
	 * Under default JNI naming these resolve to symbols containing JNIRtcImpl. A call made before
	 * a matching native symbol is loaded or registered throws UnsatisfiedLinkError.
	 */
	public native int createOpenGLNative(long nativeObject, int width, int height);
	public native void drawNative(long nativeObject);
	public native void freeGlNative(long nativeObject);

	public native void setSurface(long nativeObject, Object surface);

	public native void glReadPixels(int left, int top, int width, int bottom, int isSrcRGBA,
			int isDestRGB);

	public native void provideCameraFrame(byte[] videoFrame, int videoFrameLength, int rotation,
			long nativeObject);

	public native void provideCameraFrameBuffer(ByteBuffer videoFrame, int videoFrameLength,
			int rotation, long nativeObject);

	public native void provideCameraTexture(EGLContext sharedContext, int textureId,
			boolean isScreenCapture, int width, int height, int rotation, long nativeObject);

	public native void msgSendCamera2(int msgId, long nativeObject);

	public native void provideCamera2Frame(int frameLen, int rotation, ByteBuffer bufferY,
			int strideY, int heightY, ByteBuffer bufferU, int strideU, int heightU,
			ByteBuffer bufferV, int strideV, int heightV, long nativeObject);

	public native void notifyCapFail(int reason, long nativeObject);

	public native void provideEncodedStream(long nativeObject, int bufferLen, int frameType,
			int rotation, long bufferPtr, boolean isSharedData);

	public native void setDecodedSize(long nativeObject, int width, int height);

	public native void provideDecodedYUV(long nativeObject, int yuvSize, int width, int height,
			long timeStamp, int width2);

	public native void provideDecodeTexture(EGLContext sharedContext, long nativeObject, int width);

}
