/*
 * Receives conference-control operation results as JSON strings and passes each one to the
 * CallbackManager singleton on the main thread, keyed by an operation name. Every result method
 * follows the same path. It locks this instance, posts a Runnable through
 * HwmContext.runOnMainThread, and inside that Runnable calls doCallbackWithResult with the key,
 * the raw json, a pre-action lambda that does nothing and a null last argument. No JSON is parsed
 * in this class, so the string reaches CallbackManager exactly as it arrived. Adding a new result
 * means copying this pattern and choosing a key string.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlResultCallback;

import java.util.List;

/**
 * 会议控制回调实现类
 *
 */
public class IConfCtrlResultCallback extends BaseCallback {
    /**
     * Listener list supplied by the constructor's caller and kept by reference; nothing in this
     * class copies, sorts or modifies it.
     */
    List<IHwmConfCtrlResultCallback> callbacks;

    /**
     * 会议控制回调构造函数
     * 
     * @param callbacks 回调列表
     */
    public IConfCtrlResultCallback(List<IHwmConfCtrlResultCallback> callbacks) {
        // Hands BaseCallback the interface name, which matches the element type of the list,
        // IHwmConfCtrlResultCallback.
        super("IHwmConfCtrlResultCallback");
        this.callbacks = callbacks;
    }

