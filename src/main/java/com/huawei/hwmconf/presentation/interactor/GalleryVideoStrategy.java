/*
 * Contract for turning the conference attendee list into ordered gallery pages, with one
 * implementation per gallery video mode.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

public interface GalleryVideoStrategy {

    /**
     * 获取GalleryVideoPagerEntity集合
     */
    List<GalleryVideoPagerEntity> getGalleryVideoPagerEntities(List<AttendeeInfo> attendeeSet);
}
