/*
 * Java front end to the native private conference-management interface. It covers booking, joining
 * by verify code, link, nonce or direct parameters, QR-code pairing, slider verification and a
 * pair server. The constructor builds native wrappers around a result list and a notify list and
 * hands them to the IHwmPrivateConfMgr singleton; listeners then come and go through the
 * synchronized add and remove methods. Request methods park the SdkCallback in CallbackManager
 * under the method name, call native code, and on a nonzero return remove the entry and fail the
 * caller directly. Pair-server and state methods return synchronously.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmsdk.callback.IPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfMgrResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.CallPairReasonType;
import com.huawei.hwmsdk.enums.ConfPairState;
import com.huawei.hwmsdk.enums.PairRoleType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfMgr;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrResultCallback;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfJoinByLinkParam;
import com.huawei.hwmsdk.model.param.JoinConfParam;
import com.huawei.hwmsdk.model.param.NonceJoinConfParam;
import com.huawei.hwmsdk.model.param.StartPairParam;
import com.huawei.hwmsdk.model.result.BasicConfInfo;
import com.huawei.hwmsdk.model.result.CallPairAcceptInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会议管理接口
 *
 */
public class IPrivateConfMgr extends SdkApi {
    /**
     * A copy-on-write list lets a reader iterate a snapshot while listeners are added or removed.
     * This one exists from field initialization and goes straight into the result wrapper.
     */
    CopyOnWriteArrayList<IHwmPrivateConfMgrResultCallback> mPrivateConfMgrResultCallbacks = new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<IHwmPrivateConfMgrNotifyCallback> mPrivateConfMgrNotifyCallbacks;

    public IPrivateConfMgr(long cPointer) {
        super(cPointer);
        IHwmPrivateConfMgr.getInstance().setPrivateConfMgrResultCallback(new IPrivateConfMgrResultCallback(
                mPrivateConfMgrResultCallbacks).getcPointer());
        // Created ahead of the notify wrapper, because that wrapper is built from this list.
        mPrivateConfMgrNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateConfMgr.getInstance().setPrivateConfMgrNotifyCallback(new IPrivateConfMgrNotifyCallback(
                mPrivateConfMgrNotifyCallbacks).getcPointer());
    }

    /**
     * Ignores null and duplicates. It is synchronized so two threads cannot both pass the contains
     * check and add the same callback twice.
     */
    public synchronized void addPrivateConfMgrNotifyCallback(IHwmPrivateConfMgrNotifyCallback callback) {
        if (callback != null && !mPrivateConfMgrNotifyCallbacks.contains(callback)) {
            mPrivateConfMgrNotifyCallbacks.add(callback);
        }
    }

    /**
     * Removing a callback that was never added leaves the list unchanged.
     */
    public synchronized void removePrivateConfMgrNotifyCallback(IHwmPrivateConfMgrNotifyCallback callback) {
        mPrivateConfMgrNotifyCallbacks.remove(callback);
    }

