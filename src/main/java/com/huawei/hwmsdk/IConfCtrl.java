/*
 * Wraps the native conference-control interface for Java callers. The constructor installs native
 * result and notification callback wrappers with the IHwmConfCtrl singleton, and listeners are
 * then added to or removed from the notification list. Most operations share one shape: store the
 * caller's SdkCallback in CallbackManager under a key equal to the method name, call the matching
 * IHwmConfCtrl method, and on a non-zero return drop the stored callback and report
 * SDKERR.enumOf(code) through onFailed at once. leaveConf and endConf first tear down
 * data-conference, rendering and audio-route state. generalWatch and setLocalRecordPath return
 * their SDKERR directly, with no callback.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmsdk.callback.IConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.IConfCtrlResultCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.DataConfHelper;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SetLanguageChannelType;
import com.huawei.hwmsdk.jni.IHwmConfCtrl;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlResultCallback;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.SetCohostResult;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the native pointer to SdkApi, but every operation below calls the IHwmConfCtrl singleton
 * rather than using that pointer itself.
 */
public class IConfCtrl extends SdkApi {
    /**
     * Listeners for conference events; a CopyOnWriteArrayList, so any iteration over it works on a
     * snapshot and is not disturbed by add or remove on another thread. It is assigned in the
     * constructor.
     */
    CopyOnWriteArrayList<IHwmConfCtrlNotifyCallback> mConfCtrlNotifyCallbacks;
    /**
     * List given to the native result-callback wrapper; it is initialized at declaration, so it
     * already exists when the constructor body passes it on.
     */
    CopyOnWriteArrayList<IHwmConfCtrlResultCallback> mConfCtrlResultCallbacks = new CopyOnWriteArrayList();

    /**
     * Installs both wrappers with the IHwmConfCtrl singleton, which has to happen before the
     * native side can deliver results or events to Java; building another instance calls both
     * setters again with new wrappers.
     */
    public IConfCtrl(long cPointer) {
        super(cPointer);
        // The wrapper is built around mConfCtrlResultCallbacks, and only its native pointer from
        // getcPointer is passed down to IHwmConfCtrl.
        IConfCtrlResultCallback iConfCtrlResultCallback = new IConfCtrlResultCallback(this.mConfCtrlResultCallbacks);
        IHwmConfCtrl.getInstance().setConfCtrlResultCallback(iConfCtrlResultCallback.getcPointer());
        // Created before the notification wrapper is constructed, so that wrapper receives a
        // non-null list.
        this.mConfCtrlNotifyCallbacks = new CopyOnWriteArrayList<>();
        IConfCtrlNotifyCallback iConfCtrlNotifyCallback = new IConfCtrlNotifyCallback(this.mConfCtrlNotifyCallbacks);
        IHwmConfCtrl.getInstance().setConfCtrlNotifyCallback(iConfCtrlNotifyCallback.getcPointer());
    }

    /**
     * Synchronized so the contains check and the add act as one step; otherwise two threads adding
     * the same listener could both pass the check and register it twice. Null is ignored and a
     * listener already present is not added again.
     */
    public synchronized void addConfCtrlNotifyCallback(IHwmConfCtrlNotifyCallback iHwmConfCtrlNotifyCallback) {
        if (iHwmConfCtrlNotifyCallback != null) {
            if (!this.mConfCtrlNotifyCallbacks.contains(iHwmConfCtrlNotifyCallback)) {
                this.mConfCtrlNotifyCallbacks.add(iHwmConfCtrlNotifyCallback);
            }
        }
    }

    /**
     * Removes by equals; a null or never-added listener leaves the list unchanged. Shares the lock
     * with add, so a removal cannot fall between add's check and its insert.
     */
    public synchronized void removeConfCtrlNotifyCallback(IHwmConfCtrlNotifyCallback iHwmConfCtrlNotifyCallback) {
        this.mConfCtrlNotifyCallbacks.remove(iHwmConfCtrlNotifyCallback);
    }

