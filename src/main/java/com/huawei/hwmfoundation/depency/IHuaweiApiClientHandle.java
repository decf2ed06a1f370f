package com.huawei.hwmfoundation.depency;

import android.app.Activity;

import com.huawei.hwmfoundation.callback.IHwmCallback;

/**
 * 华为api操作接口类
 */
public interface IHuaweiApiClientHandle {

    /**
     * 获取推送token
     */
    void getPushToken();

    /**
     * 判断华为账号登录前台是否显示
     *
     * @return 华为登录前台是否显示(true-是，false-否)
     */
    boolean isHuaweiLoginForeground();

    /**
     * 设置华为账号登录前台显示
     *
     * @param isForground 是否在前台显示
     */
    void setHuaweiLoginForeground(boolean isForground);

    /**
     * 华为账号登陆
     */
    void signIn();

    /**
     * 华为后台登录
     */
    void signInBackend(IHwmCallback callback);

    /**
     * 连接华为服务
     */
    void connect(Activity activity);

    /**
     * 断开华为服务
     */
    void disconnect();

    /**
     * 判断华为服务是否已连接
     */
    boolean isClientConnected();
}
