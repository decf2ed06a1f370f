/*
 * Wraps the native login module behind Java callbacks and return codes. Each asynchronous call
 * follows one pattern: it stores the caller's callback in CallbackManager under a fixed string
 * key, then calls the IHwmLogin singleton. A nonzero return code means the native side refused the
 * request at once, so the key is removed and the callback gets onFailed with the mapped SDKERR; on
 * zero the callback stays registered under its key. The constructor hands two listener lists owned
 * by this object to native callback bridges, and the state getters parse one nested object out of
 * a JSON string returned by native code.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.ILoginNotifyCallback;
import com.huawei.hwmsdk.callback.ILoginResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.ConfChatHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmLogin;
import com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmLoginResultCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.DownloadUpgradeInfo;
import com.huawei.hwmsdk.model.result.LoginByAppIdResultInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.QueryVersionInfoResult;
import com.huawei.hwmsdk.model.result.RequestUploadInfoResult;
import com.huawei.hwmsdk.model.result.UploadInfo;
import com.huawei.hwmsdk.model.result.VersionInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 *
 */
public class ILogin extends SdkApi {
    /**
     * Handed to the ILoginResultCallback bridge in the constructor, so the bridge and this object
     * share the same list instance; reassigning the field would not affect what the bridge holds.
     */
    CopyOnWriteArrayList<IHwmLoginResultCallback> mLoginResultCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Shared with the ILoginNotifyCallback bridge. The add and remove methods below change it, and
     * CopyOnWriteArrayList lets the bridge iterate it while those changes happen without a
     * ConcurrentModificationException.
     */
    CopyOnWriteArrayList<IHwmLoginNotifyCallback> mLoginNotifyCallbacks;

    public ILogin(long cPointer) {
        super(cPointer);
        // 添加登录回调到底层
        IHwmLogin.getInstance().setLoginResultCallback(new ILoginResultCallback(mLoginResultCallbacks).getcPointer());
        // Must be assigned before the next line, which passes this list to the notify bridge;
        // otherwise the bridge would receive null.
        mLoginNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmLogin.getInstance().setLoginNotifyCallback(new ILoginNotifyCallback(mLoginNotifyCallbacks).getcPointer());
    }

    /**
     * 添加登录通知回调
     * @param callback 登录通知回调
     */
    public synchronized void addLoginNotifyCallback( IHwmLoginNotifyCallback callback) {
        // Null and already-present callbacks are ignored. The method is synchronized, so contains
        // and add act as one step and two threads cannot add the same callback twice.
        if (callback != null && !mLoginNotifyCallbacks.contains(callback)) {
            mLoginNotifyCallbacks.add(callback);
        }
    }

    /**
     * 移除登录通知回调
     * @param callback 登录通知回调
     */
    public synchronized void removeLoginNotifyCallback(IHwmLoginNotifyCallback callback) {
        // Removing a callback that is not in the list, or null, leaves the list unchanged.
        mLoginNotifyCallbacks.remove(callback);
    }

