/*
 * Delivers native callback strings to registered listeners. trigeCallback builds a TupResult from
 * the string. A positive notify number goes to the global callback for that number and then to
 * every JS callback. Otherwise the callback key is looked up in CallBackId, and the result goes to
 * one of two places: when the key maps to "native", to the first API callback queued under that
 * key; otherwise to the JS callback of the mapped program id. API callbacks must be added under
 * the response key before the command is sent.
 */
package com.huawei.cloudlink.tup.callback;

import com.huawei.cloudlink.tup.model.TupResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ClassName: TupCallbackManager
 * Description: TupCallbackManager
 */
public class TupCallbackManager {
    static final String TAG = TupCallbackManager.class.getName();
    private static volatile TupCallbackManager instance = null;

    private Map<String, List<TupCallback>> apiCallbacks = new ConcurrentHashMap<>();
    /**
     * One listener per notify number; a later addGlobalCallback for the same number replaces the
     * earlier one.
     */
    private Map<Integer, TupCallback> notifyCallbacks = new ConcurrentHashMap<>();
    private Map<String, TupCallback> jsCallbacks = new ConcurrentHashMap<>();

    /**
    * Description: instance method
    *
    * @return TupCallbackManager
    */
    public static synchronized TupCallbackManager getInstance() {
        if (instance == null) {
            instance = new TupCallbackManager();
        }
        return instance;
    }

    /**
     * addGlobalCallback
     *
     * @param notifyKey notifyKey
     * @param tupCallback tupCallback
     */
    public void addGlobalCallback(int notifyKey, TupCallback tupCallback) {
        notifyCallbacks.put(notifyKey, tupCallback);
    }

    /**
     * addJsCallback
     *
     * @param smartProgramId smart Program Id
     * @param tupCallback tupCallback
     */
    public void addJsCallback(String smartProgramId, TupCallback tupCallback) {
        jsCallbacks.put(smartProgramId, tupCallback);
    }

    /**
     * removeJsCallback
     *
     * @param smartProgramId smart Program Id
     */
    public void removeJsCallback(String smartProgramId) {
        jsCallbacks.remove(smartProgramId);
    }

    /**
     * add ApiCallback
     *
     * @param key key
     * @param tupCallback call back
     */
    public void addApiCallback(String key, TupCallback tupCallback) {
        List<TupCallback> callbackList = apiCallbacks.get(key);
        // The first registration for a key starts a new list; later registrations under that key
        // append to it and put the list back.
        if (callbackList == null) {
            callbackList = new ArrayList<>();
        }
        callbackList.add(tupCallback);
        apiCallbacks.put(key, callbackList);
    }

    private void removeCallback(String key) {
        apiCallbacks.remove(key);
    }

    /**
     * trigeCallback
     *
     * @param number number
     * @param callbackStr call back String
     */
    public void trigeCallback(int number, String callbackStr) {
        final TupResult tupResult = TupResult.newInstance(callbackStr);
        // Positive notify numbers are broadcasts to listeners; zero or below means a reply to one
        // request, routed by its callback key.
        if (tupResult.getNotify() > 0) {
            TupCallback callBack = notifyCallbacks.get(tupResult.getNotify());
            if (callBack != null) {
                callBack.onCallback(number, callbackStr);
            }

            Iterator<Map.Entry<String, TupCallback>> iter = jsCallbacks.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, TupCallback> entry = iter.next();
                TupCallback callBackItem = entry.getValue();
                callBackItem.onCallback(number, callbackStr);
            }
        } else {
            String tupKey = tupResult.getCallbackKey();
            // This is the program id that CallBackId.buildCallbackId recorded for the key, e.g.
            // "native" for ids made by buildNativeCallbackId; it is null when the key is unknown
            // or already removed.
            String nodeId = CallBackId.getProgramId(tupKey);
            if (CallBackId.isNativeCallback(nodeId)) {
                List<TupCallback> callbackList = apiCallbacks.get(tupResult.getCallbackKey());
                if (callbackList != null && callbackList.size() > 0) {
                    TupCallback callBack = callbackList.get(0);
                    // The list is removed before the callback runs, so a reply is delivered at
                    // most once and any other callbacks queued under the same key are discarded
                    // with it.
                    removeCallback(tupResult.getCallbackKey());
                    callBack.onCallback(number, callbackStr);
                }
            } else {
                if (nodeId != null && jsCallbacks.containsKey(nodeId) && jsCallbacks.get(nodeId) != null) {
                    jsCallbacks.get(nodeId).onCallback(number, callbackStr);
                    // Removing the mapping after delivery means a repeated reply with the same key
                    // finds no program id and is ignored.
                    CallBackId.removeCallbackId(tupKey);
                }
            }
        }
    }

    /**
     * clear All Callback
     */
    public void clearAllCallback() {
        this.apiCallbacks.clear();
    }
}
