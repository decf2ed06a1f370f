/*
 * Static logging front that forwards each call to an injected IAudioRouterLogger. Until init
 * supplies one, every call is silently dropped.
 */
package com.huawei.hwrouter.audiorouter;

public final class LogUI {

    /**
     * One logger shared by all callers; init replaces it, and passing null turns logging off
     * again.
     */
    private static IAudioRouterLogger mAudioRouterLogger;

    private LogUI() {

    }

    public static void init(IAudioRouterLogger logger) {
        mAudioRouterLogger = logger;
    }

    public static void d(String tag, String content) {
        if (mAudioRouterLogger == null) {
            return;
        }
        mAudioRouterLogger.d(tag, content);
    }

    public static void e(String tag, String content) {
        if (mAudioRouterLogger == null) {
            return;
        }
        mAudioRouterLogger.e(tag, content);
    }

    public static void i(String tag, String content) {
        if (mAudioRouterLogger == null) {
            return;
        }
        mAudioRouterLogger.i(tag, content);
    }

    public static void v(String tag, String content) {
        if (mAudioRouterLogger == null) {
            return;
        }
        mAudioRouterLogger.v(tag, content);
    }

    public static void w(String tag, String content) {
        if (mAudioRouterLogger == null) {
            return;
        }
        mAudioRouterLogger.w(tag, content);
    }
}
