/*
 * Keeps one eagerly built instance whose methods are all native. Each call passes its camera,
 * audio, frame and orientation arguments unchanged to the JNI library and returns the native
 * result as is. The Java side holds no state apart from that single instance.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.DeviceOrient;
import com.huawei.hwmsdk.enums.SimCallPhase;
import com.huawei.hwmsdk.model.param.VideoFrameParam;

public class IHwmDeviceMgr {
  /**
   * The JVM builds this once, thread-safely, during class initialization, so getInstance needs no
   * locking.
   */
  private static final IHwmDeviceMgr INSTANCE = new IHwmDeviceMgr();

  public static IHwmDeviceMgr getInstance() {
    return INSTANCE;
  }

  public native void setConfDeviceNotifyCallback(long jcallback);

  public native void setConfDeviceResultCallback(long jcallback);

  /**
   * len is passed apart from framedata and is not compared with framedata.length here, so the
   * caller must keep the two consistent.
   */
  public native int setVideoCaptureInput(VideoFrameParam videoFrameParam, byte[] framedata, int len);

  public native int setCameraMirrorType(CameraPosition cameraPosition, CameraMirrorType mirrorType);

  public native int switchCamera();

  public native int openCamera(boolean bOpen);

  public native int getUsingCameraPosition();

  public native int getAudioRoute();

  public native int changeAudioRouter();

  public native boolean getMicState();

  public native int dealSimCall(SimCallPhase phase);

  public native int getCameraState();

  public native int muteMicrophone(boolean mute);

  public native int enableBeauty(boolean enable);

  public native int enableHowlingDetection(boolean enable);

  public native int modifyCameraOrient(DeviceOrient orientationType);

  public native String getCameraDevices();
}
