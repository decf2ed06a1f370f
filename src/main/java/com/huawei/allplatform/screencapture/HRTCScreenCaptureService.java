/*
 * Foreground service that turns a granted screen-capture result into a MediaProjection on
 * platforms that require foreground status for projection. It is started by the assistant activity
 * with the result code and data as extras. It shows an ongoing notification, obtains the
 * projection and hands it, or null on any failure, to HRTCScreenCaptureManager.setMediaProjection.
 * HRTCScreenCaptureManager stops the service when it releases the projection.
 */
package com.huawei.allplatform.screencapture;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

public class HRTCScreenCaptureService extends Service {
    private static final String TAG = "ScreenCaptureService";

    public HRTCScreenCaptureService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The notification and foreground state come first because the system rejects
     * getMediaProjection until the service is in the foreground. A missing intent or extras throws
     * inside the try and is reported as a null projection.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            createNotificationChannel();

            // -1 is used when the extra is absent. It is not RESULT_OK, so no valid projection can
            // come from it.
            int code = intent.getIntExtra("code", -1);
            Intent data = intent.getParcelableExtra("data");
            MediaProjectionManager manager =
                    (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            HRTCScreenCaptureManager.getInstance().setMediaProjection(manager.getMediaProjection(code, data));
        } catch (Exception exception) {
            Log.e(TAG, "onStartCommand: " + exception.toString());
            HRTCScreenCaptureManager.getInstance().setMediaProjection(null);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds a silent ongoing notification and promotes the service to the foreground. A channel
     * is required from API 26, and IMPORTANCE_NONE keeps it from alerting the user.
     */
    private void createNotificationChannel() {
        Notification.Builder mBuilder = new Notification.Builder(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mNotificationChannel = new NotificationChannel("hw_screen_capture_notification",
                    "hw_screen_capture",
                    NotificationManager.IMPORTANCE_NONE);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
            mBuilder.setChannelId("hw_screen_capture_notification");
        }
        Notification mNotification = mBuilder.build();
        mNotification.flags = mNotification.flags | Notification.FLAG_ONGOING_EVENT;
        mNotification.defaults = Notification.DEFAULT_SOUND;
        // The notification id is fixed, so calling this again replaces the same notification
        // instead of adding another.
        startForeground(72878367, mNotification);
        Log.i(TAG, "hrtc screen capture service start");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // true removes the notification along with the foreground state.
        stopForeground(true);
        Log.i(TAG, "hrtc screen capture service stop");
    }
}
