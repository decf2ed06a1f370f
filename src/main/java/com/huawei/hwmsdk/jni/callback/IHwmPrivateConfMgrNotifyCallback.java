package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.hwmsdk.model.result.PairEventInfo;
import com.huawei.hwmsdk.model.result.PairReqInfo;
import com.huawei.hwmsdk.model.result.PairUniversalInfo;
import com.huawei.hwmsdk.model.result.UploadKeyLogInfo;

/**
 * Private conference manager notifications. onAnonyJoinConfLogoutNotify repeats the method of the
 * same name in IHwmConfMgrNotifyCallback, so a class implementing both needs only one body. The
 * onJoinShareConfParamNotify parameter is named confId but holds a JoinShareConfParamInfo object.
 */
public interface IHwmPrivateConfMgrNotifyCallback {

    /**
     * 匿名入会登出通知
     *
     * @param result    错误码
     * @param errorDesc 错误描述
     */
    void onAnonyJoinConfLogoutNotify(SDKERR result, String errorDesc);

    /**
     * 共享会议入会参数通知
     *
     * @param confId    共享会议入会参数
     */
    void onJoinShareConfParamNotify(JoinShareConfParamInfo confId);

    /**
     * 配对请求信息回调
     *
     * @param mTupPairReqNotify 配对请求，参照{@link com.huawei.hwmsdk.model.result.PairReqInfo}
     */
    void onPairRequestNotify(PairReqInfo mTupPairReqNotify);

    /**
     * 配对/取消配对回调
     *
     * @param mTupPairInfo 配对或取消配对结果，参照{@link com.huawei.hwmsdk.model.result.PairEventInfo}
     */
    void onPairedOrCanceledNotify(PairEventInfo mTupPairInfo);

    /**
     * 配对通用信息回调
     *
     * @param mTupPairBasicCap 配对信息，参照{@link com.huawei.hwmsdk.model.result.PairUniversalInfo}
     */
    void onPairUniversalInfoNotify(PairUniversalInfo mTupPairBasicCap);

    /**
     * 日志上传信息回调接口
     *
     * @param uploadKeyLogInfo 日志上传信息
     */
    void onUploadKeyLogNotify(UploadKeyLogInfo uploadKeyLogInfo);

}
