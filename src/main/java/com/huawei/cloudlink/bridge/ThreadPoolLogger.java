/*
 * Adapts the thread-pool tracker interface to HCLog: each of the four methods passes the tag and
 * message to the HCLog method of the same name and returns 0 in every case.
 */
package com.huawei.cloudlink.bridge;

import com.huawei.cloudlink.sdk.threadpool.ICloudLinkThreadPoolTracker;
import com.huawei.hwmlogger.HCLog;

public class ThreadPoolLogger implements ICloudLinkThreadPoolTracker {

    @Override
    public int d(String tag, String msg) {
        HCLog.d(tag, msg);
        return 0;
    }

    @Override
    public int e(String tag, String msg) {
        HCLog.e(tag, msg);
        return 0;
    }

    @Override
    public int i(String tag, String msg) {
        HCLog.i(tag, msg);
        return 0;
    }

    @Override
    public int w(String tag, String msg) {
        HCLog.w(tag, msg);
        return 0;
    }
}
