/*
 * Posts and cancels status-bar notifications for calls and chat messages, and opens the system
 * notification settings. showMessageNotify and showCallNotify both end in showNotification. That
 * method skips posting while the app is alive unless told otherwise, briefly wakes a
 * non-interactive screen and resolves the target activity for the URI through RouterMap. It then
 * posts on the cloudlinkChannelIdNormal channel. It stores the NotificationManager in a static
 * field, so the single-id cancel methods do nothing until showNotification has fetched it.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.foregroundservice.HCNotificationMgr;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;

public class NotifyUtil {

    private static final String TAG = NotifyUtil.class.getSimpleName();

    /**
     * Assigned only in showNotification and read by cancelCallNotify and cancelMessageNotify.
     */
    private static NotificationManager notificationManager;

    /**
     * Gates the HCNotificationMgr.init call in showNotification.
     */
    private static volatile boolean initialized = false;

    /**
     * Created on the first post made while the device is not interactive, then reused; each
     * acquire carries a 500 ms timeout.
     */
    public static PowerManager.WakeLock wakeLock;

    /**
     * Both channel ids are passed to HCNotificationMgr.init; the normal one is used for every
     * posted notification and for the channel settings page.
     */
    public static String cloudlinkChannelId = "cloudlink_channelId";
    public static String cloudlinkChannelIdNormal = "cloudlink_channelId_normal";

    /**
     * 从前台客户端跳出的时候，以Notification的形式通知用户
     */
    public static boolean shouldNotifyCall(Context context) {
        // Returns true only when the screen is on, the keyguard is not showing and DeviceUtil
        // reports the app as not alive.
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // 判断屏幕状态
        boolean isScreenOn = pm.isScreenOn();
        // 获取键盘管理器
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // 获取锁屏状态 true则在锁屏界面 false不在锁屏界面(解过锁)
        boolean lockFlag = mKeyguardManager.inKeyguardRestrictedInputMode();
        return !lockFlag && isScreenOn && !DeviceUtil.isAppAlive(context);
    }

    /**
     * 显示消息通知,使用imNumber的hashCode作为NotificationId
     *
     * @param isShowOnForegroundState 前台是否显示
     */
    public static void showMessageNotify(Context context, int chatType, String imNumber, String userName,
                                         String msgStr, boolean isShowOnForegroundState, int notifyIcon) {
        // Both ids are required. The URI carries page=imDetail, the chat type and imNumber as
        // data. Because imNumber's hashCode is the notification id, a new message from the same
        // imNumber replaces the earlier notification.
        if (TextUtils.isEmpty(imNumber) || TextUtils.isEmpty(userName)) {
            return;
        }
        if (!TextUtils.isEmpty(userName)) {
            StringBuffer uri = new StringBuffer();
            uri.append("welink://welinksoftclient/h5page?");
            uri.append("page=imDetail");
            uri.append("&chat_type=");
            uri.append(chatType);
            uri.append("&data=");
            uri.append(imNumber);
            showNotification(context, imNumber.hashCode(), uri.toString(), userName, msgStr,
                    isShowOnForegroundState, notifyIcon);
        }
    }

    /**
     * 显示Notify
     *
     * @param notifyId                通知ID
     * @param uri                     uri
     * @param isShowOnForegroundState 是否显示前台
     */
    public static void showCallNotify(Context context, int notifyId, String uri, String conferenceName,
                                      boolean isShowOnForegroundState, int notifyIcon) {
        // Call notifications are posted with empty content text, so only the conference name
        // shows.
        showNotification(context, notifyId, uri, conferenceName, "", isShowOnForegroundState, notifyIcon);
    }

    public static void cancelCallNotify(int notifyId) {
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
        }
    }

    public static void cancelMessageNotify(int notifyId) {
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
        }
    }

    /**
     * 取消所有消息回话notification
     */
    public static void cancelAllMessageNotify(Context context) {
        // Looks up its own manager, so it works before any post; cancelAll removes every
        // notification of this app, not only message ones.
        NotificationManager notificationManager2 = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager2.cancelAll();
    }

    /**
     * Synchronized on the class, so concurrent posts run one at a time over the shared wakeLock
     * and notificationManager fields.
     */
    public static synchronized void showNotification(Context context, int id, String uri,
                                                     String title, String content,
                                                     boolean isShowOnForegroundState, int notifyIcon) {
        // Returns before any wake lock or lookup when the app is alive and foreground display was
        // not requested.
        if (DeviceUtil.isAppAlive(context) && !isShowOnForegroundState) {
            // 应用在前台，且未设置可以在前台显示Notification
            return;
        }
        if (!initialized) {
            HCNotificationMgr.init(context,
                    Utils.getResContext().getString(R.string.hwmconf_notification_channel_conf),
                    Utils.getResContext().getString(R.string.hwmconf_notification_channel_normal),
                    cloudlinkChannelId, cloudlinkChannelIdNormal);
        }
        HCLog.i(TAG, "showNotification");
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on for up to 500 ms so the new notification is
        // seen.
        if (!powerManager.isInteractive()) {
            if (wakeLock == null) {
                wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "showNotification:StartupReceiver");
            }
            wakeLock.acquire(500);
        }
        try {
            Intent resultIntent = new Intent();
            // RouterMap maps the URI to an activity class name. An unknown URI posts nothing and
            // leaves any wake lock taken above to its timeout.
            String packName = RouterMap.getInstance().getActivityPackageName(uri);
            if (packName == null) {
                return;
            }
            // The component is built from this app's own package, and the URI travels both as
            // intent data and as the "uri" extra.
            ComponentName comp = new ComponentName(context.getPackageName(), packName);
            resultIntent.setComponent(comp);
            Uri parseUri = Uri.parse(uri);
            resultIntent.setData(parseUri);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 传递参数
            Bundle bundle = new Bundle();
            bundle.putString("uri", uri);
            resultIntent.putExtras(bundle);
            // With request code 1, intents with the same URI resolve to one PendingIntent, whose
            // extras FLAG_UPDATE_CURRENT refreshes.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 1, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, cloudlinkChannelIdNormal);
            // DEFAULT_ALL with setOnlyAlertOnce(false) makes an update posted under an existing id
            // sound and vibrate again.
            builder.setSmallIcon(notifyIcon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(contentIntent);
            notification = builder.build();
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            HCLog.e(TAG, "[showNotification]: " + e.toString());
        }
    }

    private static void goDefaultSettingActivity(Activity activity) {
        try {
            Intent intent = new Intent();
            // Opens the app details page for this package; it also serves as the fallback for
            // openNotificationSetting.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * 打开通知中心
     */
    private static void openNotificationSetting(Activity activity) {
        try {
            // Only on API levels above O is the per-channel page opened, with package and channel
            // id as extras. When RomUtils.checkIsMiuiRom() is true, the app-level notification
            // page is used instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                final Intent intent = new Intent();
                if (!RomUtils.checkIsMiuiRom()) {
                    intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                }
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getApplicationContext().getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", cloudlinkChannelIdNormal);
                activity.startActivity(intent);
            } else {
                goDefaultSettingActivity(activity);
            }
        } catch (Exception e) {
            goDefaultSettingActivity(activity);
            HCLog.e(TAG, e.toString());
        }
    }

    /**
     * 去通知中心页面
     */
    public static void gotoNotificationSetting(Activity activity) {
        openNotificationSetting(activity);
    }
}
