package com.huawei.rtc.models;

/**
 * Result of one direction of the network test; filled by the native engine.
 */
public class HRTCNetworkTestResultParam {
}
