/*
 * Static front end that puts the current user in brackets before every message and forwards it
 * through one shared LogEx tagged "LogUI".
 */
package com.huawei.hwm.logger.log;

public final class LogUI
{
    private static final String TAG = LogUI.class.getSimpleName();
    private static final LogEx LOG = new LogEx(TAG);

    /**
     * Empty means no prefix; setUser edits the buffer in place, so the final reference never
     * changes.
     */
    private static final StringBuffer USER = new StringBuffer("");

    private LogUI()
    {
    }

    public static void setUser(String user)
    {
        // Clearing first makes this a replacement. An empty user leaves length zero and turns the
        // prefix off, while null is appended as the text "null".
        USER.setLength(0);
        USER.append(user);
    }

    public static void d(String strLog)
    {
        String str = strLog;
        // Example: with user u1, d("hi") logs "[u1]hi", with no space between the prefix and the
        // text.
        if (USER != null && USER.length() != 0)
        {
            str = "[" + USER.toString() + "]" + strLog;
        }

        LOG.d(str);
    }

    public static void e(String strLog)
    {
        String str = strLog;
        if (USER != null && USER.length() != 0)
        {
            str = "[" + USER.toString() + "]" + strLog;
        }

        LOG.e(str);
    }

    public static void i(String strLog)
    {
        String str = strLog;
        if (USER != null && USER.length() != 0)
        {
            str = "[" + USER.toString() + "]" + strLog;
        }

        LOG.i(str);
    }

    public static void v(String strLog)
    {
        String str = strLog;
        if (USER != null && USER.length() != 0)
        {
            str = "[" + USER.toString() + "]" + strLog;
        }

        LOG.v(str);
    }

    public static void w(String strLog)
    {
        String str = strLog;
        if (USER != null && USER.length() != 0)
        {
            str = "[" + USER.toString() + "]" + strLog;
        }

        LOG.w(str);
    }

    public static void j(String strLog)
    {
        String str = strLog;
        if (USER != null && USER.length() != 0)
        {
            str = "[" + USER.toString() + "]" + strLog;
        }

        LOG.j(str);
    }
}
