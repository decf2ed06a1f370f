package com.huawei.rtc.models;

/**
 * Network quality of one user and direction; filled by the native engine.
 */
public class HRTCQualityInfo {
}
