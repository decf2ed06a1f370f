/*
 * Static fan-out from UiHook to registered UiHookListener objects: each dispatch method calls the
 * matching callback on every listener in registration order. The list is a plain ArrayList without
 * synchronisation, so registering and dispatching are not coordinated across threads.
 */
package com.huawei.hwmfoundation.hook.uihook;

import java.util.ArrayList;
import java.util.List;

/**
 * UI-Hook控制器
 */

public class UiHookDispatcher {
    /**
     * The field is public and reassignable, which is why each dispatch method checks it for null.
     */
    public static List<UiHookListener> hookListeners = new ArrayList<>();

    public static void addHookListener(UiHookListener hookListener) {
        // There is no duplicate check, so a listener added twice receives every event twice.
        hookListeners.add(hookListener);
    }

    public static void dispatchPageStart(String currentWindowClass) {
        if (hookListeners != null && hookListeners.size() > 0) {
            // size is read again on every pass, so a listener added during dispatch on the same
            // thread also receives the current event.
            for (int i = 0; i < hookListeners.size(); i++) {
                hookListeners.get(i).onPageStart(currentWindowClass);
            }
        }
    }

    public static void dispatchPageClose(String currentWindowClass) {
        if (hookListeners != null && hookListeners.size() > 0) {
            for (int i = 0; i < hookListeners.size(); i++) {
                hookListeners.get(i).onPageClose(currentWindowClass);
            }
        }
    }

    public static void dispatchViewClick(String currentWindowClass, String resourceName) {
        if (hookListeners != null && hookListeners.size() > 0) {
            for (int i = 0; i < hookListeners.size(); i++) {
                hookListeners.get(i).onViewClick(currentWindowClass, resourceName);
            }
        }
    }

    public static void dispatchSwitchViewClick(String currentWindowClass, String resourceName, String args) {
        if (hookListeners != null && hookListeners.size() > 0) {
            for (int i = 0; i < hookListeners.size(); i++) {
                hookListeners.get(i).onStatusViewClick(currentWindowClass, resourceName, args);
            }
        }
    }

}
