/*
 * Runs screen capture as an Android service that a client binds to and drives through
 * startProjection and stopProjection. startProjection posts a foreground notification, gets a
 * MediaProjection from the consent data kept in ScreenShareManager, and starts a looper thread
 * that builds a VirtualDisplay rendering into an ImageReader. On that thread each frame reaches
 * ImageAvailableListener, which throttles it, copies it into a bitmap without row padding and
 * pushes the pixels to the conference instance, announcing a resolution change first when the size
 * differs. A frame reporting rotation releases the virtual display, and
 * VirtualDisplayCallback.onStopped rebuilds it, while the shared dimensions and image read lock
 * come from ScreenShareManager.
 */
package com.huawei.hwmconf.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.eventbus.LanguageChangeEvent;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.foregroundservice.HWNotificationManager;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.service.PhoneStatListener;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.SystemPermissionCheckUtil;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.media.data.ConfInstance;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.concurrent.locks.ReadWriteLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenRecorderService extends Service {
    public static final String BROADCAST_LONGPRESS_BACK_KEY =
            "android.intent.action.LONGPRESS_BACK_KEY";
    private static final String BROADCAST_PERMISSION_DISC = "com.huawei.permission.BACK_TO_WELINK";
    private static final String TAG = ScreenRecorderService.class.getSimpleName();
    /**
     * Every startForeground call here uses this ID, so a later createNotification replaces the
     * posted foreground notification instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 120;

    private MediaProjection mMediaProjection;
    private ImageReader mImageReader;
    /**
     * Built with width and height swapped relative to mImageReader, so one of the two readers
     * matches the display in either orientation.
     */
    private ImageReader mImageReaderRotated;
    private VirtualDisplay mVirtualDisplay;
    /**
     * Set by reCreateVirtualDisplay and cleared in onStopped, so one deliberate release leads to
     * exactly one rebuild while a teardown release leads to none.
     */
    private boolean mReloadingVirtualDisplay = false;
    private ScreenShareManager screenShareManager;
    private BroadcastReceiver mScreenBroadcastReceiver;
    /**
     * Taken from ScreenShareManager, so that class shares it; frame handling holds the read side
     * for the whole callback.
     */
    private ReadWriteLock mImageLock;
    private MediaProjectionManager mProjectionManager;
    private VirtualDisplayCallback mVirtualDisplayCallback;
    private ImageAvailableListener mImageAvailableListener;
    /**
     * Bound to the screenshare thread's looper; reader listeners and virtual display callbacks are
     * delivered through it, and quitting its looper ends that thread.
     */
    private Handler mHandler;
    /**
     * Time of the last accepted frame; 0 means none yet, so the first frame after a start or
     * release always passes the throttle.
     */
    private long mLastTimeInMilis = 0;
    /**
     * True between startProjection and stopProjection, and read again when a delayed notification
     * rebuild runs.
     */
    private boolean isInShare;

    @Override
    public void onCreate() {
        super.onCreate();
        HCLog.i(TAG, "onCreate");

        // From Android O on, the notification is posted at creation, which also moves the service
        // to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotification();
        }

        screenShareManager = ScreenShareManager.getInstance();
        mImageLock = screenShareManager.getImageLock();
        // Registration depends on a custom notification handler because the language subscriber
        // only rebuilds that custom notification; onDestroy checks the same condition before
        // unregistering.
        if (TupConfig.getScreenShareNotificationHandle() != null) {
            EventBus.getDefault().register(this);
        }
        registerPhoneStatListener(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // Drops the foreground state and its notification before the projection resources are
        // released.
        stopForeground(true);
        releaseProjectionLocked();
        unregisterPhoneStatListener();
        super.onDestroy();
        if (TupConfig.getScreenShareNotificationHandle() != null) {
            EventBus.getDefault().unregister(this);
        }
        HCLog.i(TAG, "onDestroy");
    }

    private PhoneStatListener mPhoneStatReceiver;

    private void registerPhoneStatListener(Context context) {
        HCLog.i(TAG, "registerPhoneStatListener");
        // Before Android M there are no runtime permissions, so only the manifest declaration is
        // checked; from M on, registration goes ahead without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!SystemPermissionCheckUtil.hasPermissionInManifest(context,
                    Manifest.permission.READ_PHONE_STATE)) {
                HCLog.e(TAG, "registerPhoneStatListener failed, "
                        + "do not have phone permission in manifest");
                return;
            }
        }

        // An existing listener is reused, so a repeated call does not create a second instance.
        if (mPhoneStatReceiver == null) {
            mPhoneStatReceiver = new PhoneStatListener();
        }

        TelephonyManager telephonyManager =
                (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(mPhoneStatReceiver, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unregisterPhoneStatListener() {
        HCLog.i(TAG, "unregisterPhoneStatListener");
        if (mPhoneStatReceiver != null) {
            TelephonyManager telephonyManager =
                    (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // LISTEN_NONE stops call-state callbacks, and nulling the field makes a second
                // call do nothing.
                telephonyManager.listen(mPhoneStatReceiver, PhoneStateListener.LISTEN_NONE);
            }
            mPhoneStatReceiver = null;
        }
    }

    /**
     * Hands bound clients the service instance itself, so they call startProjection and
     * stopProjection directly.
     */
    public class MyBinder extends Binder {
        public ScreenRecorderService getService() {
            return ScreenRecorderService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        HCLog.i(TAG, " start onBind ");
        return new MyBinder();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // START_NOT_STICKY keeps the system from restarting the service after it is killed; its
        // work comes from binding, not from start commands.
        return Service.START_NOT_STICKY;
    }

    public void startProjection() {
        // The notification goes up first so the service is already in the foreground when the
        // projection is requested.
        createNotification();
        isInShare = true;
        startProjectionLocked();
    }

    public void stopProjection() {
        // Releases everything before clearing isInShare; a language rebuild still inside its 500
        // ms delay then sees false and skips.
        releaseProjectionLocked();
        isInShare = false;
    }

    /**
     * Sticky delivery means the latest LanguageChangeEvent posted before registration is delivered
     * as soon as the service registers, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberLanguageChangeEvent(LanguageChangeEvent event) {
        if (TupConfig.getScreenShareNotificationHandle() != null) {
            if (isInShare) {
                // 延迟500ms后重建通知，期间共享可能已结束
                HwmContext.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isInShare) {
                            createNotification();
                        } else {
                            HCLog.i(TAG, "no need to rebuild share notification since share end after delay");
                        }
                    }
                }, 500L);
            }
        }
    }

    private void startProjectionLocked() {
        HCLog.i(TAG, " enter startProjectionLocked");
        // A fresh listener and callback are made on each start; the readers created later attach
        // this listener.
        mImageAvailableListener = new ImageAvailableListener();
        mVirtualDisplayCallback = new VirtualDisplayCallback();

        mProjectionManager =
                (MediaProjectionManager) Utils.getApp().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (null != mProjectionManager) {
            // RESULT_OK is passed with the consent intent stored in ScreenShareManager; the
            // capture thread starts only when the projection manager service is available.
            mMediaProjection =
                    mProjectionManager.getMediaProjection(Activity.RESULT_OK,
                            screenShareManager.mScreenInfoData);
            // Capture runs on its own thread so frame copying stays off the main thread.
            ScreenShareThread screenShareThread = new ScreenShareThread();
            screenShareThread.setName("screenshare");
            screenShareThread.start();
        }
    }

    class ScreenShareThread extends Thread {

        ScreenShareThread() {
            HCLog.i(TAG, "screen share thread init");
        }

        @Override
        public void run() {
            // Looper.prepare must come before new Handler(), which binds to the current thread's
            // looper, and createVirtualDisplay runs before loop so the readers get this handler;
            // loop blocks until releaseProjectionLocked quits it.
            Looper.prepare();
            mHandler = new Handler();
            createVirtualDisplay();
            Looper.loop();
        }
    }

    private void releaseProjectionLocked() {
        HCLog.i(TAG, " enter releaseProjectionLocked ");
        // The virtual display goes first because it draws into the projection and the reader
        // surfaces released below.
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }

        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        if (null != mHandler) {
            // quitSafely lets messages already due be handled, then ends the screenshare thread's
            // loop.
            mHandler.getLooper().quitSafely();
            mHandler = null;
        }

        if (mScreenBroadcastReceiver != null) {
            Utils.getApp().unregisterReceiver(mScreenBroadcastReceiver);
            mScreenBroadcastReceiver = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }

        if (mImageReaderRotated != null) {
            mImageReaderRotated.close();
            mImageReaderRotated = null;
        }

        // Resets the throttle timestamp so the next share's first frame is sent, and clears the
        // annotating flag so frames are not dropped from the start.
        mProjectionManager = null;
        mLastTimeInMilis = 0;
        screenShareManager.mIsScreenAnnotating = false;
    }

    private void createVirtualDisplay() {
        // Returns quietly when no projection exists, leaving mVirtualDisplay null.
        if (mMediaProjection == null) {
            HCLog.e(TAG, " mMediaProjection is null ");
            return;
        }

        createImageReader();
        try {
            // The display is always sized mWidthPixels by mHeightPixels, and only the target
            // surface changes; with metrics 1080x2340 and mImageReader 2340 wide, the rotated
            // reader (1080 wide) is used.
            if (mImageReader.getWidth() == screenShareManager.mWidthPixels) {
                mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing",
                        screenShareManager.mWidthPixels, screenShareManager.mHeightPixels,
                        screenShareManager.mScreenDensity,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                        mImageReader.getSurface(), mVirtualDisplayCallback, mHandler);
            } else {
                mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing",
                        screenShareManager.mWidthPixels, screenShareManager.mHeightPixels,
                        screenShareManager.mScreenDensity,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                        mImageReaderRotated.getSurface(), mVirtualDisplayCallback, mHandler);
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " createVirtualDisplay error. " + e.toString());
        }
    }

    private void createImageReader() {
        // Refreshes the shared width and height before they are compared with the readers.
        screenShareManager.adjustDisplayMetrics();
        // Both readers stay if either already matches the current metrics; readers at 1080x2340
        // and 2340x1080 survive a rotation, and only a size matching neither closes and rebuilds
        // both.
        if (mImageReader != null && mImageReaderRotated != null) {
            if (screenShareManager.mWidthPixels == mImageReader.getWidth() &&
                    screenShareManager.mHeightPixels == mImageReader.getHeight()) {
                return;
            }

            if (screenShareManager.mWidthPixels == mImageReaderRotated.getWidth() &&
                    screenShareManager.mHeightPixels == mImageReaderRotated.getHeight()) {
                return;
            }

            mImageReader.close();
            mImageReaderRotated.close();
            mImageReaderRotated = null;
            mImageReader = null;
        }

        if (mImageReader == null) {
            // maxImages of 1 means the reader holds a single buffer, so each acquired Image must
            // be closed before another can be delivered; RGBA_8888 gives four bytes per pixel.
            mImageReader = ImageReader.newInstance(screenShareManager.mWidthPixels,
                    screenShareManager.mHeightPixels, PixelFormat.RGBA_8888, 1);
            // The listener runs on mHandler, so frames are handled on the screenshare thread.
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        }
        if (mImageReaderRotated == null) {
            mImageReaderRotated =
                    ImageReader.newInstance(screenShareManager.mHeightPixels,
                            screenShareManager.mWidthPixels, PixelFormat.RGBA_8888, 1);
            mImageReaderRotated.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        }
    }

    /**
     * Returns true when the frame should be dropped; with a rate of 15 the interval is 1000/15 =
     * 66 ms, so a frame 40 ms after the last accepted one is dropped and the timestamp is not
     * moved.
     */
    private boolean isNeedControlFrameRate() {
        Calendar calendar = Calendar.getInstance();
        final long timeInMilisNow = calendar.getTimeInMillis();

        // A zero or negative difference, as after the clock moves back, accepts the frame and
        // resets the timestamp.
        if (timeInMilisNow - mLastTimeInMilis >0) {
            if (timeInMilisNow - mLastTimeInMilis < (1000 / ConfConfig.getScreenShareFrameRate())) {
                return true;
            }
        }
        mLastTimeInMilis = timeInMilisNow;
        return false;
    }

    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        private ImageAvailableListener() {
            HCLog.i(TAG, "image availablelister init");
        }

        @Override
        public void onImageAvailable(ImageReader reader) {
            if (mImageLock == null) {
                HCLog.e(TAG, "mImageLock is null");
                return;
            }
            // The read lock is held from before acquiring the frame until the callback returns,
            // including early returns.
            mImageLock.readLock().lock();
            try {
                if (reader == null || !screenShareManager.mIsScreenSharing) {
                    HCLog.e( TAG,
                            "onImageAvailable: imageReader is null or mIsScreenSharing is false ");
                } else {
                    // acquireLatestImage skips older queued frames and returns null when none is
                    // ready.
                    Image image = reader.acquireLatestImage();
                    if (image == null) {
                        return;
                    }
                    // When ScreenShareManager reports this reader's size as rotated, the frame is
                    // dropped and closed, and the display is rebuilt for the new orientation.
                    if (screenShareManager.screenRotated(reader.getWidth(), reader.getHeight())) {
                        reCreateVirtualDisplay();
                        image.close();
                        return;
                    }
                    processImage(image);
                }
            } catch (RuntimeException e) {
                HCLog.e( TAG, " onImageAvailable error " + e.toString());
            } finally {
                mImageLock.readLock().unlock();
            }
        }
    }

    private void processImage(Image image) {
        if (image == null) {
            HCLog.e(TAG, " processImage image is null");
            return;
        }

        // Throttled and annotation-time frames are closed right away so the single-slot reader can
        // deliver the next frame.
        if (isNeedControlFrameRate()) {
            image.close();
            return;
        }

        boolean isStartEndAnnotationing = ScreenShareManager.getInstance().isScreenAnnotating();
        if (isStartEndAnnotationing) {
            image.close();
            return;
        }

        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // The buffer's rows may be longer than the visible width; width 1080, pixel stride 4 and
        // row stride 4352 give 4352 - 4320 = 32 bytes of padding.
        int rowPadding = rowStride - pixelStride * screenShareManager.mWidthPixels;

        // Those 32 bytes become 8 extra pixels, making the bitmap 1088 wide so
        // copyPixelsFromBuffer matches the buffer layout, and the clip then cuts it back to 1080.
        Bitmap bmp =
                Bitmap.createBitmap(screenShareManager.mWidthPixels + rowPadding / pixelStride,
                        screenShareManager.mHeightPixels, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buffer);
        Bitmap bitmapClip =
                Bitmap.createBitmap(bmp, 0, 0, screenShareManager.mWidthPixels,
                        screenShareManager.mHeightPixels);

        int width = bitmapClip.getWidth();
        int height = bitmapClip.getHeight();
        int[] sendDatas = BitmapUtil.getPixelsBytes(bitmapClip);
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        // A zero-sized bitmap is only logged, and the size check below keeps it from being
        // announced as a resolution.
        if ((width * height) == 0) {
            HCLog.e(TAG, "[processImage] bitmap width: " + width + " height: " + height);
        }
        // A resolution change is announced only when the size differs from the last one sent; bits
        // per pixel come from the stride, so 4 bytes gives 4 << 3 = 32.
        if ((screenShareManager.mCurrentBufferWidth != width || screenShareManager.mCurrentBufferHeight != height)
                && (width * height) != 0) {
            screenShareManager.mCurrentBufferWidth = width;
            screenShareManager.mCurrentBufferHeight = height;
            screenShareManager.mCurrentBufferBytesPixel = pixelStride;
            if (conf != null) {
                conf.asResolutionChanged(screenShareManager.mCurrentBufferWidth, screenShareManager.mCurrentBufferHeight,
                        screenShareManager.mCurrentBufferBytesPixel << 3, 1);
            }
        }
        if (conf != null) {
            // Pixel data goes out on every accepted frame, using the dimensions last announced.
            conf.asViewUpdateData(sendDatas, screenShareManager.mCurrentBufferWidth, screenShareManager.mCurrentBufferHeight,
                    screenShareManager.mCurrentBufferBytesPixel << 3, 0, 0);
        }
        if (bitmapClip != null) {
            bitmapClip.recycle();
        }
        // Closing the image frees the reader's only buffer for the next frame.
        image.close();
    }

    private class VirtualDisplayCallback extends VirtualDisplay.Callback {
        private VirtualDisplayCallback() {
            HCLog.i(TAG, "virtualDisplay init");
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onResumed() {
        }

        /**
         * Called on the handler thread after the display is released; it rebuilds only when the
         * release came from reCreateVirtualDisplay.
         */
        @Override
        public void onStopped() {
            HCLog.i(TAG, " onStopped: " + mReloadingVirtualDisplay);
            if (mReloadingVirtualDisplay) {
                mReloadingVirtualDisplay = false;
                createVirtualDisplay();
            }
        }
    }

    /**
     * Releasing triggers onStopped, which calls createVirtualDisplay so createImageReader picks
     * the reader matching the new metrics; with no display present, nothing happens.
     */
    private void reCreateVirtualDisplay() {
        if (mVirtualDisplay != null) {
            mReloadingVirtualDisplay = true;
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
    }

    /**
     * Posts the foreground notification, either a default one when no custom handler is set or one
     * built from the handler's Message that opens the activity resolved for the meeting route.
     */
    public void createNotification() {
        HCLog.i(TAG,
                "Screen Record createNotification start " + System.currentTimeMillis());

        // 业务没有自定义通知时的处理
        if (TupConfig.getScreenShareNotificationHandle() == null) {
            HCLog.i(TAG, " createNotification getScreenShareNotificationHandle is null ");

            Notification notification = createDefaultNotification();
            startForeground(NOTIFICATION_ID, notification);
            return;
        }

        String mActivityName = RouterMap.getInstance().
                getActivityPackageName("cloudlink://hwmeeting/conf?action=inmeeting");
        HCLog.i(TAG, "activity Name : " + mActivityName);
        // When the route resolves to no activity, this path returns without calling
        // startForeground.
        if (TextUtils.isEmpty(mActivityName)) {
            return;
        }

        try {
            Message message =
                    TupConfig.getScreenShareNotificationHandle().configNotification();
            Class<?> cls = Class.forName(mActivityName);

            Notification.Builder builder = new Notification.Builder(this.getApplicationContext());

            Intent nfIntent = new Intent(this,
                    cls);  //点击后跳转的界面，可以设置跳转数据
            builder.setContentTitle(message.getContentTitle())//设置通知栏标题
                    .setContentText(message.getContentText()) //设置通知栏显示内容
                    .setContentIntent(PendingIntent.getActivity(this, 0x01, nfIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT)) //设置通知栏点击意图
                    .setWhen(System.currentTimeMillis()) //通知产生的时间，会在通知信息里显示
                    .setSmallIcon(message.getSmallIcon())
                    .setPriority(Notification.PRIORITY_HIGH) //设置该通知优先级
                    .setCategory(Notification.CATEGORY_CALL);

            // From Android O a notification needs a channel, here the meeting channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(HWNotificationManager.notificationChannelMeeting);
            }

            Notification notification = builder.build();
            // Assigning defaults after build replaces any defaults the builder set with sound
            // only.
            notification.defaults = Notification.DEFAULT_SOUND; //设置为默认的声音

            startForeground(NOTIFICATION_ID, notification);
        } catch (ClassNotFoundException ex) {
            HCLog.e(TAG, " create notification error " + ex.toString());
        }
    }

    private Notification createDefaultNotification() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        // Creating a channel whose ID already exists does not duplicate it, so calling this on
        // every notification is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Foreground Service Notification";
            String description = "Channel description";
            String id = "ScreenCapture";
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            // Configure the notification channel.
            mChannel.setDescription(description);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }

            builder.setChannelId(id);
        }

        builder.setWhen(System.currentTimeMillis()) //通知产生的时间，会在通知信息里显示
            .setPriority(Notification.PRIORITY_HIGH) //设置该通知优先级
            .setOnlyAlertOnce(true);
        return builder.build();
    }
}
