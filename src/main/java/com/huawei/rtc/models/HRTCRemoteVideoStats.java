package com.huawei.rtc.models;

/**
 * Remote video statistics of one user; filled by the native engine.
 */
public class HRTCRemoteVideoStats {
}
