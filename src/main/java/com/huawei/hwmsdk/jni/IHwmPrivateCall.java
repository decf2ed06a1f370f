/*
 * Eager singleton whose native methods take call parameter objects such as StartCallInfo and
 * CreateConfParam, and return ints, booleans or Strings made entirely by native code. No Java
 * state is kept, so the boolean queries reflect whatever the native side holds at the moment of
 * the call.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoInfo;
import com.huawei.hwmsdk.model.result.StartCallInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeParamInfo;

public class IHwmPrivateCall {
  private static final IHwmPrivateCall INSTANCE = new IHwmPrivateCall();

  public static IHwmPrivateCall getInstance() {
    return INSTANCE;
  }

  /**
   * Both setters take only a long value, so the Java side keeps no object for either callback.
   */
  public native void setPrivateCallNotifyCallback(long jcallback);

  public native void setPrivateCallResultCallback(long jcallback);

  public native int startCall(StartCallInfo startCallInfo);

  public native int acceptCall(AcceptCallInfo acceptCallInfo);

  public native int endCall();

  public native String getCallInfo();

  public native boolean isInCall();

  public native boolean isCallConnected();

  public native boolean isVideoCall();

  public native boolean isCTDCall();

  public native int acceptTransferVideo(AcceptTransferVideoInfo callID);

  public native String getPeerInfo();

  public native int callTransferToConf(CreateConfParam createConfParam);

  public native int switchCallType(SwitchCallTypeParamInfo param);
}
