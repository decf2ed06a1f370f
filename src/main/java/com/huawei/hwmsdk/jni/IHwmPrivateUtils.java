/*
 * Eager singleton of native utility methods whose names, parameters and return types match
 * IHwmUtils one for one, except for the two callback setters' names. As a separate class, its
 * methods bind under JNI naming to separate native functions, so a call here never invokes
 * IHwmUtils's native code.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

public class IHwmPrivateUtils {
  private static final IHwmPrivateUtils INSTANCE = new IHwmPrivateUtils();

  public static IHwmPrivateUtils getInstance() {
    return INSTANCE;
  }

  public native void setPrivateUtilsNotifyCallback(long jcallback);

  public native void setPrivateUtilsResultCallback(long jcallback);

  public native int setNetDetectSrvs(UtilsNetDetectSrvs netDetectSrvs);

  public native int startEvent(String jstrEventName);

  public native int finishEvent(String jstrEventName, UtilSpecialParam utilSpecialParam);

  public native int uploadData();

  public native int netDetect(int type);

  public native void networkChange(String tag);

  public native int setLocalIp(String strServerType, String strLocalIpAddress);

  public native int addUserTrack(UtilSpecialParam utilSpecialParam);

  public native int addMediaTrack(UtilSpecialParam utilSpecialParam);

  public native void configPublicParam(UtilsPublicParam jpublicParam);

  /**
   * Event data crosses as an int code plus a String, and the String is neither parsed nor
   * validated in Java.
   */
  public native int addConfMediaTrack(int dwEventCode, String strJsonParam);

  public native void configCustomParam(UtilsCustomParam utilsCustomParam);

  /**
   * Returns an int, so the proxy details themselves are not delivered as this call's return value.
   */
  public native int getProxy();

  public native int httpSetProxy(ProxyInfo proxyInfo);

  public native String getDeviceGuid();
}
