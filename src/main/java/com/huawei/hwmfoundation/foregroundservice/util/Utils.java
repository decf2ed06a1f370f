/*
 * Static helpers for list emptiness and for Android notification channels. The channel helpers
 * look channels up by id through NotificationManager, so they need API 26 or above, where
 * notification channels exist. One helper deletes the first channel with a matching id, and
 * another deletes a batch of old ids. A third reports whether an id is already registered.
 */
package com.huawei.hwmfoundation.foregroundservice.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.huawei.hwmlogger.HCLog;

import java.util.List;

public class Utils {
    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Treats null and zero-size the same, so callers can skip a separate null check.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * 删除历史channel id
     */
    public static void deleteHistoryChannels(NotificationManager notificationManager, String[] historyChannelIds) {
        // Each id triggers a fresh scan of the channel list, so the cost grows with ids times
        // channels.
        for (String historyChannelId: historyChannelIds) {
            deleteNoNumberNotification(notificationManager, historyChannelId);
        }
    }

    /**
     * 删除指定id的通知channel
     *
     * @param newChannelId channel id
     */
    public static void deleteNoNumberNotification(NotificationManager notificationManager, String newChannelId) {
        // An empty or null channel list returns at once without logging "no channel found".
        List<NotificationChannel> channelList = notificationManager.getNotificationChannels();
        if (isEmpty(channelList)) {
            return;
        }
        for (NotificationChannel channel : channelList) {
            // Channels with a null id are skipped rather than compared.
            if (channel.getId() == null) {
                continue;
            }
            // A null newChannelId never matches, so the loop runs to the end and logs that no
            // channel was found.
            if (newChannelId != null && channel.getId().equals(newChannelId)) {
                HCLog.i(TAG, "deleteNoNumberNotification: " + channel.getId());
                notificationManager.deleteNotificationChannel(channel.getId());
                // Only the first matching channel is deleted; the method returns right away.
                return;
            }
            HCLog.d(TAG, "continue");
        }
        HCLog.i(TAG, "deleteNoNumberNotification: no channel found !");
    }

    public static boolean existedChanel(NotificationManager notificationManager, String channelId) {
        boolean isExisted = false;
        List<NotificationChannel> channelLists = notificationManager.getNotificationChannels();
        // Unlike deleteNoNumberNotification, this loop does not guard against an empty or null
        // channel list.
        for (NotificationChannel channel : channelLists) {
            if (channel.getId() == null) {
                continue;
            }
            if (channel.getId().equals(channelId)) {
                HCLog.i(TAG, "founded channel: " + channel.getId());
                isExisted = true;
                // The search stops at the first match; duplicates do not change the result.
                break;
            }
        }
        return isExisted;
    }

}