    /**
     * Local teardown comes first: leaving the data conference, uninitializing rendering, then
     * AudioRouteHelper.setOutCall. These steps run whether or not the native endConf then
     * succeeds, so a non-zero return reaches onFailed with local media already torn down.
     */
    public void endConf(SdkCallback<Void> sdkCallback) {
        // Stored before the native call so the "endConf" entry already exists when a later
        // completion is looked up; on a non-zero return it is taken out again.
        CallbackManager.getInstance().putCallback("endConf", sdkCallback);
        DataConfHelper.leaveDataConf();
        RenderHelper.unInit();
        AudioRouteHelper.setOutCall();
        int endConf = IHwmConfCtrl.getInstance().endConf();
        // Zero means the request was accepted and nothing more happens here. For a non-zero code
        // c, the "endConf" entry is removed and onFailed(SDKERR.enumOf(c)) runs on the calling
        // thread before this method returns.
        if (endConf != 0) {
            CallbackManager.getInstance().removeCallback("endConf");
            // A null callback is still stored under the key; on failure it is only removed, and
            // nothing reports the error.
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(endConf));
            }
        }
    }

    /**
     * Same store, call, undo-on-failure shape as endConf, without teardown; the AddAttendeeList is
     * passed to the native layer as given.
     */
    public void addAttendee(AddAttendeeList addAttendeeList, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("addAttendee", sdkCallback);
        int addAttendee = IHwmConfCtrl.getInstance().addAttendee(addAttendeeList);
        if (addAttendee != 0) {
            CallbackManager.getInstance().removeCallback("addAttendee");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(addAttendee));
            }
        }
    }

    /**
     * Each operation has its own key, so a pending hangupAttendee callback and a pending
     * removeAttendee callback are kept apart, while two overlapping calls of the same method use
     * one key.
     */
    public void hangupAttendee(int userId, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("hangupAttendee", sdkCallback);
        int hangupAttendee = IHwmConfCtrl.getInstance().hangupAttendee(userId);
        if (hangupAttendee != 0) {
            CallbackManager.getInstance().removeCallback("hangupAttendee");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(hangupAttendee));
            }
        }
    }

    /**
     * Same shape as hangupAttendee for the same userId argument, but under the "removeAttendee"
     * key and a different native call.
     */
    public void removeAttendee(int userId, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("removeAttendee", sdkCallback);
        int removeAttendee = IHwmConfCtrl.getInstance().removeAttendee(userId);
        if (removeAttendee != 0) {
            CallbackManager.getInstance().removeCallback("removeAttendee");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(removeAttendee));
            }
        }
    }

    /**
     * Declared with a Boolean result, yet this method only ever calls onFailed; any Boolean value
     * must arrive through the callback stored in CallbackManager.
     */
    public void broadcastAttendee(int userId, boolean isBroadcast, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("broadcastAttendee", sdkCallback);
        int broadcastAttendee = IHwmConfCtrl.getInstance().broadcastAttendee(userId, isBroadcast);
        if (broadcastAttendee != 0) {
            CallbackManager.getInstance().removeCallback("broadcastAttendee");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(broadcastAttendee));
            }
        }
    }

    /**
     * Takes no argument; the native call decides whose host role is released.
     */
    public void releaseHostRole(SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("releaseHostRole", sdkCallback);
        int releaseHostRole = IHwmConfCtrl.getInstance().releaseHostRole();
        if (releaseHostRole != 0) {
            CallbackManager.getInstance().removeCallback("releaseHostRole");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(releaseHostRole));
            }
        }
    }

    /**
     * Target userId goes straight to the native layer; no range or existence check happens here.
     */
    public void grantHostRole(int userId, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("grantHostRole", sdkCallback);
        int grantHostRole = IHwmConfCtrl.getInstance().grantHostRole(userId);
        if (grantHostRole != 0) {
            CallbackManager.getInstance().removeCallback("grantHostRole");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(grantHostRole));
            }
        }
    }

    /**
     * Boolean-typed callback like broadcastAttendee; only a synchronous failure is reported from
     * this method.
     */
    public void allowAttendeeUnMute(boolean isAllow, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("allowAttendeeUnMute", sdkCallback);
        int allowAttendeeUnMute = IHwmConfCtrl.getInstance().allowAttendeeUnMute(isAllow);
        if (allowAttendeeUnMute != 0) {
            CallbackManager.getInstance().removeCallback("allowAttendeeUnMute");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(allowAttendeeUnMute));
            }
        }
    }

    /**
     * Uses a Void callback, unlike lockShare below, which declares Boolean for the same kind of
     * on/off flag.
     */
    public void lockConf(boolean isLock, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("lockConf", sdkCallback);
        int lockConf = IHwmConfCtrl.getInstance().lockConf(isLock);
        if (lockConf != 0) {
            CallbackManager.getInstance().removeCallback("lockConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(lockConf));
            }
        }
    }

    public void lockShare(boolean isLockShare, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("lockShare", sdkCallback);
        int lockShare = IHwmConfCtrl.getInstance().lockShare(isLockShare);
        if (lockShare != 0) {
            CallbackManager.getInstance().removeCallback("lockShare");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(lockShare));
            }
        }
    }

    /**
     * The GrantAttendRecordResult type only matters for a later completion; here the callback sees
     * at most onFailed.
     */
    public void localRecordGrantAttendee(int userId, boolean enable, SdkCallback<GrantAttendRecordResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("localRecordGrantAttendee", sdkCallback);
        int localRecordGrantAttendee = IHwmConfCtrl.getInstance().localRecordGrantAttendee(userId, enable);
        if (localRecordGrantAttendee != 0) {
            CallbackManager.getInstance().removeCallback("localRecordGrantAttendee");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(localRecordGrantAttendee));
            }
        }
    }

    /**
     * localRecordMode holds the native status code, not a ClientRecordMode; the mode itself goes
     * in as clientRecordMode.
     */
    public void setLocalRecordMode(ClientRecordMode clientRecordMode, SdkCallback<ClientRecordMode> sdkCallback) {
        CallbackManager.getInstance().putCallback("setLocalRecordMode", sdkCallback);
        int localRecordMode = IHwmConfCtrl.getInstance().setLocalRecordMode(clientRecordMode);
        if (localRecordMode != 0) {
            CallbackManager.getInstance().removeCallback("setLocalRecordMode");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(localRecordMode));
            }
        }
    }

    /**
     * Both userId and the target ConfRole are passed through unchanged; a SwitchRoleResult can
     * only come later through the stored callback.
     */
    public void switchRoleByHost(int userId, ConfRole confRole, SdkCallback<SwitchRoleResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("switchRoleByHost", sdkCallback);
        int switchRoleByHost = IHwmConfCtrl.getInstance().switchRoleByHost(userId, confRole);
        if (switchRoleByHost != 0) {
            CallbackManager.getInstance().removeCallback("switchRoleByHost");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(switchRoleByHost));
            }
        }
    }

    /**
     * The CloudRecordType picks the operation; the Boolean callback again receives only failures
     * from this method.
     */
    public void operateCloudRecord(CloudRecordType cloudRecordType, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("operateCloudRecord", sdkCallback);
        int operateCloudRecord = IHwmConfCtrl.getInstance().operateCloudRecord(cloudRecordType);
        if (operateCloudRecord != 0) {
            CallbackManager.getInstance().removeCallback("operateCloudRecord");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(operateCloudRecord));
            }
        }
    }

    /**
     * Takes a userId and a flag, whereas allowAudienceJoin below takes only a flag and applies to
     * no single user.
     */
    public void allowAudienceSpeak(int userId, boolean isAllow, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("allowAudienceSpeak", sdkCallback);
        int allowAudienceSpeak = IHwmConfCtrl.getInstance().allowAudienceSpeak(userId, isAllow);
        if (allowAudienceSpeak != 0) {
            CallbackManager.getInstance().removeCallback("allowAudienceSpeak");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(allowAudienceSpeak));
            }
        }
    }

    public void allowAudienceJoin(boolean isAllow, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("allowAudienceJoin", sdkCallback);
        int allowAudienceJoin = IHwmConfCtrl.getInstance().allowAudienceJoin(isAllow);
        if (allowAudienceJoin != 0) {
            CallbackManager.getInstance().removeCallback("allowAudienceJoin");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(allowAudienceJoin));
            }
        }
    }

    /**
     * cohostRight holds the native status code; a non-zero value removes the "setCohostRight"
     * entry and is reported through onFailed.
     */
    public void setCohostRight(int userId, boolean isSetCoHost, SdkCallback<SetCohostResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("setCohostRight", sdkCallback);
        int cohostRight = IHwmConfCtrl.getInstance().setCohostRight(userId, isSetCoHost);
        if (cohostRight != 0) {
            CallbackManager.getInstance().removeCallback("setCohostRight");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(cohostRight));
            }
        }
    }

    /**
     * newName is passed as is; null or empty names are not checked here and are left to the native
     * layer.
     */
    public void rename(int userId, String newName, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("rename", sdkCallback);
        int rename = IHwmConfCtrl.getInstance().rename(userId, newName);
        if (rename != 0) {
            CallbackManager.getInstance().removeCallback("rename");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(rename));
            }
        }
    }

    /**
     * Key and native method share the name "allowAttendeeRename", as in every callback-based
     * method here.
     */
    public void allowAttendeeRename(boolean isAllow, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("allowAttendeeRename", sdkCallback);
        int allowAttendeeRename = IHwmConfCtrl.getInstance().allowAttendeeRename(isAllow);
        if (allowAttendeeRename != 0) {
            CallbackManager.getInstance().removeCallback("allowAttendeeRename");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(allowAttendeeRename));
            }
        }
    }

    /**
     * Two independent flags go to the native layer in one call; the callback is typed Integer, but
     * this method reports only failures.
     */
    public void muteAllAttendee(boolean isMute, boolean allowUnmute, SdkCallback<Integer> sdkCallback) {
        CallbackManager.getInstance().putCallback("muteAllAttendee", sdkCallback);
        int muteAllAttendee = IHwmConfCtrl.getInstance().muteAllAttendee(isMute, allowUnmute);
        if (muteAllAttendee != 0) {
            CallbackManager.getInstance().removeCallback("muteAllAttendee");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(muteAllAttendee));
            }
        }
    }

    /**
     * Admits one waiting user by userId; allowAllWaitingAttendeeEnter below does the same for
     * everyone with no argument.
     */
    public void allowWaitingAttendeeEnter(int userId, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("allowWaitingAttendeeEnter", sdkCallback);
        int allowWaitingAttendeeEnter = IHwmConfCtrl.getInstance().allowWaitingAttendeeEnter(userId);
        if (allowWaitingAttendeeEnter != 0) {
            CallbackManager.getInstance().removeCallback("allowWaitingAttendeeEnter");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(allowWaitingAttendeeEnter));
            }
        }
    }

    public void allowAllWaitingAttendeeEnter(SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("allowAllWaitingAttendeeEnter", sdkCallback);
        int allowAllWaitingAttendeeEnter = IHwmConfCtrl.getInstance().allowAllWaitingAttendeeEnter();
        if (allowAllWaitingAttendeeEnter != 0) {
            CallbackManager.getInstance().removeCallback("allowAllWaitingAttendeeEnter");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(allowAllWaitingAttendeeEnter));
            }
        }
    }

    /**
     * The requested ConfAllowJoinUserType is also the callback's result type; only a failure is
     * reported from here.
     */
    public void updateAllowJoinUserType(ConfAllowJoinUserType confAllowJoinUserType, SdkCallback<ConfAllowJoinUserType> sdkCallback) {
        CallbackManager.getInstance().putCallback("updateAllowJoinUserType", sdkCallback);
        int updateAllowJoinUserType = IHwmConfCtrl.getInstance().updateAllowJoinUserType(confAllowJoinUserType);
        if (updateAllowJoinUserType != 0) {
            CallbackManager.getInstance().removeCallback("updateAllowJoinUserType");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(updateAllowJoinUserType));
            }
        }
    }

    /**
     * A non-zero return removes "inviteShare"; any InviteShareResult must come from a later
     * completion.
     */
    public void inviteShare(int userId, boolean isShare, SdkCallback<InviteShareResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("inviteShare", sdkCallback);
        int inviteShare = IHwmConfCtrl.getInstance().inviteShare(userId, isShare);
        if (inviteShare != 0) {
            CallbackManager.getInstance().removeCallback("inviteShare");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(inviteShare));
            }
        }
    }

    /**
     * Carries both userId and an open or close flag to the native layer.
     */
    public void inviteOpenCamera(int userId, boolean isOpen, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("inviteOpenCamera", sdkCallback);
        int inviteOpenCamera = IHwmConfCtrl.getInstance().inviteOpenCamera(userId, isOpen);
        if (inviteOpenCamera != 0) {
            CallbackManager.getInstance().removeCallback("inviteOpenCamera");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(inviteOpenCamera));
            }
        }
    }

    /**
     * Conference-wide flag with no userId, unlike inviteOpenCamera above.
     */
    public void allowAttendeeOpenCamera(boolean isAllow, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("allowAttendeeOpenCamera", sdkCallback);
        int allowAttendeeOpenCamera = IHwmConfCtrl.getInstance().allowAttendeeOpenCamera(isAllow);
        if (allowAttendeeOpenCamera != 0) {
            CallbackManager.getInstance().removeCallback("allowAttendeeOpenCamera");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(allowAttendeeOpenCamera));
            }
        }
    }

    /**
     * confPwd is forwarded as is; null or empty passwords are not checked here.
     */
    public void requestHostRole(String confPwd, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("requestHostRole", sdkCallback);
        int requestHostRole = IHwmConfCtrl.getInstance().requestHostRole(confPwd);
        if (requestHostRole != 0) {
            CallbackManager.getInstance().removeCallback("requestHostRole");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(requestHostRole));
            }
        }
    }

    /**
     * Performs the same local teardown as endConf, in the same order and before the native call,
     * so local media is torn down even when the native leaveConf fails.
     */
    public void leaveConf(SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("leaveConf", sdkCallback);
        DataConfHelper.leaveDataConf();
        RenderHelper.unInit();
        AudioRouteHelper.setOutCall();
        int leaveConf = IHwmConfCtrl.getInstance().leaveConf();
        if (leaveConf != 0) {
            CallbackManager.getInstance().removeCallback("leaveConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(leaveConf));
            }
        }
    }

    /**
     * Runs synchronously with no callback: RenderHelper.processHandle turns the
     * GeneralWatchItemParamEx list into GeneralWatchItemParam entries, and the native return code,
     * converted with SDKERR.enumOf, is the only result.
     */
    public SDKERR generalWatch(List<GeneralWatchItemParamEx> generalWatchList) {
        List<GeneralWatchItemParam> processed = RenderHelper.processHandle(generalWatchList);
        return SDKERR.enumOf(IHwmConfCtrl.getInstance().generalWatch(processed));
    }

    /**
     * Mutes or unmutes one user by userId; muteAllAttendee above works on the whole conference.
     */
    public void muteAttendee(int userId, boolean isMute, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("muteAttendee", sdkCallback);
        int muteAttendee = IHwmConfCtrl.getInstance().muteAttendee(userId, isMute);
        if (muteAttendee != 0) {
            CallbackManager.getInstance().removeCallback("muteAttendee");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(muteAttendee));
            }
        }
    }

    /**
     * userId and the isHanding flag go straight to the native call.
     */
    public void attendeeHandsup(int userId, boolean isHanding, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("attendeeHandsup", sdkCallback);
        int attendeeHandsup = IHwmConfCtrl.getInstance().attendeeHandsup(userId, isHanding);
        if (attendeeHandsup != 0) {
            CallbackManager.getInstance().removeCallback("attendeeHandsup");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(attendeeHandsup));
            }
        }
    }

    /**
     * rejectReason is a bare int passed unchanged to the native layer; it is sent whatever
     * isAccept is.
     */
    public void answerInviteShare(boolean isAccept, int rejectReason, SdkCallback<InviteShareResult> sdkCallback) {
        CallbackManager.getInstance().putCallback("answerInviteShare", sdkCallback);
        int answerInviteShare = IHwmConfCtrl.getInstance().answerInviteShare(isAccept, rejectReason);
        if (answerInviteShare != 0) {
            CallbackManager.getInstance().removeCallback("answerInviteShare");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(answerInviteShare));
            }
        }
    }

    /**
     * inviterUserId identifies who sent the camera invitation; refuseOpenMic below follows the
     * same shape for microphone invitations.
     */
    public void refuseOpenCamera(int inviterUserId, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("refuseOpenCamera", sdkCallback);
        int refuseOpenCamera = IHwmConfCtrl.getInstance().refuseOpenCamera(inviterUserId);
        if (refuseOpenCamera != 0) {
            CallbackManager.getInstance().removeCallback("refuseOpenCamera");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(refuseOpenCamera));
            }
        }
    }

    public void refuseOpenMic(int inviterUserId, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("refuseOpenMic", sdkCallback);
        int refuseOpenMic = IHwmConfCtrl.getInstance().refuseOpenMic(inviterUserId);
        if (refuseOpenMic != 0) {
            CallbackManager.getInstance().removeCallback("refuseOpenMic");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(refuseOpenMic));
            }
        }
    }

    /**
     * Synchronous like generalWatch: the path goes to the native layer unchecked and the converted
     * status code is returned directly.
     */
    public SDKERR setLocalRecordPath(String recordPath) {
        return SDKERR.enumOf(IHwmConfCtrl.getInstance().setLocalRecordPath(recordPath));
    }

    /**
     * A single accept or decline flag; only a synchronous failure reaches the callback here.
     */
    public void interpreterConfirm(boolean isAccept, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("interpreterConfirm", sdkCallback);
        int interpreterConfirm = IHwmConfCtrl.getInstance().interpreterConfirm(isAccept);
        if (interpreterConfirm != 0) {
            CallbackManager.getInstance().removeCallback("interpreterConfirm");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(interpreterConfirm));
            }
        }
    }

    /**
     * languageChannel holds the native status code; the channel settings go in through
     * LanguageChannelParam.
     */
    public void setLanguageChannel(LanguageChannelParam languageChannelParam, SdkCallback<SetLanguageChannelType> sdkCallback) {
        CallbackManager.getInstance().putCallback("setLanguageChannel", sdkCallback);
        int languageChannel = IHwmConfCtrl.getInstance().setLanguageChannel(languageChannelParam);
        if (languageChannel != 0) {
            CallbackManager.getInstance().removeCallback("setLanguageChannel");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(languageChannel));
            }
        }
    }

    /**
     * Removes one waiting user by userId; removeAllWaitingAttendee below covers everyone with no
     * argument.
     */
    public void removeWaitingAttendee(int userId, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("removeWaitingAttendee", sdkCallback);
        int removeWaitingAttendee = IHwmConfCtrl.getInstance().removeWaitingAttendee(userId);
        if (removeWaitingAttendee != 0) {
            CallbackManager.getInstance().removeCallback("removeWaitingAttendee");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(removeWaitingAttendee));
            }
        }
    }

    public void removeAllWaitingAttendee(SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("removeAllWaitingAttendee", sdkCallback);
        int removeAllWaitingAttendee = IHwmConfCtrl.getInstance().removeAllWaitingAttendee();
        if (removeAllWaitingAttendee != 0) {
            CallbackManager.getInstance().removeCallback("removeAllWaitingAttendee");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(removeAllWaitingAttendee));
            }
        }
    }

    /**
     * Moves the given userId into the waiting room; a non-zero return removes the
     * "moveToWaitingRoom" entry and reports the error.
     */
    public void moveToWaitingRoom(int userId, SdkCallback<Void> sdkCallback) {
        CallbackManager.getInstance().putCallback("moveToWaitingRoom", sdkCallback);
        int moveToWaitingRoom = IHwmConfCtrl.getInstance().moveToWaitingRoom(userId);
        if (moveToWaitingRoom != 0) {
            CallbackManager.getInstance().removeCallback("moveToWaitingRoom");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(moveToWaitingRoom));
            }
        }
    }

    /**
     * One flag turns the waiting room on or off; the Boolean callback gets only failures from this
     * method.
     */
    public void openWaitingRoom(boolean isOpen, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("openWaitingRoom", sdkCallback);
        int openWaitingRoom = IHwmConfCtrl.getInstance().openWaitingRoom(isOpen);
        if (openWaitingRoom != 0) {
            CallbackManager.getInstance().removeCallback("openWaitingRoom");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(openWaitingRoom));
            }
        }
    }

    /**
     * isPause selects pause or resume in one native call; as elsewhere, zero leaves the
     * "pauseConf" entry in place for a later completion.
     */
    public void pauseConf(boolean isPause, SdkCallback<Boolean> sdkCallback) {
        CallbackManager.getInstance().putCallback("pauseConf", sdkCallback);
        int pauseConf = IHwmConfCtrl.getInstance().pauseConf(isPause);
        if (pauseConf != 0) {
            CallbackManager.getInstance().removeCallback("pauseConf");
            if (sdkCallback != null) {
                sdkCallback.onFailed(SDKERR.enumOf(pauseConf));
            }
        }
    }
}
