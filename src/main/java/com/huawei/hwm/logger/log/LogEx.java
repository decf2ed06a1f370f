/*
 * Binds one tag to the static Logger builders: each method starts a record at its level on that
 * tag, appends the string and queues it with end().
 */
package com.huawei.hwm.logger.log;

public final class LogEx
{
    private String logTag = null;

    public LogEx(String tag)
    {
        logTag = tag;
    }

    public void d(String strLog)
    {
        Logger.beginDebug(logTag).p(strLog).end();
    }

    public void e(String strLog)
    {
        Logger.beginError(logTag).p(strLog).end();
    }

    public void i(String strLog)
    {
        Logger.beginInfo(logTag).p(strLog).end();
    }

    public void v(String strLog)
    {
        Logger.beginVerbose(logTag).p(strLog).end();
    }

    public void w(String strLog)
    {
        Logger.beginWarn(logTag).p(strLog).end();
    }

    public void j(String strLog)
    {
        Logger.beginJs(logTag).p(strLog).end();
    }
}
