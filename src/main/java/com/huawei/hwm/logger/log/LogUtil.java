/*
 * Prepares logging once at startup. It makes sure the log directory exists and installs a default
 * AndroidLogger plus a named one writing to path/name. It then picks the default logger's file and
 * level from the debug flag.
 */
package com.huawei.hwm.logger.log;

import android.text.TextUtils;

import java.io.File;

public final class LogUtil
{
    private static final String ECS_LOG_FILENAME = "/meeting.txt";
    
    public static void initECSLog(boolean bDebug, String path, String name, int maxSize)
    {
        LogUI.i("start initECSLog. path: " + path);
        // Uses 2 as the backup file count.
        initLogcatEcs(bDebug, path, name, maxSize, 2);
    }
    
    public static void initECSLog(boolean bDebug, String path, String name, int maxSize, int maxBakFileNumber)
    {
        LogUI.i("start initECSLog. path: " + path + " name:" + name);
        initLogcatEcs(bDebug, path, name, maxSize, maxBakFileNumber);
    }
    
    private static void initLogcatEcs(boolean bDebug, String path, String name, int maxSize, int maxBakFileNumber)
    {
        // Returns silently, so no global logger is installed and later Logger setters would throw
        // from checkLogger.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name))
        {
            return;
        }

        File pathFile = new File(path);
        File exFile = new File(path + "fr_exception/");

        // mkdirs also returns false when the directory already exists, so this error is logged on
        // every run after the first; setup goes on either way.
        if (!exFile.mkdirs())
        {
            LogUI.e("make fr_exception failed.");
        }

        // A failed or refused creation returns before any logger is installed.
        if (!pathFile.isDirectory())
        {
            boolean bCreateResult = false;
            try
            {
                bCreateResult = pathFile.mkdirs();
            }
            catch (SecurityException e)
            {
                LogUI.e("logcat ecs error.");
                return;
            }

            if (!bCreateResult)
            {
                return;
            }
        }

        // Only the first call installs the default logger, so size and backup limits from later
        // calls never reach it.
        if (null == Logger.getLogger())
        {
            // setLogger must come first, since the setters below throw while no global logger is
            // set.
            Logger.setLogger(new AndroidLogger(bDebug));
            Logger.setMaxLogFileSize(maxSize);
            Logger.setMaxLogBakFileNumber(maxBakFileNumber);
        }

        if (name != null && Logger.getLogger(name) == null)
        {
            AndroidLogger androidLog = new AndroidLogger(bDebug);
            androidLog.setLogFile(path + "/" + name);
            androidLog.setMaxLogFileSize(maxSize);
            androidLog.setMaxLogBakFileNumber(maxBakFileNumber);
            Logger.setLogger(name, androidLog);
        }

        // Debug sends the default logger to the same path/name file at DEBUG; otherwise it writes
        // meeting.txt at INFO.
        if (bDebug)
        {
            Logger.setLogFile(path + "/" + name);
            Logger.setLogLevel(LogLevel.DEBUG);
            LogUI.i("set Logcat ECS DEBUG");
        }
        else
        {
            Logger.setLogFile(path + ECS_LOG_FILENAME);
            Logger.setLogLevel(LogLevel.INFO);
            LogUI.i("set Logcat ECS ERROR");
        }
    }
}
