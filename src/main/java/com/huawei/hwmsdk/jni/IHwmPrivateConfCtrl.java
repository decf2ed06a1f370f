/*
 * Singleton exposing four native operations plus two callback setters. The
 * GeneralWatchResolutionLevel enum and the InviteHardTerminalParam object reach native code as
 * Java objects.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.model.param.InviteHardTerminalParam;

public class IHwmPrivateConfCtrl {
  private static final IHwmPrivateConfCtrl INSTANCE = new IHwmPrivateConfCtrl();

  public static IHwmPrivateConfCtrl getInstance() {
    return INSTANCE;
  }

  public native void setPrivateConfCtrlNotifyCallback(long jcallback);

  public native void setPrivateConfCtrlResultCallback(long jcallback);

  public native int muteChat(boolean mute);

  public native int inviteHardTerminal(InviteHardTerminalParam inviteHardTerminalParam);

  /**
   * Both arguments cross together in one native call, and the enum is handed over as a Java object
   * to be read natively.
   */
  public native int setDataShareWatchParam(boolean bOpen,
      GeneralWatchResolutionLevel resolutionLevel);

  public native int aiConfRecord(boolean bOpen);
}
