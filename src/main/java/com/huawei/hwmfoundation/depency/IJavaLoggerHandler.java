package com.huawei.hwmfoundation.depency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * One method per log level; j and c write without a stated level, and each takes a tag and a
 * message.
 */
@OpenSdkClass(name = "IJavaLoggerHandler")
public interface IJavaLoggerHandler {

    /**
     * debug级别日志
     * @param tag log tag
     * @param msg log message sent
     */
    void d(String tag, String msg);

    /**
     * error级别日志
     * @param tag log tag
     * @param msg log message sent
     */
    void e(String tag, String msg);

    /**
     * verbose级别日志
     * @param tag log tag
     * @param msg log message sent
     */
    void v(String tag, String msg);

    /**
     * info级别日志
     * @param tag log tag
     * @param msg log message sent
     */
    void i(String tag, String msg);

    /**
     * 输出日志
     * @param tag log tag
     * @param msg log message sent
     */
    void j(String tag, String msg);

    /**
     * warn级别日志
     * @param tag log tag
     * @param msg log message sent
     */
    void w(String tag, String msg);

    /**
     * 输出日志
     * @param tag log tag
     * @param msg log message sent
     */
    void c(String tag, String msg);
}
