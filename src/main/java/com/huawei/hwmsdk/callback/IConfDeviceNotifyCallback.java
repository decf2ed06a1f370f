/*
 * Turns device-state notifications, delivered as JSON strings, into typed values and passes each
 * one to every listener in the list given to the constructor, on the main thread. Each method that
 * takes json reads one field on the calling thread. It then copies the value and a parse-failure
 * flag into final locals, so the posted Runnable can capture them. On the main thread the Runnable
 * either logs the failure or loops over the listeners. A string that cannot be parsed as JSON
 * reaches no listener. A missing field does not count as a failure and falls back to the opt*
 * default of 0 or false.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.LowNetWorkType;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音视频设备回调实现类
 *
 */
public class IConfDeviceNotifyCallback extends BaseCallback {
    /**
     * Listener list held by reference and read inside each Runnable, so listeners are called in
     * list order, using the contents the list has when the Runnable runs.
     */
    List<IHwmConfDeviceNotifyCallback> callbacks;

    /**
     * 音视频设备回调实现类构造函数
     * 
     * @param callbacks 回调列表
     */
    public IConfDeviceNotifyCallback(List<IHwmConfDeviceNotifyCallback> callbacks) {
        // Hands BaseCallback the interface name, which matches the element type of the list.
        super("IHwmConfDeviceNotifyCallback");
        this.callbacks = callbacks;
    }

    public synchronized void onCameraStateChanged(String json) {
        boolean hasJsonException = false;
        DeviceStatus status = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt returns 0 when "status" is absent or not numeric, so only a malformed JSON
            // string raises JSONException; a missing key still reaches the listeners as
            // DeviceStatus.enumOf(0).
            status = DeviceStatus.enumOf(jsonObject.optInt("status"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // The anonymous Runnable can capture only effectively final locals, and both variables are
        // reassigned in the try/catch, hence these copies.
        boolean finalHasJsonException = hasJsonException;
        DeviceStatus finalStatus = status;

        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                // On a parse failure the only effect is a second log line on the main thread; no
                // listener hears about the event.
                if (finalHasJsonException) {
                    HCLog.e("SDK", "hasJsonException");
                } else {
                    for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                        callback.onCameraStateChanged(finalStatus);
                    }
                }
            }
        });
    }

    public synchronized void onMicStateChanged(String json) {
        boolean hasJsonException = false;
        boolean isOn = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optBoolean defaults to false, so a payload without "isOn" is reported as the
            // microphone being off.
            isOn = jsonObject.optBoolean("isOn");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        boolean finalIsOn = isOn;

        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                if (finalHasJsonException) {
                    HCLog.e("SDK", "hasJsonException");
                } else {
                    for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                        callback.onMicStateChanged(finalIsOn);
                    }
                }
            }
        });
    }

    public synchronized void onDevicesHowlStatusNotify(String json) {
        boolean hasJsonException = false;
        HowlStatus howlstate = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The key read is the lowercase "howlstate", and the value goes through
            // HowlStatus.enumOf.
            howlstate = HowlStatus.enumOf(jsonObject.optInt("howlstate"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        HowlStatus finalHowlStatus = howlstate;

        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                if (finalHasJsonException) {
                    HCLog.e("SDK", "hasJsonException");
                } else {
                    for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                        callback.onDevicesHowlStatusNotify(finalHowlStatus);
                    }
                }
            }

        });

    }

    public synchronized void onMicInputLevelNotify(String json) {
        boolean hasJsonException = false;
        int result = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The level is passed through as a raw int with no range check; a missing "result"
            // arrives as 0.
            result = jsonObject.optInt("result");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        int finalResult = result;

        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                if (finalHasJsonException) {
                    HCLog.e("SDK", "hasJsonException");
                } else {
                    for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                        callback.onMicInputLevelNotify(finalResult);
                    }
                }
            }
        });
    }

    /**
     * This notification carries no payload, so nothing is parsed; the local is never set to true,
     * and the else branch always calls each listener.
     */
    public synchronized void onVoiceDetectNotify() {
        boolean hasJsonException = false;

        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                if (hasJsonException) {
                    HCLog.e("SDK", "hasJsonException");
                } else {
                    for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                        callback.onVoiceDetectNotify();
                    }
                }
            }
        });
    }

    public synchronized void onAudioRouteChanged(String json) {
        boolean hasJsonException = false;
        AudioRouteType audioRouteType = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Reads "audioRouteType" and converts it with AudioRouteType.enumOf; an absent key
            // gives enumOf(0).
            audioRouteType = AudioRouteType.enumOf(jsonObject.optInt("audioRouteType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        AudioRouteType finalAudioRouteType = audioRouteType;

        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                if (finalHasJsonException) {
                    HCLog.e("SDK", "hasJsonException");
                } else {
                    for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                        callback.onAudioRouteChanged(finalAudioRouteType);
                    }
                }
            }

        });
    }

    public synchronized void onPoorNetworkQualityNotify(String json) {
        boolean hasJsonException = false;
        LowNetWorkType lowNetWorkType = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Reads "lowNetWorkType" through LowNetWorkType.enumOf, following the same
            // parse-then-post sequence as the other methods.
            lowNetWorkType = LowNetWorkType.enumOf(jsonObject.optInt("lowNetWorkType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        LowNetWorkType finalLowNetWorkType = lowNetWorkType;

        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                if (finalHasJsonException) {
                    HCLog.e("SDK", "hasJsonException");
                } else {
                    for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                        callback.onPoorNetworkQualityNotify(finalLowNetWorkType);
                    }
                }
            }

        });
    }

    public synchronized void onNetJitterTMMBRNotify(String json) {
        boolean hasJsonException = false;
        TMMBRMsgType netJitterTMMBRMsgType = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Reads "netJitterTMMBRMsgType" and maps it with TMMBRMsgType.enumOf before handing it
            // to each listener.
            netJitterTMMBRMsgType = TMMBRMsgType.enumOf(jsonObject.optInt("netJitterTMMBRMsgType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasJsonException = hasJsonException;
        TMMBRMsgType finaltmmbrMsgType = netJitterTMMBRMsgType;

        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                if (finalHasJsonException) {
                    HCLog.e("SDK", "hasJsonException");
                } else {
                    for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                        callback.onNetJitterTMMBRNotify(finaltmmbrMsgType);
                    }
                }
            }
        });
    }
}
