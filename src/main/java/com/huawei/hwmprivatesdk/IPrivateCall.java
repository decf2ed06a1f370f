/*
 * Java front end for the native IHwmPrivateCall interface. The constructor hooks two native
 * callback bridges to the result and notify listener lists of this object, and the add and remove
 * methods maintain the notify list. Each asynchronous operation registers its SdkCallback in
 * CallbackManager under a fixed name and then calls the native method. On a nonzero return code it
 * unregisters the callback and reports SDKERR.enumOf of that code through onFailed. A zero code
 * leaves the callback registered under that name. The query methods read state straight from
 * IHwmPrivateCall, and two of them decode JSON into model objects.
 */
package com.huawei.hwmprivatesdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfCallResultCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateCall;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfCallResultCallback;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.result.AcceptCallInfo;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoInfo;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.CallPeerInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.StartCallInfo;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwmsdk.model.result.SwitchCallTypeParamInfo;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IPrivateCall extends SdkApi {

    CopyOnWriteArrayList<IHwmPrivateConfCallResultCallback> mPrivateCallResultCallbacks =
            new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<IHwmPrivateConfCallNotifyCallback> mPrivateCallNotifyCallbacks;

    /**
     * 构造函数
     */
    public IPrivateCall(long cPointer) {
        super(cPointer);
        // The list is passed to the constructor of the result bridge, and the native pointer of
        // that bridge is what gets registered with IHwmPrivateCall.
        IHwmPrivateCall.getInstance()
                .setPrivateCallResultCallback(new IPrivateConfCallResultCallback(mPrivateCallResultCallbacks).getcPointer());
        // Must be created before the bridge in the next statement is built from it.
        mPrivateCallNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateCall.getInstance()
                .setPrivateCallNotifyCallback(new IPrivateConfCallNotifyCallback(mPrivateCallNotifyCallbacks).getcPointer());
    }

    /**
     * 添加事件回调
     *
     * @param callback
     */
    public synchronized void addPrivateCallNotifyCallback(IHwmPrivateConfCallNotifyCallback callback) {
        // Null is ignored, and a callback already present is not added again; synchronized keeps
        // the contains check and the add together against other add or remove calls on this
        // object.
        if (callback != null) {
            if (!mPrivateCallNotifyCallbacks.contains(callback)) {
                mPrivateCallNotifyCallbacks.add(callback);
            }
        }
    }

    /***
     * 移除事件回调
     *
     * @param callback
     */
    public synchronized void removePrivateCallNotifyCallback(IHwmPrivateConfCallNotifyCallback callback) {
        // Removing a callback that is absent, or null, leaves the list unchanged.
        mPrivateCallNotifyCallbacks.remove(callback);
    }

    public boolean isCTDCall() {
        return IHwmPrivateCall.getInstance().isCTDCall();
    }

    /**
     * 发起呼叫
     *
     * @param callInfo
     * @param callback
     */
    public void startCall(StartCallInfo callInfo, SdkCallback<StartCallResult> callback) {
        // The callback is in place before the native call starts. On a nonzero code it is removed
        // before onFailed runs, and a null callback only skips that report.
        CallbackManager.getInstance().putCallback("startCall", callback);
        int result = IHwmPrivateCall.getInstance().startCall(callInfo);
        if (result != 0) {
            CallbackManager.getInstance().removeCallback("startCall");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * 接受呼叫
     *
     * @param acceptCall
     * @param callback
     */
    public void acceptCall(AcceptCallInfo acceptCall, SdkCallback<AcceptCallResultInfo> callback) {
        CallbackManager.getInstance().putCallback("acceptCall", callback);
        int result = IHwmPrivateCall.getInstance().acceptCall(acceptCall);
        if (result != 0) {
            CallbackManager.getInstance().removeCallback("acceptCall");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * 切换通话类型
     *
     * @param videoAndAudioInfo
     * @param callback
     */
    public void switchCallType(SwitchCallTypeParamInfo videoAndAudioInfo,
                                            SdkCallback<SwitchCallTypeResultInfo> callback) {
        // Follows the same register, call and roll-back steps as startCall, under its own name.
        CallbackManager.getInstance().putCallback("switchCallType", callback);
        int result = IHwmPrivateCall.getInstance().switchCallType(videoAndAudioInfo);
        if (result != 0) {
            CallbackManager.getInstance().removeCallback("switchCallType");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * 结束呼叫
     *
     * @param callback
     */
    public void endCall(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("endCall", callback);
        // Rendering and audio routing are torn down before the native call, so they are reset even
        // when endCall then returns an error.
        RenderHelper.unInit();
        AudioRouteHelper.setOutCall();
        int result = IHwmPrivateCall.getInstance().endCall();
        if (result != 0) {
            CallbackManager.getInstance().removeCallback("endCall");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * 接受多人会议视频转移请求
     *
     * @param acceptTransferVideoInfo
     * @param callback
     */
    public void acceptTransferVideo(AcceptTransferVideoInfo acceptTransferVideoInfo,
                                                 SdkCallback<AcceptTransferVideoResultInfo> callback) {
        CallbackManager.getInstance().putCallback("acceptTransferVideo", callback);
        int result = IHwmPrivateCall.getInstance().acceptTransferVideo(acceptTransferVideoInfo);
        if (result != 0) {
            CallbackManager.getInstance().removeCallback("acceptTransferVideo");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * 将呼叫转移到会议
     *
     * @param createConfParam
     * @param callback
     */
    public void callTransferToConf(CreateConfParam createConfParam, SdkCallback<CreateConfResult> callback) {
        CallbackManager.getInstance().putCallback("callTransferToConf", callback);
        int result = IHwmPrivateCall.getInstance().callTransferToConf(createConfParam);
        if (result != 0) {
            CallbackManager.getInstance().removeCallback("callTransferToConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(result));
            }
        }
    }

    /**
     * Like isCTDCall, isInCall and isVideoCall, this returns the answer of the native layer, with
     * nothing cached on this side.
     */
    public boolean isCallConnected() {
        return IHwmPrivateCall.getInstance().isCallConnected();
    }

    public boolean isInCall() {
        return IHwmPrivateCall.getInstance().isInCall();
    }

    public boolean isVideoCall() {
        return IHwmPrivateCall.getInstance().isVideoCall();
    }

    public CallRecordInfo getCallInfo() {
        // The native JSON wraps the record under "callRecordInfo". Null comes back when that key
        // is absent or not an object, or when the text is not valid JSON, in which case the
        // JSONException is logged.
        String json = IHwmPrivateCall.getInstance().getCallInfo();
        CallRecordInfo callRecordInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if ((jsonObject.optJSONObject("callRecordInfo")) != null) {
                callRecordInfo = GsonUtil.fromJson(
                        (jsonObject.optJSONObject("callRecordInfo")).toString(), CallRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return callRecordInfo;
    }

    public CallPeerInfo getPeerInfo() {
        // Same decoding as getCallInfo, under the "callPeerInfo" key.
        String json = IHwmPrivateCall.getInstance().getPeerInfo();
        CallPeerInfo callPeerInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if ((jsonObject.optJSONObject("callPeerInfo")) != null) {
                callPeerInfo = GsonUtil.fromJson(
                        (jsonObject.optJSONObject("callPeerInfo")).toString(), CallPeerInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return callPeerInfo;
    }

}
