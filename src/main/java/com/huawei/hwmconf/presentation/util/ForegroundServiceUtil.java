/*
 * Runs one foreground notification service through four states (idle, starting, started, stopping)
 * kept in a static volatile field. startForegroundService builds a Message from the current call
 * or conference state and hands it to HCFgService along with a level. The Message holds a
 * PendingIntent to InMeetingActivity, an icon, a title and text. A listener, registered once, sets
 * the state to started in onCreate and back to idle in onDestroy. The stop and restart paths poll
 * that state on 30 ms timers until the service has come up or gone down. An incoming call or
 * conference raises the level and wakes the screen, and an incoming conference also vibrates.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Vibrator;

import com.huawei.hwmbiz.Login;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.foregroundservice.HCFgService;
import com.huawei.hwmfoundation.foregroundservice.HWNotificationManager;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfIncommingInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ForegroundServiceUtil {

    /**
     * The service moves from idle to starting (here), to started (onCreate), to stopping (here),
     * and back to idle (onDestroy).
     */
    public static final int SERVICE_STATE_IDLE = 0;
    public static final int SERVICE_STATE_STARTING = 1;
    public static final int SERVICE_STATE_STARTED = 2;
    public static final int SERVICE_STATE_STOPPING = 3;

    /**
     * Created on the first wakeUp that finds the screen off, then reused; wakeUp is synchronized,
     * so it is built only once.
     */
    private static PowerManager.WakeLock wakeLock;

    private static final String TAG = ForegroundServiceUtil.class.getSimpleName();

    /**
     * Volatile so that writes from service callbacks and timer threads are seen by every thread
     * that reads the state.
     */
    private static volatile int foregroundServiceState = SERVICE_STATE_IDLE;

    /**
     * Set on the first addStatusChangeListener call, so the HCFgService listener is registered
     * only once.
     */
    private static boolean hasInit = false;

    /**
     * Called from the service listener callbacks, which is the only way the state reaches started
     * or returns to idle.
     */
    public static void updateForeServiceState(int state) {
        foregroundServiceState = state;
    }
    /**
     * 通知开关
     */
    public static boolean callNotificationEnable() {
        return HWNotificationManager.getInstance().callNotificationEnable();
    }

    /**
     * An incoming conference takes priority over an incoming call. With neither, the intent has no
     * action and no extras and just opens InMeetingActivity. For example, an incoming video
     * conference produces ACTION_NEW_INCOMING_CONF with isVideo true and its conference handle.
     */
    private static Intent buildPendingIntent(Context context) {
        Intent resultIntent = new Intent(context, InMeetingActivity.class);
        ConfIncommingInfo confIncommingInfo = ConfUIConfig.getInstance().getConfIncommingInfo();
        boolean isConfIncoming = ConfUIConfig.getInstance().isConfIncoming();
        if (isConfIncoming && confIncommingInfo != null) {
            resultIntent.setAction(ConfRouter.ACTION_NEW_INCOMING_CONF);
            resultIntent.putExtra("subject", confIncommingInfo.getSubject());
            resultIntent.putExtra("isVideo", confIncommingInfo.getConfMediaType() ==
                    ConfMediaType.CONF_MEDIA_VIDEO);
            resultIntent.putExtra("confHandle", confIncommingInfo.getConfHandle());

            // Tells the activity whether the app is set to auto-answer this conference, as
            // reported by the incoming handler.
            resultIntent.putExtra("is_auto_answer",
                    ConfUI.getInComingHandle().answerTypeOnConfIncoming() == HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER);
        } else if (ConfUIConfig.getInstance().isCallIncoming()) {
            CallInComingInfo callInCommingInfo = ConfUIConfig.getInstance().getCallInComingInfo();
            // If the call is flagged as incoming but its info is null, the plain intent is
            // returned.
            if (callInCommingInfo != null) {
                resultIntent.setAction(ConfRouter.ACTION_NEW_INCOMING_CALL);
                resultIntent.putExtra("subject", callInCommingInfo.getDisplayName());
                resultIntent.putExtra("isVideo", callInCommingInfo.getCallType() == CallType.VIDEO);
                resultIntent.putExtra("is_auto_answer",
                        ConfUI.getInComingHandle().answerTypeOnCallIncoming() == HWMIncomingAnswerType.HWM_INCOMING_AUTO_ANSWER);
            }
        }
        return resultIntent;
    }

    /**
     * The listener is registered before anything else so that onCreate can move the state to
     * started. A start is only attempted from idle, so repeated calls while starting, started or
     * stopping do nothing.
     */
    public static void startForegroundService(Context context) {
        HCLog.i(TAG, "enter startForegroundService ");
        addStatusChangeListener();
        try {
            if (foregroundServiceState != SERVICE_STATE_IDLE) {
                HCLog.w(TAG, " startForegroundService is already start ");
                return;
            }
            // Set before the service is started so that a second caller returns early. The state
            // becomes started only later, when onCreate runs.
            foregroundServiceState = SERVICE_STATE_STARTING;
            Message m = buildMessage(context);
            HCFgService.startForegroundService(m, getNotificationLevel());
            HCLog.i(TAG, "end startForegroundService ");
        } catch (Exception e) {
            // Going back to idle on failure lets a later call try again, instead of staying stuck
            // in starting.
            foregroundServiceState = SERVICE_STATE_IDLE;
            HCLog.i(TAG, "startForegroundService error e: " + e.toString());
        }
    }

    /**
     * Reads the live call and conference state, so each build reflects whatever is current at the
     * moment it is called.
     */
    private static Message buildMessage(Context context) {
        Message m = new Message();
        Intent resultIntent = buildPendingIntent(context);
        // Lets the notification launch the activity outside of any existing activity task.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces its
        // extras each time a message is built.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        m.setIntent(pendingIntent);
        int smallIcon = R.mipmap.hwmconf_ic_launcher;
        // A value of -1 from the notification strategy means no custom icon, so the launcher icon
        // is kept.
        if (ConfUI.getInstance().getNotificationStrategy().resSmallIcon() != -1) {
            smallIcon = ConfUI.getInstance().getNotificationStrategy().resSmallIcon();
        }
        m.setSmallIcon(smallIcon);
        m.setContentText(getNotificationContent());
        m.setContentTitle(getNotificationTitle());
        return m;
    }

    /**
     * Level 2 for an ongoing session and 4 while a call or conference is ringing; the value is
     * passed unchanged to HCFgService.
     */
    private static int getNotificationLevel() {
        int level = 2;
        if (ConfUIConfig.getInstance().isCallIncoming() || ConfUIConfig.getInstance().isConfIncoming()) {
            level = 4;
        }
        return level;
    }

    /**
     * Checks in order: a connected conference, a connected call (video or audio text), an incoming
     * conference, then an incoming call. If none applies, it returns an empty string.
     */
    private static String getNotificationContent() {
        if (NativeSDK.getConfStateApi().getConfIsConnected()) {
            return Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_float_conf_notify);
        } else if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            return Utils.getResContext().getString(PrivateNativeSDK.getPrivateCallApi().isVideoCall() ?
                    com.huawei.cloudlink.permission.R.string.hwmconf_float_video_notify
                    : com.huawei.cloudlink.permission.R.string.hwmconf_float_audio_notify);
        } else {
            ConfIncommingInfo confIncommingInfo = ConfUIConfig.getInstance().getConfIncommingInfo();
            if (ConfUIConfig.getInstance().isConfIncoming() && confIncommingInfo != null) {
                return Utils.getResContext().getString(confIncommingInfo.getConfMediaType() ==
                        ConfMediaType.CONF_MEDIA_VIDEO
                        ? com.huawei.cloudlink.permission.R.string.hwmconf_incoming_video_conf_desc
                        : com.huawei.cloudlink.permission.R.string.hwmconf_incoming_audio_conf_desc);
            } else {
                CallInComingInfo callInCommingInfo = ConfUIConfig.getInstance().getCallInComingInfo();
                if (ConfUIConfig.getInstance().isCallIncoming() && callInCommingInfo != null) {
                    return Utils.getResContext().getString(callInCommingInfo.getCallType() == CallType.VIDEO ?
                            com.huawei.cloudlink.permission.R.string.hwmconf_incoming_video_call_desc
                            : com.huawei.cloudlink.permission.R.string.hwmconf_incoming_audio_call_desc);
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * Checks in order: a connected conference's subject, then the peer name for a connected or
     * incoming call, then an incoming conference's subject, otherwise "". An incoming call is
     * checked before an incoming conference here, which is the reverse of getNotificationContent.
     */
    private static String getNotificationTitle() {
        if (NativeSDK.getConfStateApi().getConfIsConnected()) {
            String title = "";
            MeetingInfo  meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                 title = meetingInfo.getConfSubject();
            }
            return title;
        } else if (PrivateNativeSDK.getPrivateCallApi().isCallConnected() || ConfUIConfig.getInstance().isCallIncoming()) {
            String title = "";
            if (ConfUIConfig.getInstance().getPeerInfo() != null) {
                title = ConfUIConfig.getInstance().getPeerInfo().getPeerName();
            }
            return title;
        } else {
            ConfIncommingInfo confIncommingInfo = ConfUIConfig.getInstance().getConfIncommingInfo();
            if (ConfUIConfig.getInstance().isConfIncoming() && confIncommingInfo != null) {
                return confIncommingInfo.getSubject();
            } else {
                return "";
            }
        }
    }

    /**
     * Rebuilds and reposts the notification so its strings are read again from the resources. The
     * state field is left unchanged.
     */
    public static void restartWhileChangeLanguage() {
        HCLog.i(TAG, "restartWhileChangeLanguage");
        final int serviceState = foregroundServiceState;
        if (serviceState != SERVICE_STATE_IDLE) {
            // Waits 1000 ms on a background scheduler, then posts on the main thread. The state is
            // checked again there, because the service may have stopped during the delay.
            Observable.just(1)
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (foregroundServiceState != SERVICE_STATE_IDLE) {
                            Message m = buildMessage(Utils.getApp());
                            HCFgService.startForegroundService(m, getNotificationLevel());
                        } else {
                            HCLog.i(TAG, "no need restartWhileChangeLanguage since SERVICE_STATE_IDLE after delay");
                        }
                    }, throwable -> HCLog.e(TAG, throwable.toString()));
        } else {
            HCLog.i(TAG, "no need restartWhileChangeLanguage since SERVICE_STATE_IDLE");
        }
    }

    /**
     * When idle, it starts at once. Otherwise a daemon timer checks the state every 30 ms, after a
     * first 30 ms delay. When it sees started, it stops the service; when it sees idle (after
     * onDestroy), it cancels itself and starts again. While the state is starting, it keeps
     * polling until onCreate arrives.
     */
    public static void restartForegroundService(Context context) {
        HCLog.w(TAG, " restartForegroundService  start, foregroundServiceState == " + foregroundServiceState);
        if (foregroundServiceState == SERVICE_STATE_IDLE) {
            startForegroundService(context);
        } else {
            Timer timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (foregroundServiceState == SERVICE_STATE_STARTED) {
                        foregroundServiceState = SERVICE_STATE_STOPPING;
                        HCFgService.stopForegroundService();
                        HCLog.w(TAG, " stopForegroundService  service stopping");
                    }

                    if (foregroundServiceState == SERVICE_STATE_IDLE) {
                        cancel();
                        HCLog.w(TAG, " stopForegroundService  service stop successfully");
                        startForegroundService(context);
                    }
                }
            }, 30, 30);
        }
    }

    /**
     * With checkCallStatus true, the service is kept while a call or conference is connected.
     * Nothing happens when the state is idle or already stopping. A started service is stopped
     * now, and the state returns to idle only through onDestroy.
     */
    public static void stopForegroundService(Context context,boolean checkCallStatus) {
        HCLog.i(TAG, "enter stopForegroundService ");

        if (checkCallStatus && (PrivateNativeSDK.getPrivateCallApi().isCallConnected() || NativeSDK.getConfStateApi().getConfIsConnected())) {
            HCLog.i(TAG, "no need to stop foreground service.call or conf is connect");
            return;
        }

        try {
            if (foregroundServiceState == SERVICE_STATE_IDLE || foregroundServiceState == SERVICE_STATE_STOPPING) {
                HCLog.w(TAG, " stopForegroundService  service is not start ");
                return;
            }
            if (foregroundServiceState == SERVICE_STATE_STARTING) {
                HCLog.w(TAG, " stopForegroundService  service is starting ");

                // The service is still starting, so this polls every 30 ms until onCreate marks it
                // started, then stops it. Polling ends once the state is started or idle.
                Timer timer = new Timer(true);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (foregroundServiceState == SERVICE_STATE_STARTED) {
                            foregroundServiceState = SERVICE_STATE_STOPPING;
                            HCFgService.stopForegroundService();
                            cancel();
                            HCLog.w(TAG, " stopForegroundService  service stopping");
                        }

                        if (foregroundServiceState == SERVICE_STATE_IDLE) {
                            cancel();
                            HCLog.w(TAG, " stopForegroundService  service stop successfully");
                        }
                    }
                }, 30, 30);
            }
            // This runs after the starting branch as well, and acts if onCreate has set the state
            // to started in the meantime.
            if (foregroundServiceState == SERVICE_STATE_STARTED) {
                foregroundServiceState = SERVICE_STATE_STOPPING;
                HCFgService.stopForegroundService();
                HCLog.w(TAG, " stopForegroundService  service stop ");
            }
        } catch (Exception e) {
            HCLog.i(TAG, "stopForegroundService error e: " + e.toString());
        }
    }

    /**
     * The listener's onCreate and onDestroy are the only places that set the started and idle
     * states.
     */
    public static void addStatusChangeListener() {
        if (hasInit) {
            HCLog.i(TAG, "addStatusChangeListener has been init: hasInit = " + hasInit);
            return;
        }
        hasInit = true;

        HCFgService.addStatusChangeListener(new IServiceStatusListener() {

            @Override
            public int onStartCommand(Intent intent, int flags, int startId) {
                return 0;
            }

            @Override
            public void onCreate() {
                // On service creation: an incoming conference vibrates for 2000 ms, any incoming
                // call or conference wakes the screen, and push registration is added if the push
                // API exists.
                ForegroundServiceUtil.updateForeServiceState(SERVICE_STATE_STARTED);
                if (ConfUIConfig.getInstance().isConfIncoming() || ConfUIConfig.getInstance().isCallIncoming()) {
                    if (ConfUIConfig.getInstance().isConfIncoming()) {
                        vibrate(2000);
                    }
                    wakeUp();
                }
                if (Login.getPushApi() != null) {
                    Login.getPushApi().addUTPush();
                }
            }

            @Override
            public void onDestroy() {
                // Returning to idle is what lets the polling timers in restartForegroundService
                // and stopForegroundService finish.
                ForegroundServiceUtil.updateForeServiceState(SERVICE_STATE_IDLE);
            }

        });
    }

    /**
     * Only acts when the screen is not interactive. ACQUIRE_CAUSES_WAKEUP turns the screen on, and
     * acquire(1000) releases the lock automatically after one second.
     */
    synchronized public static void wakeUp() {
        PowerManager pm = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
        if (!pm.isInteractive()) {
            if (wakeLock == null) {
                wakeLock = pm
                        .newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                                "showNotification:StartupReceiver");
            }
            wakeLock.acquire(1000);
        }
    }

    /**
     * time is in milliseconds. A null vibrator is skipped, and any exception is logged rather than
     * thrown.
     */
    public static void vibrate(int time) {
        try {
            Vibrator vib;
            vib = (Vibrator)Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
            if (vib != null) {
                vib.vibrate(time);
            }
        } catch (Exception e) {
            HCLog.e(TAG, "vibrate: " + e.toString());
        }
    }
}