    /**
     * 预约CTD会议
     * @param bookConfParam 预约参数
     */
    public void bookCtdConf(BookConfParam bookConfParam, SdkCallback<CreateConfResult> callback) {
        // The entry is parked before native code runs. Its key is the method name, so overlapping
        // bookings share one key.
        CallbackManager.getInstance().putCallback("bookCtdConf", callback);
        int ret = IHwmPrivateConfMgr.getInstance().bookCtdConf(bookConfParam);
        // A nonzero return is a synchronous rejection. The parked entry is withdrawn so nothing
        // stale stays under this key, and the caller gets the mapped SDKERR immediately.
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("bookCtdConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 配对参会--startQrcodePair
     * @param pairParam 配对参数
     */
    public void startQrCodePair(StartPairParam pairParam, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("startQrCodePair", callback);
        int ret = IHwmPrivateConfMgr.getInstance().startQrCodePair(pairParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("startQrCodePair");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 强制进入配对状态
     * @param pairParam 配对参数
     */
    public void startQrCodePairForce(StartPairParam pairParam, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("startQrCodePairForce", callback);
        // Same pattern as startQrCodePair, but kept under its own key, so a forced and a normal
        // pairing request do not collide in CallbackManager.
        int ret = IHwmPrivateConfMgr.getInstance().startQrCodePairForce(pairParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("startQrCodePairForce");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 验证码加入会议
     * @param verifyCode
     * @param autoRegMode 自动注册参数， {@link AutoRegisterMode }
     */
    public void joinConfByVerifyCode(String verifyCode, AutoRegisterMode autoRegMode,
                                     SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        // The verify code and registration mode pass to native code unchecked.
        CallbackManager.getInstance().putCallback("joinConfByVerifyCode", callback);
        int ret = IHwmPrivateConfMgr.getInstance().joinConfByVerifyCode(verifyCode, autoRegMode);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("joinConfByVerifyCode");
            if (callback != null) {
                // A synchronous rejection has no JoinConfFailedInfo to offer, so null goes in as
                // the error data; receivers must allow for it.
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * 配对参会--停止配对流程
     */
    public void endQrCodePair(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("endQrCodePair", callback);
        // Takes no parameters, but still reports only a nonzero return from here.
        int ret = IHwmPrivateConfMgr.getInstance().endQrCodePair();
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("endQrCodePair");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 二维码配对成功后, 加入配对的会议
     *
     * @param confId 会议ID
     */
    public void joinPairConf(String confId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("joinPairConf", callback);
        int ret = IHwmPrivateConfMgr.getInstance().joinPairConf(confId);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("joinPairConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 收到滑块authtoken 请求验证码
     *
     * @param sliderPointX
     * @param costSlideTime 拖动滑块所用的时间
     */
    public void requestVerifycode(int sliderPointX, int costSlideTime, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("requestVerifycode", callback);
        // The slider position and drag time reach native code unchanged; no range check happens on
        // this side.
        int ret = IHwmPrivateConfMgr.getInstance().requestVerifycode(sliderPointX, costSlideTime);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("requestVerifycode");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 刷新滑块验证码
     */
    public void refreshSlider(SdkCallback<GetSliderResultInfo> callback) {
        CallbackManager.getInstance().putCallback("refreshSlider", callback);
        int ret = IHwmPrivateConfMgr.getInstance().refreshSlider();
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("refreshSlider");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 直接加入会议
     *
     * @param joinConfParam 入会参数 {@link JoinConfParam}
     */
    public void joinConfDirect(JoinConfParam joinConfParam,
                               SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        CallbackManager.getInstance().putCallback("joinConfDirect", callback);
        // Same join pattern as joinConfByVerifyCode, including null error data when native code
        // rejects the call at once.
        int ret = IHwmPrivateConfMgr.getInstance().joinConfDirect(joinConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("joinConfDirect");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    public void joinConfByLink(ConfJoinByLinkParam joinConfParam,
                               SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        CallbackManager.getInstance().putCallback("joinConfByLink", callback);
        int ret = IHwmPrivateConfMgr.getInstance().joinConfByLink(joinConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("joinConfByLink");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * 检查是否需要滑块验证
     *
     * @param phoneNumber 手机号
     * @param countryCode 手机号国家码
     */
    public void checkNeedSliderAuth(String phoneNumber, String countryCode, SdkCallback<GetSliderResultInfo> callback) {
        CallbackManager.getInstance().putCallback("checkNeedSliderAuth", callback);
        // Phone number and country code go to native code as two separate, unvalidated strings.
        int ret = IHwmPrivateConfMgr.getInstance().checkNeedSliderAuth(phoneNumber, countryCode);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("checkNeedSliderAuth");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取配对状态
     *
     *
     */
    public ConfPairState getConfPairState() {
        // Native code reports the pair state as an int, which ConfPairState.enumOf maps to the
        // enum.
        int pairState = IHwmPrivateConfMgr.getInstance().getConfPairState();
        return ConfPairState.enumOf(pairState);
    }

    public SDKERR setUploadKeyLog(boolean isUpload) {
        int ret = IHwmPrivateConfMgr.getInstance().setUploadKeyLog(isUpload);
        return SDKERR.enumOf(ret);
    }

    /**
     * Unlike the request methods, no callback is parked; the native status comes back directly as
     * SDKERR. maxPairNum and codeMode are passed through unchecked.
     */
    public SDKERR initPairServer(PairRoleType pairRole, int maxPairNum, int codeMode) {
        int ret = IHwmPrivateConfMgr.getInstance().initPairServer(pairRole, maxPairNum, codeMode);
        return SDKERR.enumOf(ret);
    }

    public SDKERR acceptPairRequest(CallPairAcceptInfo pairAcceptInfo) {
        int ret = IHwmPrivateConfMgr.getInstance().acceptPairRequest(pairAcceptInfo);
        return SDKERR.enumOf(ret);
    }

    /**
     * Both this and pairSendJoinconfInfo take a long pairId and return their native status
     * synchronously.
     */
    public SDKERR cancelPair(long pairId, CallPairReasonType reasonCode) {
        int ret = IHwmPrivateConfMgr.getInstance().cancelPair(pairId, reasonCode);
        return SDKERR.enumOf(ret);
    }

    public SDKERR pairSendJoinconfInfo(long pairId, int joinResult) {
        int ret = IHwmPrivateConfMgr.getInstance().pairSendJoinconfInfo(pairId, joinResult);
        return SDKERR.enumOf(ret);
    }

    public SDKERR uninitPairServer() {
        // The same synchronous status mapping as the pair-server methods above, folded into one
        // expression.
        return SDKERR.enumOf(IHwmPrivateConfMgr.getInstance().uninitPairServer());
    }

    /**
     * 带安全校验加入会议
     *
     * @param joinConfParam 入会参数 {@link NonceJoinConfParam}
     */
    public void joinConfByNonce(NonceJoinConfParam joinConfParam,
                               SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        CallbackManager.getInstance().putCallback("joinConfByNonce", callback);
        // Follows the join pattern, so a synchronous rejection again reaches the caller with null
        // error data.
        int ret = IHwmPrivateConfMgr.getInstance().joinConfByNonce(joinConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("joinConfByNonce");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * 获取会议基本信息
     * @param confId 会议id
     * @param password 会议密码
     */
    public void queryBasicConfInfo(String confId, String password, SdkCallback<BasicConfInfo> callback) {
        CallbackManager.getInstance().putCallback("queryBasicConfInfo", callback);
        // Only a synchronous rejection is reported from inside this method; otherwise the parked
        // callback stays in CallbackManager under this key.
        int ret = IHwmPrivateConfMgr.getInstance().queryBasicConfInfo(confId, password);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("queryBasicConfInfo");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }
}
