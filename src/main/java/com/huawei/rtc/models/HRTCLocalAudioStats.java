package com.huawei.rtc.models;

/**
 * Local audio statistics of one report; filled by the native engine.
 */
public class HRTCLocalAudioStats {
}
