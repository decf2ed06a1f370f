package com.huawei.hwmconf.presentation.model;

/**
 * 画廊视图模式: 四画面含自己 / 四画面不含自己
 */
public enum GalleryVideoMode {
    FOUR_VIDEO_CONTAINS_SELF,
    FOUR_VIDEO_NO_SELF
}
