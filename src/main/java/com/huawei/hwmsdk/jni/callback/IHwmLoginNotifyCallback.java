package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

/**
 * Login notifications. Failure paths pass an SDKERR together with a String description.
 */
public interface IHwmLoginNotifyCallback {
    /**
     * 登录状态信息变更通知
     *
     * @param loginStateInfo 登录状态信息
     */
    void onLoginStateInfoChanged(LoginStateInfo loginStateInfo);

    /**
     * 被踢下线消息回调
     *
     * @param type        被踢原因
     * @param description 错误提示
     */
    void onKickoutNotify(KickoutReason type, String description);

    /**
     * 用户企业信息通知
     *
     * @param result         错误码，参见{@link com.huawei.hwmsdk.enums.SDKERR}
     * @param loginDomainType 参照{@link com.huawei.hwmsdk.enums.UserCorpInfoNotifyType}
     */
    void onUserCorpInfoNotify(SDKERR result, UserCorpInfoNotifyType loginDomainType);

    /**
     * 是否支持等候室变更通知
     *
     * @param isSuport 是否支持
     */
    void onSupportWaitingRoomChanged(boolean isSuport);

    /**
     * 登录失效通知 <br/>
     *
     * @param result      错误码，参见{@link com.huawei.hwmsdk.enums.SDKERR}
     * @param description 错误描述
     */
    void onLoginInvalidNotify(SDKERR result, String description);

    /**
     * 升级文件下载进度通知
     *
     * @param result         错误码，参见{@link com.huawei.hwmsdk.enums.SDKERR}
     * @param downloadProgressInfo 下载进度信息
     */
    void onDownloadUpgradeFileProgressNotify(SDKERR result,DownloadProgressInfo downloadProgressInfo);
}
