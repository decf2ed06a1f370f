/*
 * Joins a conference from a link carrying a conference id and a random token. startJoin refuses
 * while a conference or call is active, and checks that the id is digits only and that the random
 * is letters and digits or empty. It then asks the configured server over HTTPS for link-join
 * data, using the authConf endpoint when logged in and anonymous/auth otherwise, with the random
 * in the X-Password header. A reply with both random and siteUrl is handed to
 * RandomLinkJoinConfAction to join. Missing fields or request errors reach cb and are also
 * recorded as a common join UT event.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.text.TextUtils;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.RandomJoinConfParam;
import com.huawei.hwmbiz.impl.Action2;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

@OpenSdkClass(name = "LinkJoinConfAction")
public class LinkJoinConfAction implements Action2 {

    /**
     * Uses JoinConfAction's simple name, so this class logs under that tag.
     */
    private static final String TAG = JoinConfAction.class.getSimpleName();
    private RandomJoinConfParam m;

    private HwmCancelableCallBack<Void> cb;

    public LinkJoinConfAction(JoinConfParam param, HwmCancelableCallBack<Void> callback) {
        // The cast requires a RandomJoinConfParam; any other JoinConfParam subtype throws
        // ClassCastException.
        m = (RandomJoinConfParam)param;
        cb = callback;
    }

    /**
     * Callers post these argument-error notifications to the main thread and only do so when cb is
     * non-null.
     */
    private void notifyInvalidConfId(){
        cb.onFailed(com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(),"会议id只能由数字组成！");
    }

    private void notifyInvalidRandom(){
        cb.onFailed(com.huawei.hwmbiz.exception.Error.Common_Api_ArgsError.getCode(),"Random只能由字母或数字组成！");
    }

    private void notifyRandomQueryFailed(){
        cb.onFailed(com.huawei.hwmbiz.exception.Error.Common_Api_ServerUnknowError.getCode(),"查询链接入会参数失败！");
    }

    /**
     * An HTTP error code with the "MMC." prefix is reported as its numeric remainder. Example:
     * "MMC.100" becomes "100", then cb.onFailed(100, ""). Other errors report -1, and the
     * extracted code, possibly empty, goes into the UT record.
     */
    private void reportRandomError(Throwable e) {
        String errorCode = "";
        if (e instanceof HttpStatusCodeException) {
            HttpStatusCodeException throwable = (HttpStatusCodeException) e;
            if (!TextUtils.isEmpty(throwable.getErrorCode()) && throwable.getErrorCode().startsWith("MMC.")) {
                errorCode = throwable.getErrorCode().substring(4);
            }
        } else {
            HCLog.e(TAG, e.toString());
        }

        if (cb != null) {
            if (!TextUtils.isEmpty(errorCode)) {
                cb.onFailed(Integer.parseInt(errorCode), "");
            } else {
                cb.onFailed(-1, "");
            }
        }
        Foundation.getUTHandle().addUTCommonJoinConf(m.getConfId(), 5, errorCode, "查询random失败");
    }

    private static class RandomConfInfo{
        String random = null;
        String siteUrl = null;
        String idPrefix = null;
    }

    /**
     * optString defaults to an empty string, so missing keys read as empty, which handleRandomInfo
     * treats as absent.
     */
    private RandomConfInfo parseRandomInfo(JSONObject randomJsonInfo){
        RandomConfInfo randomInfo = new RandomConfInfo();
        randomInfo.siteUrl = randomJsonInfo.optString("siteUrl","");
        randomInfo.random = randomJsonInfo.optString("random","");
        randomInfo.idPrefix = randomJsonInfo.optString("idPrefix","");
        return randomInfo;
    }

    private void handleRandomInfo(String result) throws JSONException {
        JSONObject randomJsonInfo = new JSONObject(result);
        RandomConfInfo randomInfo = parseRandomInfo(randomJsonInfo);
        // Both random and siteUrl are required; idPrefix may be empty and is passed along as is.
        if (!TextUtils.isEmpty(randomInfo.random) && !TextUtils.isEmpty(randomInfo.siteUrl)) {
            new RandomLinkJoinConfAction(randomInfo.siteUrl, randomInfo.random, randomInfo.idPrefix,
                LoginStatusCache.isIsAnonymousConfLogin(), m, cb).startJoin();
            return;
        }
        HCLog.e(TAG, "cannot get random and siteUrl!");
        if (cb != null) {
            // Failure is posted to the main thread, matching the other validation notifications.
            HwmContext.getInstance().runOnMainThread(() ->notifyRandomQueryFailed());
        }
        Foundation.getUTHandle().addUTCommonJoinConf(m.getConfId(), 5, "", "查询random失败");
    }

    private void handleRandomResponse(String result) throws Exception {
        handleRandomInfo(result);
    }

    private void onRandomRequestError(Throwable throwable) throws Exception {
        HCLog.e(TAG, throwable.toString());
        reportRandomError(throwable);
    }

    /**
     * Fills the server address and port from the SDK config into the URL template's two
     * placeholders, and sends the conference id as the conferenceID parameter.
     */
    private ObservableSource<String> requestRandom(String requestUrl, LoginSetting config) throws Exception {
        return RxHttp.get(
                String.format(Locale.ENGLISH,
                    requestUrl,
                    HWMSdk.getSdkConfig().getServerAddress(),
                    HWMSdk.getSdkConfig().getServerPortIntValue()))
                .setHeader("X-Password", m.getRandom())
                .setHeader("Content-Type", "application/json")
                .add("conferenceID", m.getConfId())
                .asString();
    }

    public void startJoin(){
        // An active conference or call stops the join immediately with -1.
        if(NativeSDK.getConfMgrApi().isInConf() || PrivateNativeSDK.getPrivateCallApi().isInCall()){
            if (cb != null) {
                cb.onFailed(-1, "conf or call has existed");
            }
            HCLog.i(TAG,"LinkJoinConfAction join conf failed since conf or call has existed");
            return;
        }
        HCLog.i(TAG, " userClick enter conf by id confId: " + StringUtil.formatString(m.getConfId()));
        PrivateNativeSDK.getPrivateUtilsApi().startEvent("ut_index_common_join_conf");

        if(!StringUtil.onlyContainNum(m.getConfId())){
            HCLog.i(TAG,"confId contain other character");
            if(cb != null){
                HwmContext.getInstance().runOnMainThread(() ->notifyInvalidConfId());
            }
            return;
        }

        // An empty random passes this check and is still sent in the request header.
        if(!StringUtil.onlyContainNumOrLetter(m.getRandom()) && !TextUtils.isEmpty(m.getRandom())){
            HCLog.i(TAG,"random contains illegal character!");
            if(cb != null){
                HwmContext.getInstance().runOnMainThread(()->notifyInvalidRandom());
            }
            return;
        }

        String requestUrl = "";
        // Logged-in users query the authenticated endpoint; everyone else queries the anonymous
        // one.
        if (LoginStatusCache.isLogin()) {
            requestUrl = "https://%s:%s/v1/mmc/management/conferences/authConf";
        }else{
            requestUrl = "https://%s:%s/v1/mmc/management/conferences/anonymous/auth";
        }
        String finalRequestUrl = requestUrl;
        // Login settings are loaded before the request is made, and the reply or error is handled
        // on the main thread.
        LoginSettingCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
            .flatMap(config -> requestRandom(finalRequestUrl, config))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> handleRandomResponse(result), throwable -> onRandomRequestError(throwable));
    }


}
