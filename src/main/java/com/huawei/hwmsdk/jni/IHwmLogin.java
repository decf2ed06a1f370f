/*
 * Singleton holder for native methods that take AppIdAuthInfo, VersionInfo, DownloadUpgradeInfo
 * and UploadInfo objects. Each Java call forwards its arguments unchanged to the JNI side and
 * returns whatever that side produces.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.DownloadUpgradeInfo;
import com.huawei.hwmsdk.model.result.UploadInfo;
import com.huawei.hwmsdk.model.result.VersionInfo;

public class IHwmLogin {
  /**
   * Built once at class initialization, and getInstance always returns this object.
   */
  private static final IHwmLogin INSTANCE = new IHwmLogin();

  public static IHwmLogin getInstance() {
    return INSTANCE;
  }

  /**
   * The callback arrives as a primitive long, so this class holds no Java reference to it.
   */
  public native void setLoginNotifyCallback(long jcallback);

  public native void setLoginResultCallback(long jcallback);

  public native int queryNonce();

  public native void clearLoginCache();

  public native int loginByAppId(AppIdAuthInfo appIdAuthInfo);

  public native boolean getSupportWaitingRoom(boolean enabled);

  public native int logout();

  public native int queryVersionInfo(VersionInfo versionInfo);

  public native int downloadUpgradeFile(DownloadUpgradeInfo downloadUpgradeInfo);

  public native int cancelDownloadUpgrade();

  public native String getLoginStateInfo();

  public native String getCorpConfigInfo();

  public native int switchToForeground();

  public native int requestUploadInfo(UploadInfo uploadInfo);

  public native int switchToBackground();
}
