/*
 * Declares static native SDK entry points: init takes an AppInfoParam and returns an int, each
 * get...Api method returns a long for one area such as login, meetings, devices, rendering or
 * network, and getSdkInfo returns a String.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.AppInfoParam;

public class HwmNativeSDK {

    /**
     * Eager singleton; it holds no state, since every member is static.
     */
    private static final HwmNativeSDK INSTANCE = new HwmNativeSDK();


    public static HwmNativeSDK getInstance() {
        return INSTANCE;
    }

    /**
     * sdk 初始化
     *
     * @param info
     */
    public static native int init(AppInfoParam info);

    public static native long getLoginApi();

    public static native long getConfMgrApi();

    public static native long getConfCtrlApi();

    public static native long getDeviceMgrApi();

    public static native long getConfStateApi();

    public static native long getRenderApi();

    public static native long getNetworkApi();

    public static native String getSdkInfo();

}
