package com.huawei.rtc.models;

/**
 * Connection to another room, as reported by onConnectOtherRoom; filled by the native engine.
 */
public class HRTCConnectInfo {
}
