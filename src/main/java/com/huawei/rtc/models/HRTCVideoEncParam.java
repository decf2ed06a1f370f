package com.huawei.rtc.models;

/**
 * Video encoding parameters of one stream; the native engine reads and fills it.
 */
public class HRTCVideoEncParam {
}
