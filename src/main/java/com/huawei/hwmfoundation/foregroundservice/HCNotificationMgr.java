/*
 * Static facade that forwards every call to the HWNotificationManager singleton, so all callers
 * share one context, one pair of channel ids and one cached notification. setNotification fills
 * the cache that getNotification reads, and release empties it.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.app.Notification;
import android.content.Context;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;

public class HCNotificationMgr {

    /**
     * The private constructor means the class is reached only through its static methods.
     */
    private HCNotificationMgr() {
    }

    public static void init(Context context, String meetingNotificationName, String normalNotificationName,
        String meetingChannelId, String normalChannelId) {
        HWNotificationManager.getInstance().init(context, meetingNotificationName, normalNotificationName,
            meetingChannelId, normalChannelId);
    }

    public static void setNotification(Message message, int level) {
        HWNotificationManager.getInstance().setNotification(message, level);
    }

    public static Notification createNotification(Message message, int level) {
        return HWNotificationManager.getInstance().createNotification(message, level);
    }

    public static void notify(int notifyId, Message message, int level) {
        HWNotificationManager.getInstance().notify(notifyId, message, level);
    }

    /**
     * Returns the cached notification, or builds a default one; that default is null when no
     * context was ever stored.
     */
    public static Notification getNotification() {
        return HWNotificationManager.getInstance().getNotification();
    }

    public static void release() {
        HWNotificationManager.getInstance().release();
    }

    /**
     * Re-runs init with the stored names only when a context is stored but init did not complete.
     */
    public static void checkInit() {
        HWNotificationManager.getInstance().checkInit();
    }
}
