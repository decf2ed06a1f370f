/*
 * Builds the host-side menu entry that moves an attendee into the waiting room. isVisible applies
 * a chain of checks, each returning false early and logging why: the target's role, then the local
 * user's role and the conference's waiting-room support, both read from
 * NativeSDK.getConfStateApi(), then the target's state. The entry is shown only when all of these
 * pass and the attendee reports the move capability. The item is never checked and always reports
 * the same item type.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "MoveToWaitingRoomMenu")
public class MoveToWaitingRoomMenu implements IConfMenuWithState {

    /**
     * Log tag for the early-exit messages in isVisible.
     */
    private static final String TAG = MoveToWaitingRoomMenu.class.getSimpleName();

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_move_to_waiting_room;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_move_to_waitingroom;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_waiting_room_move_to_waiting_room;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_waiting_room_move_to_waiting_room;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_waiting_room_move_to_waiting_room;
    }

    @Override
    public boolean isVisible(AttendeeInfo participantModel) {
        // A null attendee hides the entry before any SDK state is queried.
        if (participantModel == null) {
            HCLog.i(TAG, "isVisible participantModel is null!");
            return false;
        }

        // Host and co-host targets are never offered the move, whatever the local user's role is.
        if (participantModel.getRole() == ConfRole.ROLE_HOST || participantModel.getRole() == ConfRole.ROLE_COHOST) {
            HCLog.i(TAG, "isVisible getRole is ROLE_HOST or ROLE_COHOST.");
            return false;
        }

        // Only a local host or co-host may see the entry; for example, a local role of ordinary
        // participant returns false here even for an eligible target.
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        if (selfConfRole != ConfRole.ROLE_HOST && selfConfRole != ConfRole.ROLE_COHOST) {
            HCLog.i(TAG, "isVisible selfConfRole is not ROLE_HOST and ROLE_COHOST.");
            return false;
        }

        // Conference-wide switch: if the conference does not support a waiting room, no attendee
        // shows the item.
        if (!NativeSDK.getConfStateApi().getConfSupportWaitingRoom()) {
            HCLog.i(TAG, "isVisible getConfSupportWaitingRoom is false.");
            return false;
        }

        // Attendees who have already left are excluded, since there is no one in the conference to
        // move.
        if (participantModel.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            HCLog.i(TAG, "isVisible participant is leave.");
            return false;
        }

        // The final answer is the attendee's own capability flag, reached only after every earlier
        // check has passed.
        return participantModel.getHasMoveWaitRoomCapability();
    }

    @Override
    public boolean isChecked(AttendeeInfo participantModel) {
        return false;
    }

    @Override
    public String getItemType(AttendeeInfo participantModel) {
        // Same type string for every attendee, because isChecked is always false and there is no
        // cancel variant.
        return "CONF_CONTROL_MOVE_TO_WAITING_ROOM";
    }
}
