/*
 * Wraps a native private-login module for Java callers: login with many kinds of credentials,
 * registration, verification codes and sliders, password changes, device binding, company
 * applicant handling and conference notices. Most operations are asynchronous. Each one stores the
 * caller's callback in the shared CallbackManager under a key equal to its method name, then makes
 * the native call, and on a nonzero return code removes that entry and reports the failure at once
 * through onFailed. A few calls are synchronous and turn the native int straight into an SDKERR,
 * and three getters parse a JSON string from the native side into model objects with Gson. The
 * constructor hands the native module two callback wrappers built over this object's listener
 * lists.
 */
package com.huawei.hwmprivatesdk;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateLoginResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateLogin;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginResultCallback;
import com.huawei.hwmsdk.model.param.CheckVerifyCodeParam;
import com.huawei.hwmsdk.model.param.LoginNssSurveyParam;
import com.huawei.hwmsdk.model.param.PreVerifyParam;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.param.RegisterCorpParam;
import com.huawei.hwmsdk.model.param.RegisterPwdParam;
import com.huawei.hwmsdk.model.param.ReqVerifyCodeParam;
import com.huawei.hwmsdk.model.param.ResetPasswordParam;
import com.huawei.hwmsdk.model.param.UserRegParam;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AuthCodeAuthInfo;
import com.huawei.hwmsdk.model.result.BindAccountInfo;
import com.huawei.hwmsdk.model.result.BindWechatInfo;
import com.huawei.hwmsdk.model.result.CheckSliderInfo;
import com.huawei.hwmsdk.model.result.CheckSliderResult;
import com.huawei.hwmsdk.model.result.CheckVerifyCodeResult;
import com.huawei.hwmsdk.model.result.ClientInfo;
import com.huawei.hwmsdk.model.result.CorpApplicantList;
import com.huawei.hwmsdk.model.result.InvitationCodeInfo;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginInfoPrivate;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.MiddleTokenAuthInfo;
import com.huawei.hwmsdk.model.result.PreVerifyResult;
import com.huawei.hwmsdk.model.result.RegisterAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterVerifyInfo;
import com.huawei.hwmsdk.model.result.ReqVerifyCodeResultInfo;
import com.huawei.hwmsdk.model.result.RequestSliderInfo;
import com.huawei.hwmsdk.model.result.RequestSliderInfoResult;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;
import com.huawei.hwmsdk.model.result.VerifyCodeAuthInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.WechatAuthInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部登录类
 */
public class IPrivateLogin extends SdkApi {
    /**
     * Listener list given to the result callback wrapper in the constructor. It is initialized at
     * its declaration, so it already exists when the constructor body runs after the super call.
     * Being copy-on-write, any iteration over it sees a snapshot that later changes do not
     * disturb.
     */
    CopyOnWriteArrayList<IHwmPrivateLoginResultCallback> mPrivateLoginResultCallbacks = new CopyOnWriteArrayList();

    /**
     * Listeners for login notifications. This field is assigned in the constructor rather than
     * here, and it must be assigned before its wrapper is built, or the wrapper would be given
     * null.
     */
    CopyOnWriteArrayList<IHwmPrivateLoginNotifyCallback> mPrivateLoginNotifyCallbacks;

    /**
     * Passes the native pointer up to SdkApi, then registers both wrappers with the
     * IHwmPrivateLogin singleton. Each wrapper is passed by its own native pointer from
     * getcPointer, not as a Java object.
     */
    public IPrivateLogin(long cPointer) {
        super(cPointer);
        // Field initializers have already run after super returned, so the result list passed to
        // the wrapper here is non-null.
        IHwmPrivateLogin.getInstance()
                .setPrivateLoginResultCallback(new IPrivateLoginResultCallback(mPrivateLoginResultCallbacks).getcPointer());
        // Created just before its wrapper. If this assignment moved below the next statement,
        // IPrivateLoginNotifyCallback would be built over null.
        mPrivateLoginNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateLogin.getInstance()
                .setPrivateLoginNotifyCallback(new IPrivateLoginNotifyCallback(mPrivateLoginNotifyCallbacks).getcPointer());
    }

