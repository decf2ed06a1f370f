package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.model.result.AudioStatsInfo;

/**
 * 空音频统计数据
 */
public class AudioEmptyStatsInfo extends AudioStatsInfo {
}
