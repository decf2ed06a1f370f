/*
 * Singleton of four native calls: one takes a VerifyParam, one takes a single IP string, and two
 * return Strings with no arguments.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.VerifyParam;

public class IHwmPrivateNetwork {

  private static final IHwmPrivateNetwork INSTANCE = new IHwmPrivateNetwork();

  public static IHwmPrivateNetwork getInstance() {
    return INSTANCE;
  }

  public native int setTlsVerify(VerifyParam param);

  public native int setLocalIp(String ipAddr);

  public native String getSvnUrl();

  public native String getMsUrl();
}
