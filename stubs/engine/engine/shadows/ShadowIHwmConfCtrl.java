// Stand-in for the native conference engine: Robolectric shadow of the JNI methods of
// com.huawei.hwmsdk.jni.IHwmConfCtrl; every call goes to ConfEngine.
package engine.shadows;

import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import java.util.List;

import engine.ConfEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.huawei.hwmsdk.jni.IHwmConfCtrl", isInAndroidSdk = false)
public class ShadowIHwmConfCtrl {
    @Implementation
    protected void setConfCtrlResultCallback(long ptr) {
        ConfEngine.callVoid("IHwmConfCtrl", "setConfCtrlResultCallback", ptr);
    }

    @Implementation
    protected void setConfCtrlNotifyCallback(long ptr) {
        ConfEngine.callVoid("IHwmConfCtrl", "setConfCtrlNotifyCallback", ptr);
    }

    @Implementation
    protected int lockConf(boolean isLocked) {
        return ConfEngine.callInt("IHwmConfCtrl", "lockConf", isLocked);
    }

    @Implementation
    protected int leaveConf() {
        return ConfEngine.callInt("IHwmConfCtrl", "leaveConf");
    }

    @Implementation
    protected int endConf() {
        return ConfEngine.callInt("IHwmConfCtrl", "endConf");
    }

    @Implementation
    protected int operateCloudRecord(CloudRecordType cloudRecordType) {
        return ConfEngine.callInt("IHwmConfCtrl", "operateCloudRecord", cloudRecordType);
    }

    @Implementation
    protected int setLocalRecordPath(String path) {
        return ConfEngine.callInt("IHwmConfCtrl", "setLocalRecordPath", path);
    }

    @Implementation
    protected int setLocalRecordMode(ClientRecordMode model) {
        return ConfEngine.callInt("IHwmConfCtrl", "setLocalRecordMode", model);
    }

    @Implementation
    protected int localRecordGrantAttendee(int userID, boolean flag) {
        return ConfEngine.callInt("IHwmConfCtrl", "localRecordGrantAttendee", userID, flag);
    }

    @Implementation
    protected int muteAllAttendee(boolean mute, boolean allowSelfUnMute) {
        return ConfEngine.callInt("IHwmConfCtrl", "muteAllAttendee", mute, allowSelfUnMute);
    }

    @Implementation
    protected int muteAttendee(int userID, boolean mute) {
        return ConfEngine.callInt("IHwmConfCtrl", "muteAttendee", userID, mute);
    }

    @Implementation
    protected int removeAttendee(int userID) {
        return ConfEngine.callInt("IHwmConfCtrl", "removeAttendee", userID);
    }

    @Implementation
    protected int rename(int userID, String newName) {
        return ConfEngine.callInt("IHwmConfCtrl", "rename", userID, newName);
    }

    @Implementation
    protected int allowAttendeeRename(boolean isAllow) {
        return ConfEngine.callInt("IHwmConfCtrl", "allowAttendeeRename", isAllow);
    }

    @Implementation
    protected int addAttendee(AddAttendeeList attendeeList) {
        return ConfEngine.callInt("IHwmConfCtrl", "addAttendee", attendeeList);
    }

    @Implementation
    protected int moveToWaitingRoom(int userID) {
        return ConfEngine.callInt("IHwmConfCtrl", "moveToWaitingRoom", userID);
    }

    @Implementation
    protected int setCohostRight(int userID, boolean flag) {
        return ConfEngine.callInt("IHwmConfCtrl", "setCohostRight", userID, flag);
    }

    @Implementation
    protected int grantHostRole(int userID) {
        return ConfEngine.callInt("IHwmConfCtrl", "grantHostRole", userID);
    }

    @Implementation
    protected int requestHostRole(String host) {
        return ConfEngine.callInt("IHwmConfCtrl", "requestHostRole", host);
    }

    @Implementation
    protected int switchRoleByHost(int userID, ConfRole role) {
        return ConfEngine.callInt("IHwmConfCtrl", "switchRoleByHost", userID, role);
    }

    @Implementation
    protected int releaseHostRole() {
        return ConfEngine.callInt("IHwmConfCtrl", "releaseHostRole");
    }

    @Implementation
    protected int inviteShare(int userID, boolean stop) {
        return ConfEngine.callInt("IHwmConfCtrl", "inviteShare", userID, stop);
    }

