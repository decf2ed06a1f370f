// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmLogin; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.DownloadUpgradeInfo;
import com.huawei.hwmsdk.model.result.UploadInfo;
import com.huawei.hwmsdk.model.result.VersionInfo;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmLogin", isInAndroidSdk = false)
public class ShadowIHwmLogin {
    @Implementation
    protected void setLoginNotifyCallback(long jcallback) {
        ConfEngine.callVoid("IHwmLogin", "setLoginNotifyCallback", jcallback);
    }

    @Implementation
    protected void setLoginResultCallback(long jcallback) {
        ConfEngine.callVoid("IHwmLogin", "setLoginResultCallback", jcallback);
    }

    @Implementation
    protected int queryNonce() {
        return ConfEngine.callInt("IHwmLogin", "queryNonce");
    }

    @Implementation
    protected void clearLoginCache() {
        ConfEngine.callVoid("IHwmLogin", "clearLoginCache");
    }

    @Implementation
    protected int loginByAppId(AppIdAuthInfo appIdAuthInfo) {
        return ConfEngine.callInt("IHwmLogin", "loginByAppId", appIdAuthInfo);
    }

    @Implementation
    protected boolean getSupportWaitingRoom(boolean enabled) {
        return ConfEngine.callBoolean("IHwmLogin", "getSupportWaitingRoom", enabled);
    }

    @Implementation
    protected int logout() {
        return ConfEngine.callInt("IHwmLogin", "logout");
    }

    @Implementation
    protected int queryVersionInfo(VersionInfo versionInfo) {
        return ConfEngine.callInt("IHwmLogin", "queryVersionInfo", versionInfo);
    }

    @Implementation
    protected int downloadUpgradeFile(DownloadUpgradeInfo downloadUpgradeInfo) {
        return ConfEngine.callInt("IHwmLogin", "downloadUpgradeFile", downloadUpgradeInfo);
    }

    @Implementation
    protected int cancelDownloadUpgrade() {
        return ConfEngine.callInt("IHwmLogin", "cancelDownloadUpgrade");
    }

    @Implementation
    protected String getLoginStateInfo() {
        return ConfEngine.callString("IHwmLogin", "getLoginStateInfo");
    }

    @Implementation
    protected String getCorpConfigInfo() {
        return ConfEngine.callString("IHwmLogin", "getCorpConfigInfo");
    }

    @Implementation
    protected int switchToForeground() {
        return ConfEngine.callInt("IHwmLogin", "switchToForeground");
    }

    @Implementation
    protected int requestUploadInfo(UploadInfo uploadInfo) {
        return ConfEngine.callInt("IHwmLogin", "requestUploadInfo", uploadInfo);
    }

    @Implementation
    protected int switchToBackground() {
        return ConfEngine.callInt("IHwmLogin", "switchToBackground");
    }
}
