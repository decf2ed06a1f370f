/*
 * Turns UI actions such as taps, toggles, confirmations and cancels into control-event reports.
 * Each public static method packs its arguments into a new org.json JSONObject under fixed key
 * names and passes it to UTCommon.commitCtrlEvent. Every method passes the same page and control
 * strings, "Welcome" and "join_conf_btn", so only the payload keys and values tell one report from
 * another. The methods share no state apart from the TAG constant and need no call order, so any
 * screen can call any method on its own. A JSONException raised inside a method's try block is
 * caught and logged through HCLog.e, so that report is dropped and the caller carries on.
 */
package com.huawei.cloudlink.tup.ut;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields and only static methods, so callers never need an instance. Every method
 * follows one template: a new JSONObject, one or more put calls with literal keys, one
 * commitCtrlEvent call, and a catch that logs. A new report is added by copying that template and
 * choosing its keys, because the two strings passed to commitCtrlEvent are the same for every
 * method.
 */
public class UTUi {
    /**
     * getSimpleName gives "UTUi" once, at class initialisation. Every catch block passes it to
     * HCLog.e, so failures from all reports share one log tag.
     */
    private static final String TAG = UTUi.class.getSimpleName();

    /**
     * Sends the int unchanged under "passwordStatus", so whatever encoding the caller uses reaches
     * the report as is. For example, passwordStatus 1 produces the payload {"passwordStatus":1}.
     */
    public static void utWelcomeLoginSettingBtn(int passwordStatus) {
        // JSONObject.put declares the checked JSONException, so the compiler requires this try.
        // Catching the exception here stops a reporting failure from reaching the UI code that
        // called in. The same try then wraps the commit as well.
        try{
            // A new object is created on each call, so no payload is shared between reports, and
            // two calls running at once cannot mix their keys.
            JSONObject object = new JSONObject();
            object.put("passwordStatus",passwordStatus);
            // The page and control strings here are the same in every method of the class, so this
            // report differs from the others only through its payload.
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            // Logs the method name without its ut prefix, followed by the exception text, and then
            // returns normally; the event is not retried or queued. Only JSONException is caught,
            // so any other exception thrown by commitCtrlEvent still reaches the caller.
            HCLog.e(TAG,"WelcomeLoginSettingBtn failed: " + e.toString());
        }
    }

