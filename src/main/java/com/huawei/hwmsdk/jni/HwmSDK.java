/*
 * Combines public and private native setup in one class: init or initPrivate, then get...Api
 * methods returning long values per area, log setup, a JSON message channel, and release to undo
 * initialization. All methods are static and native, so the singleton holds no state.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.param.LogParam;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

public class HwmSDK {

    private static final HwmSDK INSTANCE = new HwmSDK();


    public static HwmSDK getInstance() {
        return INSTANCE;
    }

    /**
     * sdk 初始化
     *
     * @param info
     */
    public static native int init(AppInfoParam info);

    public static native int initPrivate(AndroidAppInfoParamPrivate info);

    public static native long getLoginApi();

    public static native long getConfMgrApi();

    public static native long getConfCtrlApi();

    public static native long getDeviceMgrApi();

    public static native long getConfStateApi();

    public static native long getNetworkApi();

    public static native long getCallApi();

    public static native long getUtilsApi();

    public static native String getSdkVersion();

    public static native int setLog(LogParam param);

    /**
     * SDK 去初始化
     * */
    public static native void release();

    /**
     * sendMsg hands an int message id and a JSON string to native code and returns its int result;
     * setJsonCallback registers a callback given as a long.
     */
    public static native int sendMsg(int msgId, String jsonMsg);

    public static native int setJsonCallback(long callback);

}
