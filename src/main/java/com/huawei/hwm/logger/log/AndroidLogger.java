/*
 * Sends each finished record to Android's system log and to the file output inherited from
 * LoggerBase. A record is loggable if either sink accepts it. The system log gets only the body,
 * while the file also gets the timestamped head in front of it.
 */
package com.huawei.hwm.logger.log;

import android.util.Log;

public class AndroidLogger extends LoggerBase
{
    public static final long MAX_LOG_FILE_SIZE = 1024 * 1024L; // 1MB
    
    public AndroidLogger(String logfile, long _maxSize) {
        super(logfile, _maxSize);
    }
    
    public AndroidLogger(String logfile) {
        this(logfile, MAX_LOG_FILE_SIZE);
    }
    
    /**
     * Passes a null file, so only the system log is set up here; LogUtil later assigns a file
     * through setLogFile.
     */
    public AndroidLogger(boolean logcatEnable) {
        this(null);
        this.logcatEnable = logcatEnable;
    }
    
    @Override
    public boolean isLoggable(String tag, LogLevel level) {
        // An OR of the two sinks, so a record is built when either the file level or the system
        // log would accept it.
        return isFileLoggable(tag, level) || isAndroidLoggable(tag, level);
    }
    
    private boolean isAndroidLoggable(String tag, LogLevel level) {
        return Log.isLoggable(tag, level.value());
    }
    
    @Override
    public void write(Logger record) {
        if ( null == record ) return;
        
        String msg = record.body();
        writeAndroidLog(record.tag_, record.level_, msg);
        writeLogFile(record.tag_, record.level_, record.head() + msg);
    }
    
    private void writeAndroidLog(String tag, LogLevel level, String info) {
        if ( !logcatEnable ) return;
        if ( !isAndroidLoggable(tag, level) ) return;
        
        // Matches LogLevel.value() against the five android.util.Log priorities; any other value
        // is written at verbose with a [LEVEL] prefix.
        switch (level.value()) {
            case Log.VERBOSE:
                Log.v(tag, info);
                break;
                
            case Log.DEBUG:
                Log.d(tag, info);
                break;
                
            case Log.INFO:
                Log.i(tag, info);
                break;
                
            case Log.WARN:
                Log.w(tag, info);
                break;
                
            case Log.ERROR:
                Log.e(tag, info);
                break;
            
            default:
                String message = "[" + level.toString() + "] ";
                message += info;
                Log.v(tag, message);
                break;
        }
    }
    
    /**
     * Off by default and set here only by the boolean constructor.
     */
    boolean logcatEnable = false;
}
