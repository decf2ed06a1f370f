package com.huawei.cloudlink.tup.callback;

import com.huawei.hwmfoundation.utils.StringUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ClassName: CallBackId
 * Description: CallBack Helper
 */
public class CallBackId {
    /**
     * Marker program ID. A callback ID mapped to this value is routed to the native API callbacks,
     * not to a JS program.
     */
    public static final String NATIVE = "native";
    /**
     * Maps each callback ID to the program that owns it. Entries stay until removeCallbackId is
     * called.
     */
    private static Map<String, String> jsKeyProgramIdMap = new ConcurrentHashMap<>();

    /**
     * buildCallbackId
     *
     * @param nodeId node ID
     * @param sequenceId Sequence ID
     * @param jsProgramId js Program ID
     * @return String
     */
    public static synchronized String buildCallbackId(int nodeId, int sequenceId, String jsProgramId) {
        // The ID is registered before it is returned, so a reply that comes back right after the
        // send can already be routed.
        String callBackId = buildId(nodeId, sequenceId);
        addCallbackId(callBackId, jsProgramId);
        return callBackId;
    }

    /**
     * getProgramId
     *
     * @param key callback ID
     * @return String
     */
    public static synchronized String getProgramId(String key) {
        // A missing key gives null. The caller treats that as "neither native nor a known JS
        // program".
        if (jsKeyProgramIdMap.containsKey(key)) {
            return jsKeyProgramIdMap.get(key);
        }
        return null;
    }

    /**
     * add CallbackId
     *
     * @param callbackId callback ID
     * @param programId Program ID
     */
    public static synchronized void addCallbackId(String callbackId, String programId) {
        // The first owner wins. Registering the same ID again keeps the old program ID and ignores
        // the new one.
        if (!jsKeyProgramIdMap.containsKey(callbackId)) {
            jsKeyProgramIdMap.put(callbackId, programId);
        }
    }

    /**
     * remove CallbackId
     *
     * @param calllbackId call back Id
     */
    public static synchronized void removeCallbackId(String calllbackId) {
        jsKeyProgramIdMap.remove(calllbackId);
    }

    /**
     * buildNativeCallbackId
     *
     * @param nodeId node ID
     * @param sequenceId sequence ID
     * @return String
     */
    public static synchronized String buildNativeCallbackId(int nodeId, int sequenceId) {
        return buildCallbackId(nodeId, sequenceId, NATIVE);
    }

    /**
     * buildId
     *
     * @param nodeId node ID
     * @param sequenceId Sequence ID
     * @return String
     */
    public static synchronized String buildId(int nodeId, int sequenceId) {
        // For example, node 3 and sequence 7 give "3_7". The same pair always gives the same ID.
        return nodeId + "_" + sequenceId;
    }

    /**
     * check is native CallbackId
     *
     * @param callbackId callback ID
     * @return boolean
     */
    public static synchronized boolean isNativeCallback(String callbackId) {
        // True only for the exact value "native". Null, empty and blank IDs give false.
        if (!StringUtil.isBlank(callbackId)) {
            return NATIVE.equals(callbackId);
        }
        return false;
    }
}
