/*
 * Holds one-shot SDK callbacks keyed by string and delivers native JSON results to them. A caller
 * registers with putCallback. A later doCallback* call with the same key parses the JSON and reads
 * its integer result, where 0 means success. It then converts the payload through ApiCallbackType,
 * invokes onSuccess or onFailed, and removes the key. Each doCallback* variant serves one callback
 * subtype and drops the key if the stored callback is another kind. doCallbackWithResult runs
 * entirely on the calling thread, while the other variants post work to the main thread.
 */
package com.huawei.hwmsdk.common;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.ICallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.ApiCallbackType;
import com.huawei.hwmsdk.enums.SDKERR;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackManager {
    /**
     * optInt returns 0 when the result field is missing, so JSON without a result counts as
     * success.
     */
    private static final int SUCCESS = 0;
    /**
     * Created when the class loads, so getInstance only returns this object.
     */
    static CallbackManager instance = new CallbackManager();

    /**
     * Concurrent map, since entries are removed both on the calling thread and inside runnables
     * posted to the main thread.
     */
    private final Map<String, ICallback> callBacks = new ConcurrentHashMap<>();

    public static synchronized CallbackManager getInstance() {
        return instance;
    }

    /**
     * A null callback is ignored. Registering an existing key replaces the earlier callback, which
     * then never fires.
     */
    public void putCallback(String key, ICallback callback) {
        if (callback != null) {
            callBacks.put(key, callback);
        }
    }

    public void doCallbackWithResult(String key, String json, final ActionRunnable preCallable,
        final ActionRunnable afterCallable) {
        // Keys with no callback, including ones already delivered and removed, are ignored
        // silently.
        if (!callBacks.containsKey(key)) {
            return;
        }
        callWithResult(key, json, preCallable, afterCallable);
    }

    private void callWithResult(final String key, final String json, final ActionRunnable preCallable,
        final ActionRunnable afterCallable) {
        try {
            // If the JSON fails to parse, the error is only logged and the key stays registered.
            JSONObject jsonObject = new JSONObject(json);
            int result = jsonObject.optInt("result");
            ICallback callback = callBacks.get(key);
            // A callback of another kind under this key is dropped without being called.
            if (!(callback instanceof SdkCallback)) {
                callBacks.remove(key);
                return;
            }
            SdkCallback sdkCallback = (SdkCallback) callback;
            if (result == SUCCESS) {
                // On success, the pre action sees the converted data before the listener and the
                // after action sees it afterwards; all three run synchronously on this thread.
                Object data = ApiCallbackType.getCallbackSuccessObject(key, jsonObject);
                if (preCallable != null) {
                    preCallable.run(data);
                }
                sdkCallback.onSuccess(data);
                if (afterCallable != null) {
                    afterCallable.run(data);
                }
            } else {
                // Any non-zero result goes through SDKERR.enumOf to onFailed alone; the pre and
                // after actions are skipped.
                sdkCallback.onFailed(SDKERR.enumOf(result));
            }
            callBacks.remove(key);
        } catch (JSONException e) {
            HCLog.e("SDK", " doCallbackWithResult error " + e.toString());
        }
    }

    public void doCallbackWithTwoSuccessResult(String key, final String json, final ActionRunnable preCallable,
        final ActionRunnable afterCallable) {
        if (!callBacks.containsKey(key)) {
            return;
        }
        callbackWithTwoSuccessResult(key, json, preCallable, afterCallable);
    }

    private void callbackWithTwoSuccessResult(String key, final String json, final ActionRunnable preCallable,
        final ActionRunnable afterCallable) {
        // The lookup and type check happen on the calling thread, before any parsing.
        final ICallback callback = callBacks.get(key);
        if (!(callback instanceof SdkCallbackWithTwoSuccessData)) {
            callBacks.remove(key);
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(json);
            final int result = jsonObject.optInt("result");
            final SdkCallbackWithTwoSuccessData callbackWithErrorData = (SdkCallbackWithTwoSuccessData) callback;
            // Only the dispatch is posted to the main thread; the parsed JSON and the result are
            // captured as finals.
            HwmContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (result == SUCCESS) {
                        ApiCallbackType.doCallbackSuccessWithTwoData(callbackWithErrorData, key, jsonObject);
                    } else {
                        callbackWithErrorData.onFailed(SDKERR.enumOf(result));
                    }
                }
            });
            // The key is removed on the calling thread right after posting, so a later delivery
            // for the same key is ignored.
            callBacks.remove(key);
        } catch (JSONException e) {
            HCLog.e("SDK", " doCallbackWithTwoSuccessResult error " + e.toString());
        }
    }

    public void doCallbackSuccess(final String key, final String json, final ActionRunnable preCallable,
        final ActionRunnable afterCallable) {
        if (!callBacks.containsKey(key)) {
            return;
        }
        // Unlike the variants above, lookup, parsing and removal all run inside the posted
        // runnable, so the key stays registered until that runnable executes.
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callbackSuccess(key, json, preCallable, afterCallable);
            }
        });

    }

    private void callbackSuccess(final String key, final String json, final ActionRunnable preCallable,
        final ActionRunnable afterCallable) {
        final ICallback callback = callBacks.get(key);
        if (!(callback instanceof SdkCallbackWithErrorData)) {
            callBacks.remove(key);
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(json);
            final SdkCallbackWithErrorData callbackWithErrorData = (SdkCallbackWithErrorData) callback;
            // The result field is not read here: this path reports success whatever code the JSON
            // carries.
            Object data = ApiCallbackType.getCallbackSuccessObject(key, jsonObject);
            if (preCallable != null) {
                preCallable.run(data);
            }
            callbackWithErrorData.onSuccess(data);
            callBacks.remove(key);
        } catch (JSONException e) {
            HCLog.e("SDK", " doCallbackSuccess error " + e.toString());
        }
    }

    public void doCallbackFailed(final String key, final String json, final ActionRunnable preCallable,
        final ActionRunnable afterCallable) {
        if (!callBacks.containsKey(key)) {
            return;
        }
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callbackFailed(key, json, preCallable, afterCallable);
            }
        });
    }

    private void callbackFailed(final String key, final String json, final ActionRunnable preCallable,
        final ActionRunnable afterCallable) {
        try {
            final JSONObject jsonObject = new JSONObject(json);
            int result = jsonObject.optInt("result");
            ICallback callback = callBacks.get(key);
            // A callback of another kind is not called but is still removed below.
            if (callback instanceof SdkCallbackWithErrorData) {
                if (preCallable != null) {
                    // Here the pre action receives the raw JSON string rather than converted data.
                    preCallable.run(json);
                }
                SdkCallbackWithErrorData callbackWithErrorData = (SdkCallbackWithErrorData) callback;
                // The failure payload converted by ApiCallbackType is passed along with the error
                // code.
                callbackWithErrorData.onFailed(SDKERR.enumOf(result), ApiCallbackType.getCallbackFailedObject(key, jsonObject));
            }
            callBacks.remove(key);
        } catch (JSONException e) {
            HCLog.e("SDK", " doCallbackFailed error " + e.toString());
        }
    }

    /**
     * Drops a pending callback so that later deliveries for this key are ignored.
     */
    public void removeCallback(String key) {
        callBacks.remove(key);
    }
}
