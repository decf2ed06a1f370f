/*
 * Logging indirection. The static d, i and e calls go to a replaceable Logger. The default
 * NullLogger writes to android.util.Log only while LogFile.isOpenLogcat() returns true.
 */
package com.huawei.media.video;

import android.util.Log;

public class LogUtils {
    /**
     * Starts as NullLogger, so logging works before setLogger is ever called.
     */
    private static Logger logger = new NullLogger();
    
    public static void setLogger(Logger log) {
        // Passing null restores NullLogger instead of storing null, so the static methods never
        // call through a null reference.
        logger = log == null ? new NullLogger() : log;
    }
    
    public static void d(String tag, String message) {
        logger.d(tag, message);
    }
    
    public static void i(String tag, String message) {
        logger.i(tag, message);
    }
    
    public static void e(String tag, String message) {
        logger.e(tag, message);
    }
    
    public interface Logger {
        void d(String tag, String message);

        void i(String tag, String message);

        void e(String tag, String message);
    }
    
    static class NullLogger implements Logger {
        
        @Override
        public void d(String tag, String message) {
            // Only NullLogger checks the LogFile switch, and it reads the switch on every call.
            // LogUtils itself never consults LogFile.
            if(LogFile.isOpenLogcat()) {
                Log.d(tag, message);
            }
        }
        
        @Override
        public void i(String tag, String message) {
            if(LogFile.isOpenLogcat()) {
                Log.i(tag, message);
            }
        }
        
        @Override
        public void e(String tag, String message) {
            if(LogFile.isOpenLogcat()) {
                Log.e(tag, message);
            }
        }
        
    }
}