    /**
     * The key is the method name with the leading "on" and trailing "Result" removed, so
     * onSetAudienceVideoLayoutResult yields "setAudienceVideoLayout"; the same rule gives every
     * key in this class. Because the method is synchronized, concurrent results on this instance
     * take turns posting their Runnables.
     */
    public synchronized void onSetAudienceVideoLayoutResult(String json) {
        // Posts the work instead of dispatching here, so CallbackManager and whatever it reaches
        // run on the main thread rather than on the thread that delivered the result.
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                // A do-nothing pre-action: this result needs no extra work before dispatch, but a
                // non-null action is still passed.
                ActionRunnable preAction = (result) -> {};
                // Arguments are the operation key, the unparsed json, the empty pre-action and
                // null, in that order; a misspelled key would not match the name used elsewhere
                // for this operation.
                CallbackManager.getInstance().doCallbackWithResult("setAudienceVideoLayout", json, preAction,
                        null);
            }
        });
    }
    
    /**
     * Dispatches the json under "hangupAttendee"; the json parameter is never reassigned, so the
     * anonymous Runnable may capture it as an effectively final value.
     */
    public synchronized void onHangupAttendeeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("hangupAttendee", json, preAction,
                        null);
            }
        });
    }
    
    /**
     * Dispatches under "removeAttendee"; only the key differs from the neighbouring methods, so
     * renaming an operation means changing just this string.
     */
    public synchronized void onRemoveAttendeeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("removeAttendee", json, preAction,
                        null);
            }
        });
    }
    
    /**
     * Dispatches under "addAttendee"; an empty or malformed json string is forwarded as is,
     * because no checking happens before the hand-off.
     */
    public synchronized void onAddAttendeeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("addAttendee", json, preAction,
                        null);
            }
        });
    }
    
    public synchronized void onLockConfResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("lockConf", json, preAction,
                        null);
            }
        });
    }

    /**
     * 锁定共享结果
     */
    public synchronized void onLockShareResult(String json) {
        // Lock-share result, forwarded under "lockShare" following the same key rule as the other
        // methods.
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("lockShare", json, preAction,
                        null);
            }
        });
    }

    /**
     * 确认同声传译
     */
    public synchronized void onInterpreterConfirmResult(String json) {
        // Interpreter confirmation result, forwarded under "interpreterConfirm"; the payload
        // passes through CallbackManager unparsed.
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("interpreterConfirm", json, preAction,
                        null);
            }
        });
    }

    /**
     * 设置语言频道
     */
    public synchronized void onSetLanguageChannelResult(String json) {
        // Language-channel result, forwarded under "setLanguageChannel" on the main thread.
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("setLanguageChannel", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "localRecordGrantAttendee"; the key keeps the camel case of the method
     * name, with only the prefix and suffix removed.
     */
    public synchronized void onLocalRecordGrantAttendeeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("localRecordGrantAttendee", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "setLocalRecordMode"; the pre-action again does nothing, so the json
     * reaches CallbackManager unchanged.
     */
    public synchronized void onSetLocalRecordModeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("setLocalRecordMode", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "switchRoleByHost"; the order in which results reach the main thread
     * follows the order in which they were posted.
     */
    public synchronized void onSwitchRoleByHostResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("switchRoleByHost", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "operateCloudRecord"; one key covers this operation, and whatever
     * distinguishes its variants travels inside the json.
     */
    public synchronized void onOperateCloudRecordResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("operateCloudRecord", json, preAction,
                        null);
            }
        });
    }

    public synchronized void onBroadcastAttendeeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("broadcastAttendee", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "allowAudienceJoin"; the audience methods share one shape and differ only
     * in the key.
     */
    public synchronized void onAllowAudienceJoinResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("allowAudienceJoin", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "allowAudienceSpeak", posted through the same main-thread hand-off as
     * allowAudienceJoin.
     */
    public synchronized void onAllowAudienceSpeakResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("allowAudienceSpeak", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "muteAllAttendee"; note the singular "Attendee" in the key, which must
     * match the name used for this operation elsewhere.
     */
    public synchronized void onMuteAllAttendeeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("muteAllAttendee", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "requestHostRole"; the host-role methods that follow use the same pattern.
     */
    public synchronized void onRequestHostRoleResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("requestHostRole", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "releaseHostRole"; the lock on this instance is held only while the
     * Runnable is being posted from this method.
     */
    public synchronized void onReleaseHostRoleResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("releaseHostRole", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "grantHostRole"; the result json is handed over without being read here.
     */
    public synchronized void onGrantHostRoleResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("grantHostRole", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "attendeeHandsup"; the key keeps the lowercase "s" of "Handsup" exactly as
     * it appears in the method name.
     */
    public synchronized void onAttendeeHandsupResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("attendeeHandsup", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "muteAttendee", which is distinct from the "muteAllAttendee" key above.
     */
    public synchronized void onMuteAttendeeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("muteAttendee", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "allowAttendeeUnMute"; the capital "M" is part of the key, so matching on
     * it is case-sensitive to that spelling.
     */
    public synchronized void onAllowAttendeeUnMuteResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("allowAttendeeUnMute", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "setCohostRight"; the null last argument is the same for every operation in
     * this class.
     */
    public synchronized void onSetCohostRightResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("setCohostRight", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "rename", the shortest key here, following the same prefix and suffix rule
     * as the others.
     */
    public synchronized void onRenameResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("rename", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "allowAttendeeRename", which is separate from the "rename" key used for the
     * rename result itself.
     */
    public synchronized void onAllowAttendeeRenameResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("allowAttendeeRename", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "pauseConf"; like every method here it returns at once, and the dispatch
     * happens later on the main thread.
     */
    public synchronized void onPauseConfResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("pauseConf", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "inviteShare"; the answer to that invitation arrives separately through
     * onAnswerInviteShareResult.
     */
    public synchronized void onInviteShareResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("inviteShare", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "answerInviteShare" with the same no-op pre-action.
     */
    public synchronized void onAnswerInviteShareResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("answerInviteShare", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "allowWaitingAttendeeEnter", the single-attendee counterpart of the method
     * below.
     */
    public synchronized void onAllowWaitingAttendeeEnterResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("allowWaitingAttendeeEnter", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "allowAllWaitingAttendeeEnter"; the extra "All" in the key is what
     * separates it from the single-attendee result.
     */
    public synchronized void onAllowAllWaitingAttendeeEnterResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("allowAllWaitingAttendeeEnter", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "updateAllowJoinUserType"; the json is forwarded without being inspected.
     */
    public synchronized void onUpdateAllowJoinUserTypeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("updateAllowJoinUserType", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "endConf"; it is handled like every other result, with no special ordering
     * or cleanup done here.
     */
    public synchronized void onEndConfResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("endConf", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "openSubtitle" on the main thread.
     */
    public synchronized void onOpenSubtitleResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("openSubtitle", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "leaveConf"; as with endConf, no state in this class changes when the
     * conference is left.
     */
    public synchronized void onLeaveConfResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            
            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("leaveConf", json, preAction,
                        null);
            }
        });
    }

    public synchronized void onRefuseOpenMicResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("refuseOpenMic", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "inviteOpenCamera"; the call is written on one line here, but the arguments
     * are the same as elsewhere.
     */
    public synchronized void onInviteOpenCameraResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("inviteOpenCamera", json, preAction, null);
            }
        });
    }

    /**
     * Dispatches under "refuseOpenCamera", which pairs with the invite key above.
     */
    public synchronized void onRefuseOpenCameraResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("refuseOpenCamera", json, preAction, null);
            }
        });
    }

    /**
     * Dispatches under "allowAttendeeOpenCamera" with the unparsed json.
     */
    public synchronized void onAllowAttendeeOpenCameraResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("allowAttendeeOpenCamera", json, preAction, null);
            }
        });
    }

    /**
     * Dispatches under "removeWaitingAttendee", the single-attendee counterpart of the next
     * method.
     */
    public synchronized void onRemoveWaitingAttendeeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("removeWaitingAttendee", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "removeAllWaitingAttendee"; the key differs from the previous method only
     * by "All".
     */
    public synchronized void onRemoveAllWaitingAttendeeResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("removeAllWaitingAttendee", json, preAction,
                        null);
            }
        });
    }


    /**
     * Dispatches under "moveToWaitingRoom"; results for the waiting-room operations are routed
     * only by their key strings.
     */
    public synchronized void onMoveToWaitingRoomResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("moveToWaitingRoom", json, preAction,
                        null);
            }
        });
    }

    /**
     * Dispatches under "openWaitingRoom"; this is the last result method, and a new one added
     * after it should follow the same key rule.
     */
    public synchronized void onOpenWaitingRoomResult(String json) {
        HwmContext.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                ActionRunnable preAction = (result) -> {};
                CallbackManager.getInstance().doCallbackWithResult("openWaitingRoom", json, preAction,
                        null);
            }
        });
    }

}
