/*
 * Builds and posts notifications for the foreground service and, on Android O and later, manages
 * their channels. init runs once, guarded by hasInit. It deletes a list of old channel ids, then
 * creates a high-importance meeting channel and a low-importance normal channel if they are
 * absent. Each public builder first calls checkInit, then maps the level to one of the two channel
 * ids. It then builds either a notification from the caller's message or a fixed default.
 * setNotification caches its result for getNotification, and release clears that cache.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.util.Utils;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HWNotificationManager {

    /**
     * Public mutable statics. init overwrites both with the caller's channel ids, getChannelId
     * reads them, and checkInit passes them back into init.
     */
    public static String notificationChannelMeeting = "cloudlink_channelId"; // 会中渠道

    public static String notificationChannelNormal = "cloudlink_channelId_normal"; // 非会中渠道

    private static final String CHANNEL_ID_NONE = "HWNotificationManager_None"; // 静默渠道

    private static final String CHANNEL_ID_DEFAULT = "HWNotificationManager_Default"; // 普通渠道

    private static final String CHANNEL_ID_LOW = "HWNotificationManager_Low"; // 低频提醒渠道

    private static final String TAG = HWNotificationManager.class.getSimpleName();

    private static HWNotificationManager mHWNotificationManager = null;

    private boolean hasInit = false;

    private Context mContext;

    private String mChannelId;

    private Notification mNotification;

    private String mMeetingNotificationName;

    private String mNormalNotificationName;

    private NotificationManager notificationManager;

    /**
     * Channel ids deleted on each init. The list grows by the two cloudlink ids when the caller
     * supplies a different meeting channel id.
     */
    private static String[] historyChannels = new String[] {CHANNEL_ID_NONE, "my_channel_01", CHANNEL_ID_DEFAULT,
            CHANNEL_ID_LOW}; // 待删除渠道，会中/非会中渠道会动态拼接

    private HWNotificationManager() {
    }

    public static HWNotificationManager getInstance() {
        synchronized (HWNotificationManager.class) {
            if (mHWNotificationManager == null) {
                mHWNotificationManager = new HWNotificationManager();
            }
            return mHWNotificationManager;
        }
    }

    /**
     * Retries only when an earlier init stored a context but did not set hasInit, for example
     * after the NullPointerException below. It passes the current static ids, which the failed
     * init may already have replaced with the caller's ids.
     */
    void checkInit() {
        HCLog.i(TAG, "checkInit. hasInit:" + hasInit + " context:" + mContext);
        if (!hasInit && (mContext != null)) {
            init(mContext, mMeetingNotificationName, mNormalNotificationName, notificationChannelMeeting,
                    notificationChannelNormal);
        }
    }

    public void init(Context context, String meetingNotificationName, String normalNotificationName,
            String meetingChannelId, String normalChannelId) {
        HCLog.i(TAG, "init start!");
        if (hasInit) {
            HCLog.i(TAG, "init : hasInit == " + hasInit);
            return;
        }
        // A null context leaves hasInit false and no context stored, so later checkInit calls do
        // nothing.
        if (context == null) {
            return;
        }
        mContext = context;
        mMeetingNotificationName = meetingNotificationName;
        mNormalNotificationName = normalNotificationName;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HCLog.i(TAG, "init : the VERSION is after VERSION_CODES.O !");
            // 会中渠道变更时，将原有的默认渠道加入待删除列表
            if (!notificationChannelMeeting.equals(meetingChannelId)) {
                // Example: meetingChannelId "my_meeting" differs from "cloudlink_channelId". The
                // list becomes the four fixed ids plus both cloudlink ids, so the old default
                // channels are deleted below. A retried init appends them again.
                List<String> hisList = new ArrayList<>(Arrays.asList(historyChannels));
                hisList.add("cloudlink_channelId");
                hisList.add("cloudlink_channelId_normal");
                historyChannels = hisList.toArray(new String[hisList.size()]);
                HCLog.i(TAG, "init : his" + historyChannels.length);
            }
            // The statics change before any channel is created, so getChannelId returns the new
            // ids even if creation then fails.
            notificationChannelMeeting = meetingChannelId;
            notificationChannelNormal = normalChannelId;
            // Deletion runs before creation, so a requested id that is also in the history list
            // ends up recreated with the settings below.
            try {
                Utils.deleteHistoryChannels(notificationManager, historyChannels);
                createNotificationChannel(notificationManager, meetingNotificationName, normalNotificationName,
                        meetingChannelId, normalChannelId);
            } catch (NullPointerException exception) {
                // Only NullPointerException is caught. Returning here leaves hasInit false, which
                // lets checkInit retry later.
                HCLog.e(TAG, "init channel error:" + exception.toString());
                return;
            }
        }
        // Below Android O no channels exist, so init completes after storing the context, names
        // and manager.
        hasInit = true;
    }

    private void createNotificationChannel(NotificationManager notificationManager,
            String meetingNotificationName, String normalNotificationName, String meetingChannelId,
            String normalChannelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String mNotificationName = "";
            if (meetingNotificationName != null) {
                mNotificationName = meetingNotificationName;
            }
            // An existing channel is left as it is, so a later init with a new name or settings
            // does not change it.
            if (!Utils.existedChanel(notificationManager, meetingChannelId)) {
                // WARNING: don't forget to modified notificationChannelMeeting
                NotificationChannel channel = new NotificationChannel(meetingChannelId, mNotificationName,
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT); // 设置通知出现时的声音
                channel.enableLights(true);     //设置通知出现时指示灯提示
                channel.enableVibration(true);   //设置通知是否有震动
                channel.setLightColor(Color.GREEN); // 设置指示灯颜色
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); // 设置锁屏上通知的可见性
                notificationManager.createNotificationChannel(channel);
            }
            if (!Utils.existedChanel(notificationManager, normalChannelId)) {
                // WARNING: don't forget to modified notificationChannelNormal
                String mNormalNotificationName = "";
                if (normalNotificationName != null) {
                    mNormalNotificationName = normalNotificationName;
                }
                // The normal channel uses IMPORTANCE_LOW, which shows its notifications without
                // sound.
                NotificationChannel normalChannel = new NotificationChannel(normalChannelId, mNormalNotificationName,
                        NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(normalChannel);
            }
        }
    }

    public void setNotification(Message message, int level) {
        HCLog.i(TAG, " setNotification notification = " + message + " level = " + level);
        checkInit();

        // The id is also kept in mChannelId, where the no-argument default notification reuses it.
        mChannelId = getChannelId(level);
        mNotification = createNotification(message, mChannelId);
    }

    public Notification createNotification(Message message, int level) {
        HCLog.i(TAG, " setNotification notification = " + message + " level = " + level);
        checkInit();

        // This local shadows the field, so unlike setNotification this call changes neither the
        // cached channel nor the cached notification.
        String mChannelId = getChannelId(level);
        return createNotification(message, mChannelId);
    }

    public void notify(int notifyId, Message message, int level) {
        checkInit();

        Notification notification = createNotification(message, getChannelId(level));
        // Posting again with the same notifyId replaces the earlier notification.
        notificationManager.notify(notifyId, notification);
    }

    private Notification createNotification(Message message, String channelId) {
        // A null message yields the fixed default notification on the given channel.
        if (message == null) {
            return getDefaultNotification(channelId);
        } else {
            HCLog.i(TAG, " getNotification message == " + message.toString() + " channelId == " + channelId);
            Notification.Builder builder = new Notification.Builder(mContext);
            if (message.getIntent() != null) {
                builder.setContentIntent(message.getIntent());
            }
            builder.setContentTitle(message.getContentTitle());
            builder.setContentText(message.getContentText());
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(message.getSmallIcon());
            // Priority and category matter before Android O; from O on, the channel's importance
            // governs.
            builder.setPriority(Notification.PRIORITY_HIGH); // 设置通知的优先级：高
            builder.setCategory(Notification.CATEGORY_CALL); // 设置通知类别
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(channelId);
            }
            Notification notification = builder.build();

            // Assigning defaults overwrites whatever the builder set, leaving only the
            // default-sound flag.
            notification.defaults = Notification.DEFAULT_SOUND;
            return notification;
        }
    }

    public Notification getNotification() {
        if (mNotification == null) {
            return getDefaultNotification();
        }
        return mNotification;
    }

    /**
     * On O and later this reads the meeting channel's importance, where IMPORTANCE_NONE means the
     * user has turned that channel off. Earlier versions have no channels, so the result is true.
     */
    public boolean callNotificationEnable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(notificationChannelMeeting);
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                HCLog.i(TAG, "notification channel is diable");
                return false;
            } else {
                HCLog.i(TAG, "notification channel is enable");
                return true;
            }
        } else {
            return true;
        }
    }

    public void release() {
        HCLog.i(TAG, " release !");
        mNotification = null;
        mChannelId = null;
    }

    /**
     * Example: IMPORTANCE_DEFAULT is 3. Levels 3 and 4 pick the meeting channel, and level 2 or
     * lower picks the normal channel.
     */
    private String getChannelId(int level) {
        HCLog.i(TAG, " getChannelId level == " + level + " ChannelId == " + mChannelId);

        if (level >= NotificationManager.IMPORTANCE_DEFAULT) {
            return notificationChannelMeeting;
        }
        return notificationChannelNormal;
    }

    /**
     * The caller chooses the channel here, and mChannelId is neither read nor changed.
     */
    private Notification getDefaultNotification(String channelId) {
        HCLog.i(TAG, " getDefaultNotification ");
        checkInit();
        Notification.Builder builder = new Notification.Builder(mContext);
        builder.setContentTitle("WeLink");
        builder.setContentText("进行中");
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();

        notification.defaults = Notification.DEFAULT_SOUND;
        return notification;
    }

    private Notification getDefaultNotification() {
        HCLog.i(TAG, " getDefaultNotification ");
        checkInit();
        // Without a context no builder can be made, so getNotification returns null in this case.
        if (mContext == null) {
            return null;
        }
        Notification.Builder builder = new Notification.Builder(mContext);
        builder.setContentTitle("WeLink");
        builder.setContentText("进行中");
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Falls back to the normal channel and stores it, so later defaults reuse it until
            // release clears it.
            if (TextUtils.isEmpty(mChannelId)) {
                mChannelId = notificationChannelNormal;
            }
            builder.setChannelId(mChannelId);
        }
        Notification notification = builder.build();

        notification.defaults = Notification.DEFAULT_SOUND;
        return notification;
    }
}
