/*
 * Declares static native calls for the private side of the SDK. initPrivate takes an
 * AndroidAppInfoParamPrivate, each getPrivate...Api method returns a long for one area, and setLog
 * takes a LogParam. JSON messaging goes through sendPrivateJsonMsg, while a callback given as a
 * long is registered with setPrivateJsonCallback.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.LogParam;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;

public class HwmPrivateNativeSDK {

    /**
     * The single instance carries no state, since every method here is static.
     */
    private static final HwmPrivateNativeSDK INSTANCE = new HwmPrivateNativeSDK();


    public static HwmPrivateNativeSDK getInstance() {
        return INSTANCE;
    }

    /**
     * sdk 初始化
     *
     * @param info
     */
    public static native int initPrivate(AndroidAppInfoParamPrivate info);

    public static native long getPrivateLoginApi();

    public static native long getPrivateConfMgrApi();

    public static native long getPrivateConfCtrlApi();

    public static native long getPrivateDeviceMgrApi();

    public static native long getPrivateConfStateApi();

    public static native long getPrivateNetworkApi();

    public static native long getPrivateUtilsApi();

    public static native long getPrivateCallApi();

    public static native int setLog(LogParam param);


    /**
     * Passes an int message id and a JSON string body to native code and returns its int result.
     */
    public static native int sendPrivateJsonMsg(int msgId, String jsonMsg);

    public static native int setPrivateJsonCallback(long callback);

}
