/*
 * Eager singleton of native methods that accept raw audio samples, video frames, and render,
 * window and model parameter objects. Buffers and their lengths are handed over together, and each
 * returned int or String comes straight from native code. Its setVideoCaptureInput has the same
 * signature as the one in IHwmDeviceMgr, but under JNI naming each class binds to its own native
 * symbol.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.VideoResolutionMode;
import com.huawei.hwmsdk.model.param.AiModelParam;
import com.huawei.hwmsdk.model.param.VideoControlParam;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.RemoteVideoRenderInfo;
import com.huawei.hwmsdk.model.result.VideoRenderDisplayModeInfo;
import com.huawei.hwmsdk.model.result.VideoWndBasicInfo;
import com.huawei.hwmsdk.model.result.VirtualBackgroundInfo;

public class IHwmPrivateDeviceMgr {
  private static final IHwmPrivateDeviceMgr INSTANCE = new IHwmPrivateDeviceMgr();

  public static IHwmPrivateDeviceMgr getInstance() {
    return INSTANCE;
  }

  public native void setPrivateConfDeviceNotifyCallback(long jcallback);

  public native void setPrivateConfDeviceResultCallback(long jcallback);

  /**
   * Audio goes in as a byte array here but as a short array in sendShareAudioMixData. In both, len
   * is passed separately and is not checked against the array length in Java.
   */
  public native int setAudioCaptureInput(byte[] data, int len);

  public native int sendShareAudioMixData(short[] data, int len);

  public native int setVideoCaptureInput(VideoFrameParam videoFrameParam, byte[] framedata, int len);

  public native int videoControl(VideoControlParam videoControlParam);

  public native int setTerminalType(String strType);

  public native int setVirtualBackground(VirtualBackgroundInfo jbackgroundInfo);

  public native int startAudioMix(int dwMixType);

  public native int stopAudioMix();

  public native String getHardwareAccelerateCapInfo();

  public native String getAICapability();

  public native int setAiModelParam(AiModelParam aiModelParam);

  public native int setSuperResolutionModelPath(String strSRModelPath);

  public native boolean getIsEnableSuperResolution();

  public native int switchAudioAutoRouter(boolean enable);

  public native int switchAudioChipEncrypt(boolean bEnable);

  public native int setDeviceFoldedState(DeviceFoldedStateType type);

  public native int setActiveOriginSound(boolean active);

  public native int setRemoteVideoRender(RemoteVideoRenderInfo remoteVideoRenderInfo);

  public native int enableVirtualCamera(boolean enable);

  public native int setVideoDisplayMode(VideoRenderDisplayModeInfo videoRenderDisplayModeInfo);

  public native int setVideoResolutionMode(VideoResolutionMode mode);

  /**
   * videoLabelType is a plain int rather than an enum, so any int value reaches native code
   * without a Java-side check.
   */
  public native int setVideoWindow(int videoLabelType, VideoWndBasicInfo videoWndBasicInfo);
}
