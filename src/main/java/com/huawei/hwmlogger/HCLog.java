/*
 * Static logging front end that forwards each level call, with its tag and message, to the Java
 * logger handler from Foundation. It drops the message when no handler is set, so logging before
 * one is installed does nothing.
 */
package com.huawei.hwmlogger;

import com.huawei.hwmfoundation.Foundation;

public class HCLog {
    /**
     * Private so the class is used only through its static methods.
     */
    private HCLog() {
    }

    public static void v(String tag, String msg) {
        // Checked on every call rather than once, so messages start flowing as soon as a handler
        // is present.
        if (Foundation.getJavaLoggerHandler() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (Foundation.getJavaLoggerHandler() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (Foundation.getJavaLoggerHandler() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().i(tag, msg);
    }

    public static void c(String tag, String msg) {
        if (Foundation.getJavaLoggerHandler() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().c(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (Foundation.getJavaLoggerHandler() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (Foundation.getJavaLoggerHandler() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().e(tag, msg);
    }

    public static void j(String tag, String msg) {
        if (Foundation.getJavaLoggerHandler() == null) {
            return;
        }
        Foundation.getJavaLoggerHandler().j(tag, msg);
    }


}
