package com.huawei.hwmfoundation.depency;

import android.content.Context;

/**
 * Crash Report接口
 */
public interface ICrashReportHandle {

    /**
     * 初始化Crash Report
     */
    void initCrashReport();

    /**
     * 设置用户id到CrashReport
     */
    void setUserId(String userId);

    /**
     * 上报添加自定义数据
     */
    void putHeaderData(Context context, String failMessage, String dumpFile);
}
