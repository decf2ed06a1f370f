package com.huawei.media.video;

/**
 * Switch for printing the Java side logs to logcat.
 */
public class LogFile {
    /**
     * On by default. It gates only the fallback NullLogger; a logger set through
     * LogUtils.setLogger is not affected.
     */
    private static boolean bOpenLogcat = true;
    
    /**
     * Enable or disable logcat output for the Java interface.
     * @param bOpen - true to print logs to logcat.
     */
    public static void openLogcat(boolean bOpen) {
        bOpenLogcat = bOpen;
    }
    
    /**
     * Check if logs are printed to logcat.
     */
    public static boolean isOpenLogcat() {
        return bOpenLogcat;
    }
}
