/*
 * Static facade between the Java media components and native code. Capability queries and factory
 * methods build the Java capture, codec and render objects directly. Every native-facing method
 * forwards to a JNIBridgeImpl that getBridgeImpl chooses from the static jniType. The instance is
 * picked again on each call, so the type in force at that moment decides which implementation's
 * native methods receive the call. Instances are created lazily and cached in arrImpl, one per
 * type.
 */
package com.huawei.media.video;

import android.content.Context;
import android.opengl.EGLContext;
import android.view.SurfaceView;

import com.huawei.media.video.capture.VideoCaptureDevInfoCamera2Impl;
import com.huawei.media.video.capture.VideoCaptureDevInfoCameraImpl;
import com.huawei.media.video.capture.VideoCaptureFactory;
import com.huawei.media.video.codec.MediaCodecDecoderImpl;
import com.huawei.media.video.codec.MediaCodecDecoderTextureImpl;
import com.huawei.media.video.codec.MediaCodecEncoderImpl;
import com.huawei.media.video.codec.MediaCodecUtils;
import com.huawei.media.video.render.VideoRenderGLESImpl;
import com.huawei.media.video.render.VideoRenderNoGLESImpl;
import com.huawei.media.video.utils.DeviceInfo;

import java.nio.ByteBuffer;

/**
 * <html><title>Encapsulation the JNIBridge</title>
 * <head/>
 * <body>AVSession JNI bridge class.</body>
 * </html>
 */
public class JNIBridge {

    /**
     * The tag.
     */
    private static final String TAG = "hme_engine_java[JNIBridge]";
    
    /**
     * The index into this array is the jni type (0 gives "RTC", 1 gives "MCU"). Its only use is
     * the log text in setJniType. Its length sizes arrImpl, so both arrays have one slot per type.
     */
    private static final String[] JNITypeStr = {
    	"RTC", 
    	"MCU"
    };
    
    /**
     * Starts at 0, so until setJniType is called every forwarded call goes to JNIRtcImpl.
     */
    private static int jniType = 0;
    /**
     * A lazy cache filled by getBridgeImpl, holding at most one instance per type. Entries are
     * never cleared, so switching types back and forth reuses the same objects.
     */
    private static final JNIBridgeImpl arrImpl[] = new JNIBridgeImpl[JNITypeStr.length];

    /**
     * Get the number of CPU cores.
     * @return - the number of cores.
     */
    public static int getNumberOfCPUCores() {
        return DeviceInfo.getNumberOfCPUCores();
    }

    /**
     * Get the number of CPU cores available to this process.
     * @return - the number of cores.
     */
    public static int getNumAvailableCores() {
        return DeviceInfo.getNumAvailableCores();
    }

