// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmPrivateConfMgr; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.CallPairReasonType;
import com.huawei.hwmsdk.enums.PairRoleType;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.param.JoinConfParam;
import com.huawei.hwmsdk.model.param.NonceJoinConfParam;
import com.huawei.hwmsdk.model.param.StartPairParam;
import com.huawei.hwmsdk.model.result.CallPairAcceptInfo;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmPrivateConfMgr", isInAndroidSdk = false)
public class ShadowIHwmPrivateConfMgr {
    @Implementation
    protected void setPrivateConfMgrNotifyCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateConfMgr", "setPrivateConfMgrNotifyCallback", jcallback);
    }

    @Implementation
    protected void setPrivateConfMgrResultCallback(long jcallback) {
        ConfEngine.callVoid("IHwmPrivateConfMgr", "setPrivateConfMgrResultCallback", jcallback);
    }

    @Implementation
    protected int bookCtdConf(BookConfParam bookConfParam) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "bookCtdConf", bookConfParam);
    }

    @Implementation
    protected int joinConfDirect(JoinConfParam joinConfParam) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "joinConfDirect", joinConfParam);
    }

    @Implementation
    protected int joinConfByNonce(NonceJoinConfParam nonceJoinConfParam) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "joinConfByNonce", nonceJoinConfParam);
    }

    @Implementation
    protected int joinConfByLink(ConfJoinByLinkParam confJoinByLinkParam) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "joinConfByLink", confJoinByLinkParam);
    }

    @Implementation
    protected int requestVerifycode(int confID, int authMode) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "requestVerifycode", confID, authMode);
    }

    @Implementation
    protected int queryBasicConfInfo(String strTime, String confUUID) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "queryBasicConfInfo", strTime, confUUID);
    }

    @Implementation
    protected int joinConfByVerifyCode(String jstrCode, AutoRegisterMode jmode) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "joinConfByVerifyCode", jstrCode, jmode);
    }

    @Implementation
    protected int checkNeedSliderAuth(String jstrCode, String confUUID) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "checkNeedSliderAuth", jstrCode, confUUID);
    }

    @Implementation
    protected int refreshSlider() {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "refreshSlider");
    }

    @Implementation
    protected int startQrCodePairForce(StartPairParam startPairParam) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "startQrCodePairForce", startPairParam);
    }

    @Implementation
    protected int startQrCodePair(StartPairParam startPairParam) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "startQrCodePair", startPairParam);
    }

    @Implementation
    protected int pairSendJoinconfInfo(long ullCallID, int dwConfId) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "pairSendJoinconfInfo", ullCallID, dwConfId);
    }

    @Implementation
    protected int endQrCodePair() {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "endQrCodePair");
    }

    @Implementation
    protected int cancelPair(long callID, CallPairReasonType jreson) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "cancelPair", callID, jreson);
    }

    @Implementation
    protected int acceptPairRequest(CallPairAcceptInfo jrecvInfo) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "acceptPairRequest", jrecvInfo);
    }

    @Implementation
    protected int joinPairConf(String accessCode) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "joinPairConf", accessCode);
    }

    @Implementation
    protected int setUploadKeyLog(boolean enable) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "setUploadKeyLog", enable);
    }

    @Implementation
    protected int getConfPairState() {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "getConfPairState");
    }

    @Implementation
    protected int initPairServer(PairRoleType jrole, int dwMtCallrate, int dwMaxPairCount) {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "initPairServer", jrole, dwMtCallrate, dwMaxPairCount);
    }

    @Implementation
    protected int uninitPairServer() {
        return ConfEngine.callInt("IHwmPrivateConfMgr", "uninitPairServer");
    }
}
