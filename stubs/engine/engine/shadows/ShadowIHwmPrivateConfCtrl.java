// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmPrivateConfCtrl; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.model.param.InviteHardTerminalParam;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmPrivateConfCtrl", isInAndroidSdk = false)
public class ShadowIHwmPrivateConfCtrl {
    @Implementation
    protected void setPrivateConfCtrlNotifyCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateConfCtrl", "setPrivateConfCtrlNotifyCallback", jcallback);
    }

    @Implementation
    protected void setPrivateConfCtrlResultCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateConfCtrl", "setPrivateConfCtrlResultCallback", jcallback);
    }

    @Implementation
    protected int muteChat(boolean mute) {
        return ConfEngine.callInt("IHwmPrivateConfCtrl", "muteChat", mute);
    }

    @Implementation
    protected int inviteHardTerminal(InviteHardTerminalParam inviteHardTerminalParam) {
        return ConfEngine.callInt("IHwmPrivateConfCtrl", "inviteHardTerminal", inviteHardTerminalParam);
    }

    @Implementation
    protected int setDataShareWatchParam(boolean bOpen, GeneralWatchResolutionLevel resolutionLevel) {
        return ConfEngine.callInt("IHwmPrivateConfCtrl", "setDataShareWatchParam", bOpen, resolutionLevel);
    }

    @Implementation
    protected int aiConfRecord(boolean bOpen) {
        return ConfEngine.callInt("IHwmPrivateConfCtrl", "aiConfRecord", bOpen);
    }
}
