package com.huawei.rtc.models;

/**
 * Volume of one speaking user; filled by the native engine.
 */
public class HRTCVolumeInfo {
}
