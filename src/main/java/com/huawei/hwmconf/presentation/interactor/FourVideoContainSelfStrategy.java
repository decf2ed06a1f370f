/*
 * Splits the attendee list into gallery pages of up to four tiles, each led by one shared self
 * entity. Attendees from index 1 onward fill the remaining three slots, and index 0 is never read.
 * Pages are numbered from 1.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FourVideoContainSelfStrategy implements GalleryVideoStrategy {
    private static final String TAG = FourVideoContainSelfStrategy.class.getSimpleName();

    @Override
    public List<GalleryVideoPagerEntity> getGalleryVideoPagerEntities(List<AttendeeInfo> attendeeSet) {
        if (attendeeSet == null || attendeeSet.isEmpty()) {
            HCLog.w(TAG, " attendeeSet is empty ");
            return Collections.emptyList();
        }

        int size = attendeeSet.size();
        List<GalleryVideoPagerEntity> entities = new ArrayList<>();
        ConfAttendeeEntity selfEntity = getSelfEntity();
        int videoIndex = 1;
        int pageIndex = 1;
        // Example: eight attendees give indexes 1 to 7, forming three pages: self plus 1-3, self
        // plus 4-6, and self plus 7. A one-element list skips the loop and returns an empty
        // mutable list.
        while (videoIndex < size) {
            List<ConfAttendeeEntity> entitiesPage = new ArrayList<>();
            // 自己占一格
            entitiesPage.add(selfEntity);
            for (int i = 1; i < 4 && videoIndex < size; videoIndex++, i++) {
                AttendeeInfo attendeeInfo = attendeeSet.get(videoIndex);
                ConfAttendeeEntity attendeeEntity = new ConfAttendeeEntity();
                attendeeEntity.setUserId(attendeeInfo.getUserId());
                attendeeEntity.setSelf(false);
                entitiesPage.add(attendeeEntity);
            }
            GalleryVideoPagerEntity pagerEntity = new GalleryVideoPagerEntity(entitiesPage, pageIndex++);
            entities.add(pagerEntity);
        }
        return entities;
    }

    private ConfAttendeeEntity getSelfEntity() {
        // The same entity object is added to every page. Its user id stays unset when the SDK has
        // no self info.
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        ConfAttendeeEntity selfEntity = new ConfAttendeeEntity();
        selfEntity.setSelf(true);
        if (selfConstantInfo != null) {
            selfEntity.setUserId(selfConstantInfo.getUserId());
        }
        return selfEntity;
    }
}