    /**
     * Sends {"confId": confId}. A null String takes the put(String, Object) overload, which
     * org.json defines as removing the key, so a null id sends an empty {} instead of failing.
     */
    public static void utAnonymousJoinConfMeetingIdDropdownSelect(String confId) {
        try{
            JSONObject object = new JSONObject();
            object.put("confId",confId);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"AnonymousJoinConfMeetingIdDropdownSelect failed: " + e.toString());
        }
    }

    /**
     * Builds the same one-key shape as utAnonymousJoinConfCameraSwitch. For example, status 0
     * gives {"status":0} from either method.
     */
    public static void utAnonymousJoinConfMicSwitch(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"AnonymousJoinConfMicSwitch failed: " + e.toString());
        }
    }

    /**
     * One "status" int, passed through without a range check, with the same payload shape as the
     * mic switch above.
     */
    public static void utAnonymousJoinConfCameraSwitch(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"AnonymousJoinConfCameraSwitch failed: " + e.toString());
        }
    }

    /**
     * Mic and camera arrive as primitive booleans, so the JSON holds true or false. For example,
     * (true, false, "123") gives {"micStatus":true,"cameraStatus":false,"confId":"123"}.
     * utJoinConfJoinConfBtn sends the same three keys with int values, so consumers see both
     * encodings under these names.
     */
    public static void utAnonymousJoinConfJoinConfBtn(boolean micStatus, boolean cameraStatus,String confId) {
        try{
            JSONObject object = new JSONObject();
            object.put("micStatus",micStatus);
            object.put("cameraStatus",cameraStatus);
            // confId is put last, so a null value only leaves confId out; both boolean keys are
            // still reported.
            object.put("confId",confId);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"AnonymousJoinConfJoinConfBtn failed: " + e.toString());
        }
    }

    /**
     * Sends {"status": n} for this toggle. The int is passed through as given, with no range
     * check.
     */
    public static void utLoginPasswordShow(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"LoginPasswordShow failed: " + e.toString());
        }
    }

    /**
     * Sends the caller's account type as a single int. For example, 2 yields {"accountType":2}.
     */
    public static void utLoginLoginBtn(int accountType) {
        try{
            JSONObject object = new JSONObject();
            object.put("accountType",accountType);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"LoginLoginBtn failed: " + e.toString());
        }
    }

    /**
     * Sends the caller's string under "value". When it is null, org.json drops the key and the
     * report goes out as {}.
     */
    public static void utPhoneVerificationRegisterNextStep(String value) {
        try{
            JSONObject object = new JSONObject();
            object.put("value",value);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"PhoneVerificationRegisterNextStep failed: " + e.toString());
        }
    }

    /**
     * Has the same shape as utPhoneVerificationRegisterNextStep: one "value" string, which is left
     * out of the payload when null.
     */
    public static void utPhoneVerificationVerifyCodeInput(String value) {
        try{
            JSONObject object = new JSONObject();
            object.put("value",value);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"PhoneVerificationVerifyCodeInput failed: " + e.toString());
        }
    }

    /**
     * Sends a one-key {"status": n} payload. The int is not validated before it is reported.
     */
    public static void utPhoneVerificationPassword(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"PhoneVerificationPassword failed: " + e.toString());
        }
    }

    /**
     * Sends a one-key "status" report. The key name is shared with many other methods here, so the
     * int alone does not tell which screen it came from.
     */
    public static void utPhoneVerificationEnterCloudMeeting(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"PhoneVerificationEnterCloudMeeting failed: " + e.toString());
        }
    }

    /**
     * Records only the int passed in under "status"; no other data goes into the payload.
     */
    public static void utServerSettingCaCert(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ServerSettingCaCert failed: " + e.toString());
        }
    }

    /**
     * Sends only {"role": n}. The same role passed to any other role-only invite method below
     * produces an identical payload.
     */
    public static void utCommonWechatInvite(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonWechatInvite failed: " + e.toString());
        }
    }

    /**
     * Sends the same single "role" key as utCommonWechatInvite. For example, role 2 gives
     * {"role":2}.
     */
    public static void utCommonWechatInviteOpen(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonWechatInviteOpen failed: " + e.toString());
        }
    }

    /**
     * Sends the role-only payload; nothing about the failure itself is included.
     */
    public static void utCommonWechatInviteFail(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonWechatInviteFail failed: " + e.toString());
        }
    }

    /**
     * Sends a role-only report with the same shape as the WeChat invite reports above.
     */
    public static void utCommonSmsInvite(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonSmsInvite failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n} and nothing more; the int is not checked.
     */
    public static void utCommonSmsInviteCancel(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonSmsInviteCancel failed: " + e.toString());
        }
    }

    /**
     * Sends a role-only payload, identical in shape to the SMS and WeChat invite reports.
     */
    public static void utCommonEmailInvite(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonEmailInvite failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n}; the key set matches every other invite report here.
     */
    public static void utCommonEmailInviteSend(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonEmailInviteSend failed: " + e.toString());
        }
    }

    /**
     * Sends the single role int as given.
     */
    public static void utCommonEmailInviteSendCancel(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonEmailInviteSendCancel failed: " + e.toString());
        }
    }

    /**
     * Sends a role-only payload. For example, role 0 yields {"role":0}.
     */
    public static void utCommonDraftDelete(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonDraftDelete failed: " + e.toString());
        }
    }

    /**
     * Sends the same {"role": n} shape as utCommonDraftDelete.
     */
    public static void utCommonDraftSave(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonDraftSave failed: " + e.toString());
        }
    }

    /**
     * Sends only the role int; no meeting id is attached to this report.
     */
    public static void utParticipantMeetingQrCode(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantMeetingQrCode failed: " + e.toString());
        }
    }

    /**
     * Sends a role-only payload. Unlike the in-meeting reports further down, it has no confID key.
     */
    public static void utParticipantMeetingLinkCopy(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantMeetingLinkCopy failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n}; the int is not checked.
     */
    public static void utCommonMeetingLinkShareCancel(int role) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonMeetingLinkShareCancel failed: " + e.toString());
        }
    }

    /**
     * Sends the chosen media type as one int. For example, mediaType 1 gives {"mediaType":1}.
     */
    public static void utCreateConfConfMediaTypeBtn(int mediaType) {
        try{
            JSONObject object = new JSONObject();
            object.put("mediaType",mediaType);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CreateConfConfMediaTypeBtn failed: " + e.toString());
        }
    }

    /**
     * Sends a single "meetingIdType" int, under the same key name that utCreateConfConfereceStart
     * and utBookConfConfSchedule use.
     */
    public static void utCreateConfMeetingIdType(int meetingIdType) {
        try{
            JSONObject object = new JSONObject();
            object.put("meetingIdType",meetingIdType);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CreateConfMeetingIdType failed: " + e.toString());
        }
    }

    /**
     * Sends one "status" int for this switch, passed through as given.
     */
    public static void utCreateConfMeetingIdPersonalSwitch(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CreateConfMeetingIdPersonalSwitch failed: " + e.toString());
        }
    }

    /**
     * Sends a one-key {"status": n} report for this control.
     */
    public static void utCreateConfGuestPassword(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CreateConfGuestPassword failed: " + e.toString());
        }
    }

    /**
     * Puts the nine arguments into a nine-key object in parameter order: eight ints and the vmrId
     * string. For example, (1,1,0,0,2,3,1,1,"v1") yields nine entries, from "mediaType":1 through
     * "vmrId":"v1". The int keys are always present, because primitives are never null.
     */
    public static void utCreateConfConfereceStart(int mediaType, int micStatus, int cameraStatus,
                                                  int recordingStatus, int restrictionType,
                                                  int participantCount, int meetingIdType,
                                                  int passwordStatus, String vmrId) {
        try{
            JSONObject object = new JSONObject();
            object.put("mediaType",mediaType);
            object.put("micStatus",micStatus);
            object.put("cameraStatus",cameraStatus);
            object.put("recordingStatus",recordingStatus);
            object.put("restrictionType",restrictionType);
            object.put("participantCount",participantCount);
            object.put("meetingIdType",meetingIdType);
            object.put("passwordStatus",passwordStatus);
            // vmrId is put last, so if it is null only this key is missing and the other eight
            // fields are still reported.
            object.put("vmrId",vmrId);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CreateConfConfereceStart failed: " + e.toString());
        }
    }

    /**
     * Sends a single "status" int.
     */
    public static void utCreateConfOpenPassword(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CreateConfOpenPassword failed: " + e.toString());
        }
    }

    /**
     * Sends the same one-key "status" shape as utCreateConfOpenPassword; the int is not checked.
     */
    public static void utCreateConfPassword(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CreateConfPassword failed: " + e.toString());
        }
    }

    /**
     * Sends the value under "passwordStatus", the key that utWelcomeLoginSettingBtn and
     * utCreateConfConfereceStart also use.
     */
    public static void utCreateConfGuestPasswordConfirm(int passwordStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("passwordStatus",passwordStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CreateConfGuestPasswordConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends the count as given under "personCount". For example, 5 yields {"personCount":5}; zero
     * or negative values are not filtered.
     */
    public static void utParticipantShowNumberOfParticipantsBack(int personCount) {
        try{
            JSONObject object = new JSONObject();
            object.put("personCount",personCount);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantShowNumberOfParticipantsBack failed: " + e.toString());
        }
    }

    /**
     * Sends the int under the generic key "value"; the payload carries no other field.
     */
    public static void utDepartmentCorporateContactsDone(int value) {
        try{
            JSONObject object = new JSONObject();
            object.put("value",value);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"DepartmentCorporateContactsDone failed: " + e.toString());
        }
    }

    /**
     * Sends the same one-key "value" payload as utDepartmentCorporateContactsDone.
     */
    public static void utDepartmentBack(int value) {
        try{
            JSONObject object = new JSONObject();
            object.put("value",value);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"DepartmentBack failed: " + e.toString());
        }
    }

    /**
     * Sends a single "value" int, with the same shape as the department reports above.
     */
    public static void utLocalContactPhoneContactsDone(int value) {
        try{
            JSONObject object = new JSONObject();
            object.put("value",value);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"LocalContactPhoneContactsDone failed: " + e.toString());
        }
    }

    /**
     * Sends {"value": n}, passed through as given.
     */
    public static void utLocalContactBack(int value) {
        try{
            JSONObject object = new JSONObject();
            object.put("value",value);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"LocalContactBack failed: " + e.toString());
        }
    }

    /**
     * Sends one "value" int. For example, 3 gives {"value":3}.
     */
    public static void utContactSelectParticipantsAddDone(int value) {
        try{
            JSONObject object = new JSONObject();
            object.put("value",value);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ContactSelectParticipantsAddDone failed: " + e.toString());
        }
    }

    /**
     * Sends the same one-key "value" shape as utContactSelectParticipantsAddDone.
     */
    public static void utContactSelectBack(int value) {
        try{
            JSONObject object = new JSONObject();
            object.put("value",value);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ContactSelectBack failed: " + e.toString());
        }
    }

    /**
     * Sends one int under "micStatus", the key the join reports also use.
     */
    public static void utConfAdvanceSettingMicSwitch(int micStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("micStatus",micStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfAdvanceSettingMicSwitch failed: " + e.toString());
        }
    }

    /**
     * Sends a single "cameraStatus" int.
     */
    public static void utConfAdvanceSettingCameraSwitch(int cameraStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("cameraStatus",cameraStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfAdvanceSettingCameraSwitch failed: " + e.toString());
        }
    }

    /**
     * Sends one int under "recordingStatus".
     */
    public static void utConfAdvanceSettingConfRecordingSwitch(int recordingStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("recordingStatus",recordingStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfAdvanceSettingConfRecordingSwitch failed: " + e.toString());
        }
    }

    /**
     * Sends three ints under "micStatus", "videoStatus" and "confRecordingStatus". These key names
     * differ from the "cameraStatus" and "recordingStatus" used by the single-switch reports
     * above. For example, (1,0,1) gives {"micStatus":1,"videoStatus":0,"confRecordingStatus":1}.
     */
    public static void utConfAdvanceSettingConfAdvanceSettingBack(int micStatus, int videoStatus,
                                                                  int confRecordingStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("micStatus",micStatus);
            object.put("videoStatus",videoStatus);
            object.put("confRecordingStatus",confRecordingStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfAdvanceSettingConfAdvanceSettingBack failed: " + e.toString());
        }
    }

    /**
     * Sends {"confId": confId} with the same key spelling as the anonymous dropdown report. A null
     * id leaves the payload empty.
     */
    public static void utJoinConfMeetingIdDropdownSelect(String confId) {
        try{
            JSONObject object = new JSONObject();
            object.put("confId",confId);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"JoinConfMeetingIdDropdownSelect failed: " + e.toString());
        }
    }

    /**
     * Sends one "micStatus" int.
     */
    public static void utJoinConfMicSwitch(int micStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("micStatus",micStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"JoinConfMicSwitch failed: " + e.toString());
        }
    }

    /**
     * Sends one "cameraStatus" int, passed through as given.
     */
    public static void utJoinConfCameraSwitch(int cameraStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("cameraStatus",cameraStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"JoinConfCameraSwitch failed: " + e.toString());
        }
    }

    /**
     * Sends mic and camera as ints. For example, (1, 0, "123") gives
     * {"micStatus":1,"cameraStatus":0,"confId":"123"}, whereas the anonymous variant sends
     * booleans under the same keys.
     */
    public static void utJoinConfJoinConfBtn(int micStatus, int cameraStatus, String confId) {
        try{
            JSONObject object = new JSONObject();
            object.put("micStatus",micStatus);
            object.put("cameraStatus",cameraStatus);
            object.put("confId",confId);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"JoinConfJoinConfBtn failed: " + e.toString());
        }
    }

    /**
     * Sends three ints under "micStatus", "cameraStatus" and "recordingStatus". All three are
     * always present because they are primitives.
     */
    public static void utJoinConfBack(int micStatus, int cameraStatus, int recordingStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("micStatus",micStatus);
            object.put("cameraStatus",cameraStatus);
            object.put("recordingStatus",recordingStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"JoinConfBack failed: " + e.toString());
        }
    }

    /**
     * Sends a single "meetingIdType" int, under the same key as the create-meeting report.
     */
    public static void utBookConfMeetingIdType(int meetingIdType) {
        try{
            JSONObject object = new JSONObject();
            object.put("meetingIdType",meetingIdType);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"BookConfMeetingIdType failed: " + e.toString());
        }
    }

    /**
     * Sends one "status" int for this switch.
     */
    public static void utBookConfMeetingIdPersonalSwitch(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"BookConfMeetingIdPersonalSwitch failed: " + e.toString());
        }
    }

    /**
     * Sends a one-key {"status": n} payload.
     */
    public static void utBookConfGuestPassword(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"BookConfGuestPassword failed: " + e.toString());
        }
    }

    /**
     * Builds an eleven-key object: the long startTime, nine ints and the vmrId string. For
     * example, vmrId null leaves ten keys, and every primitive field is always present.
     */
    public static void utBookConfConfSchedule(long startTime, int mediaType, int restrictionType,
                                              int participantCount, int meetingIdType,
                                              int passwordStatus, int emailNotifyStatus,
                                              int smsNotifyStatus, int confRecordingStatus,
                                              int timeZone, String vmrId) {
        try{
            JSONObject object = new JSONObject();
            // A long argument picks the put(String, long) overload, so the start time is stored at
            // full width and not narrowed to int.
            object.put("startTime",startTime);
            object.put("mediaType",mediaType);
            object.put("restrictionType",restrictionType);
            object.put("participantCount",participantCount);
            object.put("meetingIdType",meetingIdType);
            object.put("passwordStatus",passwordStatus);
            object.put("emailNotifyStatus",emailNotifyStatus);
            object.put("smsNotifyStatus",smsNotifyStatus);
            object.put("confRecordingStatus",confRecordingStatus);
            // timeZone is reported as the raw int the caller passes; no conversion is done here.
            object.put("timeZone",timeZone);
            object.put("vmrId",vmrId);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"BookConfConfSchedule failed: " + e.toString());
        }
    }

    /**
     * Sends one "status" int.
     */
    public static void utConfAdvanceSettingConfRecordingBtn(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfAdvanceSettingConfRecordingBtn failed: " + e.toString());
        }
    }

    /**
     * Sends a single "status" int, with the same shape as the other advance-setting toggles.
     */
    public static void utConfAdvanceSettingEmailNotify(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfAdvanceSettingEmailNotify failed: " + e.toString());
        }
    }

    /**
     * Sends {"status": n}; the int is not checked.
     */
    public static void utConfAdvanceSettingSmsNotify(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfAdvanceSettingSmsNotify failed: " + e.toString());
        }
    }

    /**
     * Sends one "status" int.
     */
    public static void utConfAdvanceSettingEmailCalendar(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfAdvanceSettingEmailCalendar failed: " + e.toString());
        }
    }

    /**
     * Sends five ints under "confRecording", "emailNotify", "smsNotify", "emailCalendar" and
     * "timeZone". These key names differ from the "...Status" names that utBookConfConfSchedule
     * uses for similar values.
     */
    public static void utConfAdvanceSettingBookAdvanceSeetingBack(int confRecording,
                                                                  int emailNotify, int smsNotify,
                                                                  int emailCalendar, int timeZone) {
        try{
            JSONObject object = new JSONObject();
            object.put("confRecording",confRecording);
            object.put("emailNotify",emailNotify);
            object.put("smsNotify",smsNotify);
            object.put("emailCalendar",emailCalendar);
            object.put("timeZone",timeZone);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfAdvanceSettingBookAdvanceSeetingBack failed: " + e.toString());
        }
    }

    /**
     * Sends the int under the "participantAllowUnmute" key as given.
     */
    public static void utMineDetailProfilePictureCancel(int participantAllowUnmute) {
        try{
            JSONObject object = new JSONObject();
            object.put("participantAllowUnmute",participantAllowUnmute);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"MineDetailProfilePictureCancel failed: " + e.toString());
        }
    }

    /**
     * Sends a single "status" int.
     */
    public static void utMineSettingAutoCollectLogs(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"MineSettingAutoCollectLogs failed: " + e.toString());
        }
    }

    /**
     * Sends {"language": language}. A null language removes the key, so the report is sent as {}.
     */
    public static void utLanguageSettingBack(String language) {
        try{
            JSONObject object = new JSONObject();
            object.put("language",language);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"LanguageSettingBack failed: " + e.toString());
        }
    }

    /**
     * Sends one "status" int.
     */
    public static void utNotificationSettingVibration(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"NotificationSettingVibration failed: " + e.toString());
        }
    }

    /**
     * Sends a one-key "status" payload, the same shape as the vibration report.
     */
    public static void utNotificationSettingRingNotify(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"NotificationSettingRingNotify failed: " + e.toString());
        }
    }

    /**
     * Sends a single "status" int.
     */
    public static void utMineSettingModifyPasswordOldPassword(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"MineSettingModifyPasswordOldPassword failed: " + e.toString());
        }
    }

    /**
     * Sends {"status": n} with the same shape as the old-password report.
     */
    public static void utMineSettingModifyPasswordNewPassword(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"MineSettingModifyPasswordNewPassword failed: " + e.toString());
        }
    }

    /**
     * Sends one "status" int; the int is not checked.
     */
    public static void utMineSettingModifyPasswordConfirmPassword(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"MineSettingModifyPasswordConfirmPassword failed: " + e.toString());
        }
    }

    /**
     * Sends the value under "passwordStatus".
     */
    public static void utMineSettingModifyPasswordPasswordChangeDone(int passwordStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("passwordStatus",passwordStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"MineSettingModifyPasswordPasswordChangeDone failed: " + e.toString());
        }
    }

    /**
     * Sends the same one-key "passwordStatus" shape as the password-change-done report.
     */
    public static void utMineSettingModifyPasswordBack(int passwordStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("passwordStatus",passwordStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"MineSettingModifyPasswordBack failed: " + e.toString());
        }
    }

    /**
     * Sends one "status" int.
     */
    public static void utCallingSettingAutoAnswer(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CallingSettingAutoAnswer failed: " + e.toString());
        }
    }

    /**
     * Sends a single "status" int for this switch.
     */
    public static void utCallingSettingWhistleDetectedAutoMute(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CallingSettingWhistleDetectedAutoMute failed: " + e.toString());
        }
    }

    /**
     * Sends {"status": n}.
     */
    public static void utFeedBackAutoUploadLogs(int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"FeedBackAutoUploadLogs failed: " + e.toString());
        }
    }

    /**
     * Sends one int under "autoUploadLogsStatus". This key differs from the "status" key that
     * utFeedBackAutoUploadLogs uses.
     */
    public static void utFeedBackFeedbackSubmit(int autoUploadLogsStatus) {
        try{
            JSONObject object = new JSONObject();
            object.put("autoUploadLogsStatus",autoUploadLogsStatus);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"FeedBackFeedbackSubmit failed: " + e.toString());
        }
    }

    /**
     * From here on, the meeting id is sent under "confID" with a capital D, while the pre-meeting
     * reports above use "confId". Queries must match the exact spelling. For example, (2, "123")
     * gives {"toolbarTapStatus":2,"confID":"123"}.
     */
    public static void utInMeetingToolbarTap(int toolbarTapStatus, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("toolbarTapStatus",toolbarTapStatus);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingToolbarTap failed: " + e.toString());
        }
    }

    /**
     * Sends status, role and confID. For example, (1, 0, "123") yields
     * {"status":1,"role":0,"confID":"123"}, and a null id leaves only the two ints.
     */
    public static void utInMeetingPageSwitch(int status, int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingPageSwitch failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID; only the confID key can be absent, when it is null.
     */
    public static void utInMeetingWindowMinimize(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingWindowMinimize failed: " + e.toString());
        }
    }

    /**
     * Sends only confID, so a null id produces an empty {} payload.
     */
    public static void utInMeetingWindowRestored(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingWindowRestored failed: " + e.toString());
        }
    }

    /**
     * Sends only the meeting id. Its shape is identical to utInMeetingWindowRestored, so the same
     * id gives the same payload from both methods.
     */
    public static void utInMeetingConfInfo(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingConfInfo failed: " + e.toString());
        }
    }

    /**
     * Sends the id alone. Nothing about the copied text beyond the confID argument is reported.
     */
    public static void utInMeetingMeetingIdCopy(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingMeetingIdCopy failed: " + e.toString());
        }
    }

    /**
     * Sends one status int together with confID.
     */
    public static void utInMeetingHostPassword(int status, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingHostPassword failed: " + e.toString());
        }
    }

    /**
     * Sends a one-key confID payload.
     */
    public static void utInMeetingCheckNetwork(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingCheckNetwork failed: " + e.toString());
        }
    }

    /**
     * Sends the same confID-only shape as utInMeetingCheckNetwork.
     */
    public static void utInMeetingCheckNetworkClose(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingCheckNetworkClose failed: " + e.toString());
        }
    }

    /**
     * Sends only the confID.
     */
    public static void utInMeetingLeaveBtn(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingLeaveBtn failed: " + e.toString());
        }
    }

    /**
     * Sends confID alone, with the same shape as utInMeetingLeaveBtn.
     */
    public static void utInMeetingEndMeeting(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingEndMeeting failed: " + e.toString());
        }
    }

    /**
     * The parameters come in the opposite order from most methods here, id first and then the int.
     * The resulting payload is the same kind: {"confID": id, "status": n}.
     */
    public static void utInMeetingLeaveConfirm(String confID, int status) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            object.put("status",status);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingLeaveConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends a confID-only report, with no status field, unlike the confirm report above.
     */
    public static void utInMeetingLeaveCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingLeaveCancel failed: " + e.toString());
        }
    }

    /**
     * Sends {"status": n, "confID": id}.
     */
    public static void utInMeetingSpeakerBtn(int status, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingSpeakerBtn failed: " + e.toString());
        }
    }

    /**
     * Sends the same status-plus-confID shape as the speaker report.
     */
    public static void utInMeetingMicBtn(int status, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingMicBtn failed: " + e.toString());
        }
    }

    /**
     * Sends a status int and the confID.
     */
    public static void utInMeetingVideoBtn(int status, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingVideoBtn failed: " + e.toString());
        }
    }

    /**
     * Sends only the confID; no role is attached, unlike the share start and stop reports below.
     */
    public static void utInMeetingShareScreen(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingShareScreen failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID. For example, (1, "123") gives {"role":1,"confID":"123"}.
     */
    public static void utInMeetingShareScreenStart(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingShareScreenStart failed: " + e.toString());
        }
    }

    /**
     * Sends the same role-plus-confID shape as utInMeetingShareScreenStart.
     */
    public static void utInMeetingShareScreenStop(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingShareScreenStop failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utInMeetingShareScreenGo2app(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingShareScreenGo2app failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n, "confID": id}.
     */
    public static void utInMeetingShareScreenOk(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingShareScreenOk failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID, the same shape that every annotation report below uses except the
     * colour one.
     */
    public static void utInMeetingDataAnno(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingDataAnno failed: " + e.toString());
        }
    }

    /**
     * Adds a status int before role and confID. It is the only annotation report with three keys.
     */
    public static void utInMeetingDataAnnoColor(int status, int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingDataAnnoColor failed: " + e.toString());
        }
    }

    /**
     * Sends a role-plus-confID payload.
     */
    public static void utInMeetingDataAnnoPen(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingDataAnnoPen failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID, as utInMeetingDataAnnoPen does.
     */
    public static void utInMeetingDataAnnoClean(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingDataAnnoClean failed: " + e.toString());
        }
    }

    /**
     * Sends the same two keys; the int is not checked.
     */
    public static void utInMeetingDataAnnoCleanall(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingDataAnnoCleanall failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utInMeetingDataAnnoClose(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingDataAnnoClose failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n, "confID": id}.
     */
    public static void utInMeetingDataAnnoDrag(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingDataAnnoDrag failed: " + e.toString());
        }
    }

    /**
     * Sends a confID-only payload.
     */
    public static void utInMeetingHandsUpToast(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingHandsUpToast failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utInMeetingParticipantsBtn(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingParticipantsBtn failed: " + e.toString());
        }
    }

    /**
     * Sends the same role-plus-confID shape as the participants button report.
     */
    public static void utInMeetingMoreBtn(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingMoreBtn failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utInMeetingChatBtn(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingChatBtn failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n, "confID": id}.
     */
    public static void utInMeetingChatPop(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingChatPop failed: " + e.toString());
        }
    }

    /**
     * Sends only the confID.
     */
    public static void utInMeetingInviteBtn(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingInviteBtn failed: " + e.toString());
        }
    }

    /**
     * Sends the id alone; a null id yields {}.
     */
    public static void utInMeetingRecordingBtn(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingRecordingBtn failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utInMeetingConfSetting(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"InMeetingConfSetting failed: " + e.toString());
        }
    }

    /**
     * Sends one confID key.
     */
    public static void utParticipantConfLinkShare(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantConfLinkShare failed: " + e.toString());
        }
    }

    /**
     * Sends the confID alone.
     */
    public static void utParticipantParticipantsAdd(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantParticipantsAdd failed: " + e.toString());
        }
    }

    /**
     * Sends only confID; the unmute choice is reported separately by utParticipantMuteAllConfirm.
     */
    public static void utParticipantMuteAll(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantMuteAll failed: " + e.toString());
        }
    }

    /**
     * allowUnmuteSelf is a primitive boolean, so it is always present as true or false. For
     * example, (true, "123") gives {"allowUnmuteSelf":true,"confID":"123"}.
     */
    public static void utParticipantMuteAllConfirm(boolean allowUnmuteSelf, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("allowUnmuteSelf",allowUnmuteSelf);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantMuteAllConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends a confID-only payload.
     */
    public static void utParticipantMuteAllCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantMuteAllCancel failed: " + e.toString());
        }
    }

    /**
     * Sends only the confID.
     */
    public static void utParticipantUnmuteAll(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantUnmuteAll failed: " + e.toString());
        }
    }

    /**
     * Sends the confID alone.
     */
    public static void utParticipantMoreBtn(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantMoreBtn failed: " + e.toString());
        }
    }

    /**
     * Sends the id only. The release, confirm and cancel reports below share this shape, so the
     * same id produces identical payloads from all three.
     */
    public static void utParticipantReleaseHost(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantReleaseHost failed: " + e.toString());
        }
    }

    /**
     * Sends confID only.
     */
    public static void utParticipantReleaseHostConfirm(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantReleaseHostConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends confID only.
     */
    public static void utParticipantReleaseHostCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantReleaseHostCancel failed: " + e.toString());
        }
    }

    /**
     * lock is the boxed Boolean, so put resolves to the put(String, Object) overload and nothing
     * is unboxed. A null lock therefore causes no NullPointerException; org.json simply leaves the
     * "lock" key out.
     */
    public static void utParticipantLockMeeting(String confID, Boolean lock) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            object.put("lock",lock);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantLockMeeting failed: " + e.toString());
        }
    }

    /**
     * Works the same way as utParticipantLockMeeting. Boxed Boolean allow takes the Object
     * overload, so null drops the "allow" key, and true or false is stored as a JSON boolean.
     */
    public static void utParticipantAllowUnmuteSelf(String confID, Boolean allow) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            object.put("allow",allow);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantAllowUnmuteSelf failed: " + e.toString());
        }
    }

    /**
     * raiseHand is a primitive boolean, so the flag is always present. Only the confID can be
     * missing, when it is null.
     */
    public static void utParticipantBottomHandsUp(String confID, boolean raiseHand) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            object.put("raiseHard",raiseHand);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantBottomHandsUp failed: " + e.toString());
        }
    }

    /**
     * Sends a confID-only payload.
     */
    public static void utParticipantApplyChair(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantApplyChair failed: " + e.toString());
        }
    }

    /**
     * Sends the id alone. The entered password is not part of the report.
     */
    public static void utParticipantPasswordInput(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantPasswordInput failed: " + e.toString());
        }
    }

    /**
     * Sends passwordStatus and confID. For example, (1, "123") yields
     * {"passwordStatus":1,"confID":"123"}.
     */
    public static void utParticipantPassword(int passwordStatus, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("passwordStatus",passwordStatus);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantPassword failed: " + e.toString());
        }
    }

    /**
     * Sends only confID.
     */
    public static void utParticipantApplyChairConfirm(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantApplyChairConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends the same confID-only shape as the confirm report above.
     */
    public static void utParticipantApplyChairCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantApplyChairCancel failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utParticipantIndividuals(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantIndividuals failed: " + e.toString());
        }
    }

    /**
     * Sends the confID alone.
     */
    public static void utParticipantItemReleaseHost(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemReleaseHost failed: " + e.toString());
        }
    }

    /**
     * Sends only confID.
     */
    public static void utParticipantItemReleaseHostConfirm(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemReleaseHostConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends confID only, the same shape as the item release-host confirm report.
     */
    public static void utParticipantItemReleaseHostCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemReleaseHostCancel failed: " + e.toString());
        }
    }

    /**
     * Sends a one-key confID payload.
     */
    public static void utParticipantItemApplyChair(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemApplyChair failed: " + e.toString());
        }
    }

    /**
     * Sends only the confID; no input text is sent.
     */
    public static void utParticipantItemPasswordInput(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemPasswordInput failed: " + e.toString());
        }
    }

    /**
     * Sends passwordStatus and confID, the same two keys as utParticipantPassword.
     */
    public static void utParticipantItemPassword(int passwordStatus, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("passwordStatus",passwordStatus);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemPassword failed: " + e.toString());
        }
    }

    /**
     * Sends a confID-only report.
     */
    public static void utParticipantItemApplyChairConfirm(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemApplyChairConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends confID alone.
     */
    public static void utParticipantItemApplyChairCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemApplyChairCancel failed: " + e.toString());
        }
    }

    /**
     * Sends only the confID.
     */
    public static void utParticipantItemBroadcast(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemBroadcast failed: " + e.toString());
        }
    }

    /**
     * Sends the same confID-only shape as the broadcast report.
     */
    public static void utParticipantItemBroadcastCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemBroadcastCancel failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID. No mute direction is included, so the payload is the same for either
     * direction.
     */
    public static void utParticipantItemMuteUnmute(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemMuteUnmute failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utParticipantItemCallOtherNumbers(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemCallOtherNumbers failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n, "confID": id}.
     */
    public static void utParticipantItemCallOtherNumbersSelect(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemCallOtherNumbersSelect failed: " + e.toString());
        }
    }

    /**
     * Sends the same two keys as the select report above.
     */
    public static void utParticipantItemCallOtherNumbersCancel(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemCallOtherNumbersCancel failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utParticipantItemCallOtherNumbersBack(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemCallOtherNumbersBack failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID. The new name itself is not included.
     */
    public static void utParticipantItemRename(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemRename failed: " + e.toString());
        }
    }

    /**
     * Sends the same role-plus-confID payload; the typed text is not sent.
     */
    public static void utParticipantItemRenameInput(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemRenameInput failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utParticipantItemRenameInputClean(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemRenameInputClean failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n, "confID": id}.
     */
    public static void utParticipantItemRenameConfirm(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemRenameConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID, the same shape as the rename confirm report.
     */
    public static void utParticipantItemRenameCancel(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemRenameCancel failed: " + e.toString());
        }
    }

    /**
     * Sends a confID-only payload.
     */
    public static void utParticipantItemSetChair(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemSetChair failed: " + e.toString());
        }
    }

    /**
     * Sends only confID.
     */
    public static void utParticipantItemSetChairConfirm(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemSetChairConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends the confID alone.
     */
    public static void utParticipantItemSetChairCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemSetChairCancel failed: " + e.toString());
        }
    }

    /**
     * Sends only the confID. Unlike utParticipantBottomHandsUp, it carries no boolean flag.
     */
    public static void utParticipantItemHandsUp(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemHandsUp failed: " + e.toString());
        }
    }

    /**
     * Sends confID only.
     */
    public static void utParticipantItemHandsDown(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemHandsDown failed: " + e.toString());
        }
    }

    /**
     * Sends a one-key confID payload.
     */
    public static void utParticipantItemRedial(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemRedial failed: " + e.toString());
        }
    }

    /**
     * Sends only the confID.
     */
    public static void utParticipantItemHangUp(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemHangUp failed: " + e.toString());
        }
    }

    /**
     * Sends the confID alone.
     */
    public static void utParticipantItemIndividualsCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemIndividualsCancel failed: " + e.toString());
        }
    }

    /**
     * Sends confID only. The remove, confirm and cancel reports produce identical payloads for the
     * same id.
     */
    public static void utParticipantItemRemove(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemRemove failed: " + e.toString());
        }
    }

    /**
     * Sends only confID.
     */
    public static void utParticipantItemRemoveConfirm(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemRemoveConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends confID alone.
     */
    public static void utParticipantItemRemoveCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemRemoveCancel failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utParticipantItemWatch(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemWatch failed: " + e.toString());
        }
    }

    /**
     * Sends the same role-plus-confID shape as utParticipantItemWatch.
     */
    public static void utParticipantItemCancelWatch(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ParticipantItemCancelWatch failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utQRCodeMeetingQrCodeDownload(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"QRCodeMeetingQrCodeDownload failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n, "confID": id}.
     */
    public static void utQRCodeMeetingQrCodeDownloadConfirm(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"QRCodeMeetingQrCodeDownloadConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID, identical in shape to the download confirm report.
     */
    public static void utQRCodeMeetingQrCodeDownloadNo(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"QRCodeMeetingQrCodeDownloadNo failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID. No message content is included.
     */
    public static void utConfMsgMessagePress(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfMsgMessagePress failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID; the copied text is not sent.
     */
    public static void utConfMsgMessageCopy(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfMsgMessageCopy failed: " + e.toString());
        }
    }

    /**
     * Sends the same two keys. What the user typed is not reported.
     */
    public static void utConfMsgMessageInput(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfMsgMessageInput failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID only.
     */
    public static void utConfMsgMessageSend(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfMsgMessageSend failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n, "confID": id}.
     */
    public static void utConfMsgBack(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfMsgBack failed: " + e.toString());
        }
    }

    /**
     * Sends a confID-only payload.
     */
    public static void utConfMsgChatSetting(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfMsgChatSetting failed: " + e.toString());
        }
    }

    /**
     * Sends only confID.
     */
    public static void utConfMsgAllowChat(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfMsgAllowChat failed: " + e.toString());
        }
    }

    /**
     * Sends the confID alone, the same shape as utConfMsgAllowChat.
     */
    public static void utConfMsgForbidChat(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfMsgForbidChat failed: " + e.toString());
        }
    }

    /**
     * Sends confID only.
     */
    public static void utConfMsgCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfMsgCancel failed: " + e.toString());
        }
    }

    /**
     * Sends three keys: whistleDetectionStatus, role and confID. For example, (1, 0, "123") gives
     * {"whistleDetectionStatus":1,"role":0,"confID":"123"}.
     */
    public static void utConfSettingWhistleDetection(int whistleDetectionStatus, int role,
                                                     String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("whistleDetectionStatus",whistleDetectionStatus);
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfSettingWhistleDetection failed: " + e.toString());
        }
    }

    /**
     * Sends status, role and confID.
     */
    public static void utConfSettingBeauty(int status, int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfSettingBeauty failed: " + e.toString());
        }
    }

    /**
     * Sends hideSelfStatus, role and confID.
     */
    public static void utConfSettingHideSelf(int hideSelfStatus, int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("hideSelfStatus",hideSelfStatus);
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfSettingHideSelf failed: " + e.toString());
        }
    }

    /**
     * Sends a status int and confID. Unlike utParticipantLockMeeting, the state here is an int,
     * not a Boolean.
     */
    public static void utConfSettingLockMeeting(int status, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("status",status);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfSettingLockMeeting failed: " + e.toString());
        }
    }

    /**
     * Sends confID only.
     */
    public static void utConfSettingLockSharingConfirm(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfSettingLockSharingConfirm failed: " + e.toString());
        }
    }

    /**
     * Sends the same confID-only shape as the confirm report above.
     */
    public static void utConfSettingLockSharingCancel(String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfSettingLockSharingCancel failed: " + e.toString());
        }
    }

    /**
     * Sends allowUnmuteStatus as an int together with confID, while utParticipantAllowUnmuteSelf
     * sends a Boolean.
     */
    public static void utConfSettingAllowUnmute(int allowUnmuteStatus, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("allowUnmuteStatus",allowUnmuteStatus);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfSettingAllowUnmute failed: " + e.toString());
        }
    }

    /**
     * Sends allowSharingStatus and confID.
     */
    public static void utConfSettingAllowSharing(int allowSharingStatus, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("allowSharingStatus",allowSharingStatus);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfSettingAllowSharing failed: " + e.toString());
        }
    }

    /**
     * Sends role and confID.
     */
    public static void utConfSettingNetworkDetect(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfSettingNetworkDetect failed: " + e.toString());
        }
    }

    /**
     * Sends {"role": n, "confID": id}.
     */
    public static void utConfSettingFeedbackBtn(int role, String confID) {
        try{
            JSONObject object = new JSONObject();
            object.put("role",role);
            object.put("confID",confID);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"ConfSettingFeedbackBtn failed: " + e.toString());
        }
    }

    /**
     * The parameter is stored under "pageName", not under its own name. For example, "Settings"
     * gives {"pageName":"Settings"}, and a null name sends {}.
     */
    public static void utCommonBack(String name) {
        try{
            JSONObject object = new JSONObject();
            object.put("pageName",name);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonBack failed: " + e.toString());
        }
    }

    /**
     * Sends the same "pageName" key as utCommonBack, so a report from either method with the same
     * name yields an identical payload.
     */
    public static void utCommonRefresh(String name) {
        try{
            JSONObject object = new JSONObject();
            object.put("pageName",name);
            UTCommon.commitCtrlEvent("Welcome","join_conf_btn",object);
        }catch (JSONException e){
            HCLog.e(TAG,"CommonRefresh failed: " + e.toString());
        }
    }
}
