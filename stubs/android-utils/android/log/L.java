// Stands in for android.log.L, the logging helper of the outside video-call SDK: it writes to logcat.
package android.log;

import android.util.Log;

public final class L {

    private L() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
