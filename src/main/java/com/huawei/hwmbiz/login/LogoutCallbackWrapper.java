/*
 * Adapts the SDK logout callback so that local login state is cleared after an SDK logout. Both
 * the success and the failure handler call LogoutUtil.logoutClearData, and only the success path
 * writes a log line.
 */
package com.huawei.hwmbiz.login;

import android.app.Application;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;

public class LogoutCallbackWrapper extends CallbackWrapper<Void> {
    private static final String TAG = LogoutCallbackWrapper.class.getSimpleName();

    public LogoutCallbackWrapper(Application application, SdkCallback hwmCallback) {
        super(application, hwmCallback);
    }

    @Override
    protected void handleSuccess(Void aVoid) {
        HCLog.i(TAG, "<logout> sdk logout callback success");
        LogoutUtil.logoutClearData();
    }

    @Override
    protected void handleFailed(SDKERR retCode) {//无论sdk登出结果如何，都清空内存数据
        LogoutUtil.logoutClearData();
    }
}