    /**
     * The four codec checks differ only in direction (ENCODER or DECODER) and in the MIME string
     * passed to MediaCodecUtils.isCodecSupported.
     */
    public static boolean isAVCEncoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER, "video/avc");
    }

    public static boolean isAVCDecoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER, "video/avc");
    }

    public static boolean isHEVCEncoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER, "video/hevc");
    }

    public static boolean isHEVCDecoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER, "video/hevc");
    }

    public static VideoCaptureDeviceInfo createCaptureDeviceInfo(int id, Context cont) {
        return VideoCaptureDevInfoCameraImpl.createVideoCaptureDeviceInfoAndroid(id, cont);
    }
    
    /**
     * Unlike createCaptureDeviceInfo, this ignores id and builds the Camera2 device info from the
     * context alone.
     */
    public static VideoCaptureDeviceInfo createCaptureDeviceInfo2(int id, Context cont) {
        return new VideoCaptureDevInfoCamera2Impl(cont);
    }

    /**
     * Only delegates to destroyCapture, so a null argument throws NullPointerException.
     */
    public static void deleteVideoCature(VideoCapture videoCature) {
        videoCature.destroyCapture();
    }
    
    public static VideoCapture createCaptureCamera2(long nativeObject) {
    	return VideoCaptureFactory.createCapture2(nativeObject);
    }

    /**
     * Class.isInstance returns true for VideoRenderGLESImpl and its subclasses, and false for null
     * or any other object.
     */
    public static boolean useOpenGL2(Object view) {
        return VideoRenderGLESImpl.class.isInstance(view);
    }

    public static MediaCodecEncoder createMediaCodecEncoder() {
        return new MediaCodecEncoderImpl();
    }

    /**
     * Only decoderOutputTexture selects the texture decoder. Every other value, including
     * decoderOutputSurface and decoderOutputMemory, falls through to MediaCodecDecoderImpl.
     */
    public static MediaCodecDecoder createMediaCodecDecoder(int decoderOutputType) {
        if(decoderOutputType == HmeDefinitions.decoderOutputTexture) {
            return new MediaCodecDecoderTextureImpl();
        }
        return new MediaCodecDecoderImpl();
    }

    public static VideoRenderNoGLES createRenderNoGLES(SurfaceView localRender) {
        return new VideoRenderNoGLESImpl(localRender);
    }

    /**
     * This and each forwarding method below it call getBridgeImpl anew. A setJniType between two
     * calls sends the second call to the other implementation.
     */
    public static int createOpenGLNative(long nativeObject,int width,int height) {
        return getBridgeImpl().createOpenGLNative(nativeObject, width, height);
    }

    public static void drawNative(long nativeObject) {
        getBridgeImpl().drawNative(nativeObject);
    }

    public static void freeGlNative(long nativeObject) {
        getBridgeImpl().freeGlNative(nativeObject);
    }

    public static void setSurface(long nativeObject, Object surface) {
        getBridgeImpl().setSurface(nativeObject, surface);
    }

    public static void glReadPixels(int left, int top, int width, int bottom,
            int isSrcRGBA, int isDestRGB) {
        getBridgeImpl().glReadPixels(left, top, width, bottom, isSrcRGBA, isDestRGB);
    }

    public static void provideCameraFrame(byte[] videoFrame, int videoFrameLength,
            int rotation, long nativeObject) {
        getBridgeImpl().provideCameraFrame(videoFrame, videoFrameLength, rotation, nativeObject);
    }

    public static void provideCameraFrameBuffer(ByteBuffer videoFrame, int videoFrameLength,
            int rotation, long nativeObject) {
        getBridgeImpl().provideCameraFrameBuffer(videoFrame, videoFrameLength, rotation, nativeObject);
    }

    public static void provideCameraTexture(EGLContext sharedContext, int textureId,
            boolean isScreenCapture, int width, int height, int rotation, long nativeObject) {
        getBridgeImpl().provideCameraTexture(sharedContext, textureId, isScreenCapture, width, height, rotation, nativeObject);
    }

    public static void msgSendCamera2(int msgId, long nativeObject) {
        getBridgeImpl().msgSendCamera2(msgId, nativeObject);
    }

    public static void provideCamera2Frame(int frameLen, int rotation, ByteBuffer bufferY,
            int strideY, int heightY, ByteBuffer bufferU, int strideU, int heightU,
            ByteBuffer bufferV, int strideV, int heightV, long nativeObject) {
        getBridgeImpl().provideCamera2Frame(frameLen, rotation, bufferY, strideY, heightY,
                bufferU, strideU, heightU, bufferV, strideV, heightV, nativeObject);
    }

    public static void notifyCapFail(int reason, long nativeObject) {
    	getBridgeImpl().notifyCapFail(reason, nativeObject);
    }

    public static void provideEncodedStream(long nativeObject, int bufferLen, int frameType,
                                            int rotation, long bufferPtr, boolean isSharedData) {
        getBridgeImpl().provideEncodedStream(nativeObject, bufferLen, frameType, rotation,
                bufferPtr, isSharedData);
    }

    public static void setDecodedSize(long nativeObject, int width, int height) {
        getBridgeImpl().setDecodedSize(nativeObject, width, height);
    }

    public static void provideDecodedYUV(long nativeObject, int yuvSize, int width,
            int height, long timeStamp, int width2) {
        getBridgeImpl().provideDecodedYUV(nativeObject, yuvSize, width, height, timeStamp, width2);
    }
    
    public static void provideDecodeTexture(EGLContext sharedContext, long nativeObject, int width) {
        getBridgeImpl().provideDecodeTexture(sharedContext, nativeObject, width);
    }
    
    public static int getJniType(){
    	return jniType;
    }
    
    /**
     * Only 0 and 1 are accepted, and JNITypeStr[type] is evaluated only after that check, so the
     * lookup stays in bounds. For example, setJniType(2) logs the error "setJniType:2" and leaves
     * jniType unchanged.
     */
    public static void setJniType(int type){
    	if(type == 0 || type == 1){
    		LogUtils.i(TAG, "setJniType:" + type + " " + JNITypeStr[type]);
    		jniType = type;
    	}else{
    		LogUtils.e(TAG, "setJniType:" + type);
    	}
    }
    
    /**
     * jniType can only be 0 or 1, because it starts at 0 and setJniType rejects other values. One
     * of the two branches therefore always runs, and the result is never null. Type 0 fills slot 0
     * with JNIRtcImpl and type 1 fills slot 1 with JNIMeetingImpl, on first use.
     */
    public static JNIBridgeImpl getBridgeImpl(){
    	JNIBridgeImpl impl = null;
    	if(jniType == 0){
    		if(arrImpl[0] == null)arrImpl[0] = new JNIRtcImpl();
    		impl = arrImpl[0];
    	}
    		// This is a separate if rather than an else. Because jniType holds a single value, at
    		// most one branch assigns impl.
    		if(jniType == 1){
        		if(arrImpl[1] == null)arrImpl[1] = new JNIMeetingImpl();
        		impl = arrImpl[1];
        	}
    	return impl;
    }
}
