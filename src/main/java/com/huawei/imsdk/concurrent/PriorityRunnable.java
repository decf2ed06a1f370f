package com.huawei.imsdk.concurrent;

/**
 * A task with a priority; a higher priority runs first in ThreadManager's priority queue.
 */
public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    private final int mPriority;

    public PriorityRunnable(int priority) {
        mPriority = priority;
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        // Integer.compare avoids the overflow of subtracting (for example, MIN_VALUE - 1). Equal
        // priorities compare as 0.
        return Integer.compare(mPriority, other.mPriority);
    }
}
