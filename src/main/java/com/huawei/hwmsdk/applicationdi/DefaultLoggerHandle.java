/*
 * Keeps the log directory given at construction and returns it unchanged from getLogPath.
 */
package com.huawei.hwmsdk.applicationdi;

import com.huawei.hwmfoundation.depency.ILoggerHandle;

public class DefaultLoggerHandle implements ILoggerHandle {
    private String path = "";

    public DefaultLoggerHandle(String path) {
        this.path = path;
    }

    @Override
    public String getLogPath() {
        return this.path;
    }
}
