/*
 * Routes the foundation layer's tagged log calls to LogUI, after the constructor has set up file
 * logging under the given directory. Each level method builds one string and passes it to the
 * matching LogUI level, except c, which adds a click marker and logs at info.
 */
package com.huawei.hwmsdk.applicationdi;

import android.text.TextUtils;

import com.huawei.hwm.logger.log.LogUI;
import com.huawei.hwm.logger.log.LogUtil;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;

public class DefaultJavaLoggerHandler implements IJavaLoggerHandler {
    public DefaultJavaLoggerHandler(String path) {
        LogUtil.initECSLog(false, path, "meeting.txt", 5 * 1024 * 1024, 3);
    }

    @Override
    public void v(String tag, String msg) {
        // A null or empty tag logs msg alone; tag "net" with msg "up" gives "[net]up", with no
        // space after the bracket.
        String strLog = TextUtils.isEmpty(tag) ? msg :  "[" + tag + "]" + msg;
        LogUI.v(strLog);
    }

    @Override
    public void d(String tag, String msg) {
        String strLog = TextUtils.isEmpty(tag) ? msg :  "[" + tag + "]" + msg;
        LogUI.d(strLog);
    }

    @Override
    public void i(String tag, String msg) {
        String strLog = TextUtils.isEmpty(tag) ? msg :  "[" + tag + "]" + msg;
        LogUI.i(strLog);
    }

    @Override
    public void c(String tag, String msg) {
        // An empty tag still gets the marker here: msg "ok" logs "[UserClick]ok", while tag "ui"
        // gives "[ui][UserClick]ok", both at info level.
        String strLog = TextUtils.isEmpty(tag) ? "[UserClick]" + msg : ("[" + tag + "][UserClick]" + msg);
        LogUI.i(strLog);
    }

    @Override
    public void w(String tag, String msg) {
        String strLog = TextUtils.isEmpty(tag) ? msg :  "[" + tag + "]" + msg;
        LogUI.w(strLog);
    }

    @Override
    public void e(String tag, String msg) {
        String strLog = TextUtils.isEmpty(tag) ? msg :  "[" + tag + "]" + msg;
        LogUI.e(strLog);
    }

    @Override
    public void j(String tag, String msg) {
        String strLog = TextUtils.isEmpty(tag) ? msg :  "[" + tag + "]" + msg;
        LogUI.j(strLog);
    }
}
