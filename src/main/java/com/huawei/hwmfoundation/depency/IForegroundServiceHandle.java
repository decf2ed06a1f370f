/*
 * Declares control of a foreground service: listener registration and removal, an init call taking
 * notification title, text, channel id and channel name, and start and stop calls.
 */
package com.huawei.hwmfoundation.depency;

import android.content.Context;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;

/**
 * 添加, 移除状态监听器, 初始化服务
 */
public interface IForegroundServiceHandle {

    void addStatusChangeListener(IServiceStatusListener serviceStatusListener);

    void removeListener(IServiceStatusListener serviceStatusListener);

    void startForegroundService(int startIdInt);

    /**
     * This overload passes a Message together with the start id.
     */
    void startForegroundService(Message message, int startIdInt);

    void stopForegroundService();

    void init(Context context, String title, String text, String channelId, String channelName);
}
