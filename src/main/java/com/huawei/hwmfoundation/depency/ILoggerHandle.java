/*
 * Declares one query for the log path, exposed under the OpenSdkClass name ILoggerHandle.
 */
package com.huawei.hwmfoundation.depency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "ILoggerHandle")
public interface ILoggerHandle {

    /**
     * 日志路径获取
     * @return 日志路径
     */
    String getLogPath();
}
