/*
 * Singleton proximity sensor listener that covers the in-meeting screen with BlackActivity while
 * something is near the sensor, and closes it again when the sensor is clear. registerSensor and
 * unRegisterSensor switch listening on and off, guarded by hasRegisted. Each proximity event flows
 * through handleProximityChange into setScreenBacklight, which starts the black screen or asks it
 * to finish. Closing is requested with a local broadcast carrying BLACK_ACTIVITY_FINISH rather
 * than by finishing the activity directly. blackActivity records whether this tracker has started
 * the black screen, and isShowBlackActivity is what isBlackActivityShow reports.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;

/**
 * Sensor Tracker
 */
public class SensorTracker implements SensorEventListener {
    private static final String TAG = SensorTracker.class.getSimpleName();

    /**
     * Action of the local broadcast sent by finishBlackActivity to close the black screen.
     */
    public static final String BLACK_ACTIVITY_FINISH = "com.huawei.blackActivityFinish";

    // 单实例
    private volatile static SensorTracker instance = null;

    private SensorManager sm;
    private Sensor distanceSensor;

    /**
     * Set when the black screen is started and cleared when a not-near reading closes it, so
     * repeated near readings do not start it twice.
     */
    private boolean blackActivity = false;
    // 是否正在关注距离[是否是有物品靠近传感器]
    private boolean near = false;
    /**
     * Makes registerSensor and unRegisterSensor idempotent, so a second call in the same state
     * only logs.
     */
    private boolean hasRegisted = false;

    /**
     * Set on every start and cleared on every finish request, even when no black screen was
     * showing.
     */
    private boolean isShowBlackActivity = false;

    private SensorTracker(Context context) {
        sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without a proximity sensor.
        distanceSensor = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY);//获取距离传感器
    }

    /**
     * get Impl
     *
     * @return 对象
     */
    public static SensorTracker getInstance() {
        // Double-checked locking on a volatile field; the application context is used, so the
        // singleton holds no activity.
        if (instance == null) {
            synchronized (SensorTracker.class) {
                if (instance == null) {
                    instance = new SensorTracker(Utils.getApp());
                }
            }
        }
        return instance;
    }

    /**
     * 注册传感器
     *
     * @param activity 注册的Activity
     */
    public void registerSensor(Activity activity) {
        HCLog.i(TAG, "registerSensor");
        if (hasRegisted) {
            HCLog.i(TAG, "Sensor Tracker Registed");
            return;
        }
        hasRegisted = true;
        // The activity argument plays no part in registration; the listener is registered for this
        // singleton.
        sm.registerListener(this, distanceSensor, SensorManager.SENSOR_DELAY_NORMAL);//注册传感器
    }

    /**
     * 取消注册
     *
     * @param activity 取消注册的Activity
     */
    public void unRegisterSensor(Activity activity) {
        HCLog.i(TAG, "unRegisterSensor");
        if (!hasRegisted) {
            HCLog.i(TAG, "Sensor Tracker unRegisted");
            return;
        }
        hasRegisted = false;
        sm.unregisterListener(this); // 注销传感器监听
        // After listening stops, the screen is forced to "not near", so any black screen that is
        // showing gets closed.
        setScreenBacklight(false, activity);
    }

    /**
     * 处理传感器变化
     *
     * @param event 接收传感器数据
     */
    private synchronized void handleProximityChange(SensorEvent event) {
        // 处理接近事件
        near = event.values[0] >= 0 && event.values[0] < event.sensor.getMaximumRange();
        // near is true when the reading lies in [0, maximum range). For example, with a maximum
        // range of 5, a reading of 0 is near and a reading of 5 is not.
        setScreenBacklight();
    }

    /**
     * set ScreenBacklight
     * isBackLight default false
     */
    private synchronized void setScreenBacklight() {
        boolean isBackLight = near;
        // Acts on whatever activity is current; if there is none, setScreenBacklight returns
        // without doing anything.
        setScreenBacklight(isBackLight, HCActivityManager.getInstance().getCurrentActivity());
    }

    /**
     * 设置有没有触碰到
     *
     * @param isBackLight 是否是
     * @param activity 当前界面
     */
    public void setScreenBacklight(boolean isBackLight, Activity activity) {
        if (null == activity) {
            return;
        }

        // While the app is in the background or in audio float mode, a finish broadcast is sent
        // whatever the sensor reads.
        if (!ConfUIConfig.getInstance().isForeground() || FloatWindowsManager.getInstance().isAudioFloatMode()) {
            finishBlackActivity(activity);
            return;
        }

        if (isBackLight && !blackActivity) {
            // The black screen is only placed over InMeetingActivity, and only while nothing is
            // being shared, neither by this device nor, per isOtherSharing, by another
            // participant.
            if (!NativeSDK.getConfShareApi().getSharingInfo().getIsSharing() && !ConfShareUtil.isOtherSharing() && activity instanceof InMeetingActivity) {
                // Without a connected call or conference it returns before setting blackActivity,
                // so the next near reading tries again.
                if (!(PrivateNativeSDK.getPrivateCallApi().isCallConnected() || NativeSDK.getConfStateApi().getConfIsConnected())) {
                    return;
                }
                blackActivity = true;
                BlackActivity.setShow(true);
                startBlackActivity(activity);
            }
        } else if (!isBackLight && blackActivity) {
            blackActivity = false;
            BlackActivity.setShow(false);
            finishBlackActivity(activity);
        }
    }

    /**
     * 打开黑屏界面
     */
    private void startBlackActivity(Activity activity) {
        isShowBlackActivity = true;
        // 跳转到 黑 Activity
        Intent intent = new Intent();

        // 指定当前的Context 和 第二个Activity
        intent.setClass(activity, BlackActivity.class);
        activity.startActivity(intent);
        // Zero animations make the black screen appear without a transition.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 关闭黑屏界面
     * @param activity 触发的界面
     */
    public void finishBlackActivity(Activity activity) {
        isShowBlackActivity = false;
        // 通知黑屏界面关闭
        Intent intent = new Intent();
        intent.setAction(BLACK_ACTIVITY_FINISH);

        // A local broadcast reaches only receivers registered in this process.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // handle event
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            handleProximityChange(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }

    public boolean isBlackActivityShow() {
        return isShowBlackActivity;
    }
}
