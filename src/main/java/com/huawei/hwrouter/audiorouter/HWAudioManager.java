/*
 * Singleton that tracks which audio outputs are available and routes audio between them during a
 * call. A broadcast receiver reacts to Bluetooth adapter, Bluetooth headset and wired-headset
 * events: it updates the connection flags in RouterChangeHelper, asks AudioDirector which output
 * should follow, applies that output as a command run by DeviceInvoker, and tells the registered
 * listeners. init must run once before anything else, because it creates audioManager,
 * audioDirector and mRouterChangeHelper, which the other methods use directly. setInCall switches
 * call state, phone-state listening, audio mode and audio focus. Threads and timers re-apply
 * Bluetooth or other routing two seconds after a headset connects or a phone call ends.
 */
package com.huawei.hwrouter.audiorouter;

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
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hwrouter.audiorouter.command.DeviceCommand;
import com.huawei.hwrouter.audiorouter.command.DeviceConcreteCommand;
import com.huawei.hwrouter.audiorouter.command.DeviceInvoker;
import com.huawei.hwrouter.audiorouter.command.DeviceReceiver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HWAudioManager {

    /**
     * Created lazily inside getInstance while holding the class lock, so concurrent first calls
     * share one instance.
     */
    private static HWAudioManager mHWAudioManager;
    private static String TAG = "HWAudioManager ";
    /**
     * Set by the first init call so that later init calls are ignored; nothing shown here resets
     * it.
     */
    private boolean hasInit = false;
    public AudioManager audioManager;
    public AudioDirector audioDirector;

    /**
     * Changed only by the setInCall overloads and read by the receiver, the phone listener, timers
     * and BlueToothThread, where it decides whether a device change is applied and announced.
     */
    private boolean isInCall = false;
    /**
     * True only after setInCall(1, true). While set, Bluetooth is reached through A2DP in normal
     * mode rather than SCO in communication mode, both in BlueToothThread and on wired-headset
     * unplug.
     */
    private boolean isPlayingAudio = false;
    /**
     * Holds the mode saved by prepareCaptureAudio(true) so that prepareCaptureAudio(false) can
     * restore it; the initial 0 is AudioManager.MODE_NORMAL.
     */
    private int lastAudioMode = 0;
    private Context mContext;
    private boolean needRestartBluetooth = false;
    private RouterChangeHelper mRouterChangeHelper;
    private PhoneStateListener phoneStateListener;
    /**
     * Additions, removals and notification loops all hold mRouterChangeLock, and listeners are
     * called while that lock is held. Because this is an ArrayList, adding a listener twice means
     * it is notified twice.
     */
    public List<AudioRouterChangeReceiver> routerChangeListeners = new ArrayList<>();
    private Object mRouterChangeLock = new Object();
    /**
     * Lets PhoneStatListener drop repeated callbacks for the same state. Starting at IDLE means
     * the first IDLE callback after registration is ignored.
     */
    private int mLastPhoneCallState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * Headset-profile broadcast for a change of active device. The receiver only acts on it from
     * API 28 on; on older versions the connection-state broadcast drives routing instead.
     */
    private static String ACTION_ACTIVE_DEVICE_CHANGED = "android.bluetooth.headset.profile.action.ACTIVE_DEVICE_CHANGED";

    /**
     * Registered in the filter but matched by no branch in onReceive, so these intents are only
     * logged and end with no routing change and no notification.
     */
    private static String AUDIO_STATE_CHANGED = "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED";

    private HWAudioManager() {
    }

    /**
     * Every call takes the class lock, not only the first one.
     */
    public static HWAudioManager getInstance() {
        synchronized (HWAudioManager.class) {
            if (mHWAudioManager == null) {
                mHWAudioManager = new HWAudioManager();
            }
            return mHWAudioManager;
        }
    }

    /**
     * Each branch follows the same steps: update the connection flag, get the next output from
     * audioDirector.devicePlugForChange, apply it if needed, and set shouldNotice. The block at
     * the end notifies listeners only when shouldNotice is set and the output actually changed.
     */
    private BroadcastReceiver headsetAndBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null){
                LogUI.e(TAG,"intent is null return ");
                return ;
            }
            LogUI.i(TAG,"headsetAndBluetoothReceiver : " + intent);
            // Starts as "no change", so actions that match no branch skip both routing and
            // notification.
            int output = AudioRouterConstant.MODE_NO_NEED_CHANGE;
            boolean shouldNotice = false;
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)){
                LogUI.e(TAG,"action is null or 0-length return ");
                return ;
            }

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                // Turning the adapter off is treated like removing a Bluetooth headset, so the
                // route falls back to whatever devicePlugForChange chooses.
                if (state == BluetoothAdapter.STATE_OFF) {
                    // 蓝牙关闭，按蓝牙耳机拔出处理
                    mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_BLUETOOTH, AudioRouterConstant.PLUGIN_EXTRACT);
                    LogUI.i(TAG,"ACTION_STATE_CHANGED 蓝牙关闭, output = " + output);

                    if (isInCall) {
                        shouldNotice = true;
                        if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                            AudioRouteChangeWithMode(output);
                        }
                    }
                } else if (state == BluetoothAdapter.STATE_ON) {
                    LogUI.i(TAG,"ACTION_STATE_CHANGED 蓝牙打開");
                }
            } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                // The default of -1 matches neither branch, so an intent without the extra does
                // nothing.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                LogUI.i(TAG,"ACTION_CONNECTION_STATE_CHANGED state = " + state);
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (state == BluetoothHeadset.STATE_DISCONNECTED) {

                    // Below API 28, connection broadcasts drive routing. From API 28 the
                    // ACTIVE_DEVICE_CHANGED branch does that job, and this branch only logs.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                        output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_BLUETOOTH, AudioRouterConstant.PLUGIN_EXTRACT);
                        LogUI.i(TAG,"ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机断开, output = " + output);
                        if (isInCall) {
                            shouldNotice = true;
                            if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                                AudioRouteChangeWithMode(output);

                            }
                        }
                    }

                    if (bluetoothDevice == null) {
                        LogUI.i(TAG,"ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机断开 !");
                    } else {
                        LogUI.i(TAG,"ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机断开 ， 蓝牙设备地址 = " + bluetoothDevice.getAddress());
                    }
                } else if (state == BluetoothHeadset.STATE_CONNECTED) {
                    LogUI.i(TAG,"ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机连接, Android 版本是否小于9？ = " + (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                            + "， 蓝牙设备地址 = " + bluetoothDevice.getAddress());

                    // During a call the switch to Bluetooth is not applied here. BlueToothThread
                    // applies it after two seconds, while listeners are notified at once with the
                    // output returned by devicePlugForChange.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_BLUETOOTH, AudioRouterConstant.PLUGIN_INSERT);
                        LogUI.i(TAG,"ACTION_CONNECTION_STATE_CHANGED 蓝牙耳机连接, output = " + output);
                        // 蓝牙耳机已连接，通知业务。更新界面
                        mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                        if (isInCall) {
                            shouldNotice = true;
                            BlueToothThread blueToothThread = new BlueToothThread();
                            blueToothThread.start();
                        }
                    }
                }
            } else if (action.equals(ACTION_ACTIVE_DEVICE_CHANGED)) {
                // Returns before the notification block, so nothing is announced on these
                // versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    LogUI.i(TAG,"ACTION_ACTIVE_DEVICE_CHANGED Android 9 以下版本，不需要关注");
                    return;
                }
                // 当前活动的蓝牙设备
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A non-null device means a headset became the active device; null means no
                // headset is active any more.
                if (bluetoothDevice != null) { // 蓝牙耳机已连接，通知业务更新UI
                    output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_BLUETOOTH, AudioRouterConstant.PLUGIN_INSERT);
                    mRouterChangeHelper.setBluetoothHeadSetConnected(true);
                    LogUI.i(TAG,"ACTION_ACTIVE_DEVICE_CHANGED 带上蓝牙耳机, output = " + output + ", address = " + bluetoothDevice.getAddress());

                    // 如果当前正在通话，延时切换到蓝牙
                    if (isInCall) {
                        shouldNotice = true;
                        BlueToothThread blueToothThread = new BlueToothThread();
                        blueToothThread.start();
                    }
                } else { // 蓝牙耳机未连接

                    output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_BLUETOOTH, AudioRouterConstant.PLUGIN_EXTRACT);
                    mRouterChangeHelper.setBluetoothHeadSetConnected(false);
                    LogUI.i(TAG,"ACTION_ACTIVE_DEVICE_CHANGED 摘除蓝牙耳机 output = " + output);

                    if (isInCall) {
                        shouldNotice = true;
                        // Bluetooth is switched off with argument 0, the same argument the
                        // wired-plug branch uses to drop Bluetooth, before the route moves to the
                        // fallback output.
                        mRouterChangeHelper.enableBluetooth(0);
                        if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                            AudioRouteChangeWithMode(output);
                        }
                    }
                }
            } else if (action.equals(AudioManager.ACTION_HEADSET_PLUG)) {
                // Uses the ACTION_HEADSET_PLUG "state" extra: 0 is unplugged and 1 is plugged. The
                // -1 default matches neither branch.
                int state = intent.getIntExtra("state", -1);
                if (state == 0) {
                    // 由于有些设备操作系统碎片过于严重，不同的机型表现出的行为也不一致，所以这里加上一個判断，来实现正常需求
                    // 如果实际上耳机还连接，那么直接返回
                    if (audioManager.isWiredHeadsetOn()) {
                        LogUI.i(TAG,"audioLog: 拔出耳机,实际上耳机还连接，直接返回");
                        return;
                    }
                    mRouterChangeHelper.setWireHeadSetConnected(false);
                    output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_HEADSET, AudioRouterConstant.PLUGIN_EXTRACT);

                    if (isInCall) {
                        shouldNotice = true;
                        if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                            if(output == AudioRouterConstant.MODE_BLUETOOTH && isPlayingAudio){
                                // 切到蓝牙且正在播放音频时，直接使用A2DP输出
                                mRouterChangeHelper.setBluetoothA2dpOn();
                            }else{
                                AudioRouteChangeWithMode(output);
                            }
                        }
                    }
                    LogUI.i(TAG,"audioLog: 拔出耳机 devicePlugForChange = " + output);
                } else if (state == 1) {

                    // Unlike unplugging, plugging in always notifies and applies the new route,
                    // even outside a call.
                    shouldNotice = true;
                    // 连上耳机，通知UI相关设置
                    mRouterChangeHelper.setWireHeadSetConnected(true);
                    if (mRouterChangeHelper.isBluetoothHeadSetConnected()) {// 如果有蓝牙存在，需要断开蓝牙
                        LogUI.i(TAG,"debug info 连上耳机，如果有蓝牙存在，需要断开蓝牙");
                        mRouterChangeHelper.enableBluetooth(0);
                    }

                    output = audioDirector.devicePlugForChange(AudioRouterConstant.MODE_HEADSET, AudioRouterConstant.PLUGIN_INSERT);
                    LogUI.i(TAG,"audioLog: 插入耳机devicePlugForChange" + output);
                    if (output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                        AudioRouteChangeWithMode(output);
                    }
                }
            }

            // Example: a wired headset is unplugged while not in a call. shouldNotice stays false,
            // so no listener is told, even though the device flag and AudioDirector have already
            // changed.
            if (shouldNotice && output != AudioRouterConstant.MODE_NO_NEED_CHANGE) {
                LogUI.i(TAG,"Notify to business, output ===  " + output);
                synchronized (mRouterChangeLock) {
                    for (AudioRouterChangeReceiver routerChangeListener : routerChangeListeners) {
                        routerChangeListener.onAudioRouterChanged(output);
                    }
                }
            }
        }
    };

    /**
     * Registers the receiver on the application context, so it is not tied to one component's
     * lifecycle.
     */
    private void registerOutputDevicesChangeObserver() {
        LogUI.i(TAG,"registerOutputDevicesChangeObserver");
        IntentFilter intentFilter = new IntentFilter();

        // ACTION_SCO_AUDIO_STATE_CHANGED
        // SCO 连接状态
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);

        // This legacy action and ACTION_SCO_AUDIO_STATE_CHANGED reach onReceive but match no
        // branch there, so they are only logged.
        intentFilter.addAction("android.bluetooth.headset.action.STATE_CHANGED");

        // ACTION_HEADSET_PLUG 有线耳机插拔
        intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);

        // 蓝牙激活Adapter
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 连接状态发生变化
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

        /**
         * 当选择对外输出的是蓝牙设备(耳机音响等)变化时候，会发送此广播
         */
        intentFilter.addAction(ACTION_ACTIVE_DEVICE_CHANGED);

        intentFilter.addAction(AUDIO_STATE_CHANGED);

        // Only senders that hold the BLUETOOTH permission are delivered. The null handler means
        // onReceive runs on the main thread.
        mContext.getApplicationContext().registerReceiver(headsetAndBluetoothReceiver,
                intentFilter, android.Manifest.permission.BLUETOOTH, null);
    }

    private void registerPhoneStateListener() {
        // Leaving without registering means call-state changes are never observed, so the
        // end-of-call route restore in PhoneStatListener never runs.
        if (!ableToListenPhoneState()) {
            LogUI.e(TAG, "registerPhoneStateListener failed, do not have phone permission in manifest");
            return;
        }
        TelephonyManager mTelephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager != null) {
            // phoneStateListener is created asynchronously on the main looper in innerInit; if it
            // is still null, registration is posted to run after it has been created.
            if (phoneStateListener == null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // innerInit posted the listener's creation to the same main looper
                        // earlier, so this runnable runs after it. If the call has ended by then,
                        // or the listener is still missing, nothing is retried.
                        if (isInCall && phoneStateListener != null) {
                            registerPhoneStateListener();
                        }
                    }
                });
                return;
            }
            // Only call-state changes are requested, which is all PhoneStatListener handles.
            mTelephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unregisterPhoneStateListener() {
        if (!ableToListenPhoneState()) {
            LogUI.e(TAG, "unregisterPhoneStateListener failed, do not have phone permission in manifest");
            return;
        }
        TelephonyManager mTelephonyManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager != null && phoneStateListener != null) {
            // LISTEN_NONE stops all callbacks for this listener. The listener object is kept, so a
            // later call can register it again.
            mTelephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * From API 23 this returns true without a check; below that, the phone permission must appear
     * in the manifest.
     */
    private boolean ableToListenPhoneState() {
        // below Android 6.0 the phone permission has to be declared in the manifest
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || CustomUtil.hasPermissionInManifest(mContext, android.Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Only the first call takes effect. A later call with a different loudSpeakMode is logged and
     * ignored, and the flag is not guarded by a lock.
     */
    public void init(Context context, int loudSpeakMode) {
        LogUI.i(TAG, "init : loudSpeakMode == " + loudSpeakMode);
        if (hasInit) {
            LogUI.i(TAG, "init : hasInit == true, loudSpeakMode == " + loudSpeakMode);
            return;
        }
        hasInit = true;
        innerInit(context, loudSpeakMode);
    }

    // a null logger is ignored and the current logger is kept
    public void setLogger(IAudioRouterLogger logger) {
        if (logger != null) {
            LogUI.init(logger);
        }
    }

    /**
     * Null is ignored. The same listener can be added more than once, and each add leads to one
     * more notification.
     */
    public void addRouterChangeListener(AudioRouterChangeReceiver listener) {
        if (listener == null) {
            return;
        }
        synchronized (mRouterChangeLock) {
            boolean ret = routerChangeListeners.add(listener);
            LogUI.i(TAG, "addRouterChangeListener :" + ret + " now number is : " + routerChangeListeners.size());
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice needs two
     * removals.
     */
    public void removeRouterChangeListener(AudioRouterChangeReceiver listener) {
        if (listener == null) {
            return;
        }
        synchronized (mRouterChangeLock) {
            boolean ret = routerChangeListeners.remove(listener);
            LogUI.i(TAG, "removeRouterChangeListener :" + ret + " now number is : " + routerChangeListeners.size());
        }
    }


    /**
     * Needs init to have run, because audioDirector is created there.
     */
    public int getAudioRouter() {
        return audioDirector.getAudioRouter();
    }

    /**
     * userClickForChange advances to the next output, and -1 means there is nothing to switch to.
     * The new route is applied and announced whether or not a call is active.
     */
    public void changeAudioRouter() {
        // 这里是响应用户点击，用户每次点击，则切换输出，并且通知给业务层
        int output = audioDirector.userClickForChange();
        LogUI.i(TAG, "changeAudioRouter : output === " + output);
        if (output != -1) {
            AudioRouteChangeWithMode(output);
            synchronized (mRouterChangeLock) {
                for (AudioRouterChangeReceiver routerChangeListener : routerChangeListeners) {
                    routerChangeListener.onAudioRouterChanged(output);
                }
            }
        }
    }


    /**
     * Treats output 0 as the loudspeaker and -1 as no valid output. Example: needSpeaker is true
     * and the current output is 2. This calls changeAudioRouter() once, so the result is whatever
     * single step AudioDirector takes next.
     */
    public void changeAudioRouter(boolean needSpeaker) {
        // 这里是响应点击，用户每次点击，则切换输出，并且通知给业务层
        int output = getAudioRouter();
        LogUI.i(TAG, "changeAudioRouter : output === " + output + ", needSpeaker = " + needSpeaker);

        if (needSpeaker) {// 外放
            if (output == 0) { // 外放 -> 外放
                // Already on the speaker: the route is applied again and listeners are notified
                // again, with no change of output.
                AudioRouteChangeWithMode(output);
                synchronized (mRouterChangeLock) {
                    for (AudioRouterChangeReceiver routerChangeListener : routerChangeListeners) {
                        routerChangeListener.onAudioRouterChanged(output);
                    }
                }
            } else if (output != 0 && output != -1) { // 其他输出 -> 外放
                changeAudioRouter();
            } else { // 无有效输出，只打印信息
                LogUI.i(TAG, "changeAudioRouter : output === " + output + ", 逻辑异常");
            }
        } else {// 非外放
            if (output != 0 && output != -1) { // 当前非外放，无需切换
                LogUI.i(TAG, "当前非外放状态，无需切换！！ ");
            } else if (output == 0) { // 当前是外放，切换输出
                changeAudioRouter();
            } else {
                LogUI.i(TAG, "changeAudioRouter : output === " + output + ", 逻辑异常");
            }
        }
    }

    public boolean isWireHeadSetConnected() {
        return mRouterChangeHelper.isWireHeadSetConnected();
    }

    public boolean isBluetoothHeadSetConnected() {
        return mRouterChangeHelper.isBluetoothHeadSetConnected();
    }

    /**
     * @see #setInCall(int, boolean).
     */
    @Deprecated
    public void setInCall(boolean inCall) {
        // Compared with setInCall(0, inCall), this form leaves isPlayingAudio unchanged when a
        // call starts, and always falls back to A2DP on Bluetooth when the call ends.
        LogUI.i(TAG, "current setInCall status is : " + isInCall +
                ", now input setInCall status is : " + inCall);
        // Repeating the current state returns here, so audio mode and focus are not re-applied
        // either.
        if (isInCall == inCall) {
            LogUI.i(TAG, "setInCall current setInCall status is same as input, so return!");
            return;
        }
        isInCall = inCall;

        if (isInCall) {
            // Phone-state listening starts before the current route is re-applied, so an
            // interrupting phone call can restore the route later.
            registerPhoneStateListener();
            // 如果当前是通话状态，那么每次切换的时候，应该要确定一下是否要切换音频输出，从听筒切换到扬声器
            invalidate();
        } else {
            unregisterPhoneStateListener();
            isPlayingAudio = false;

            // JUST IN CASE.
            audioManager.setSpeakerphoneOn(false);

            // 如果当前没有处于通话，且此时输出是蓝牙，则强制切换到A2dp输出
            if (isBluetoothHeadSetConnected() && audioDirector.getAudioRouter() == 3) {
                mRouterChangeHelper.setBluetoothA2dpOn();
            }
        }
        // Mode is set before focus is requested or abandoned.
        setAudioMode(inCall);
        setAudioFocus(inCall);
    }

    /**
     * Sets the call state. For mode 1 and 2 the audio mode and the audio focus
     * are left unchanged.
     *
     * @param mode   1 marks that audio is being played
     * @param inCall whether a call is in progress
     */
    public void setInCall(int mode, boolean inCall) {
        LogUI.i(TAG, "current setInCall status is : " + isInCall +
                ", input setInCall status is : " + inCall
                + ", input mode :" + mode);
        if (isInCall == inCall) {
            LogUI.i(TAG, "setInCall current setInCall status is same as input, so return!");
            return;
        }
        isInCall = inCall;

        if (isInCall) {
            registerPhoneStateListener();
            // 如果当前是通话状态，那么每次切换的时候，应该要确定一下是否要切换音频输出，从听筒切换到扬声器
            // 如果当前是播放状态，那么每次切换的时候，应该要确定一下是否要切换音频输出，从听筒切换到扬声器
            if (mode == 1) {
                isPlayingAudio = true;
            } else {
                isPlayingAudio = false;
            }
            invalidate();

        } else {
            unregisterPhoneStateListener();
            isPlayingAudio = false;

            // JUST IN CASE.
            audioManager.setSpeakerphoneOn(false);

            // 如果当前没有处于通话，且此时输出是蓝牙，则强制切换到A2dp输出
            if (mode == 0) {
                if (isBluetoothHeadSetConnected() && audioDirector.getAudioRouter() == 3) {
                    mRouterChangeHelper.setBluetoothA2dpOn();
                }
            }
        }

        if (mode != 1 && mode != 2) {
            setAudioMode(inCall);
            setAudioFocus(inCall);
        }
    }

    public boolean getIsPlayingAudio() {
        return isPlayingAudio;
    }

    /**
     * Failures from setMode are logged and swallowed, so callers never see them.
     */
    public void setAudioMode(boolean inCall) {
        try {
            if (inCall) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            LogUI.i(TAG, "setAudioMode failed : " + e.getLocalizedMessage());
        }
    }

    /**
     * 当响应生命周期一些需求，需要强制刷新音频时可调用此方法，比如切回Activity等。
     */
    public void invalidate() {
        int output = audioDirector.getAudioRouter();
        LogUI.i(TAG, "invalidate, output === " + output);
        AudioRouteChangeWithMode(output);
    }

    /**
     * Requests transient focus on the voice-call stream with no focus listener, so a later loss of
     * focus is never reported here. A failed request is only logged.
     */
    public void setAudioFocus(boolean inCall) {
        try {
            if (inCall) {
                // 通话音频流
                int focusValue = audioManager.requestAudioFocus(null,
                        AudioManager.STREAM_VOICE_CALL,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                if (focusValue == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                    LogUI.i(TAG, " Rsequest AudioFocus failed!");
                }
            } else {
                // Releasing focus takes different call sequences by platform version and by a
                // Build.MODEL substring match. On most devices it is a single abandon.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    audioManager.abandonAudioFocus(null);
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    audioManager.abandonAudioFocus(null);
                } else {
                    if (Build.MODEL.contains("MI-ONE")) {
                        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
                                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                        audioManager.abandonAudioFocus(null);
                    } else {
                        audioManager.abandonAudioFocus(null);
                    }
                }
            }
        } catch (Exception e) {
            LogUI.i(TAG, "setAudioFocus failed : " + e.getLocalizedMessage());
        }
    }


    /**
     * Wraps the mode and the shared helper in a DeviceReceiver, then in a DeviceConcreteCommand,
     * and hands it to the DeviceInvoker singleton. When the route actually changes is up to the
     * command classes.
     */
    private void AudioRouteChangeWithMode(int mode) {
        LogUI.i(TAG, "AudioRouteChangeWithMode start. mode = " + mode);
        DeviceReceiver receiver = new DeviceReceiver(mode, mRouterChangeHelper);
        DeviceCommand command = new DeviceConcreteCommand(receiver);
        DeviceInvoker.getInstance().executeCommand(command);

    }

    /**
     * audioManager has to exist before RouterChangeHelper, which is built from it. The initial
     * route is set before the receiver is registered, and the phone listener is created later on
     * the main looper.
     */
    private void innerInit(Context context, int loudSpeakMode) {
        mContext = context;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mRouterChangeHelper = new RouterChangeHelper(audioManager);
        audioDirector = new AudioDirector();
        // With this path setRouter runs later, from the profile-proxy callback, so the route is
        // not yet set when init returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && mRouterChangeHelper.isBluetoothHeadSetConnected()) {
            // the active headset device is only queried from API 28 on
            initRouter(loudSpeakMode);
        } else {
            setRouter(loudSpeakMode);
        }

        registerOutputDevicesChangeObserver();

        // PhoneStateListener 需要在有 Looper 的线程中创建
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                phoneStateListener = new PhoneStatListener();
            }
        });

    }

    /**
     * Asks for the headset profile proxy without waiting. setRouter runs only if the callback
     * delivers a BluetoothHeadset proxy.
     */
    public void initRouter(final int loudSpeakMode) {
        LogUI.i(TAG, "initRouter start");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                LogUI.i(TAG, "getProfileProxy, onServiceConnected ");
                if (proxy instanceof BluetoothHeadset) {
                    BluetoothHeadset headset = (BluetoothHeadset) proxy;
                    try {
                        Class<?> headsetClass = Class.forName("android.bluetooth.BluetoothHeadset");
                        Method getActiveDevice = headsetClass.getMethod("getActiveDevice");
                        LogUI.i(TAG, "getActiveDevice: ");
                        // getActiveDevice is called by reflection; any failure is logged and
                        // setRouter still runs with the currently known device state.
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) getActiveDevice.invoke(headset);
                        // Replaces the flag the helper reported earlier: Bluetooth counts as
                        // connected only if an active device exists.
                        mRouterChangeHelper.setBluetoothHeadSetConnected(bluetoothDevice != null);
                        if (bluetoothDevice != null) {
                            String deviceName = bluetoothDevice.getName();
                            LogUI.i(TAG, "active device name: " + deviceName);
                        } else {
                            LogUI.i(TAG, "active device == null ");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUI.i(TAG, "initRouter error: " + e.getMessage());
                    }
                    setRouter(loudSpeakMode);
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                LogUI.i(TAG, "getProfileProxy, onServiceDisconnected ");
            }
        }, BluetoothProfile.HEADSET);
    }

    /**
     * Builds the device list from a base entry (0 or 1), plus 2 for a wired headset and 3 for
     * Bluetooth, then lets audioDirector.init choose the output. Example: loudSpeakMode -1,
     * speakerphone off and a wired headset connected gives [1, 2].
     */
    private void setRouter(int loudSpeakMode) {
        boolean isWireHeadSetConnected = mRouterChangeHelper.isWireHeadSetConnected();
        boolean isBluetoothHeadSetConnected = mRouterChangeHelper.isBluetoothHeadSetConnected();

        ArrayList<Integer> devices = new ArrayList<>();
        // Any negative mode is taken from the current speakerphone state: on gives 0 and off gives
        // 1.
        if (loudSpeakMode <= -1) {
            boolean isOutSideOn = audioManager.isSpeakerphoneOn();
            LogUI.i(TAG, "init : isSpeakerphoneOn == " + isOutSideOn);
            loudSpeakMode = isOutSideOn ? 0 : 1;
        }

        if (loudSpeakMode == 1) {
            // 外放开
            devices.add(1);
        } else {
            devices.add(0);
        }

        if (isWireHeadSetConnected) {
            // 耳机开
            devices.add(2);
        }

        if (isBluetoothHeadSetConnected) {
            // 蓝牙开
            devices.add(3);
        }
        int output = audioDirector.init(devices);
        LogUI.i(TAG, "init : output == " + output + " ,loudSpeakMode == " + loudSpeakMode);

        if (output == 0 || output == 1) {
            // By this point loudSpeakMode is never negative, so the route is applied whenever a
            // call is active. That can happen when initRouter's callback arrives after
            // setInCall(true).
            if (loudSpeakMode != -1 && isInCall) {
                LogUI.i(TAG, "init : AudioRouteChangeWithMode ");
                AudioRouteChangeWithMode(output);
            }
        }
    }


    /**
     * Calls are meant to be paired. Calling with false without an earlier true restores the
     * initial value 0, which is MODE_NORMAL.
     */
    public void prepareCaptureAudio(boolean preparing) {
        // 准备采集时记下当前模式并切到MODE_NORMAL
        if (preparing) {
            lastAudioMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            // 恢复原来的状态
            audioManager.setMode(lastAudioMode);
        }

    }

    /**
     * Registered only while in a call. When the phone's own call ends, it restores the app's route
     * after a delay.
     */
    private class PhoneStatListener extends PhoneStateListener {
        // 默认构造函数

        public PhoneStatListener() {
        }

        // 电话状态发生变化时执行此方法
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            LogUI.i(TAG, "on phone state receive");
            // Stores the new state before handling it, so each distinct transition is handled
            // once.
            if (mLastPhoneCallState == state) {
                LogUI.i(TAG, "CallState doesn't change, ignore.");
                return;
            }
            mLastPhoneCallState = state;
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: // 电话在呼入
                    LogUI.i(TAG, "CallState -> CALL_STATE_RINGING");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 通话状态，已经接听
                    LogUI.i(TAG, "CallState -> CALL_STATE_OFFHOOK");
                    break;
                case TelephonyManager.CALL_STATE_IDLE: // 通话结束
                    LogUI.i(TAG, "CallState -> CALL_STATE_IDLE");
                    // The app is still in a call, which means a phone call interrupted it.
                    // Bluetooth is restored after 1 second; other valid outputs are re-applied
                    // after 2 seconds, and -1 is left alone.
                    if (isInCall) {
                        // 电话结束后，延时恢复当前输出
                        final int output = audioDirector.getAudioRouter();
                        if (output == 3) {
                            // 蓝牙输出时重新打开蓝牙
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    audioManager.setSpeakerphoneOn(false);
                                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                    mRouterChangeHelper.enableBluetooth(1);
                                    LogUI.i(TAG, "CallState -> CALL_STATE_IDLE，output == " + output + ", need to RestartRouter !!");
                                }
                            };
                            // Each restore creates its own Timer, which is never cancelled, so
                            // rapid call changes can queue several restores.
                            new Timer().schedule(task, 1000);
                        } else if (output != -1 && output != 3) {
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    AudioRouteChangeWithMode(output);
                                    LogUI.i(TAG, "CallState -> CALL_STATE_IDLE，output == " + output + ", need to RestartRouter !!");
                                }
                            };
                            new Timer().schedule(task, 2000);
                        }
                    } else {
                        // isInCall is already false on this path, so this call returns at once.
                        // The actual work is the thread below, which waits 2 seconds and then
                        // re-reads and re-applies any valid output other than Bluetooth.
                        setInCall(false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                final int output = audioDirector.getAudioRouter();
                                LogUI.i(TAG, "CALL_STATE_IDLE, getAudioRouter() output == " + output);
                                if (output != -1 && output != 3) {
                                    AudioRouteChangeWithMode(output);
                                }
                            }
                        }).start();
                    }
                    break;
            }
        }
    }

    /**
     * Started when a Bluetooth headset connects during a call. It waits 2 seconds, then checks
     * isInCall and isPlayingAudio as they are at wake-up, not at start.
     */
    private class BlueToothThread extends Thread {
        BlueToothThread() {

        }

        @Override
        public void run() {
            try {
                Thread.sleep(2000);
                LogUI.i(TAG,"BlueToothThread isInCall = " + isInCall + ", isPlayingAudio = " + isPlayingAudio);
                // The speakerphone is switched off before either Bluetooth path, so audio does not
                // stay on the loudspeaker.
                audioManager.setSpeakerphoneOn(false);
                // In a voice call, SCO is used together with communication mode. If audio is
                // playing or the call has ended, A2DP is used in normal mode.
                if (isInCall && !isPlayingAudio) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    mRouterChangeHelper.enableBluetooth(1);
                } else {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    mRouterChangeHelper.setBluetoothA2dpOn();
                }
            } catch (InterruptedException e) {
            }
        }
    }

}
