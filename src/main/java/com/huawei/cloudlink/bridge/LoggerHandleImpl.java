/*
 * Supplies the log directory as the app's external files directory plus "/log/".
 */
package com.huawei.cloudlink.bridge;

import android.app.Application;

import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.FileUtil;

@OpenSdkClass(name = "LoggerHandle")
public class LoggerHandleImpl implements ILoggerHandle {

    private Application app;

    public LoggerHandleImpl(Application app) {
        this.app = app;
    }

    @Override
    public String getLogPath() {
        // The trailing slash lets callers append a file name directly.
        return FileUtil.getExternalFilesDir(app) + "/log/";
    }
}
