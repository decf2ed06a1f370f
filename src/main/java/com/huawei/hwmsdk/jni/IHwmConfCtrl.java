/*
 * Exposes meeting control actions as native instance methods: locking, leaving or ending the
 * meeting, recording, muting, attendee and role management, share invitations, waiting room
 * handling and audience permissions. Each action method returns an int from native code, and
 * attendees are addressed by an int userID. The result and notify callbacks, passed as long
 * values, are set through the two void setters.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;

import java.util.List;

public class IHwmConfCtrl {

    /**
     * A single instance is needed because these methods are not static; getInstance always returns
     * this same object.
     */
    private static final IHwmConfCtrl INSTANCE = new IHwmConfCtrl();


    public static IHwmConfCtrl getInstance() {
        return INSTANCE;
    }

    /**
     * 设置会议控制的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setConfCtrlResultCallback(long ptr);

    /**
     * 设置会议控制状态的回调 Callback
     *
     * @param ptr ptr
     */
    public native void setConfCtrlNotifyCallback(long ptr);

    /**
     * Locking and unlocking share one call, chosen by isLocked.
     */
    public native int lockConf(boolean isLocked);

    public native int leaveConf();

    public native int endConf();

    /**
     * Takes a CloudRecordType constant to pick the cloud recording operation, while local
     * recording is configured separately by a path and a ClientRecordMode in the next two calls.
     */
    public native int operateCloudRecord(CloudRecordType cloudRecordType);

    public native int setLocalRecordPath(String path);

    public native int setLocalRecordMode(ClientRecordMode model);

    public native int localRecordGrantAttendee(int userID, boolean flag);

    /**
     * Both flags go to native code together in one call, so the mute state and the self-unmute
     * permission are set at once.
     */
    public native int muteAllAttendee( final boolean mute, final boolean allowSelfUnMute);

    public native int muteAttendee(int userID, boolean mute);

    public native int removeAttendee(int userID);

    public native int rename(int userID, String newName);

    public native int allowAttendeeRename(boolean isAllow);

    public native int addAttendee(AddAttendeeList attendeeList);

    public native int moveToWaitingRoom(int userID);

    public native int setCohostRight( int userID, boolean flag);

    public native int grantHostRole(int userID);

    /**
     * Unlike the other role calls, this takes a String instead of an int userID.
     */
    public native int requestHostRole(String host);

    /**
     * The target role is given as a ConfRole constant rather than an int code.
     */
    public native int switchRoleByHost(int userID, ConfRole role);

    public native int releaseHostRole();

    /**
     * Starting and stopping a share invitation use this one method, selected by the stop flag.
     */
    public native int inviteShare(int userID, boolean stop);

    public native int answerInviteShare(boolean isShare, int sharerId);

    public native int broadcastAttendee( final int userID, final boolean broadcast);

    public native int updateAllowJoinUserType(ConfAllowJoinUserType allowJoinUserType);

    public native int attendeeHandsup(int userID, boolean bHandsup);

    public native int interpreterConfirm(boolean confirmed);

    public native int lockShare(boolean bLocked);

    public native int hangupAttendee(int userID);

    public native int pauseConf( final boolean bPause);

    public native int openWaitingRoom( final boolean open);

    /**
     * The single-user variants take a userID, while the All variants act on the whole waiting list
     * without one.
     */
    public native int allowWaitingAttendeeEnter( final int userID);

    public native int allowAllWaitingAttendeeEnter();

    public native int removeAllWaitingAttendee();

    public native int removeWaitingAttendee(final int userID);

    public native int allowAudienceJoin(boolean isAllow);

    public native int allowAttendeeOpenCamera( final boolean isAllow);

    public native int allowAttendeeUnMute( final boolean isAllow);

    public native int allowAudienceSpeak(final int userID, boolean isAllow);

    public native int refuseOpenMic(int userID);

    public native int refuseOpenCamera(final int userID);

    public native int inviteOpenCamera( final int userID, boolean isOpenCamera);

    /**
     * Sends every watch item in one call as a list of GeneralWatchItemParam.
     */
    public native int generalWatch(List<GeneralWatchItemParam> watchItemInfoList);

    public native int setLanguageChannel( LanguageChannelParam param);



}
