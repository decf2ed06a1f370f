package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 会议事件通知接口
 *
 */
@OpenSdkClass(name = "CLMNotifyHandler")
public interface CLMNotifyHandler {
    /**
     * 会议结束通知
     *
     * @param reason : 会议结束原因
     */
    void onConfEnded(ConfEndedReason reason);

    /**
     * 通话结束通知
     *
     * @param callInfo : 通话信息
     */
    void onCallEnded(CallInfo callInfo);

    /**
     * @param code : 离开会议原因
     */
    @Deprecated
    void onLeaveConf(int code);

    /**
     * 会议信息变更通知
     *
     * @param confInfo : 会议信息
     */
    void onConfDetailNotify(ConfInfo confInfo);
}