    /**
     * Ignores null and any listener already present, so registering the same listener twice still
     * holds it once. Synchronized makes the contains check and the add a single step, so two
     * threads adding the same listener cannot both pass the check.
     */
    public synchronized void addPrivateLoginNotifyCallback(IHwmPrivateLoginNotifyCallback callback) {
        if (callback != null && !mPrivateLoginNotifyCallbacks.contains(callback)) {
            mPrivateLoginNotifyCallbacks.add(callback);
        }
    }

    /**
     * Removes one occurrence of the listener; an unknown or null listener leaves the list as it
     * was. Sharing the lock with add keeps a removal from slipping between add's check and its
     * insert.
     */
    public synchronized void removePrivateLoginNotifyCallback(IHwmPrivateLoginNotifyCallback callback) {
        mPrivateLoginNotifyCallbacks.remove(callback);
    }

    /**
     * 设置多端登录类型
     * @param clientInfo
     * @return
     */
    public SDKERR setClientType(ClientInfo clientInfo) {
        // Synchronous: the native int is mapped by SDKERR.enumOf and returned, with no callback
        // key involved.
        int ret = IHwmPrivateLogin.getInstance().setClientType(clientInfo);
        return SDKERR.enumOf(ret);
    }

    /**
     * 内部登录
     * @param loginInfo
     * @param iSdkCallback
     */
    public void loginPrivate(LoginInfoPrivate loginInfo, SdkCallback<LoginPrivateResultInfo> iSdkCallback) {
        // The callback is stored under "loginPrivate" before the native call, not after, so the
        // entry already exists by the time the call returns. On a zero return the entry is left in
        // place.
        CallbackManager.getInstance().putCallback("loginPrivate", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().loginPrivate(loginInfo);
        // A nonzero code means the native side refused the request immediately. The stored entry
        // is dropped and the caller is told on the calling thread. Example: a return of 0 leaves
        // the caller waiting for the asynchronous result, while any other value goes through
        // SDKERR.enumOf and is passed to onFailed.
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginPrivate");
            // A null callback is still stored and removed above; only the direct failure report is
            // skipped for it.
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 账号和密码登录
     * @param accountAuthInfo
     * @param iSdkCallback
     */
    public void loginByAccount(AccountAuthInfo accountAuthInfo, SdkCallback<LoginPrivateResultInfo> iSdkCallback) {
        // Same flow as loginPrivate under the key "loginByAccount". The put key and the remove key
        // must be the same string, or a failed call would leave a stale entry behind.
        CallbackManager.getInstance().putCallback("loginByAccount", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().loginByAccount(accountAuthInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginByAccount");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 中台令牌登录
     * @param middleTokenAuthInfo
     * @param iSdkCallback
     */
    public void loginByMiddleToken(MiddleTokenAuthInfo middleTokenAuthInfo, SdkCallback<LoginPrivateResultInfo> iSdkCallback) {
        // Keyed "loginByMiddleToken". Like every login method here, it reports a
        // LoginPrivateResultInfo on success.
        CallbackManager.getInstance().putCallback("loginByMiddleToken", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().loginByMiddleToken(middleTokenAuthInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginByMiddleToken");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 中台授权码登录
     * @param authCodeAuthInfo
     * @param iSdkCallback
     */
    public void loginByAuthCode(AuthCodeAuthInfo authCodeAuthInfo, SdkCallback<LoginPrivateResultInfo> iSdkCallback) {
        // Keyed "loginByAuthCode". Because the key is the method name, two overlapping calls to
        // this method use the same CallbackManager entry.
        CallbackManager.getInstance().putCallback("loginByAuthCode", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().loginByAuthCode(authCodeAuthInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginByAuthCode");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 注册信息登录
     * @param registerAuthInfo
     * @param iSdkCallback
     */
    public void loginByRegister(RegisterAuthInfo registerAuthInfo, SdkCallback<LoginPrivateResultInfo> iSdkCallback) {
        // Keyed "loginByRegister"; the RegisterAuthInfo is passed to native unchanged.
        CallbackManager.getInstance().putCallback("loginByRegister", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().loginByRegister(registerAuthInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginByRegister");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Usg Token登录
     * @param usgTokenAuthInfo
     * @param iSdkCallback
     */
    public void loginByUsgToken(UsgTokenAuthInfo usgTokenAuthInfo, SdkCallback<LoginPrivateResultInfo> iSdkCallback) {
        // Keyed "loginByUsgToken"; a nonzero native code fails the caller synchronously, as in the
        // other login methods.
        CallbackManager.getInstance().putCallback("loginByUsgToken", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().loginByUsgToken(usgTokenAuthInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginByUsgToken");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 验证码登录
     * @param verifyCodeAuthInfo
     * @param iSdkCallback
     */
    public void loginByVerifyCode(VerifyCodeAuthInfo verifyCodeAuthInfo, SdkCallback<LoginPrivateResultInfo> iSdkCallback) {
        // Keyed "loginByVerifyCode"; the code itself is carried inside VerifyCodeAuthInfo and is
        // not checked on the Java side.
        CallbackManager.getInstance().putCallback("loginByVerifyCode", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().loginByVerifyCode(verifyCodeAuthInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginByVerifyCode");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 微信登录
     * @param weChatAuthInfo
     * @param iSdkCallback
     */
    public void loginByWechat(WechatAuthInfo weChatAuthInfo, SdkCallback<LoginPrivateResultInfo> iSdkCallback) {
        // Keyed "loginByWechat"; a null callback is stored and removed in the same way as a real
        // one.
        CallbackManager.getInstance().putCallback("loginByWechat", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().loginByWechat(weChatAuthInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginByWechat");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 单点登录
     * @param ssoAuthInfo
     * @param iSdkCallback
     */
    public void loginBySSO(SSOAuthInfo ssoAuthInfo, SdkCallback<LoginPrivateResultInfo> iSdkCallback) {
        // Keyed "loginBySSO"; getSSOAuthorizeUrl further down is a separate asynchronous request
        // with its own key.
        CallbackManager.getInstance().putCallback("loginBySSO", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().loginBySSO(ssoAuthInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginBySSO");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * AppId登录
     * @param appIdAuthInfo
     * @param iSdkCallback
     */
    public void loginByAppIdPrivate(AppIdAuthInfo appIdAuthInfo, SdkCallback<LoginPrivateResultInfo> iSdkCallback) {
        // Keyed "loginByAppIdPrivate"; this is the last of the login variants sharing the
        // LoginPrivateResultInfo result type.
        CallbackManager.getInstance().putCallback("loginByAppIdPrivate", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().loginByAppIdPrivate(appIdAuthInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("loginByAppIdPrivate");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取登录状态
     * @return LoginPrivateStateInfo
     */
    public LoginPrivateStateInfo getLoginPrivateStateInfo() {
        // The native side returns JSON text, and only the object under "loginPrivateStateInfo" is
        // converted by Gson into LoginPrivateStateInfo.
        String jsonString = IHwmPrivateLogin.getInstance().getLoginPrivateStateInfo();
        JSONObject result = null;
        try {
            result = new JSONObject(jsonString);
            // optJSONObject gives null when the key is missing or not an object. So
            // {"loginPrivateStateInfo":{...}} yields a filled object and {} yields null. The
            // lookup runs twice: once to test for the object and once to convert it.
            LoginPrivateStateInfo loginPrivateStateInfo = result.optJSONObject("loginPrivateStateInfo") != null ?
                    GsonUtil.fromJson(result.optJSONObject("loginPrivateStateInfo").toString(),
                            LoginPrivateStateInfo.class) : null;
            return loginPrivateStateInfo;
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
    }

    /**
     * 修改注册密码
     * @param registerPwdParam
     * @param iSdkCallback
     */
    public void changeRegisterPwd(RegisterPwdParam registerPwdParam, SdkCallback<Void> iSdkCallback) {
        // Keyed "changeRegisterPwd". The result type is Void, so success carries no data.
        CallbackManager.getInstance().putCallback("changeRegisterPwd", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().changeRegisterPwd(registerPwdParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("changeRegisterPwd");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 重设密码
     * @param resetPasswordParam
     * @param iSdkCallback
     */
    public void resetPassword(ResetPasswordParam resetPasswordParam, SdkCallback<Void> iSdkCallback) {
        // Keyed "resetPassword"; like changeRegisterPwd, its success callback carries no data.
        CallbackManager.getInstance().putCallback("resetPassword", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().resetPassword(resetPasswordParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("resetPassword");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 预验证请求( 包括获取注册验证码  校验注册验证码）
     * @param preVerifyParam
     * @param iSdkCallback
     */
    public void userRegisterPreVerify(PreVerifyParam preVerifyParam, SdkCallback<PreVerifyResult> iSdkCallback) {
        // Keyed "userRegisterPreVerify"; on success it reports a PreVerifyResult.
        CallbackManager.getInstance().putCallback("userRegisterPreVerify", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().userRegisterPreVerify(preVerifyParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("userRegisterPreVerify");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 调用注册相应的注册接口
     * @param userRegisterParam
     * @param iSdkCallback
     */
    public void userRegister(UserRegParam userRegisterParam, SdkCallback<String> iSdkCallback) {
        // Keyed "userRegister"; on success it reports a String.
        CallbackManager.getInstance().putCallback("userRegister", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().userRegister(userRegisterParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("userRegister");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取多方要素
     * @return String
     */
    public String getConfigInfo() {
        // Returns the native string as it is, without the JSON parsing that the other getters in
        // this class do.
        return IHwmPrivateLogin.getInstance().getConfigInfo();
    }

    /**
     * 发送验证码
     * @param reqVerifyCodeParam
     * @param iSdkCallback
     */
    public void sendReqVerifyCode(ReqVerifyCodeParam reqVerifyCodeParam,
        SdkCallbackWithErrorData<ReqVerifyCodeResultInfo, ReqVerifyCodeResultInfo> iSdkCallback) {
        // Takes an SdkCallbackWithErrorData, whose onFailed has a second argument for error data
        // of type ReqVerifyCodeResultInfo.
        CallbackManager.getInstance().putCallback("sendReqVerifyCode", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().sendReqVerifyCode(reqVerifyCodeParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("sendReqVerifyCode");
            if (iSdkCallback != null) {
                // A native refusal comes with no error data, so null is passed as the second
                // argument. Implementations must accept null there.
                iSdkCallback.onFailed(SDKERR.enumOf(ret),null);
            }
        }
    }

    /**
     * 校验验证码
     * @param checkVerifyCodeParam
     * @param iSdkCallback
     */
    public void checkVerifyCode(CheckVerifyCodeParam checkVerifyCodeParam, SdkCallback<CheckVerifyCodeResult> iSdkCallback) {
        // Keyed "checkVerifyCode". It uses the plain SdkCallback, unlike sendReqVerifyCode just
        // above.
        CallbackManager.getInstance().putCallback("checkVerifyCode", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().checkVerifyCode(checkVerifyCodeParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("checkVerifyCode");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 注册企业信息
     * @param regCorpParam
     * @param iSdkCallback
     */
    public void registerCorp(RegisterCorpParam regCorpParam, SdkCallback<String> iSdkCallback) {
        // Keyed "registerCorp"; on success it reports a String.
        CallbackManager.getInstance().putCallback("registerCorp", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().registerCorp(regCorpParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("registerCorp");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 删除企业信息
     * @param corpCode
     * @param iSdkCallback
     */
    public void cancelCorp(String corpCode, SdkCallback<Integer> iSdkCallback) {
        // Keyed "cancelCorp". corpCode is passed to native unchecked, and success reports an
        // Integer.
        CallbackManager.getInstance().putCallback("cancelCorp", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().cancelCorp(corpCode);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("cancelCorp");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取注册验证码
     * @param registerVerifyInfo
     * @param iSdkCallback
     */
    public void registerRequestVerifyCode(RegisterVerifyInfo registerVerifyInfo,
        SdkCallbackWithErrorData<Integer, Integer> iSdkCallback) {
        // Both the success type and the error-data type are Integer here.
        CallbackManager.getInstance().putCallback("registerRequestVerifyCode", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().registerRequestVerifyCode(registerVerifyInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("registerRequestVerifyCode");
            if (iSdkCallback != null) {
                // As in sendReqVerifyCode, the error-data argument is null when the native call
                // itself refuses the request.
                iSdkCallback.onFailed(SDKERR.enumOf(ret),null);
            }
        }
    }

    /**
     * 获取滑块
     * @param requestSliderInfo
     * @param iSdkCallback
     */
    public void requestSlider(RequestSliderInfo requestSliderInfo, SdkCallback<RequestSliderInfoResult> iSdkCallback) {
        // Keyed "requestSlider"; on success it reports a RequestSliderInfoResult.
        CallbackManager.getInstance().putCallback("requestSlider", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().requestSlider(requestSliderInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("requestSlider");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 校验滑块
     * @param checkSliderInfo
     * @param iSdkCallback
     */
    public void checkSlider(CheckSliderInfo checkSliderInfo, SdkCallback<CheckSliderResult> iSdkCallback) {
        // Keyed "checkSlider"; on success it reports a CheckSliderResult.
        CallbackManager.getInstance().putCallback("checkSlider", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().checkSlider(checkSliderInfo);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("checkSlider");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 刷新中台令牌
     * @return SDKERR 错误码
     */
    public SDKERR refreshMiddleGroundToken() {
        // Synchronous like setClientType: there is no callback entry, and the native code is
        // returned as an SDKERR.
        int ret = IHwmPrivateLogin.getInstance().refreshMiddleGroundToken();
        return SDKERR.enumOf(ret);
    }

    /**
     * 刷新access token
     * @return
     */
    public SDKERR refreshAccessToken() {
        // Synchronous; the mapped SDKERR is the only report the caller receives from this method.
        int ret = IHwmPrivateLogin.getInstance().refreshAccessToken();
        return SDKERR.enumOf(ret);
    }
    
    /**
     * 第三方强制绑定设备
     * @param wechatMessage
     * @param iSdkCallback
     */
    public void bindAccountByWeChat(BindWechatInfo wechatMessage, SdkCallback<BindAccountInfo> iSdkCallback) {
        // Keyed "bindAccountByWeChat"; on success it reports a BindAccountInfo.
        CallbackManager.getInstance().putCallback("bindAccountByWeChat", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().bindAccountByWeChat(wechatMessage);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("bindAccountByWeChat");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 删除设备绑定关系
     * @param iSdkCallback
     */
    public void removeDeviceBinding(SdkCallback<Void> iSdkCallback) {
        // Takes no input besides the callback. It is keyed "removeDeviceBinding", and success
        // reports Void.
        CallbackManager.getInstance().putCallback("removeDeviceBinding", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().removeDeviceBinding();
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("removeDeviceBinding");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取sso授权地址
     * @param domain
     * @param iSdkCallback
     */
    public void getSSOAuthorizeUrl(String domain, SdkCallback<String> iSdkCallback) {
        // Keyed "getSSOAuthorizeUrl". The domain goes to native unchanged, and the address comes
        // back later as a String.
        CallbackManager.getInstance().putCallback("getSSOAuthorizeUrl", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().getSSOAuthorizeUrl(domain);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("getSSOAuthorizeUrl");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取快捷会议列表
     * @return List<VmrInfo>
     */
    public List<VmrInfo> getVmrInfoList() {
        // Native JSON text whose "result" member is expected to hold the list as an array.
        String jsonString = IHwmPrivateLogin.getInstance().getVmrInfoList();
        JSONObject result = null;
        try {
            result = new JSONObject(jsonString);
            JSONArray vmrs = result.optJSONArray("result");
            if (vmrs != null) {
                // The anonymous TypeToken subclass keeps the generic type List<VmrInfo>, which a
                // plain class literal would erase, so Gson can build VmrInfo elements. Example:
                // {"result":[{...},{...}]} gives a list of two entries.
                return GsonUtil.fromJson(vmrs.toString(), new TypeToken<List<VmrInfo>>() {
                }.getType());
            } else {
                // A missing or non-array "result" gives an empty list, never null.
                // Collections.emptyList is immutable, so callers must not add to it.
                return Collections.emptyList();
            }
        } catch (JSONException e) {
            // A parse failure is logged and also returns the empty list, so callers cannot tell an
            // error from a list with no entries.
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 获取邀请码信息
     * @param channelPartner
     * @param iSdkCallback
     */
    public void queryInvitationCode(String channelPartner, SdkCallback<InvitationCodeInfo> iSdkCallback) {
        // Keyed "queryInvitationCode". channelPartner goes to native unchanged, and success
        // reports an InvitationCodeInfo.
        CallbackManager.getInstance().putCallback("queryInvitationCode", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().queryInvitationCode(channelPartner);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("queryInvitationCode");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取最新的会议通知信息
     * @return LoginConfNoticeNotifyInfo
     */
    public LoginConfNoticeNotifyInfo getLatestConfNoticeInfo() {
        // Same parsing scheme as getLoginPrivateStateInfo, but it reads the member
        // "loginConfNoticeNotifyInfo".
        String jsonString = IHwmPrivateLogin.getInstance().getLatestConfNoticeInfo();
        JSONObject result = null;
        try {
            result = new JSONObject(jsonString);
            // A missing or non-object member gives null. For example,
            // {"loginConfNoticeNotifyInfo":{...}} is converted, while {} returns null.
            LoginConfNoticeNotifyInfo latestConfNoticeInfo = result.optJSONObject("loginConfNoticeNotifyInfo") != null ?
                    GsonUtil.fromJson(result.optJSONObject("loginConfNoticeNotifyInfo").toString(),
                            LoginConfNoticeNotifyInfo.class) : null;
            return latestConfNoticeInfo;
        } catch (JSONException e) {
            // Malformed text is logged and also gives null, which matches the missing-member case.
            HCLog.e("SDK", " error: " + e.toString());
            return null;
        }
    }

    /**
     * 设置最新的会议通知信息为已读
     * @return SDKERR
     */
    public SDKERR setLatestConfNoticeChecked() {
        // Synchronous; the native result is returned as an SDKERR, with no callback involved.
        int ret = IHwmPrivateLogin.getInstance().setLatestConfNoticeChecked();
        return SDKERR.enumOf(ret);
    }

    /**
     * 提交NSS调研信息
     * @param nssShowPara
     * @return SDKERR
     */
    public SDKERR submitShowNssSurvey(LoginNssSurveyParam nssShowPara) {
        // Synchronous; nssShowPara is passed to native unchanged and the code is mapped by
        // SDKERR.enumOf.
        int ret = IHwmPrivateLogin.getInstance().submitShowNssSurvey(nssShowPara);
        return SDKERR.enumOf(ret);
    }

    /**
     * 提交NSS调研结果
     * @param nssResultPara
     * @return SDKERR
     */
    public SDKERR submitNssSurveyResult(LoginNssSurveyParam nssResultPara) {
        // Uses the same LoginNssSurveyParam type as submitShowNssSurvey but a separate native
        // entry point.
        int ret = IHwmPrivateLogin.getInstance().submitNssSurveyResult(nssResultPara);
        return SDKERR.enumOf(ret);
    }

    /**
     * 拉取企业申请列表
     * @param param
     * @param iSdkCallback
     */
    public void queryCorpApplicantList(QueryCorpApplicantListParam param, SdkCallback<CorpApplicantList> iSdkCallback) {
        // Keyed "queryCorpApplicantList"; on success it reports a CorpApplicantList.
        CallbackManager.getInstance().putCallback("queryCorpApplicantList", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().queryCorpApplicantList(param);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("queryCorpApplicantList");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 同意所属企业申请
     * @param userid
     * @param iSdkCallback
     */
    public void acceptCorpApplicant(String userid, SdkCallback<Void> iSdkCallback) {
        // Keyed "acceptCorpApplicant". userid goes to native unchanged, and success reports Void.
        CallbackManager.getInstance().putCallback("acceptCorpApplicant", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().acceptCorpApplicant(userid);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("acceptCorpApplicant");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 拒绝所属企业申请
     * @param userid
     * @param iSdkCallback
     */
    public void rejectCorpApplicant(String userid, SdkCallback<Void> iSdkCallback) {
        // Keyed "rejectCorpApplicant"; it mirrors acceptCorpApplicant, with its own key and native
        // call.
        CallbackManager.getInstance().putCallback("rejectCorpApplicant", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().rejectCorpApplicant(userid);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("rejectCorpApplicant");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 同意所属企业全部申请
     * @param iSdkCallback
     */
    public void acceptCorpApplicantAll(SdkCallback<Void> iSdkCallback) {
        // Keyed "acceptCorpApplicantAll"; the request needs no identifier and success reports
        // Void.
        CallbackManager.getInstance().putCallback("acceptCorpApplicantAll", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().acceptCorpApplicantAll();
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("acceptCorpApplicantAll");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }
    
    /**
     * 拒绝所属企业全部申请
     * @param iSdkCallback
     */
    public void rejectCorpApplicantAll(SdkCallback<Void> iSdkCallback) {
        // Keyed "rejectCorpApplicantAll"; a nonzero native code removes the entry and fails the
        // callback at once.
        CallbackManager.getInstance().putCallback("rejectCorpApplicantAll", iSdkCallback);
        int ret = IHwmPrivateLogin.getInstance().rejectCorpApplicantAll();
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("rejectCorpApplicantAll");
            if (iSdkCallback != null) {
                iSdkCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }
}
