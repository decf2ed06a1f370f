// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmConfShare; every call goes to ConfEngine.
package engine.shadows;


import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmConfShare", isInAndroidSdk = false)
public class ShadowIHwmConfShare {
    @Implementation
    protected void setConfShareResultCallback(long ptr) {
        ConfEngine.callVoid("IHwmConfShare", "setConfShareResultCallback", ptr);
    }

    @Implementation
    protected void setConfShareNotifyCallback(long ptr) {
        ConfEngine.callVoid("IHwmConfShare", "setConfShareNotifyCallback", ptr);
    }

    @Implementation
    protected String getSharingUserInfo() {
        return ConfEngine.callString("IHwmConfShare", "getSharingUserInfo");
    }

    @Implementation
    protected int getShareConnectStatus() {
        return ConfEngine.callInt("IHwmConfShare", "getShareConnectStatus");
    }

    @Implementation
    protected int getShareView() {
        return ConfEngine.callInt("IHwmConfShare", "getShareView");
    }

    @Implementation
    protected int getReceivingShareStatus() {
        return ConfEngine.callInt("IHwmConfShare", "getReceivingShareStatus");
    }

    @Implementation
    protected int getReceivingShareType() {
        return ConfEngine.callInt("IHwmConfShare", "getReceivingShareType");
    }

    @Implementation
    protected String getProactiveSharingInfo() {
        return ConfEngine.callString("IHwmConfShare", "getProactiveSharingInfo");
    }

    @Implementation
    protected int startShareScreen(boolean userStopShare) {
        return ConfEngine.callInt("IHwmConfShare", "startShareScreen", userStopShare);
    }

    @Implementation
    protected int stopShare() {
        return ConfEngine.callInt("IHwmConfShare", "stopShare");
    }
}
