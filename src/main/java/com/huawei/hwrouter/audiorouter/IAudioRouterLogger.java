/*
 * Logging sink with one method per level, each taking a tag and message text.
 */
package com.huawei.hwrouter.audiorouter;

public interface IAudioRouterLogger {

    void d(String tag, String content);

    void e(String tag, String content);

    void i(String tag, String content);

    void v(String tag, String content);

    void w(String tag, String content);
}
