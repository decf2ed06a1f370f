/*
 * Singleton with a single native method that hands a ServerInfo object to the JNI library.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.result.ServerInfo;

public class IHwmNetwork {

  private static final IHwmNetwork INSTANCE = new IHwmNetwork();

  public static IHwmNetwork getInstance() {
    return INSTANCE;
  }

  public native int setServerAddress(ServerInfo serverInfo);
}