    @Implementation
    protected int answerInviteShare(boolean isShare, int sharerId) {
        return ConfEngine.callInt("IHwmConfCtrl", "answerInviteShare", isShare, sharerId);
    }

    @Implementation
    protected int broadcastAttendee(int userID, boolean broadcast) {
        return ConfEngine.callInt("IHwmConfCtrl", "broadcastAttendee", userID, broadcast);
    }

    @Implementation
    protected int updateAllowJoinUserType(ConfAllowJoinUserType allowJoinUserType) {
        return ConfEngine.callInt("IHwmConfCtrl", "updateAllowJoinUserType", allowJoinUserType);
    }

    @Implementation
    protected int attendeeHandsup(int userID, boolean bHandsup) {
        return ConfEngine.callInt("IHwmConfCtrl", "attendeeHandsup", userID, bHandsup);
    }

    @Implementation
    protected int interpreterConfirm(boolean confirmed) {
        return ConfEngine.callInt("IHwmConfCtrl", "interpreterConfirm", confirmed);
    }

    @Implementation
    protected int lockShare(boolean bLocked) {
        return ConfEngine.callInt("IHwmConfCtrl", "lockShare", bLocked);
    }

    @Implementation
    protected int hangupAttendee(int userID) {
        return ConfEngine.callInt("IHwmConfCtrl", "hangupAttendee", userID);
    }

    @Implementation
    protected int pauseConf(boolean bPause) {
        return ConfEngine.callInt("IHwmConfCtrl", "pauseConf", bPause);
    }

    @Implementation
    protected int openWaitingRoom(boolean open) {
        return ConfEngine.callInt("IHwmConfCtrl", "openWaitingRoom", open);
    }

    @Implementation
    protected int allowWaitingAttendeeEnter(int userID) {
        return ConfEngine.callInt("IHwmConfCtrl", "allowWaitingAttendeeEnter", userID);
    }

    @Implementation
    protected int allowAllWaitingAttendeeEnter() {
        return ConfEngine.callInt("IHwmConfCtrl", "allowAllWaitingAttendeeEnter");
    }

    @Implementation
    protected int removeAllWaitingAttendee() {
        return ConfEngine.callInt("IHwmConfCtrl", "removeAllWaitingAttendee");
    }

    @Implementation
    protected int removeWaitingAttendee(int userID) {
        return ConfEngine.callInt("IHwmConfCtrl", "removeWaitingAttendee", userID);
    }

    @Implementation
    protected int allowAudienceJoin(boolean isAllow) {
        return ConfEngine.callInt("IHwmConfCtrl", "allowAudienceJoin", isAllow);
    }

    @Implementation
    protected int allowAttendeeOpenCamera(boolean isAllow) {
        return ConfEngine.callInt("IHwmConfCtrl", "allowAttendeeOpenCamera", isAllow);
    }

    @Implementation
    protected int allowAttendeeUnMute(boolean isAllow) {
        return ConfEngine.callInt("IHwmConfCtrl", "allowAttendeeUnMute", isAllow);
    }

    @Implementation
    protected int allowAudienceSpeak(int userID, boolean isAllow) {
        return ConfEngine.callInt("IHwmConfCtrl", "allowAudienceSpeak", userID, isAllow);
    }

    @Implementation
    protected int refuseOpenMic(int userID) {
        return ConfEngine.callInt("IHwmConfCtrl", "refuseOpenMic", userID);
    }

    @Implementation
    protected int refuseOpenCamera(int userID) {
        return ConfEngine.callInt("IHwmConfCtrl", "refuseOpenCamera", userID);
    }

    @Implementation
    protected int inviteOpenCamera(int userID, boolean isOpenCamera) {
        return ConfEngine.callInt("IHwmConfCtrl", "inviteOpenCamera", userID, isOpenCamera);
    }

    @Implementation
    protected int generalWatch(List<GeneralWatchItemParam> watchItemInfoList) {
        return ConfEngine.callInt("IHwmConfCtrl", "generalWatch", watchItemInfoList);
    }

    @Implementation
    protected int setLanguageChannel(LanguageChannelParam param) {
        return ConfEngine.callInt("IHwmConfCtrl", "setLanguageChannel", param);
    }
}
