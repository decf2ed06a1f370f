package com.huawei.cloudlink.openapi.api;

import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.AuthServerType;

/**
 * Implementations are created through ApiManager, which needs a constructor taking an Application.
 */
@OpenSdkClass(name = "ICloudLinkOpenApi")
public interface ICloudLinkOpenApi {

    /**
     * 登录
     *
     * @param loginParam 登录参数
     * @param hwmCallback 回调
     */
    void login(LoginParam loginParam, HwmCallback<LoginResult> hwmCallback);


    /**
     * 登录
     *
     * @param appIdAuthParam 登录参数
     * @param hwmCallback 回调
     */
    void loginByAppId(AppIdAuthParam appIdAuthParam, HwmCallback<LoginResult> hwmCallback);

    /**
     * 单点登录
     *
     * @param domain 单点登录 辅助认证参数
     * @param code 单点登录 辅助认证参数
     * @param authServerType 单点登录 辅助认证参数
     * @param hwmCallback 回调
     */
    void loginBySSO(String domain, String code, AuthServerType authServerType, HwmCallback<LoginResult> hwmCallback);


    /**
     * 登出
     *
     * @param hwmCallback 回调
     */
    void logout(HwmCallback<Void> hwmCallback);

    /**
     * 入会
     *
     * @param joinConfParam 入会参数
     * @param hwmCancelableCallback 回调
     */
    void joinConf(JoinConfParam joinConfParam, HwmCancelableCallBack<Void> hwmCancelableCallback);


    /**
     * 创建会议
     *
     * @param createConfParam 创建会议参数
     * @param hwmCancelableCallback 回调
     */
    void createConf(CreateConfParam createConfParam, HwmCancelableCallBack<ConfInfo> hwmCancelableCallback);


    /**
     * 发起呼叫
     *
     * @param startCallParam 发起呼叫参数
     * @param hwmCancelableCallback 回调
     */
    void startCall(CallParam startCallParam, HwmCancelableCallBack<Void> hwmCancelableCallback);


    /**
     * 会议中离开会议
     *
     * @param hwmCallback 回调
     */
    void leaveConf(HwmCallback<Integer> hwmCallback);

    /**
     * 会议中结束会议
     *
     * @param hwmCallback 回调
     */
    void endConf(HwmCallback<Integer> hwmCallback);

    /**
     * 获取当前 HWM 状态
     * @return HWMUserState
     */
    HWMUserState getHWMUserState();


    /**
     * 修改来电震动铃声
     */
    void changeInComingNotice(boolean vibrate, boolean ring, HwmCallback<Boolean> hwmCallback);
}
