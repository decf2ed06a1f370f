/*
 * Gives an empty body to every notification of the private conference-manager callback interface,
 * so each event it receives is ignored: share-conference join parameters, pairing info, pair
 * requests and pairing changes, key-log upload, and logout after an anonymous join. No argument is
 * read or stored, so subclasses can override only the events they need.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.hwmsdk.model.result.PairEventInfo;
import com.huawei.hwmsdk.model.result.PairReqInfo;
import com.huawei.hwmsdk.model.result.PairUniversalInfo;
import com.huawei.hwmsdk.model.result.UploadKeyLogInfo;

/**
 * 多方呼叫相关的接口
 *
 */
public class PrivateConfMgrNotifyCallback implements IHwmPrivateConfMgrNotifyCallback {
    @Override
    public void onJoinShareConfParamNotify(JoinShareConfParamInfo joinShareConfParamInfo) {

    }

    @Override
    public void onPairUniversalInfoNotify(PairUniversalInfo pairUniversalInfo) {

    }

    @Override
    public void onPairedOrCanceledNotify(PairEventInfo pairEventInfo) {

    }

    @Override
    public void onUploadKeyLogNotify(UploadKeyLogInfo keyLogInfo) {

    }

    @Override
    public void onAnonyJoinConfLogoutNotify(SDKERR result, String reasonDesc) {

    }

    @Override
    public void onPairRequestNotify(PairReqInfo pairReqInfo) {
    }
}
