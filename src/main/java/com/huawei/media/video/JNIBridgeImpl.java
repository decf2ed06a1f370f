/*
 * Abstract set of native entry points that JNIBridge forwards to. Each subclass redeclares all of
 * them as native, so calls reach a different set of native functions depending on the concrete
 * class. Each subclass also records its type number through setJniType in its constructor.
 */
package com.huawei.media.video;

import android.opengl.EGLContext;

import java.nio.ByteBuffer;

abstract class JNIBridgeImpl{

	
	/**
	 * Holds the index of the JNIBridge.arrImpl slot the instance belongs in: 0 for JNIRtcImpl and
	 * 1 for JNIMeetingImpl. It is separate from JNIBridge's static jniType.
	 */
	protected int jniType;
	
	public int getJniType(){
		return jniType;
	}
	
	/**
	 * Called from subclass constructors. It changes only this instance and never JNIBridge's
	 * selection.
	 */
	protected void setJniType(int type){
		this.jniType = type;
	}
	
	/**
	 * These methods match JNIBridge's forwarding methods one for one in name and parameter order.
	 * Adding an entry point means adding it in JNIBridge, here and in both subclasses.
	 */
	public abstract int createOpenGLNative(long nativeObject, int width, int height);

	public abstract void drawNative(long nativeObject);

	public abstract void freeGlNative(long nativeObject);

	public abstract void setSurface(long nativeObject, Object surface);

	public abstract void glReadPixels(int left, int top, int width, int bottom, int isSrcRGBA,
			int isDestRGB);

	public abstract void provideCameraFrame(byte[] videoFrame, int videoFrameLength, int rotation,
			long nativeObject);

	public abstract void provideCameraFrameBuffer(ByteBuffer videoFrame, int videoFrameLength,
			int rotation, long nativeObject);

	public abstract void provideCameraTexture(EGLContext sharedContext, int textureId,
			boolean isScreenCapture, int width, int height, int rotation, long nativeObject);

	public abstract void msgSendCamera2(int msgId, long nativeObject);

	public abstract void provideCamera2Frame(int frameLen, int rotation, ByteBuffer bufferY,
			int strideY, int heightY, ByteBuffer bufferU, int strideU, int heightU,
			ByteBuffer bufferV, int strideV, int heightV, long nativeObject);

	public abstract void notifyCapFail(int reason, long nativeObject);

	public abstract void provideEncodedStream(long nativeObject, int bufferLen, int frameType,
			int rotation, long bufferPtr, boolean isSharedData);

	public abstract void setDecodedSize(long nativeObject, int width, int height);

	public abstract void provideDecodedYUV(long nativeObject, int yuvSize, int width, int height,
			long timeStamp, int width2);

	public abstract void provideDecodeTexture(EGLContext sharedContext, long nativeObject, int width);

	
}
