/*
 * Forwards the native SDK's end-of-call notification to the notify handler registered in the SDK
 * config, after converting the call record into a CallInfo with CallInfoMapper.
 */
package com.huawei.cloudlink.bridge;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmconf.presentation.mapper.CallInfoMapper;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.simple.PrivateConfCallNotifyCallback;
import com.huawei.hwmsdk.model.result.CallRecordInfo;

public class CallEndedNotifier extends PrivateConfCallNotifyCallback {
    private static final String logTag = CallEndedNotifier.class.getSimpleName();
    @Override
    public void onEndCallNotify(CallRecordInfo callRecordInfo) {
        HCLog.i(logTag, " onEndCallNotify");
        // Both the config and its handler must be present. If either is null, the event is dropped
        // and the mapper never runs.
        if (HWMSdk.getSdkConfig() != null && HWMSdk.getSdkConfig().getNotifyHandler() != null) {
            CallInfo tmpCallInfo = CallInfoMapper.transCallEndInfoToCallInfo(callRecordInfo);
            HWMSdk.getSdkConfig().getNotifyHandler().onCallEnded(tmpCallInfo);
        }
    }
}
