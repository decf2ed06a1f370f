/*
 * Turns JSON-string video-info notifications into typed calls on each registered
 * IHwmVideoInfoNotifyCallback listener. Every method follows one path: parse the string on the
 * calling thread, copy the results into final locals, then post a task to the main thread. That
 * task either logs and drops the event when parsing threw a JSONException, or calls the matching
 * listener method on each listener in list order. The listener list is the one handed to the
 * constructor and is read only on the main thread.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.jni.callback.IHwmVideoInfoNotifyCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IVideoInfoNotifyCallback extends BaseCallback {
    /**
     * Holds the caller's list reference itself, so later additions or removals on that list change
     * who receives events that are posted afterwards.
     */
    List<IHwmVideoInfoNotifyCallback> callbacks;

    public IVideoInfoNotifyCallback(List<IHwmVideoInfoNotifyCallback> callbacks) {
        super("IHwmVideoInfoNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Reads userId and name; listeners never see the null initial name, because that value
     * survives only when parsing fails, and then no listener is called.
     */
    public synchronized void onVideoNameChanged(final String param) {
        int userId = 0;
        String name = null;

        boolean hasJsonException = false;

        try {
            // Parsing happens before posting, so only the extracted primitives and strings, not
            // the JSONObject, are captured by the main-thread task.
            JSONObject obj = new JSONObject(param);
            userId = obj.optInt("userId");
            name = obj.optString("name");
        } catch (JSONException e) {
            // The failure is only recorded here; the posted task checks the flag, logs a second
            // message and returns without calling any listener.
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        // A lambda may capture only effectively final locals, so the values assigned inside the
        // try block are copied into these finals first.
        final int userIdFinal = userId;
        final String nameFinal = name;
        final boolean hasJsonExceptionFinal = hasJsonException;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Listeners run one after another on the main thread; an exception thrown by one ends
            // the loop and the rest are not called.
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoNameChanged(userIdFinal, nameFinal);
            }
        });
    }

    /**
     * Example: {"userId":7,"isMute":true} delivers (7, true), while {"userId":7} delivers (7,
     * false) because optBoolean returns false for a missing key.
     */
    public synchronized void onVideoIsMuteChanged(final String param) {
        int userId = 0;
        boolean isMute = false;

        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(param);
            userId = obj.optInt("userId");
            isMute = obj.optBoolean("isMute");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final int userIdFinal = userId;
        final boolean isMuteFinal = isMute;
        final boolean hasJsonExceptionFinal = hasJsonException;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoIsMuteChanged(userIdFinal, isMuteFinal);
            }
        });
    }

    /**
     * Same pattern with isHandup; a missing userId is delivered as 0, since optInt returns 0 when
     * the key is absent.
     */
    public synchronized void onVideoIsHandupChanged(final String param) {
        int userId = 0;
        boolean isHandup = false;

        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(param);
            userId = obj.optInt("userId");
            isHandup = obj.optBoolean("isHandup");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final int userIdFinal = userId;
        final boolean isHandupFinal = isHandup;
        final boolean hasJsonExceptionFinal = hasJsonException;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoIsHandupChanged(userIdFinal, isHandupFinal);
            }
        });
    }

    /**
     * Only userId is read; any other fields in the string are ignored.
     */
    public synchronized void onVideoIsMaxSpeakerChanged(final String param) {
        int userId = 0;

        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(param);
            userId = obj.optInt("userId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final int userIdFinal = userId;
        final boolean hasJsonExceptionFinal = hasJsonException;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoIsMaxSpeakerChanged(userIdFinal);
            }
        });
    }

    /**
     * Same pattern with isLoading, which defaults to false when absent.
     */
    public synchronized void onVideoIsLoadingChanged(final String param) {
        int userId = 0;
        boolean isLoading = false;

        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(param);
            userId = obj.optInt("userId");
            isLoading = obj.optBoolean("isLoading");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final int userIdFinal = userId;
        final boolean isLoadingFinal = isLoading;
        final boolean hasJsonExceptionFinal = hasJsonException;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoIsLoadingChanged(userIdFinal, isLoadingFinal);
            }
        });
    }

    /**
     * The int field streamType (0 when absent) is converted by StreamType.enumOf before posting,
     * and listeners receive whatever that conversion returns.
     */
    public synchronized void onVideoStreamTypeChanged(final String param) {
        int userId = 0;
        StreamType streamType = null;

        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(param);
            userId = obj.optInt("userId");
            streamType = StreamType.enumOf(obj.optInt("streamType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final int userIdFinal = userId;
        final StreamType streamTypeFinal = streamType;
        final boolean hasJsonExceptionFinal = hasJsonException;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoStreamTypeChanged(userIdFinal, streamTypeFinal);
            }
        });
    }

    /**
     * level is passed through as a raw int with no range check; a missing level arrives as 0.
     */
    public synchronized void onVideoNetQualityChanged(final String param) {
        int userId = 0;
        int level = 0;

        boolean hasJsonException = false;

        try {
            JSONObject obj = new JSONObject(param);
            userId = obj.optInt("userId");
            level = obj.optInt("level");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }

        final int userIdFinal = userId;
        final int levelFinal = level;
        final boolean hasJsonExceptionFinal = hasJsonException;

        HwmContext.getInstance().runOnMainThread(() -> {
            if (hasJsonExceptionFinal) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmVideoInfoNotifyCallback callback : callbacks) {
                callback.onVideoNetQualityChanged(userIdFinal, levelFinal);
            }
        });
    }
}
