/*
 * Splits the attendee list into gallery pages of up to four attendees, leaving out every entry
 * flagged as self. Pages are numbered from 1.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FourVideoNoSelfStrategy implements GalleryVideoStrategy {

    private static final String TAG = FourVideoNoSelfStrategy.class.getSimpleName();

    @Override
    public List<GalleryVideoPagerEntity> getGalleryVideoPagerEntities(List<AttendeeInfo> attendeeSet) {
        // Null or empty input returns an immutable empty list.
        if (attendeeSet == null || attendeeSet.size() == 0) {
            HCLog.w(TAG, " participantModels is empty ");
            return Collections.emptyList();
        }
        HCLog.i(TAG, " getGalleryVideoPagerEntities attendeeSet size: " + attendeeSet.size());
        int size = attendeeSet.size();
        List<GalleryVideoPagerEntity> entities = new ArrayList<>();
        int videoIndex = 0;
        int pageIndex = 1;
        while (videoIndex < size) {
            List<ConfAttendeeEntity> entitiesPage = new ArrayList<>();
            // i counts only placed tiles, while videoIndex also advances past self entries.
            // Example: six attendees with self at index 2 give page 1 with indexes 0, 1, 3 and 4,
            // and page 2 with index 5.
            for (int i = 0; i < 4 && videoIndex < size; ) {
                AttendeeInfo attendeeInfo = attendeeSet.get(videoIndex);
                if (attendeeInfo.getIsSelf()) {
                    videoIndex++;
                    continue;
                }
                ConfAttendeeEntity attendeeEntity = new ConfAttendeeEntity();
                attendeeEntity.setUserId(attendeeInfo.getUserId());
                attendeeEntity.setSelf(false);
                entitiesPage.add(attendeeEntity);
                videoIndex++;
                i++;
            }
            GalleryVideoPagerEntity pagerEntity = new GalleryVideoPagerEntity(entitiesPage, pageIndex++);
            entities.add(pagerEntity);
        }
        return entities;
    }
}