    /**
     * 使用AppId登录
     *
     * 失败时回调会带回错误值
     * @param authInfo 鉴权信息
     * @param callback SDK回调
     */
    public void loginByAppId(AppIdAuthInfo authInfo, SdkCallback<LoginByAppIdResultInfo> callback) {
        // The callback is registered before the native call so the entry already exists whenever
        // the native side reports back under this key.
        CallbackManager.getInstance().putCallback("loginByAppId", callback);
        int ret = IHwmLogin.getInstance().loginByAppId(authInfo);
        // A nonzero code is a synchronous refusal: the registration is undone and the failure is
        // reported straight away through SDKERR.enumOf.
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginByAppId");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 登出账号
     * @param callback SDK回调
     */
    public void logout(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("logout", callback);
        // 登出和清除登录数据
        ConfChatHelper.logout();
        int ret = IHwmLogin.getInstance().logout();
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("logout");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取鉴权随机数Nonce
     *
     * 失败时回调会带回错误值
     * @param callback SDK回调
     */
    public void queryNonce(SdkCallbackWithTwoSuccessData<String, String> callback) {
        // Same register, call, undo-on-failure pattern; success carries two string values.
        CallbackManager.getInstance().putCallback("queryNonce", callback);
        int ret = IHwmLogin.getInstance().queryNonce();
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("queryNonce");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 切换到前台
     * @return 错误码
     */
    public SDKERR switchToForeground(){
        // Synchronous: the native code is mapped straight to SDKERR, and no callback is involved.
        int ret =  IHwmLogin.getInstance().switchToForeground();
        return SDKERR.enumOf(ret);
    }

    /**
     * 切换到后台
     * @return 错误码
     */
    public SDKERR switchToBackground(){
        int ret = IHwmLogin.getInstance().switchToBackground();
        return SDKERR.enumOf(ret);
    }

    /**
     * Returns null when the "loginStateInfo" member is absent or not an object, or when the string
     * is not valid JSON.
     */
    public LoginStateInfo getLoginStateInfo() {
        String loginStateInfoStr = IHwmLogin.getInstance().getLoginStateInfo();

        try {
            JSONObject loginStateJson = new JSONObject(loginStateInfoStr);
            LoginStateInfo loginStateInfo = null;
            // optJSONObject yields null for a missing or non-object member. For example,
            // {"loginStateInfo":{...}} passes this check, while {} leaves the result null.
            if (loginStateJson.optJSONObject("loginStateInfo") != null) {
                // The inner object is turned back into text so GsonUtil can map its fields onto
                // LoginStateInfo.
                loginStateInfo = GsonUtil.fromJson(loginStateJson.optJSONObject("loginStateInfo").toString(), LoginStateInfo.class);
            }
            return loginStateInfo;
        } catch (JSONException e) {
            // Parse errors are only logged, and control falls through to return null.
            HCLog.e("SDK", " error: " + e.toString());
        }

        return null;
    }

    /**
     * Same parsing as getLoginStateInfo, but reads the "corpConfigParam" member into
     * CorpConfigParam.
     */
    public CorpConfigParam getCorpConfigInfo() {
        String corpConfigInfoStr = IHwmLogin.getInstance().getCorpConfigInfo();

        try {
            JSONObject corpConfigParamJson = new JSONObject(corpConfigInfoStr);
            CorpConfigParam corpConfigParam = null;
            if (corpConfigParamJson.optJSONObject("corpConfigParam") != null) {
                corpConfigParam = GsonUtil.fromJson(corpConfigParamJson.optJSONObject("corpConfigParam").toString(), CorpConfigParam.class);
            }
            return corpConfigParam;
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }

        return null;
    }

    public boolean getSupportWaitingRoom(boolean isSupportTerminal) {
        return IHwmLogin.getInstance().getSupportWaitingRoom(isSupportTerminal);
    }

    /**
     * 取消升级包下载
     * @param callback SDK回调
     */
    public void cancelDownloadUpgrade(SdkCallback<Void> callback){
        // Same callback pattern, keyed "cancelDownloadUpgrade".
        CallbackManager.getInstance().putCallback("cancelDownloadUpgrade", callback);
        int result = IHwmLogin.getInstance().cancelDownloadUpgrade();
        if (result != 0) {
            CallbackManager.getInstance().removeCallback("cancelDownloadUpgrade");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * 升级包下载
     * @param info 升级包信息
     * @param callback SDK回调
     */
    public void downloadUpgradeFile(DownloadUpgradeInfo info, SdkCallback<Void> callback){
        // Keyed "downloadUpgradeFile"; a later download call replaces or shares this key in
        // CallbackManager.
        CallbackManager.getInstance().putCallback("downloadUpgradeFile", callback);
        int result = IHwmLogin.getInstance().downloadUpgradeFile(info);
        if (result != 0) {
            CallbackManager.getInstance().removeCallback("downloadUpgradeFile");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * 查询升级版本信息
     * @param info 版本信息
     * @param callback SDK回调
     */
    public void queryVersionInfo(VersionInfo info, SdkCallback<QueryVersionInfoResult> callback){
        // Keyed "queryVersionInfo"; on success the result is expected as QueryVersionInfoResult.
        CallbackManager.getInstance().putCallback("queryVersionInfo", callback);
        int result = IHwmLogin.getInstance().queryVersionInfo(info);
        if (result != 0) {
            CallbackManager.getInstance().removeCallback("queryVersionInfo");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * 上传用户交互信息
     */
    public void requestUploadInfo(UploadInfo info, SdkCallback<RequestUploadInfoResult> callback) {
        // Keyed "requestUploadInfo", following the same failure handling as the other calls.
        CallbackManager.getInstance().putCallback("requestUploadInfo", callback);
        int ret = IHwmLogin.getInstance().requestUploadInfo(info);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("requestUploadInfo");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 清除登录信息缓存
     */
    public void clearLoginCache() {
        // No return code or callback is passed back to the caller.
        IHwmLogin.getInstance().clearLoginCache();
    }

}
