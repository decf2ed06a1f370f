/*
 * Forwards attendee checks to the add-attendees handler held by ConfUI, but only when that handler
 * is an AddOtherServerAttendeesHandle. For any other handler type, including null, both methods do
 * nothing.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.dependency.AddOtherServerAttendeesHandle;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;

public class ParticipantCheck {
    public static void checkInvalidParticipant() {
        if (ConfUI.getAddAttendees() instanceof AddOtherServerAttendeesHandle) {
            AddOtherServerAttendeesHandle addOtherServerAttendeesHandle =
                    (AddOtherServerAttendeesHandle) ConfUI.getAddAttendees();
            // Checks the whole attendee set with no argument, while checkRemove passes one
            // attendee for the handler to judge.
            addOtherServerAttendeesHandle.checkAttendees();
        }
    }

    public static void checkRemove(AttendeeModel attendeeModel) {
        if (ConfUI.getAddAttendees() instanceof AddOtherServerAttendeesHandle) {
            AddOtherServerAttendeesHandle addOtherServerAttendeesHandle =
                    (AddOtherServerAttendeesHandle) ConfUI.getAddAttendees();
            addOtherServerAttendeesHandle.checkRemoveAttendees(attendeeModel);
        }
    }
}
