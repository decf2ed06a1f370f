package com.huawei.rtc.models;

/**
 * Received packet counts of one media stream; filled by the native engine.
 */
public class HRTCStreamPacketInfo {
}
