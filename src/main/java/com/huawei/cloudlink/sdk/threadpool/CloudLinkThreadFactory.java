package com.huawei.cloudlink.sdk.threadpool;

import com.huawei.cloudlink.sdk.threadpool.impl.ScheduledThreadImpl;
import com.huawei.cloudlink.sdk.threadpool.impl.ThreadImpl;

/**
 * Used to new {@link CloudLinkThread} object and others.
 */
public class CloudLinkThreadFactory {

    /**
     * Create a new CloudLinkThread object, set the priority of the thread to NORMAL
     *
     * @return {@link CloudLinkThread} can not be null
     */
    public static CloudLinkThread newThread() {
        // The priority is left as the NORMAL default that ThreadImpl sets on its field.
        return new InnerThreadImpl();
    }

    /**
     * Create a new CloudLinkThread object with specific priority
     *
     * @param priority {@link ThreadPriority} can be IMMEDIATE / HIGH / NORMAL / LOW
     *
     * @return {@link CloudLinkThread} not be null
     */
    public static CloudLinkThread newThread(final ThreadPriority priority) {
        // A null priority is stored as given and is not replaced with NORMAL.
        return new InnerThreadImpl(priority);
    }

    /**
     * Create a new ScheduledThread object
     *
     * @return {@link ScheduledThread}, not be null
     */
    public static ScheduledThread newScheduledThread() {
        // Each call builds a separate scheduled thread object; instances are not shared.
        return new InnerScheduledThread();
    }

    /**
     * use it to create a new ThreadImpl
     */
    private static class InnerThreadImpl extends ThreadImpl {

        /**
         * Constructor with the default priority
         */
        public InnerThreadImpl() {}

        /**
         * Constructor with the specified priority
         *
         * @param priority the priority to be set
         */
        public InnerThreadImpl(final ThreadPriority priority) {
            // setPriority runs after the superclass constructor, so the creation log line is
            // written before the priority is applied.
            setPriority(priority);
        }
    }

    /**
     * use it to create a new ScheduledThreadImpl
     */
    private static class InnerScheduledThread extends ScheduledThreadImpl {

        /**
         * ScheduledThreadImpl constructor
         */
        public InnerScheduledThread() {}
    }
}
