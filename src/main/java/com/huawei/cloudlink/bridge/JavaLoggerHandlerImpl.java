/*
 * Routes tagged log calls to LogUI after setting up file logging in the constructor. Most methods
 * put the tag in brackets in front of the message and call the LogUI method of the same letter.
 * The method c is the exception: it also adds a "[UserClick]" marker and logs through LogUI.i.
 */
package com.huawei.cloudlink.bridge;

import android.text.TextUtils;

import com.huawei.hwm.logger.log.LogUI;
import com.huawei.hwm.logger.log.LogUtil;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "JavaLoggerHandler")
public class JavaLoggerHandlerImpl implements IJavaLoggerHandler {

    /**
     * File logging is set up on construction, so each new instance calls LogUtil.initECSLog again.
     * It writes to meeting.txt in logPath with the size and backup limits below.
     */
    public JavaLoggerHandlerImpl(String logPath) {
        int maxLogSize = 5242880;
        int maxBackupLogIndex = 3;
        LogUtil.initECSLog(false, logPath, "meeting.txt", maxLogSize, maxBackupLogIndex);
    }

    @Override
    public void v(String s, String s1) {
        // An empty or null tag yields the bare message. Otherwise tag "Conf" and message "joined"
        // give "[Conf]joined".
        String logs = TextUtils.isEmpty(s) ? s1 : "[" + s + "]" + s1;
        LogUI.v(logs);
    }

    @Override
    public void d(String s, String s1) {
        String logs = TextUtils.isEmpty(s) ? s1 : "[" + s + "]" + s1;
        LogUI.d(logs);
    }

    @Override
    public void i(String s, String s1) {
        String logs = TextUtils.isEmpty(s) ? s1 : "[" + s + "]" + s1;
        LogUI.i(logs);
    }

    @Override
    public void c(String s, String s1) {
        // Tag "Conf" and message "mute" give "[Conf][UserClick]mute", while an empty tag gives
        // "[UserClick]mute".
        String logs = TextUtils.isEmpty(s) ? "[UserClick]" + s1 : "[" + s + "][UserClick]" + s1;
        LogUI.i(logs);
    }

    @Override
    public void w(String s, String s1) {
        String logs = TextUtils.isEmpty(s) ? s1 : "[" + s + "]" + s1;
        LogUI.w(logs);
    }

    @Override
    public void e(String s, String s1) {
        String logs = TextUtils.isEmpty(s) ? s1 : "[" + s + "]" + s1;
        LogUI.e(logs);
    }

    @Override
    public void j(String s, String s1) {
        String logs = TextUtils.isEmpty(s) ? s1 : "[" + s + "]" + s1;
        LogUI.j(logs);
    }
}
