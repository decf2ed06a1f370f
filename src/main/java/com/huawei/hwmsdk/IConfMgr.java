/*
 * Wraps the native conference manager for Java callers: creating, booking, modifying, cancelling,
 * joining, accepting and rejecting conferences, querying VMR and conference details, and reading
 * the conference list. Construction registers two native callback bridges, one built over the
 * result-callback list and one over the notify-callback list, then calls the control, state and
 * device module getters. Most asynchronous operations share one shape. Each stores the caller's
 * callback in CallbackManager under the method's own name and issues the native request. On a
 * nonzero native return it removes that entry and reports the failure at once. The remaining calls
 * return their result directly, converting the native int through SDKERR.enumOf.
 */
package com.huawei.hwmsdk;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.callback.IConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.IConfMgrResultCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmConfMgr;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfMgrResultCallback;
import com.huawei.hwmsdk.model.param.AcceptConfParam;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.BookCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelConfParam;
import com.huawei.hwmsdk.model.param.CancelCycleConfParam;
import com.huawei.hwmsdk.model.param.CancelSubCycleConfParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.param.ModifyConfParam;
import com.huawei.hwmsdk.model.param.ModifyCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifySubCycleConfParam;
import com.huawei.hwmsdk.model.param.ModifyVmrParam;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.ConfListItem;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.SupportCapability;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议管理类，用于添加、删除会议通知回调，创建、预约、修改、取消、加入会议及查询会议列表等操作
 */
public class IConfMgr extends SdkApi {

    /**
     * Java runs field initializers after super(cPointer) and before the rest of this body, so the
     * result-callback list already exists when its bridge is built here.
     */
    public IConfMgr(long cPointer) {
        super(cPointer);
        // The native manager receives the pointer of a bridge built over the result-callback list.
        IHwmConfMgr.getInstance().setConfMgrResultCallback(new IConfMgrResultCallback(mConfMgrResultCallbacks).getcPointer());
        // Assigned before the notify bridge on the next statement is created, because that bridge
        // is handed this list instance; creating the bridge first would hand it null.
        mConfMgrNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmConfMgr.getInstance().setConfMgrNotifyCallback(new IConfMgrNotifyCallback(mConfMgrNotifyCallbacks).getcPointer());

        // 加载控制的大模块
        NativeSDK.getConfCtrlApi();
        // Each public and private getter here is called only for its side effect, after both
        // bridges are registered; the returned API objects are not kept.
        PrivateNativeSDK.getPrivateConfMgrApi();

        // 加载状态的大模块
        NativeSDK.getConfStateApi();
        PrivateNativeSDK.getPrivateConfStateApi();

        // 加载设备的大模块
        NativeSDK.getDeviceMgrApi();
        PrivateNativeSDK.getPrivateDeviceMgrApi();
    }

    /**
     * Initialized at its declaration, which is why it is ready for the constructor; no method in
     * this class adds to or removes from it.
     */
    CopyOnWriteArrayList<IHwmConfMgrResultCallback> mConfMgrResultCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Copy-on-write lets readers iterate a stable snapshot while add and remove replace the
     * backing array.
     */
    CopyOnWriteArrayList<IHwmConfMgrNotifyCallback> mConfMgrNotifyCallbacks;

    /**
     * 功能描述 增加会议管理回调
     * @param callback 会议管理回调
     */
    public synchronized void addConfMgrNotifyCallback(IHwmConfMgrNotifyCallback callback) {
        // The null check, duplicate check and add run as one step under the instance lock, so two
        // threads adding the same callback still leave one entry; a null or already-present
        // callback is ignored.
        if (callback != null && !mConfMgrNotifyCallbacks.contains(callback)) {
            mConfMgrNotifyCallbacks.add(callback);
        }
    }

