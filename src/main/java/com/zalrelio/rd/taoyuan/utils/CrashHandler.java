/*
 * Stands in as the uncaught-exception handler. It logs the crash and writes the stack trace to a
 * timestamped file under files/crash. It then passes the exception on to the handler that was the
 * default when init ran. init must be called before crashes can be written to file; without it
 * only the log line is made.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to crash/ in the app's files, then hands it to the handler that was
 * set before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * Built once, eagerly, so every caller shares the same context and previous handler.
     */
    private static final CrashHandler sInstance = new CrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Does not keep itself as the previous handler, which would make uncaughtException call
        // itself forever.
        if (current != this) mDefaultHandler = current;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(TAG, "uncaught exception in " + t.getName(), e);
        if (mContext != null) {
            File dir = new File(mContext.getFilesDir(), "crash");
            dir.mkdirs();
            // Second-resolution names: two crashes in the same second share a file, and the later
            // one overwrites it because FileWriter does not append. Locale.ROOT keeps the digits
            // ASCII.
            String name = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT).format(new Date()) + ".log";
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
                e.printStackTrace(writer);
            } catch (Exception ignored) {
            }
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
