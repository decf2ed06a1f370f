/*
 * Static entry point for foreground-service control. Each method asks
 * Foundation.getForegroundServiceHandle() for the current handle and passes its arguments on
 * unchanged. When no handle is set, the method returns silently instead. Calls made before a
 * handle exists are therefore dropped, not queued, so init and the start and stop calls only take
 * effect once the handle is present.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.content.Context;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;

/**
 *  前台服务管理类，提供开启，关闭前台服务功能。
 */
public class HCFgService {
    /**
     * The private constructor keeps this class static-only; all use goes through the methods
     * below.
     */
    private HCFgService() {
    }

    /**
     * 初始化前台服务管理类，需要在使用前台服务功能前调用。完成创建通知及服务。
     * 
     * @param context  上下文对象
     * @param meetingNotificationName  入会中通知渠道名，用于应用通知栏入会中渠道展示
     * @param normalNotificationName  通用通知渠道名，用于应用通知栏普通渠道展示
     * @param meetingChannelId  入会中通知渠道，用于应用通知栏入会中渠道展示，建议自定义
     * @param normalChannelId  非会中通知渠道，用于应用通知栏非会中渠道展示，建议自定义
     */
    public static void init(Context context, String meetingNotificationName, String normalNotificationName,
                            String meetingChannelId, String normalChannelId) {
        // The handle is looked up twice, once for the null check and once for the call.
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().init(context, meetingNotificationName, normalNotificationName,
                meetingChannelId, normalChannelId);
    }

    /**
     * 添加前台服务状态变化监听者
     * 
     * @param listener  状态监听类接口
     */
    public static void addStatusChangeListener(IServiceStatusListener listener) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().addStatusChangeListener(listener);
    }

    /**
     * 删除添加的前台服务状态变化监听者
     * 
     * @param listener  状态监听类接口
     */
    public static void removeListener(IServiceStatusListener listener) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().removeListener(listener);
    }

    /**
     * 开启前台服务
     * 
     * @param level  通知优先级
     */
    public static void startForegroundService(int level) {
        // The level is passed through with no range check; the handle decides how it maps to a
        // notification channel.
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().startForegroundService(level);
    }

    /**
     * 开启前台服务并显示通知
     * 
     * @param message  消息内容
     * @param level  通知优先级
     */
    public static void startForegroundService(Message message, int level) {
        // The message and level are forwarded as given, so a null message is left to the handle to
        // treat.
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().startForegroundService(message, level);
    }

    /**
     *  结束前台服务
     */
    public static void stopForegroundService() {
        // Stopping is also a silent no-op when no handle is set, even if a service was started
        // earlier through one.
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().stopForegroundService();
    }
}