    /**
     * 功能描述 删除会议管理回调
     * @param callback 会议管理回调
     */
    public synchronized void removeConfMgrNotifyCallback(IHwmConfMgrNotifyCallback callback) {
        // Removing a null or absent callback leaves the list unchanged; synchronized so it cannot
        // interleave with the check-then-add above.
        mConfMgrNotifyCallbacks.remove(callback);
    }

    /**
     * 功能描述 获取当前是否在会议中
     * @return true标识正在会议中，false标识未在会议中
     */
    public boolean isInConf() {
        // Asked of the native manager on every call; nothing is cached on the Java side.
        return IHwmConfMgr.getInstance().isInConf();
    }

    /**
     * 功能描述 获取VMR信息
     * @param callback 结果回调函数，回调会返回VMR信息成功或者错误码
     */
    public void queryVmrInfo(SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList> callback) {
        // The callback is stored under the key "queryVmrInfo" before the native request, so the
        // entry already exists whenever the result is handled; on success this method simply
        // returns and leaves it there.
        CallbackManager.getInstance().putCallback("queryVmrInfo", callback);
        int ret = IHwmConfMgr.getInstance().queryVmrInfo();
        // Zero means the request was accepted and the outcome arrives later through the stored
        // callback. Any other value is a synchronous failure: the entry is dropped so no stale
        // callback stays under this key, and the caller is told immediately through
        // SDKERR.enumOf(ret).
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("queryVmrInfo");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 查询会议详细信息
     * @param confId 会议ID，表示具体某个会议
     * @param callback 结果回调函数，回调会返回查询结果或者错误码
     */
    public void queryConfInfo(String confId, SdkCallback<ConfDetail> callback) {
        CallbackManager.getInstance().putCallback("queryConfInfo", callback);
        // confId is passed to native as given, with no null or empty check here.
        int ret = IHwmConfMgr.getInstance().queryConfInfo(confId);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("queryConfInfo");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 立即创建多方会议
     * @param createConfParam 创建会议所需的参数
     * @param callback 结果回调函数，回调会返回召开会议成功或者错误码
     */
    public void createConf(CreateConfParam createConfParam, SdkCallback<CreateConfResult> callback) {
        // Same register-then-request shape under the key "createConf"; a CreateConfResult reaches
        // the callback only through the deferred path, never from this method.
        CallbackManager.getInstance().putCallback("createConf", callback);
        int ret = IHwmConfMgr.getInstance().createConf(createConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("createConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 预约会议
     * @param bookConfParam 预约会议所需的参数
     * @param callback 结果回调函数，回调会返回预约会议结果或者错误码
     */
    public void bookConf(BookConfParam bookConfParam, SdkCallback<CreateConfResult> callback) {
        // Delivers the same CreateConfResult type as createConf and bookCycleConf but under its
        // own key "bookConf".
        CallbackManager.getInstance().putCallback("bookConf", callback);
        int ret = IHwmConfMgr.getInstance().bookConf(bookConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("bookConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 获取会议列表信息
     * @return 查询到的会议列表结果，可以为空
     */
    public List<ConfListItem> getConfListInfo() {
        // Synchronous: the native layer returns a JSON string whose "result" member holds the
        // conference list.
        String result = IHwmConfMgr.getInstance().getConfListInfo();
        try {
            // optJSONArray gives null when "result" is missing or not an array, so {} or
            // {"result":{}} yield an empty list, while {"result":[a,b]} becomes a two-item list
            // through Gson.
            JSONArray resultArr = new JSONObject(result).optJSONArray("result");
            return resultArr == null ? Collections.emptyList() : GsonUtil.fromJson(resultArr.toString(),
                    new TypeToken<List<ConfListItem>>() {
                    }.getType());
        } catch (JSONException e) {
            // Unparseable JSON is logged and answered with an empty list, so callers see the same
            // result as for no conferences.
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * 功能描述 修改会议
     * @param modifyConfParam 会议修改相关的参数，包括会议Id，修改会议需要的参数等
     * @param callback 结果回调函数，回调会返回成功或者错误码
     */
    public void modifyConf(ModifyConfParam modifyConfParam, SdkCallback<Void> callback) {
        // Void success: the deferred callback carries no payload, only success or an SDKERR.
        CallbackManager.getInstance().putCallback("modifyConf", callback);
        int ret = IHwmConfMgr.getInstance().modifyConf(modifyConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("modifyConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 修改VMR信息
     * @param modifyVmrParam 修改VMR的参数信息
     * @param callback 结果回调函数，回调会返回成功或者错误码
     */
    public void modifyVmrInfo(ModifyVmrParam modifyVmrParam, SdkCallback<Void> callback) {
        // Keyed "modifyVmrInfo"; its result type matches modifyConf, but the two use separate
        // CallbackManager keys.
        CallbackManager.getInstance().putCallback("modifyVmrInfo", callback);
        int ret = IHwmConfMgr.getInstance().modifyVmrInfo(modifyVmrParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("modifyVmrInfo");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 取消会议
     * @param cancelConfParam 取消会议所需的参数
     * @param callback 结果回调函数，回调会返回成功或者错误码
     */
    public void cancelConf(CancelConfParam cancelConfParam, SdkCallback<Void> callback) {
        // Keyed "cancelConf", distinct from the cycle and sub-cycle cancel keys further down.
        CallbackManager.getInstance().putCallback("cancelConf", callback);
        int ret = IHwmConfMgr.getInstance().cancelConf(cancelConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("cancelConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 根据给定的会议ID加入会议
     * @param joinConfParam 加入会议所需的参数
     * @param callback 结果回调函数，回调会返回是否加入会议成功或者错误码
     */
    public void joinConfById(JoinConfByIdParam joinConfParam, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        // This callback type's onFailed takes a second failure-detail argument alongside the error
        // code.
        CallbackManager.getInstance().putCallback("joinConfById", callback);
        int ret = IHwmConfMgr.getInstance().joinConfById(joinConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("joinConfById");
            if (callback != null) {
                // A request rejected before reaching native has no JoinConfFailedInfo, so null is
                // passed; onFailed implementations must accept a null second argument.
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * 功能描述 根据给定的会议ID匿名加入会议
     * @param joinConfParam 加入会议所需的参数
     * @param callback 结果回调函数，回调会返回是否加入会议成功或者错误码
     */
    public void joinConfAnonymouslyById(AnonymousJoinConfParam joinConfParam, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        // Anonymous join uses its own key, so it does not share a CallbackManager entry with
        // joinConfById.
        CallbackManager.getInstance().putCallback("joinConfAnonymouslyById", callback);
        int ret = IHwmConfMgr.getInstance().joinConfAnonymouslyById(joinConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("joinConfAnonymouslyById");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * 功能描述 接听来电
     * @param acceptConfParam 接听会议所需的参数
     * @param callback 结果回调函数，回调会返回成功或者错误码
     */
    public void acceptConf(AcceptConfParam acceptConfParam, SdkCallback<AcceptConfResultInfo> callback) {
        // Keyed "acceptConf"; success delivers an AcceptConfResultInfo later.
        CallbackManager.getInstance().putCallback("acceptConf", callback);
        int ret = IHwmConfMgr.getInstance().acceptConf(acceptConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("acceptConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 拒绝来电
     * @param confHandle 会议句柄
     * @param callback 结果回调函数，回调会返回成功或者错误码
     */
    public void rejectConf(int confHandle, SdkCallback<Void> callback) {
        // The callback is stored before render and audio teardown. That teardown runs whatever the
        // native reject returns, so after a failed reject the render resources are already
        // released and the audio route already switched.
        CallbackManager.getInstance().putCallback("rejectConf", callback);
        // 拒绝会议前：1.释放渲染资源；2.恢复音频路由到通话模式。
        RenderHelper.unInit();
        AudioRouteHelper.setOutCall();
        int ret = IHwmConfMgr.getInstance().rejectConf(confHandle);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("rejectConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 设置客户支持的特性给服务器的能力集
     * @param supportCapability 客户端支持的能力集
     * @return 错误码，详见{@link SDKERR}
     */
    public SDKERR setClientCapability(SupportCapability supportCapability) {
        // No callback involved: the native result is converted and returned to the caller
        // directly.
        int ret = IHwmConfMgr.getInstance().setClientCapability(supportCapability);
        return SDKERR.enumOf(ret);
    }

    /**
     * 功能描述 预约周期性会议
     * @param bookCycleConfParam 预约周期性会议需要传入的参数
     * @param callback 结果回调函数，回调会返回预约会议结果或者错误码
     */
    public void bookCycleConf(BookCycleConfParam bookCycleConfParam, SdkCallback<CreateConfResult> callback) {
        // Keyed "bookCycleConf"; the final local behaves the same as the plain int in the other
        // methods.
        CallbackManager.getInstance().putCallback("bookCycleConf", callback);
        final int ret = IHwmConfMgr.getInstance().bookCycleConf(bookCycleConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("bookCycleConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 修改周期性会议
     * @param modifyParam 修改周期性会议需要传入的参数
     * @param callback 结果回调函数，回调会返回修改周期性会议结果或者错误码
     */
    public void modifyCycleConf(ModifyCycleConfParam modifyParam, SdkCallback<Void> callback) {
        // Keyed "modifyCycleConf", separate from "modifyConf" and "modifySubCycleConf".
        CallbackManager.getInstance().putCallback("modifyCycleConf", callback);
        final int ret = IHwmConfMgr.getInstance().modifyCycleConf(modifyParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("modifyCycleConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 修改周期性会议的子会议信息
     * @param modifySubCycleConfParam 修改子周期性会议所需的参数
     * @param callback 结果回调函数，回调会返回修改周期性会议结果或者错误码
     */
    public void modifySubCycleConf(ModifySubCycleConfParam modifySubCycleConfParam, SdkCallback<Void> callback) {
        // Keyed "modifySubCycleConf"; success carries no payload.
        CallbackManager.getInstance().putCallback("modifySubCycleConf", callback);
        final int ret = IHwmConfMgr.getInstance().modifySubCycleConf(modifySubCycleConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("modifySubCycleConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 取消周期性会议
     * @param cancelCycleConfParam 取消周期性会议所需的参数
     * @param callback 结果回调函数，回调会返回取消周期性会议结果或者错误码
     */
    public void cancelCycleConf(CancelCycleConfParam cancelCycleConfParam, SdkCallback<Void> callback) {
        // Keyed "cancelCycleConf"; the whole-series cancel.
        CallbackManager.getInstance().putCallback("cancelCycleConf", callback);
        final int ret = IHwmConfMgr.getInstance().cancelCycleConf(cancelCycleConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("cancelCycleConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 取消周期性会议中的子会议
     * @param cancelSubCycleConfParam 取消周期性会议中子会议所需的参数
     * @param callback 结果回调函数，回调会返回取消周期性会议结果或者错误码
     */
    public void cancelSubCycleConf(CancelSubCycleConfParam cancelSubCycleConfParam, SdkCallback<Void> callback) {
        // Keyed "cancelSubCycleConf"; success carries no payload.
        CallbackManager.getInstance().putCallback("cancelSubCycleConf", callback);
        final int ret = IHwmConfMgr.getInstance().cancelSubCycleConf(cancelSubCycleConfParam);
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback("cancelSubCycleConf");
            if (callback != null) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 功能描述 清除会控缓存信息
     */
    public void clearConfCache() {
        // Only the native cache is cleared; the Java callback lists and CallbackManager entries
        // are not touched.
        IHwmConfMgr.getInstance().clearConfCache();
    }
}
