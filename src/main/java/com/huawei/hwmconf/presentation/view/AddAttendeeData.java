/*
 * Holds one shared attendee list in a static field. The setter ignores null and stores the given
 * list itself, and the getter returns that same list.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;

import java.util.ArrayList;
import java.util.List;

public class AddAttendeeData {

    static private List<AttendeeModel> attendeeModels = new ArrayList<>();

    public static List<AttendeeModel> getAttendeeModels() {
        return attendeeModels;
    }

    public static void setAttendeeModels(List<AttendeeModel> attendeeModels) {
        if (attendeeModels != null) {
            AddAttendeeData.attendeeModels = attendeeModels;
        }
    }
}
