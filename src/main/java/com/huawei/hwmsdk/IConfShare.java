package com.huawei.hwmsdk;

import android.content.Intent;

import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareConnectStatus;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.jni.callback.IHwmConfShareNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.SharingInfo;

/**
 * 共享接口类，用于添加共享事件操作回调、删除共享事件操作回调、执行启动共享和关闭共享等操作
 */
public abstract class IConfShare extends SdkApi {
    /**
     * The shared API handle is 0 because sharing is served by Java-side managers rather than a
     * native object pointer.
     */
    public IConfShare() {
        super(0);
    }

    /**
     * 功能描述 获取共享画面对象
     * @return 返回共享视频画面对象
     */
    public abstract ShareView getShareView();

    /**
     * 功能描述 添加共享通知监听器
     */
    public abstract void addConfShareNotifyCallback(IHwmConfShareNotifyCallback dataConfListener);

    /**
     * 功能描述 移除共享通知监听器
     */
    public abstract void removeConfShareNotifyCallback(IHwmConfShareNotifyCallback dataConfListener);

    /**
     * 功能描述 获取共享连接状态
     * @return 共享连接状态码 {@link ShareConnectStatus}
     */
    public abstract ShareConnectStatus getShareConnectStatus();

    /**
     * 功能描述 获取共享状态信息
     * @return 共享状态实体类 {@link SharingInfo}
     */
    public abstract SharingInfo getSharingInfo();

    /**
     * 功能描述 获取当前观看共享状态
     * @return 观看共享状态 {@link ShareWatchingStatus}
     */
    public abstract ShareWatchingStatus getWatchingShareStatus();

    /**
     * 功能描述 查询共享用户信息
     * @return 返回共享用户信息 {@link AttendeeInfo}
     */
    public abstract AttendeeInfo getSharingUserInfo();

    /**
     * 功能描述 开始应用内共享屏幕
     * @param screenCaptureRequestData 录屏请求参数
     * @param callback 屏幕分享请求结果回调
     */
    public abstract void startShareScreen(Intent screenCaptureRequestData, SdkCallback<Void> callback);

    /**
     * 功能描述 停止共享
     * @return 错误码信息，详见{@link SDKERR}
     */
    public abstract SDKERR stopShare();

}
