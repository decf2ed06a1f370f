/*
 * Eager singleton whose native methods take event names, tracking and configuration parameter
 * objects, server types and IP strings. Each call hands its arguments to JNI and returns the
 * native result, with no Java logic in between.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

public class IHwmUtils {
  /**
   * Built once when the class initializes; getInstance never creates another.
   */
  private static final IHwmUtils INSTANCE = new IHwmUtils();

  public static IHwmUtils getInstance() {
    return INSTANCE;
  }

  public native void setUtilsNotifyCallback(long jcallback);

  public native void setUtilsResultCallback(long jcallback);

  public native int setNetDetectSrvs(UtilsNetDetectSrvs netDetectSrvs);

  public native int startEvent(String jstrEventName);

  public native int finishEvent(String jstrEventName, UtilSpecialParam utilSpecialParam);

  public native int uploadData();

  public native int netDetect(int type);

  public native void networkChange(String tag);

  /**
   * Both arguments are Strings, passed in this order: server type first, then local address.
   */
  public native int setLocalIp(String strServerType, String strLocalIpAddress);

  public native int addUserTrack(UtilSpecialParam utilSpecialParam);

  public native int addMediaTrack(UtilSpecialParam utilSpecialParam);

  public native void configPublicParam(UtilsPublicParam jpublicParam);

  public native int addConfMediaTrack(int dwEventCode, String strJsonParam);

  public native void configCustomParam(UtilsCustomParam utilsCustomParam);

  public native int getProxy();

  public native int httpSetProxy(ProxyInfo proxyInfo);

  /**
   * Returns a String built on the native side on every call; nothing is cached here.
   */
  public native String getDeviceGuid();
}
