package com.huawei.cloudlink.sdk.threadpool;

import android.util.Log;

/**
 * The class use to print thread log.
 */
public class ThreadLogger {

    /**
     * The label of ThreadLogger
     */
    private static final String sTAG = "ThreadLogger";

    /**
     * DEBUG flag.
     */
    public static boolean DEBUG = false;

    /**
     * The object which implements ICloudLinkThreadPoolTracker interface.
     */
    private static ICloudLinkThreadPoolTracker tracker;

    /**
     * Replace a null message with an error text.
     *
     * @param object the message to be checked
     * @return the message, or an error text if it is null
     */
    public static String nvl(final String object) {
        // Only i passes its message through this check; e, d and w hand a null message on
        // unchanged.
        return object == null ? "PARAM ERROR, MSG CANNOT BE NULL" : object;
    }

    /**
     * normal log
     *
     * @param msg the message to be printed
     * @return res
     */
    public static int i(final String msg) {
        if (DEBUG) {
            Log.i(sTAG, nvl(msg));
        }
        // The tracker is read once into a local so that a concurrent setThreadPoolTracker call
        // cannot change it between the null check and the call.
        ICloudLinkThreadPoolTracker current = tracker;
        // Returns -1 when no tracker is set, even if DEBUG already printed to logcat.
        return current == null ? -1 : current.i(sTAG, nvl(msg));
    }

    /**
     * error log
     *
     * @param msg the message to be printed
     * @return res
     */
    public static int e(final String msg) {
        if (DEBUG) {
            Log.e(sTAG, msg);
        }
        ICloudLinkThreadPoolTracker current = tracker;
        return current == null ? -1 : current.e(sTAG, msg);
    }

    /**
     * debug log
     *
     * @param msg the message to be printed
     * @return res
     */
    public static int d(final String msg) {
        if (DEBUG) {
            Log.d(sTAG, msg);
        }
        ICloudLinkThreadPoolTracker current = tracker;
        return current == null ? -1 : current.d(sTAG, msg);
    }

    /**
     * warn log
     *
     * @param msg the message to be printed
     * @return res
     */
    public static int w(final String msg) {
        if (DEBUG) {
            Log.w(sTAG, msg);
        }
        ICloudLinkThreadPoolTracker current = tracker;
        return current == null ? -1 : current.w(sTAG, msg);
    }

    /**
     * Log report interface.
     *
     * @param threadTracker the tracker which receives the logs
     */
    public static void setThreadPoolTracker(final ICloudLinkThreadPoolTracker threadTracker) {
        // Passing null turns off tracker output; only the DEBUG logcat path then remains.
        tracker = threadTracker;
    }
}
