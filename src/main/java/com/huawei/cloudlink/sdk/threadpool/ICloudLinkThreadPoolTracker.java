package com.huawei.cloudlink.sdk.threadpool;

/**
 * Receives the thread pool logs.
 */
public interface ICloudLinkThreadPoolTracker {

    /**
     * monitor point
     */
    String MONITOR_POINT = "线程超时警告";

    /**
     * module name
     */
    String MODULE_NAME = "CloudLink.ThreadPool";

    /**
     * normal log
     *
     * @param tag the tag label
     * @param msg the message to be printed
     * @return implementation-defined result
     */
    int i(String tag, String msg);

    /**
     * error log
     *
     * @param tag the tag label
     * @param msg the message to be printed
     * @return implementation-defined result
     */
    int e(String tag, String msg);

    /**
     * debug log
     *
     * @param tag the tag label
     * @param msg the message to be printed
     * @return implementation-defined result
     */
    int d(String tag, String msg);

    /**
     * warn log
     *
     * @param tag the tag label
     * @param msg the message to be printed
     * @return implementation-defined result
     */
    int w(String tag, String msg);
}
