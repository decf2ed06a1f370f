/*
 * Four priority levels, declared with ordinals from 0 for LOW to 3 for IMMEDIATE.
 */
package com.huawei.cloudlink.sdk.threadpool;

/**
 * 定义优先级
 */
public enum ThreadPriority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;
}
