package com.huawei.rtc.models;

/**
 * Remote audio statistics of one user; filled by the native engine.
 */
public class HRTCRemoteAudioStats {
}
