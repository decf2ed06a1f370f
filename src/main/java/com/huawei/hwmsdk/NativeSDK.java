/*
 * Serves as the static entry point of the SDK. Loading the class loads the native library, init
 * runs Android preprocessing through SdkPreInit, and each getter caches one module wrapper in a
 * static field. Getters for native-backed modules read the current native handle on every call and
 * build a new wrapper whenever it differs from the one the cached wrapper holds, so callers may
 * receive a different object over time. The share and render wrappers are plain Java objects
 * created once, and all getters are synchronized on the class.
 */
package com.huawei.hwmsdk;

import android.app.Application;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.HwmNativeSDK;
import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.result.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK
 *
 */
public class NativeSDK extends SdkApi {
    /**
     * Cached module wrappers, created lazily and replaced by the synchronized getters below.
     */
    static IConfCtrl iConfCtrl;
    static IConfMgr iConfMgr;
    static IConfShare iConfShare;
    static IConfState iConfState;
    static IDeviceMgr iDeviceMgr;
    static ILogin iLogin;
    static IRender iRender;
    static INetwork iNetwork;

    public NativeSDK(long cPointer) {
        super(cPointer);
    }

    static {
        // Runs once, on first use of the class and before any static method; if the library cannot
        // be loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("hwm_sdk_ext");
    }

    /**
     * Android 端初始化<br>
     *
     * @param application 安卓 Application<br>
     * @param appInfoParam sdk 初始化参数
     * @return 错误码
     */
    public static SDKERR init(Application application, AppInfoParam appInfoParam) {
        // Android 端预处理
        SdkPreInit.getInstance().sdkPreInit(application, appInfoParam);

        // Always reports success; no result from sdkPreInit is checked.
        return SDKERR.SDKERR_SUCCESS;
    }

    /**
     * 获取SDK版本信息
     * @return 版本信息
     */
    public static SdkInfo getSdkInfo() {
        // The native side returns JSON text, which is parsed like the login state getters: it is
        // null on a missing "sdkInfo" object or on invalid JSON.
        String sdkInfo = HwmNativeSDK.getSdkInfo();

        try {
            JSONObject sdkInfoJson = new JSONObject(sdkInfo);
            SdkInfo sdkInfoRes = null;
            if (sdkInfoJson.optJSONObject("sdkInfo") != null) {
                sdkInfoRes = GsonUtil.fromJson(sdkInfoJson.optJSONObject("sdkInfo").toString(), SdkInfo.class);
            }

            return sdkInfoRes;
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return null;
    }

    /**
     * 获取登陆相关接口模块
     *
     * @return 登陆模块
     */
    public static synchronized ILogin getLoginApi() {
        // The handle is fetched on every call, so a changed native module is detected here.
        long nativeHandle = HwmNativeSDK.getLoginApi();
        if (iLogin == null) {
            iLogin = new ILogin(nativeHandle);
        } else if (iLogin.getcPointer() != nativeHandle) {
            iLogin = null;
            iLogin = new ILogin(nativeHandle);
        }
        return iLogin;
    }

    /**
     * 获取会议管理接口模块
     * @return 会议管理模块
     */
    public static synchronized IConfMgr getConfMgrApi() {
        // Same handle-comparison caching as getLoginApi.
        long nativeHandle = HwmNativeSDK.getConfMgrApi();
        if (iConfMgr == null) {
            iConfMgr = new IConfMgr(nativeHandle);
        } else if (iConfMgr.getcPointer() != nativeHandle) {
            iConfMgr = null;
            iConfMgr = new IConfMgr(nativeHandle);
        }
        return iConfMgr;
    }

    /**
     * 获取会议设备操作接口
     * @return 设备控制模块
     */
    public static synchronized IDeviceMgr getDeviceMgrApi() {
        long nativeHandle = HwmNativeSDK.getDeviceMgrApi();
        if (iDeviceMgr == null) {
            iDeviceMgr = new IDeviceMgr(nativeHandle);
        } else if (iDeviceMgr.getcPointer() != nativeHandle) {
            iDeviceMgr = null;
            iDeviceMgr = new IDeviceMgr(nativeHandle);
        }
        return iDeviceMgr;
    }

    /**
     * 获取会议状态数据
     * @return 会议状态数据模块
     */
    public static synchronized IConfState getConfStateApi() {
        long nativeHandle = HwmNativeSDK.getConfStateApi();
        if (iConfState == null) {
            iConfState = new IConfState(nativeHandle);
        } else if (iConfState.getcPointer() != nativeHandle) {
            iConfState = null;
            iConfState = new IConfState(nativeHandle);
        }
        return iConfState;
    }

    /**
     * 获取会控相关接口
     * @return 会议控制模块
     */
    public static synchronized IConfCtrl getConfCtrlApi() {
        long nativeHandle = HwmNativeSDK.getConfCtrlApi();
        if (iConfCtrl == null) {
            iConfCtrl = new IConfCtrl(nativeHandle);
        } else if (iConfCtrl.getcPointer() != nativeHandle) {
            iConfCtrl = null;
            iConfCtrl = new IConfCtrl(nativeHandle);
        }
        return iConfCtrl;
    }

    /**
     * 获取会议分享接口
     * @return 会议分享模块
     */
    public static synchronized IConfShare getConfShareApi() {
        // No native handle is compared here; the IConfShareImpl instance is kept for the life of
        // the class.
        if (iConfShare == null) {
            iConfShare = new IConfShareImpl();
        }
        return iConfShare;
    }

    /**
     * 获取网络设置接口
     * @return 网络设置模块
     */
    public static synchronized INetwork getNetworkApi() {
        // Same handle-comparison caching as getLoginApi.
        long nativeHandle = HwmNativeSDK.getNetworkApi();
        if (iNetwork == null) {
            iNetwork = new INetwork(nativeHandle);
        } else if (iNetwork.getcPointer() != nativeHandle) {
            iNetwork = null;
            iNetwork = new INetwork(nativeHandle);
        }
        return iNetwork;
    }

    /**
     * 获取视频接口，渲染视频画面到view上
     * @return 视频渲染模块
     */
    public static synchronized IRender getRenderApi() {
        // Created once; IRenderImpl looks up its views through RenderManager on each call.
        if (iRender == null) {
            iRender = new IRenderImpl();
        }
        return iRender;
    }

}
