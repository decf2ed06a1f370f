package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.model.result.VideoStatsInfo;

/**
 * 空视频统计数据
 */
public class VideoEmptyStatsInfo extends VideoStatsInfo {
}
