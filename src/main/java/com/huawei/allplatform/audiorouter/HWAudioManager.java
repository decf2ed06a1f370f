/*
 * Keeps one audio-routing controller for the process. It tracks wired and Bluetooth headsets from
 * system broadcasts and applies call audio routes among earpiece, speaker, headset and Bluetooth.
 * Each plug event, user switch or call-state change follows the same path: update the connected
 * flags in RouterChangeHelper, ask AudioDirector for a mode constant, apply that mode through
 * RouterChangeHelper.audioRouteChangeWithMode, then pass the mode to every registered
 * AudioRouterChangeReceiver while holding mRouterChangeLock. init must run first, because it
 * creates audioManager, the helper and the director that every other method uses. setInCall
 * switches call mode on and off. Entering a call registers the phone-state receiver, starts the
 * background handler thread, and sets the audio mode and focus; leaving a call undoes each of
 * these.
 */
package com.huawei.allplatform.audiorouter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.allplatform.HRTCEnums;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance is obtained through getInstance. audioManager, audioDirector and
 * mRouterChangeHelper stay null until init reaches innerInit, so any public method called before
 * init fails on them.
 */
public class HWAudioManager {
    private static final String TAG = "HWAudioManager";
    /**
     * Taken from the application context in innerInit and never replaced afterwards.
     */
    public AudioManager audioManager;
    /**
     * Chooses the route. Plug events, user taps and call-state changes all ask it for a mode
     * constant, and this class applies that constant through mRouterChangeHelper.
     */
    public AudioDirector audioDirector;
    /**
     * Every add, remove and iteration holds mRouterChangeLock. The list is walked from the
     * broadcast thread, Timer threads, handler threads and BlueToothThread.
     */
    public List<AudioRouterChangeReceiver> routerChangeListeners = new ArrayList<>();
    /**
     * Holds the wired and Bluetooth connected flags and performs the AudioManager route switches
     * for a given mode.
     */
    private RouterChangeHelper mRouterChangeHelper;
    private Context mContext;
    /**
     * Exists only while in a call. startBackgroundThread creates it together with mBackHandler,
     * and stopBackgroundThread nulls both, so a null mBackHandler means no call is active.
     */
    private HandlerThread mBackgroundThread;
    private Handler mBackHandler;
    /**
     * Main-looper handler created in innerInit. It is the fallback for delayed notifications in
     * changeAudioRouter() and runs BlueToothThread's in-call recheck.
     */
    private Handler mHandler;
    private final Object mRouterChangeLock = new Object();
    /**
     * Matched by its literal action text. The receiver ignores it below Android 9 (P) and uses it
     * from P on to learn about Bluetooth headset arrival and removal.
     */
    private static final String ACTION_ACTIVE_DEVICE_CHANGED =
            "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";
    private static final String AUDIO_STATE_CHANGED =
            "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED";
    /**
     * Registered with a null scheduler, so onReceive runs on the main thread. Each handled branch
     * updates a connected flag, asks the director for the new route, applies it unless it is
     * MODE_NO_NEED_CHANGE, and sets needNotify. The listeners are then told at the end.
     */
    private BroadcastReceiver headsetAndBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every branch that sets needNotify first assigns output. The -1 start value therefore
            // never reaches listeners from this receiver.
            int output = -1;
            boolean needNotify = false;
            int state;
            int state1;
            if (intent == null) {
                Log.e(TAG, "intent is null return ");
                return;
            }
            Log.i(TAG, "headsetAndBluetoothReceiver : " + intent);
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                Log.e(TAG, "action is null or 0-length return ");
                return;
            }
            // Adapter switched off: the helper flag and the director's device list both drop
            // Bluetooth, SCO is disabled, and any replacement route is applied. STATE_ON only
            // logs; Bluetooth becomes a route again only through the connection or active-device
            // broadcasts.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    // The code treats MODE_NO_NEED_CHANGE as "keep the current route". Any other
                    // value is a mode to switch to, and it is still sent to listeners.
                    output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_BLUETOOTH, AudioRouterConstant.PLUGIN_EXTRACT);
                    Log.i(TAG, "audioLog: 蓝牙关闭 devicePlugForChange, output = " + output);
                    mRouterChangeHelper.enableBluetooth(false);
                    if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                        mRouterChangeHelper.audioRouteChangeWithMode(output);
                    }
                    needNotify = true;
                    Log.i(TAG, "debug info 蓝牙关闭");
                } else if (state == BluetoothAdapter.STATE_ON) {
                    Log.i(TAG, "debug info 蓝牙打開");
                }
            } else if (action.equals(
                    BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                // Connection changes are acted on only below Android 9 (P). From P on, arrival and
                // removal go through the ACTIVE_DEVICE_CHANGED branch, so here they are only
                // logged.
                state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                Log.i(TAG, "ACTION_CONNECTION_STATE_CHANGED state = " + state);
                BluetoothDevice bluetoothDevice =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                        output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_BLUETOOTH, AudioRouterConstant.PLUGIN_EXTRACT);
                        Log.i(TAG, "audioLog: 蓝牙耳机断开 devicePlugForChange output = "
                                + output);
                        mRouterChangeHelper.enableBluetooth(false);
                        if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                            mRouterChangeHelper.audioRouteChangeWithMode(output);
                        }
                        needNotify = true;
                    }
                    if (bluetoothDevice == null) {
                        Log.i(TAG, "ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机断开 !");
                    } else {
                        Log.i(TAG,
                                "ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机断开 ， 蓝牙设备地址 = "
                                        + bluetoothDevice.getAddress());
                    }
                } else if (state == BluetoothProfile.STATE_CONNECTED) {
                    Log.i(TAG, "ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机连接,Android 版本是否小于9？ = "
                            + (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                            + " ， 蓝牙设备地址 = " + bluetoothDevice.getAddress());
                    // BlueToothThread registers the insert with the director off the main thread
                    // and notifies listeners. It then waits 2 s before choosing SCO or A2DP.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                        // 插入蓝牙耳机,2s后检查Android A2DP 检查sco状态
                        BlueToothThread blueToothThread = new BlueToothThread();
                        blueToothThread.start();
                    }
                }
            } else if (action.equals(ACTION_ACTIVE_DEVICE_CHANGED)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    Log.i(TAG,
                            "ACTION_ACTIVE_DEVICE_CHANGED Android 9 以下版本，不需要关注");
                    return;
                }
                BluetoothDevice bluetoothDevice =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A non-null device means a headset became active. Null means no headset is
                // active, and that is handled as removal: flag cleared, director told, route
                // applied, SCO disabled.
                if (bluetoothDevice != null) {
                    mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                    // 插入蓝牙耳机,2s后检查Android A2DP 检查sco状态
                    BlueToothThread blueToothThread = new BlueToothThread();
                    blueToothThread.start();
                    Log.i(TAG, "ACTION_ACTIVE_DEVICE_CHANGED 带上蓝牙耳机 address = "
                            + bluetoothDevice.getAddress());
                } else {
                    mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_BLUETOOTH, AudioRouterConstant.PLUGIN_EXTRACT);
                    Log.i(TAG,
                            "ACTION_ACTIVE_DEVICE_CHANGED 摘除蓝牙耳机 devicePlugForChange output = "
                                    + output);
                    if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                        mRouterChangeHelper.audioRouteChangeWithMode(output);
                    }
                    mRouterChangeHelper.enableBluetooth(false);
                    needNotify = true;
                }
            } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // 有线耳机插拔
                state1 = intent.getIntExtra("state", -1);
                // Only PLUGIN_EXTRACT and PLUGIN_INSERT are handled. Any other value, including
                // the -1 default for a missing extra, changes nothing and notifies no one.
                if (state1 == AudioRouterConstant.PLUGIN_EXTRACT) {
                    // 如果实际上是连着耳机的,说明并未拔出耳机,直接返回
                    if (audioManager.isWiredHeadsetOn()) {
                        Log.i(TAG, "audioLog: 拔出耳机,实际上耳机还连接，直接返回");
                        return;
                    }
                    mRouterChangeHelper.setWireHeadSetConnected(false);
                    output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_HEADSET, AudioRouterConstant.PLUGIN_EXTRACT);
                    if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                        // The director has already recorded the unplug and the wired flag is
                        // already false. Only the switch to Bluetooth and the notification are
                        // skipped when no call is active.
                        if (output == AudioRouterConstant.MODE_BLUETOOTH
                                && !isInCall) {
                            Log.i(TAG, "拔出耳机,但是并不再会议中，不需要打开sco通道，直接返回" +
                                    ", output = " + output + ", isInCall = " + isInCall);
                            return;
                        }
                        mRouterChangeHelper.audioRouteChangeWithMode(output);
                    }
                    Log.i(TAG, "audioLog: 拔出耳机 devicePlugForChange = " + output);
                    needNotify = true;
                } else if (state1 == AudioRouterConstant.PLUGIN_INSERT) {
                    // 插入有线耳机
                    mRouterChangeHelper.setWireHeadSetConnected(true);
                    // 有线耳机连接上后，需要主动把蓝牙耳机断开
                    if (mRouterChangeHelper.isBluetoothHeadSetConnected()) {
                        // SCO is turned off before the director is asked. The route chosen for the
                        // wired headset is therefore applied without an open Bluetooth channel.
                        Log.i(TAG, "debug info 连上耳机，如果有蓝牙存在，需要断开蓝牙");
                        mRouterChangeHelper.enableBluetooth(false);
                    }
                    // Unlike the unplug branch, the insert branch always notifies. If the director
                    // returns MODE_NO_NEED_CHANGE, that value itself is sent to listeners.
                    output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_HEADSET, AudioRouterConstant.PLUGIN_INSERT);
                    Log.i(TAG, "audioLog: 插入耳机devicePlugForChange" + output);
                    if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                        mRouterChangeHelper.audioRouteChangeWithMode(output);
                    }
                    Log.i(TAG, "debug info 插入耳机");
                    needNotify = true;
                }
            }
            // Listeners run on the receiver's thread while mRouterChangeLock is held. A slow
            // listener therefore delays other threads that add, remove or notify.
            if (needNotify) {
                Log.i(TAG, "Notify to business, output ===  " + output);
                synchronized (mRouterChangeLock) {
                    for(AudioRouterChangeReceiver receiver : routerChangeListeners) {
                        receiver.onAudioRouterChanged(output);
                    }
                }
            }
        }
    };

    /**
     * Registered only between setInCall(…, true) and setInCall(…, false). Outgoing-call intents
     * only log. For other intents the call state is read from TelephonyManager rather than the
     * intent, and only CALL_STATE_IDLE does routing work.
     */
    private BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "on phone state receive");
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_NEW_OUTGOING_CALL)) {
                Log.i(TAG, "on call outgoing");
                return;
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                // RINGING and OFFHOOK only log. The route is left as the phone call set it until
                // the call goes idle.
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        Log.i(TAG, "CallState -> CALL_STATE_RINGING");
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        Log.i(TAG, "CallState -> CALL_STATE_OFFHOOK");
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        Log.i(TAG, "CallState -> CALL_STATE_IDLE");
                        // With our call still active after a phone call ends, the route it had is
                        // restored. Otherwise a new thread waits 2 s, reads the route with
                        // getAudioRouter(true), and applies it unless it is -1 or Bluetooth.
                        if (isInCall) {
                            // Two cases follow. If this read says Bluetooth, SCO is re-enabled
                            // after 1 s. For any other route except -1, the route is read again
                            // with getAudioRouter(false) after 2 s and applied only if both reads
                            // agree.
                            final int output = audioDirector.getAudioRouter(true);
                            Log.d(TAG, "CALL_STATE_IDLE output : " + output);
                            // 如果传true, 有可能获取到的是不对的, 需再次校准
                            if (output == AudioRouterConstant.MODE_BLUETOOTH) {
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // The mode is set back to MODE_IN_COMMUNICATION before SCO
                                        // is enabled. Listeners are told of Bluetooth on the
                                        // Timer's own thread.
                                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                        mRouterChangeHelper.enableBluetooth(true);
                                        Log.i(TAG, "CallState -> CALL_STATE_IDLE，enableBluetooth" +
                                                " output == " + output);
                                        synchronized (mRouterChangeLock) {
                                            for (AudioRouterChangeReceiver item :
                                                    routerChangeListeners) {
                                                item.onAudioRouterChanged(output);
                                            }
                                        }
                                    }
                                };
                                // Example: the phone call goes idle at t=0. At about t=1 s the
                                // mode is reset, SCO is enabled and listeners receive
                                // MODE_BLUETOOTH.
                                new Timer().schedule(task, 1000);
                            } else if (output != -1) {
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        final int newOutput = audioDirector.getAudioRouter(false);
                                        Log.d(TAG, "CALL_STATE_IDLE newOutput : " + newOutput +
                                                " , output : " + output);
                                        // If the second read differs from the first, the route is
                                        // treated as unsettled, and nothing is applied or sent.
                                        if (newOutput == output) {
                                            mRouterChangeHelper.audioRouteChangeWithMode(output);
                                            Log.i(TAG, "CallState -> CALL_STATE_IDLE，audioRouteChangeWithMode" +
                                                    " output == " + output);
                                            synchronized (mRouterChangeLock) {
                                                for (AudioRouterChangeReceiver item : routerChangeListeners) {
                                                    item.onAudioRouterChanged(output);
                                                }
                                            }
                                        }
                                    }
                                };
                                new Timer().schedule(task, 2000);
                            }
                        } else {
                            setInCall(0, false);
                            new Thread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(2000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            final int newOutput =
                                                    audioDirector.getAudioRouter(true);
                                            Log.i(TAG, "CALL_STATE_IDLE, getAudioRouter()" +
                                                    " output == " + newOutput);
                                            // Bluetooth is left out, so SCO is not reopened when
                                            // no call of ours is running. -1 means the director
                                            // gave no route.
                                            if (newOutput != -1 &&
                                                    newOutput != AudioRouterConstant.MODE_BLUETOOTH) {
                                                mRouterChangeHelper.audioRouteChangeWithMode(
                                                        newOutput);
                                            }
                                        }
                                    }
                            ).start();
                        }
                        break;
                }
            }
        }
    };
    /**
     * Set before innerInit runs and never reset, so every later init call is ignored whatever
     * loudSpeakMode it passes.
     */
    private boolean hasInit = false;
    /**
     * Changed only by setInCall. It decides whether unplug, phone-idle and BlueToothThread
     * handling restore a call route or fall back to normal mode and A2DP.
     */
    private boolean isInCall = false;

    private HWAudioManager() {
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls still share one instance.
     */
    public static HWAudioManager getInstance() {
        synchronized (HWAudioManager.class) {
            if (mHWAudioManager == null) {
                mHWAudioManager = new HWAudioManager();
            }
            return mHWAudioManager;
        }
    }

    private static HWAudioManager mHWAudioManager;

    /**
     * 注册蓝牙耳机广播，连接或者断开都会收到
     */
    private void registerOutputDevicesChangeObserver() {
        // Called once from innerInit. Senders must hold the BLUETOOTH permission. Nothing shown
        // unregisters this receiver.
        Log.i(TAG, "registerOutputDevicesChangeObserver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(
                AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        intentFilter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(ACTION_ACTIVE_DEVICE_CHANGED);
        intentFilter.addAction(AUDIO_STATE_CHANGED);
        mContext.getApplicationContext().registerReceiver(headsetAndBluetoothReceiver,
                intentFilter, android.Manifest.permission.BLUETOOTH, null);
    }

    /**
     * 注册音频状态变化广播，例如呼叫、电话、闹钟、语音助手等
     */
    private void registerPhoneStateReceiver() {
        // Called only on the transition into a call. setInCall's same-state check keeps it paired
        // with unregisterPhoneStateReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        mContext.getApplicationContext().registerReceiver(phoneStateReceiver, intentFilter);
    }

    private void unregisterPhoneStateReceiver() {
        // Reached only when leaving a call, after a matching register. The platform throws if a
        // receiver is unregistered while not registered.
        mContext.getApplicationContext().unregisterReceiver(phoneStateReceiver);
    }

    /**
     * The first call wins. A loudSpeakMode of -1 or less means "follow the current speakerphone
     * state" (see setRouter).
     */
    public void init(Context context, int loudSpeakMode) {
        Log.i(TAG, "init : loudSpeakMode == " + loudSpeakMode);
        if (hasInit) {
            Log.i(TAG, "init : hasInit == true, loudSpeakMode == " + loudSpeakMode);
            return;
        }
        hasInit = true;
        innerInit(context, loudSpeakMode);
    }

    /**
     * Null is ignored and duplicates are not checked. A listener added twice receives each change
     * twice, and each remove call drops one occurrence.
     */
    public void addRouterChangeListener(AudioRouterChangeReceiver listener) {
        if (listener == null) {
            return;
        }
        synchronized (mRouterChangeLock) {
            Log.i(TAG, "addRouterChangeListener :" + routerChangeListeners.add(listener)
                    + " now number is : " + routerChangeListeners.size());
        }
    }

    public void removeRouterChangeListener(AudioRouterChangeReceiver listener) {
        if (listener == null) {
            return;
        }
        synchronized (mRouterChangeLock) {
            Log.i(TAG, "removeRouterChangeListener :"
                    + routerChangeListeners.remove(listener)
                    + " now number is : " + routerChangeListeners.size());
        }
    }

    /**
     * Lets the director pick the next route, as on a user tap, and applies it. Listeners are told
     * 800 ms later on the background handler, or on the main handler when not in a call.
     */
    public int changeAudioRouter() {
        // -1 means the director offered no route to switch to. Nothing is applied or sent in that
        // case.
        final int output = audioDirector.userClickForChange();
        Log.i(TAG, "changeAudioRouter : output === " + output);
        if (output == -1) {
            return -1;
        }
        mRouterChangeHelper.audioRouteChangeWithMode(output);
        Handler notifyHandler = mBackHandler != null ? mBackHandler : mHandler;
        notifyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (mRouterChangeLock) {
                    for (AudioRouterChangeReceiver item : routerChangeListeners) {
                        item.onAudioRouterChanged(output);
                    }
                }
            }
        }, 800);
        // Returns 0 as soon as the route is applied, before listeners hear of it.
        return 0;
    }

    /**
     * Works only during a call, since mBackHandler exists only then. calibration first re-reads
     * and reapplies the director's route. If that route is already the speaker and toSpeaker is
     * true, listeners are just re-notified after 800 ms; any other move is one director step
     * through changeAudioRouter(). Example: the route is earpiece and toSpeaker is true, so
     * changeAudioRouter() is called and its result returned.
     */
    public int changeAudioRouter(boolean toSpeaker) {
        if (mBackHandler == null) {
            Log.d(TAG, "mHandler not init yet!");
            return -1;
        }
        final int output = calibration();
        Log.i(TAG, "changeAudioRouter : output === " + output + ", isSpeaker = " + toSpeaker);
        if (toSpeaker) {
            if (output == AudioRouterConstant.MODE_SPEAKER) {
                mRouterChangeHelper.audioRouteChangeWithMode(output);
                mBackHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mRouterChangeLock) {
                            for (AudioRouterChangeReceiver item : routerChangeListeners) {
                                item.onAudioRouterChanged(output);
                            }
                        }
                    }
                }, 800);
                return 0;
            } else if (output != -1) {
                return changeAudioRouter();
            }
        } else if (output != AudioRouterConstant.MODE_SPEAKER && output != -1) {
            // Leaving the speaker when it is not active is a no-op returning -1. A -1 from
            // calibration in either direction ends at the final return -1.
            Log.i(TAG, "当前非外放状态，无需切换！！ ");
            return -1;
        } else if (output == AudioRouterConstant.MODE_SPEAKER) {
            return changeAudioRouter();
        }
        Log.i(TAG, "changeAudioRouter : output === " + output + ", 逻辑异常");
        return -1;
    }

    public boolean isWireHeadSetConnected() {
        return mRouterChangeHelper.isWireHeadSetConnected();
    }

    public boolean isBluetoothHeadSetConnected() {
        return mRouterChangeHelper.isBluetoothHeadSetConnected();
    }

    /**
     * @param mode   0 表示立即恢复音频路由
     * @param enable 是否处于通话中
     */
    public void setInCall(int mode, boolean enable) {
        // Repeating the current state is a no-op, which keeps the receiver and background thread
        // paired. Order: receiver and thread, then audio mode, then focus, then, only when mode is
        // 0, route restoration. Any nonzero mode skips restoration and the notification.
        Log.i(TAG, "current setInCall status is : " + isInCall + ", now input setInCall status is : "
                + enable + ", input setInCall mode :" +mode);
        //如果设置的状态和当前一致，则返回
        if (isInCall == enable) {
            Log.i(TAG, "setInCall current setInCall status is same as input, so return!");
            return;
        } else {
            isInCall = enable;
        }
        if (enable) {
            registerPhoneStateReceiver();
            startBackgroundThread();
        } else {
            unregisterPhoneStateReceiver();
            // Quitting the looper drops pending delayed notifications posted by changeAudioRouter.
            stopBackgroundThread();
        }
        setAudioMode(enable);
        setAudioFocus(enable);
        //如果立即恢复为默认，则在挂断或者拨起时立即恢复
        if (mode == 0) {
            // Restoration rules: Bluetooth active gets SCO on entering and A2DP on leaving; wired
            // headset is reapplied only on entering. Listeners are told only on entering, with the
            // state from getCurrentRouteState.
            if (isBluetoothHeadSetConnected()
                    && audioDirector.getAudioRouter(true) == AudioRouterConstant.MODE_BLUETOOTH) {
                if (enable) {
                    mRouterChangeHelper.enableBluetooth(true);
                } else {
                    mRouterChangeHelper.setBluetoothA2dpOn();
                }
            } else if (isWireHeadSetConnected()
                    && audioDirector.getAudioRouter(true) == AudioRouterConstant.MODE_HEADSET) {
                if (enable) {
                    mRouterChangeHelper.changeToHeadsetMode();
                }
            }
            if (enable) {
                int routeState = getCurrentRouteState();
                synchronized (mRouterChangeLock) {
                    for (AudioRouterChangeReceiver item : routerChangeListeners) {
                        item.onAudioRouterChanged(routeState);
                    }
                }
            }
        }
    }

    public boolean getInCall() {
        return isInCall;
    }

    /**
     * BlueToothThread and the phone-state timer also set the mode directly, so this is not the
     * only writer.
     */
    public void setAudioMode(boolean enable) {
        if (enable) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * Reads the route with getAudioRouter(false), applies the value as returned, and hands it back
     * so changeAudioRouter(boolean) can decide its next step.
     */
    public int calibration() {
        final int output = audioDirector.getAudioRouter(false);
        Log.i(TAG, "calibration : output === " + output);
        mRouterChangeHelper.audioRouteChangeWithMode(output);
        return output;
    }

    /**
     * Transient focus on the voice-call stream is requested with no listener, so focus changes are
     * not observed; a failed request is only logged. On release, very old API levels and devices
     * whose model string contains a given text run a request-then-abandon sequence instead of a
     * plain abandon.
     */
    public void setAudioFocus(boolean enable) {
        if (enable) {
            int result = audioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            );
            if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                Log.i(TAG, " Rsequest AudioFocus failed!");
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                audioManager.abandonAudioFocus(null);
                audioManager.requestAudioFocus(null,
                        AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                audioManager.abandonAudioFocus(null);
            } else if (Build.MODEL.contains("MI-ONE")) {
                audioManager.requestAudioFocus(null,
                        AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                audioManager.abandonAudioFocus(null);
            } else {
                audioManager.abandonAudioFocus(null);
            }
        }
    }

    /**
     * The helper and director are built before any routing, because initRouter and setRouter use
     * both. The receiver is registered right after. On the proxy path, setRouter runs later in
     * onServiceConnected, so broadcasts may reach the director before its initial route list
     * exists.
     */
    private void innerInit(Context context, int loudSpeakMode) {
        mContext = context;
        audioManager =
                (AudioManager) context.getApplicationContext().
                        getSystemService(Context.AUDIO_SERVICE);
        mRouterChangeHelper = new RouterChangeHelper(audioManager);
        audioDirector = new AudioDirector();
        mHandler = new Handler(Looper.getMainLooper());
        // From Android 9, with a Bluetooth headset flagged connected, route setup waits for the
        // headset profile to report whether a device is actually active. Otherwise setRouter runs
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && mRouterChangeHelper.isBluetoothHeadSetConnected()) {
            initRouter(loudSpeakMode);
        } else {
            setRouter(loudSpeakMode);
        }
        // register receiver
        registerOutputDevicesChangeObserver();
    }

    /**
     * Replaces the helper's Bluetooth flag with whether getActiveDevice returns a device.
     * setRouter runs only when the proxy is a BluetoothHeadset, on the thread that delivers
     * onServiceConnected.
     */
    public void initRouter(final int loudSpeakMode) {
        Log.i(TAG, "initRouter start");
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(
                mContext, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        Log.i(TAG, "getProfileProxy, onServiceConnected ");
                        // For any other proxy type neither the flag nor the route is set, so the
                        // director stays uninitialised.
                        if (proxy instanceof BluetoothHeadset) {
                            BluetoothHeadset headset = ((BluetoothHeadset) proxy);
                            try {
                                // getActiveDevice is looked up by reflection. Any failure is
                                // logged, and setRouter still runs afterwards.
                                Method methodGetActiveDevice = Class.forName(
                                        "android.bluetooth.BluetoothHeadset")
                                        .getMethod("getActiveDevice");
                                Log.i(TAG, "getActiveDevice: ");
                                BluetoothDevice bluetoothDevice =
                                        (BluetoothDevice) methodGetActiveDevice.invoke(headset);
                                mRouterChangeHelper.setBluetoothHeadSetConnected(
                                        bluetoothDevice != null);
                                if (bluetoothDevice != null) {
                                    Log.i(TAG, "active device name: "
                                            + bluetoothDevice.getName());
                                } else {
                                    Log.i(TAG, "active device == null ");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i(TAG, "initRouter error: " + e.getMessage());
                            }
                            setRouter(loudSpeakMode);
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                        Log.i(TAG, "getProfileProxy, onServiceDisconnected ");
                    }
                }, BluetoothProfile.HEADSET);
    }

    private void setRouter(int loudSpeakMode) {
        final boolean haswireHeadSet = mRouterChangeHelper.isWireHeadSetConnected();
        final boolean hasBlueToothHeadSet = mRouterChangeHelper.isBluetoothHeadSetConnected();
        ArrayList<Integer> routerList = new ArrayList<>();
        // 未指定模式时，按当前外放状态取默认值
        if (loudSpeakMode <= -1) {
            // Example: loudSpeakMode -1, speakerphone off, wired headset in, no Bluetooth. The
            // list becomes [MODE_EARPIECE, MODE_HEADSET].
            final boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            Log.i(TAG, "init : isSpeakerphoneOn == " + isSpeakerphoneOn);
            loudSpeakMode = isSpeakerphoneOn ? AudioRouterConstant.MODE_SPEAKER : AudioRouterConstant.MODE_EARPIECE;
        }
        // 业务默认设置外放还是听筒，都需要告知底层
        if (loudSpeakMode == AudioRouterConstant.MODE_EARPIECE) {
            routerList.add(AudioRouterConstant.MODE_EARPIECE);
        } else {
            routerList.add(AudioRouterConstant.MODE_SPEAKER);
        }
        // The list always starts with exactly one of earpiece or speaker. Any value other than
        // MODE_EARPIECE, including unknown ones, counts as speaker.
        if (haswireHeadSet) {
            routerList.add(AudioRouterConstant.MODE_HEADSET);
        }
        // 初始化时只取一次，告诉底层，蓝牙耳机已经连接，如果后续动态插拔，由监听回调处理
        if (hasBlueToothHeadSet) {
            routerList.add(AudioRouterConstant.MODE_BLUETOOTH);
        }
        // The director's result is applied here only for speaker or earpiece. Headset and
        // Bluetooth results are left to the system's own routing, and no listener is told.
        final int output = audioDirector.init(routerList);
        Log.i(TAG, "init : output == " + output + " ,loudSpeakMode == " + loudSpeakMode);
        if (output == AudioRouterConstant.MODE_SPEAKER || output == AudioRouterConstant.MODE_EARPIECE) {
            Log.i(TAG, "init : audioRouteChangeWithMode ");
            mRouterChangeHelper.audioRouteChangeWithMode(output);
        }
    }

    /**
     * Any model other than the earpiece value, including null, maps to speaker.
     */
    public int setDefaultSpeakerMode(HRTCEnums.HRTCSpeakerModel mode) {
        int loudSpeakMode;
        if (mode == HRTCEnums.HRTCSpeakerModel.HRTC_SPEAKER_MODE_EARPIECE) {
            loudSpeakMode = AudioRouterConstant.MODE_EARPIECE;
        } else {
            loudSpeakMode = AudioRouterConstant.MODE_SPEAKER;
        }
        // The new default goes to the director and is applied at once, even when a headset is
        // active. Listeners are not notified.
        audioDirector.setDefaultAudioMode(loudSpeakMode);
        Log.i(TAG, "setDefaultSpeakerMode : audioRouteChangeWithMode loudSpeakMode : "
                + loudSpeakMode);
        mRouterChangeHelper.audioRouteChangeWithMode(loudSpeakMode);

        return 0;
    }

    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("background");
        mBackgroundThread.start();
        // Creating the Handler after start() is required. getLooper blocks until the thread's
        // looper exists, so the handler is never built on a missing looper.
        mBackHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (mBackgroundThread != null) {
            mBackgroundThread.quit();
            try {
                // join waits for the looper thread to end, so no background notification runs
                // after setInCall returns.
                mBackgroundThread.join();
            } catch (InterruptedException e) {
                Log.i(TAG, "mHandlerThread quit, exception: " + e.getMessage());
            }
            Log.i(TAG, "mHandlerThread quit, alive: " + mBackgroundThread.isAlive());
            mBackgroundThread = null;
        }
        // Once nulled, changeAudioRouter(boolean) returns -1 and changeAudioRouter() notifies
        // through mHandler.
        if (mBackHandler != null) {
            mBackHandler = null;
        }
    }

    /**
     * get the current audio route state
     * @return the current audio route state
     */
    private int getCurrentRouteState() {
        // Order of checks: Bluetooth, then wired headset, each only if flagged connected and
        // reported by the director. Otherwise earpiece when speakerphone is off, else speaker.
        // Example: Bluetooth flagged but the director says headset with wired connected gives
        // MODE_HEADSET.
        int routeState = AudioRouterConstant.MODE_SPEAKER;
        if (isBluetoothHeadSetConnected()
                && audioDirector.getAudioRouter(true) == AudioRouterConstant.MODE_BLUETOOTH) {
            routeState = AudioRouterConstant.MODE_BLUETOOTH;
        } else if (isWireHeadSetConnected()
                && audioDirector.getAudioRouter(true) == AudioRouterConstant.MODE_HEADSET) {
            routeState = AudioRouterConstant.MODE_HEADSET;
        } else if (!audioManager.isSpeakerphoneOn()) {
            routeState = AudioRouterConstant.MODE_EARPIECE;
        }
        return routeState;
    }

    /**
     * A new thread starts for each Bluetooth connection below P and each activation from P on.
     * After notifying, it waits 2 s. In a call, the main handler re-reads the route and enables
     * SCO only if it still equals output. Outside a call, it turns the speaker off, sets normal
     * mode and turns on A2DP.
     */
    private class BlueToothThread extends Thread {
        @Override
        public void run() {
            // MODE_NO_NEED_CHANGE skips the notification, but the 2 s follow-up below still runs.
            final int output =
                    audioDirector.devicePlugForChange(AudioRouterConstant.MODE_BLUETOOTH, AudioRouterConstant.PLUGIN_INSERT);
            Log.i(TAG, "BlueToothThread output = " + output);
            if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                synchronized (mRouterChangeLock) {
                    Log.i(TAG, "BlueToothThread notify to business, output = " + output +
                            " , routerChangeListeners size = " + routerChangeListeners.size());
                    for (AudioRouterChangeReceiver item : routerChangeListeners) {
                        item.onAudioRouterChanged(output);
                    }
                }
            }
            try {
                // An interrupt during the wait ends the thread with neither SCO nor A2DP set.
                Thread.sleep(2000);
                Log.i(TAG, "BlueToothThread isInCall = " + isInCall);
                if (isInCall) {
                    // The recheck runs on the main thread. Example: output Bluetooth at t=0 and
                    // still Bluetooth at t≈2 s means the speaker goes off, communication mode is
                    // set and SCO is enabled.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            final int newOutput = audioDirector.getAudioRouter(false);
                            Log.d(TAG, "BlueToothThread newOutput : " + newOutput +
                                    " , output : " + output);
                            if (newOutput == output) {
                                Log.i(TAG, "BlueToothThread enableBluetooth true");
                                audioManager.setSpeakerphoneOn(false);
                                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                mRouterChangeHelper.enableBluetooth(true);
                            }
                        }
                    });
                } else {
                    // Outside a call, media is routed over A2DP in normal mode instead of opening
                    // SCO.
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    mRouterChangeHelper.setBluetoothA2dpOn();
                }
            } catch (InterruptedException ignore) {
            }
        }
    }
}
