/*
 * An Android service that can promote itself to the foreground with a notification and fans its
 * lifecycle events out to the IServiceStatusListener list held by HWForegroundServiceManager. On
 * creation it sets up screen broadcast and call-state listening. The call-state listener is a
 * PhoneStatListener, which turns telephony changes into EventBus posts. On destruction it undoes
 * that setup and releases HWNotificationManager. A static instance field, set in onCreate and
 * cleared in onDestroy, is what MyBinder hands to bound clients. If every app task is removed, it
 * stops itself and posts an event so the float window closes.
 */
package com.huawei.hwmfoundation.foregroundservice.service;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.huawei.hwmfoundation.eventbus.FloatWindowState;
import com.huawei.hwmfoundation.foregroundservice.HWForegroundServiceManager;
import com.huawei.hwmfoundation.foregroundservice.HWNotificationManager;
import com.huawei.hwmfoundation.foregroundservice.ScreenBroadcastManage;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;
import com.huawei.hwmfoundation.foregroundservice.util.Utils;
import com.huawei.hwmfoundation.utils.SystemPermissionCheckUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HWForegroundService extends Service {
    private static final String TAG = HWForegroundService.class.getSimpleName();

    /**
     * Shared with MyBinder.getService; it holds the live service only between onCreate and
     * onDestroy, and is null otherwise.
     */
    private static HWForegroundService instance;

    private ScreenBroadcastManage screenBroadcastManage;

    private PhoneStatListener mPhoneStatReceiver;

    /**
     * Created lazily in onBind and dropped in onUnbind, so each bind after an unbind gets a fresh
     * MyBinder.
     */
    private IBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Only on API 26 and above does creation promote the service to the foreground; on older
        // releases it stays a background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }
        // Listeners are notified after the foreground step and before the screen and phone
        // listeners are registered.
        if (!Utils.isEmpty(HWForegroundServiceManager.getInstance().getListeners())) {
            List<IServiceStatusListener> iServiceStatusListeners = HWForegroundServiceManager
                    .getInstance().getListeners();
            for (IServiceStatusListener listener : iServiceStatusListeners) {
                listener.onCreate();
            }
        }
        registerScreenListener();
        HCLog.i(TAG, " start OnCreate ");
        registerPhoneStatListener(getApplicationContext());
    }

    private void registerPhoneStatListener(Context context) {
        HCLog.i(TAG, "registerPhoneStatListener");

        // The manifest check for READ_PHONE_STATE runs only below API 23; from API 23 on,
        // registration goes ahead without any check here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!SystemPermissionCheckUtil.hasPermissionInManifest(context, Manifest.permission.READ_PHONE_STATE)) {
                HCLog.e(TAG, "registerPhoneStatListener failed, do not have phone permission in manifest");
                return;
            }
        }
        // The same listener object is reused if one already exists, so a repeated registration
        // does not create a second PhoneStatListener.
        if (mPhoneStatReceiver == null) {
            mPhoneStatReceiver = new PhoneStatListener();
        }
        TelephonyManager tmpphoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tmpphoneMgr != null) {
            tmpphoneMgr.listen(mPhoneStatReceiver, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unregisterPhoneStatListener() {
        HCLog.i(TAG, "unregisterPhoneStatListener");
        if (mPhoneStatReceiver != null) {
            TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneMgr != null) {
                // LISTEN_NONE stops call-state callbacks for this listener. The field is then
                // cleared, so a later register call builds a new one.
                phoneMgr.listen(mPhoneStatReceiver, PhoneStateListener.LISTEN_NONE);
            }
            mPhoneStatReceiver = null;
        }
    }

    private void registerScreenListener() {
        screenBroadcastManage = new ScreenBroadcastManage(this);
        screenBroadcastManage.registerListener();
    }

    @Override
    public IBinder onBind(Intent intent) {
        HCLog.i(TAG, " start onBind ");
        if (binder == null) {
            binder = new MyBinder();
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        binder = null;
        return super.onUnbind(intent);
    }

    /**
     * Gives bound clients the service through the static instance, so getService returns null once
     * the service is destroyed.
     */
    public static class MyBinder extends Binder {
        public HWForegroundService getService() {
            return instance;
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass result is only logged and the listeners' results are ignored; this service
        // always asks not to be restarted after being killed.
        HCLog.i(TAG, " onStartCommand + " + super.onStartCommand(intent, flags, startId));
        // This loop reads getListeners() directly and has no isEmpty guard, unlike onCreate and
        // onDestroy.
        for (IServiceStatusListener listener : HWForegroundServiceManager.getInstance().getListeners()) {
            listener.onStartCommand(intent, flags, startId);
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        HCLog.i(TAG, " onTaskRemoved ");
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        // The service stops only when the task list is non-null and empty; a null list, or one
        // with any task left, leaves it running.
        if (null != appTasks && appTasks.size() == 0) {
            HCLog.i(TAG, "close service since all tasks removed ");
            stopSelf();
            // The close request is posted after stopSelf, so subscribers receive it while the
            // service is shutting down.
            EventBus.getDefault().post(new FloatWindowState("close_float_window_and_end_conf_action"));
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " onDestroy ");
        // Passing true removes the foreground notification as well as leaving the foreground
        // state.
        stopForeground(true);
        if (!Utils.isEmpty(HWForegroundServiceManager.getInstance().getListeners())) {
            List<IServiceStatusListener> iServiceStatusListeners = HWForegroundServiceManager
                    .getInstance().getListeners();
            for (IServiceStatusListener listener : iServiceStatusListeners) {
                listener.onDestroy();
            }
        }
        unregisterPhoneStatListener();
        HWNotificationManager.getInstance().release();
        // This relies on onCreate having run, because the manager is only created in
        // registerScreenListener.
        screenBroadcastManage.unregisterListener();
        // Cleared before super.onDestroy, so a MyBinder held past this point returns null.
        instance = null;
        super.onDestroy();
    }

    /**
     * 启动前台Notification
     */
    public void startForegroundNotification() {
        HCLog.i(TAG, "HWM Service startForegroundNotification "
                + System.currentTimeMillis());
        try {
            Notification notification = HWNotificationManager.getInstance().getNotification();
            if (notification != null) {
                // Without a notification, startForeground is skipped and the service stays in the
                // background; any exception from building or posting it is only logged.
                startForeground(110, notification);
            }
        } catch (Exception e) {
            HCLog.e(TAG, " startForegroundNotification error");
        }
    }

}
