/*
 * Keeps a static, process-wide list of ApiHookListener objects and broadcasts API start, success
 * and failure to them in the order they were added. Success and failure reports carry the elapsed
 * milliseconds since the Api's recorded start time. HookCallBack and HookEmitter call the success
 * and failure methods after forwarding results.
 */
package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

import java.util.ArrayList;
import java.util.List;

/**
 * Api相关分发类
 */
public class ApiHookDispatcher {
    /**
     * Public and mutable, so any code can add to or replace the list; listeners added here stay
     * registered.
     */
    public static List<ApiHookListener> hookListeners = new ArrayList<>();

    public static void addHookListener(ApiHookListener hookListener) {
        hookListeners.add(hookListener);
    }

    /**
     * Unlike the success and failure methods, this one does not reject a null api; a null api is
     * passed on to every listener.
     */
    public static void dispatchStart(Api api) {
        if (hookListeners != null && hookListeners.size() > 0) {
            for (int i = 0; i < hookListeners.size(); i++) {
                hookListeners.get(i).onStart(api);
            }
        }
    }

    public static void dispatchSuccess(Api api, Object data) {
        if (api == null) {
            return;
        }
        if (hookListeners != null && hookListeners.size() > 0) {
            for (int i = 0; i < hookListeners.size(); i++) {
                // Elapsed time is measured separately for each listener inside the loop. For
                // example, with a start time of 1000 and a clock of 1250, a listener sees 250, and
                // later listeners may see slightly more.
                hookListeners.get(i).onSuccess(api, System.currentTimeMillis() - api.getStartTime(), data);
            }
        }
    }

    public static void dispatchFailed(Api api, Object data) {
        if (api == null) {
            return;
        }
        if (hookListeners != null && hookListeners.size() > 0) {
            for (int i = 0; i < hookListeners.size(); i++) {
                hookListeners.get(i).onFailed(api, System.currentTimeMillis() - api.getStartTime(), data);
            }
        }
    }
}
