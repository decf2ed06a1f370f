package com.huawei.rtc.models;

/**
 * Local video statistics of one report; filled by the native engine.
 */
public class HRTCLocalVideoStats {
}
