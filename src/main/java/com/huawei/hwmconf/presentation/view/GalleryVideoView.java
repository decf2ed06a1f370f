package com.huawei.hwmconf.presentation.view;

/**
 * Marker interface with no methods; implementing it adds no obligations.
 */
public interface GalleryVideoView {
}
