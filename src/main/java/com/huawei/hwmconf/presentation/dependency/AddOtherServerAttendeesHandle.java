/*
 * Collects attendees added from another server and hands those with no SIP number to the subclass
 * once a meeting exists. The public doAddAttendees wraps the caller's callback in
 * AddAttendeesCallback and passes it to the subclass overload. On success, that callback appends
 * the results to a shared pending list and runs checkAttendees. checkAttendees keeps the entries
 * with an empty number, passes them to handleParticipantWithNoSipNumber, then clears the list.
 * checkRemoveAttendees drops pending entries before that check runs.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AddOtherServerAttendeesHandle implements IAddAttendeesHandle {
    // 添加其他服务器（对端服务器）与会方成员
    private List<AttendeeModel> allAttendeesFromOtherServer;
    private static final String TAG = AddOtherServerAttendeesHandle.class.getSimpleName();

    public AddOtherServerAttendeesHandle() {
        allAttendeesFromOtherServer = new ArrayList<>();
    }

    @Override
    public final void doAddAttendees(Activity curActivity, List<AttendeeModel> selectedAccount, String selectParam,
        boolean isScheduleAndSmsEnable, HwmCallback<List<AttendeeModel>> callback) {
        // Subclasses implement only the overload below, so results always arrive through the
        // wrapper and reach the pending list.
        doAddAttendees(curActivity, selectedAccount, selectParam, isScheduleAndSmsEnable,
                new AddAttendeesCallback(callback));
    }

    @Override
    public final void dealContactSelect(Intent data) {
        // Contact selection results are only logged here. Subclasses cannot override this because
        // it is final.
        HCLog.i(TAG, "deal contact select");
    }

    @Override
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void doAddAttendees(Activity curActivity, List<AttendeeModel> selectedAccount,
        String selectParam, boolean isScheduleAndSmsEnable, AddAttendeesCallback callback);

    public abstract void handleParticipantWithNoSipNumber(List<AttendeeModel> list, ConfInfo currentConf);

    public final void checkAttendees(){
        ConfInfo currentConf = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        // If nothing is pending, or the meeting has no conference ID yet, the method returns
        // without clearing. The entries then wait for the next successful add.
        if(allAttendeesFromOtherServer == null || allAttendeesFromOtherServer.size() == 0 ||
            currentConf == null || currentConf.getConfId() == null){
            return;
        }
        List<AttendeeModel> list = new ArrayList<>();
        for(AttendeeModel attendee : allAttendeesFromOtherServer){
            // TextUtils.isEmpty counts both null and an empty string as having no number.
            if(TextUtils.isEmpty(attendee.getNumber())){
                list.add(attendee);
            }
        }
        handleParticipantWithNoSipNumber(list,currentConf);
        // Clearing after the hand-off passes each pending attendee to the subclass once.
        allAttendeesFromOtherServer.clear();
    }

    /**
     * Uses the caller's list and conference as given, with no number filter and no conference
     * check, and still discards everything pending.
     */
    public final void checkAttendees(List<AttendeeModel> list, ConfInfo currentConf){
        handleParticipantWithNoSipNumber(list, currentConf);
        allAttendeesFromOtherServer.clear();
    }

    public final void checkRemoveAttendees(AttendeeModel attendee){
        if(allAttendeesFromOtherServer != null){
            Iterator<AttendeeModel> iterator = allAttendeesFromOtherServer.iterator();
            while(iterator.hasNext()){
                AttendeeModel tempAttendee = iterator.next();
                // Because && binds tighter than ||, an entry matches when either its non-null
                // account ID or its non-null user UUID equals the given attendee's. For example, a
                // pending entry with account ID "a1" is removed for an attendee with account ID
                // "a1" even if their UUIDs differ.
                if(tempAttendee != null && (
                    tempAttendee.getAccountId() != null && tempAttendee.getAccountId().equals(attendee.getAccountId()) ||
                    tempAttendee.getUserUuid() != null && tempAttendee.getUserUuid().equals(attendee.getUserUuid()))){
                    // Removing through the iterator keeps the loop from throwing
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * It is an inner, non-static class so it can add to the enclosing handler's pending list.
     */
    public class AddAttendeesCallback implements HwmCallback<List<AttendeeModel>> {
        HwmCallback<List<AttendeeModel>> callback;

        public AddAttendeesCallback(HwmCallback<List<AttendeeModel>> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(List<AttendeeModel> formatedDatas) {
            // The caller is told of the result before the pending list is updated and checked.
            callback.onSuccess(formatedDatas);
            allAttendeesFromOtherServer.addAll(formatedDatas);
            checkAttendees();
        }

        @Override
        public void onFailed(int retCode, String desc) {
            // A failure is only forwarded, and the pending list stays as it was.
            callback.onFailed(retCode, desc);
        }
    }
}
