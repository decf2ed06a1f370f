/*
 * Singleton with one callback setter and one native boolean query. Nothing is cached in Java, so
 * each query reads from native code.
 */
package com.huawei.hwmsdk.jni;

public class IHwmPrivateConfState {
  private static final IHwmPrivateConfState INSTANCE = new IHwmPrivateConfState();

  public static IHwmPrivateConfState getInstance() {
    return INSTANCE;
  }

  public native void setPrivateConfStateNotifyCallback(long jcallback);

  public native boolean getConfSupportAiRecord();
}
