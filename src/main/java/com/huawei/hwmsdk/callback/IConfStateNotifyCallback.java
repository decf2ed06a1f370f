/*
 * Receives conference-state notifications as JSON strings, turns each into a typed value, and
 * relays it to the listeners in a shared list through HwmContext's runOnMainThread. Every
 * notification method has the same two phases. First, while holding the instance lock, it parses
 * its argument with org.json and records whether parsing threw; it reads either one named key
 * through an opt accessor, or a nested object decoded by GsonUtil. Second, it hands a lambda to
 * runOnMainThread. The lambda drops the event on a parse error, and for object payloads also when
 * the object is missing; otherwise it calls the matching method on each listener in list order.
 * The only state shared across calls is the listener list given to the constructor.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.CustomMultiPicInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IConfStateNotifyCallback extends BaseCallback {
    /**
     * Listeners that receive each decoded notification. The constructor stores the caller's list
     * reference rather than a copy, so listeners the owner adds or removes later are seen by later
     * dispatches. This class never reassigns the field after construction, and reads it only
     * inside the lambdas passed to runOnMainThread.
     */
    List<IHwmConfStateNotifyCallback> callbacks;

    /**
     * The base class receives a fixed label string. The list may be empty; in that case each
     * notification is still parsed and null-checked, but the loop calls no one.
     */
    public IConfStateNotifyCallback(List<IHwmConfStateNotifyCallback> callbacks) {
        super("IHwmConfStateNotifyCallback");
        this.callbacks = callbacks;
    }

    /**
     * Decodes the nested meetingInfo object and delivers it if present. Example:
     * {"meetingInfo":{...}} yields a MeetingInfo from GsonUtil. With {} or {"meetingInfo":"x"},
     * optJSONObject returns null, so the lambda logs the null and stops. Text that is not JSON
     * throws in the JSONObject constructor, sets the flag, and nothing is delivered.
     */
    public synchronized void onMeetingInfoChanged(String arg) {
        // Both locals start at values that mean nothing was decoded. The try block may reassign
        // them, so they are copied into final locals further down before the lambda captures them.
        MeetingInfo meetingInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject meetingInfoJson = new JSONObject(arg);
            // optJSONObject returns null when the key is absent or its value is not a JSON object,
            // and the ternary then yields null. Otherwise the sub-object is turned back into text
            // with toString and decoded by GsonUtil into MeetingInfo. The lookup runs twice, once
            // for the test and once for the value, and both calls read the same entry.
            meetingInfo = meetingInfoJson.optJSONObject("meetingInfo") == null ? null : GsonUtil.fromJson(meetingInfoJson.optJSONObject("meetingInfo").toString(), MeetingInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // Java only lets a lambda capture effectively final locals. meetingInfo and
        // hasJsonException are assigned more than once, so these single-assignment copies are what
        // the lambda reads.
        MeetingInfo finalMeetingInfo = meetingInfo;
        boolean finalHasJsonException = hasJsonException;
        // Parsing is finished on the calling thread before the dispatch is handed to
        // runOnMainThread, so listeners only see the decoded value. If the lambda runs after this
        // method returns, it runs without this object's lock, which covers only the parse and the
        // hand-off.
        HwmContext.getInstance().runOnMainThread(() -> {
            // The catch block already logged the parse message. This second log marks the dropped
            // dispatch on the main-thread side. The error test comes before the null test because
            // a failed parse also leaves the payload null, and the order keeps the two causes
            // apart in the log.
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // Object payloads are never delivered as null. A missing or non-object meetingInfo key
            // ends here, so every listener can assume a non-null MeetingInfo.
            if (finalMeetingInfo == null) {
                HCLog.e("SDK", "meetingInfo is null ");
                return;
            }

            // Listeners run one after another in list order. If one throws, the exception leaves
            // the lambda, and the listeners after it are not called for this event.
            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onMeetingInfoChanged(finalMeetingInfo);
            }

        });
    }

    /**
     * Boolean notification that reads isHandup and forwards it. Example: {"isHandup":true}
     * delivers true. {} or {"isHandup":null} delivers false, because optBoolean falls back to
     * false, so listeners cannot tell a missing key from a real false.
     */
    public synchronized void onSelfHandupChanged(String arg) {
        boolean isHandup = false;
        boolean hasJsonException = false;
        try {
            // Only opt accessors follow this constructor, so it is the only source of the
            // JSONException caught below. A malformed argument suppresses the whole event instead
            // of delivering the default false.
            JSONObject json = new JSONObject(arg);
            isHandup = json.optBoolean("isHandup");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsHandup = isHandup;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // Primitive values need no null test. Once parsing succeeds they are always forwarded,
            // even when the key was absent and the value is only optBoolean's default.
            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHandupChanged(finalIsHandup);
            }

        });
    }

    /**
     * Forwards the string at the name key. For a parsed argument optString does not return null; a
     * missing key yields the accessor's default string. The null initial value therefore matters
     * only on the error path, and that path returns before dispatch.
     */
    public synchronized void onSelfNameChanged(String arg) {
        String name = null;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            name = json.optString("name");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        String finalName = name;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfNameChanged(finalName);
            }

        });
    }

    /**
     * Converts the integer at confRole with ConfRole.enumOf. A missing or non-numeric key gives
     * optInt's 0, so {} is mapped as enumOf(0). The lambda does no null test on enum results, so
     * listeners receive whatever enumOf returns for the code.
     */
    public synchronized void onSelfRoleChanged(String arg) {
        ConfRole confRole = null;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            confRole = ConfRole.enumOf(json.optInt("confRole"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        ConfRole finalConfRole = confRole;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfRoleChanged(finalConfRole);
            }

        });
    }

    /**
     * Reads hasRecordPermission. onSelfHasLocalRecordPermissionChanged reads the same key, so only
     * the listener method called here marks the value as the cloud case.
     */
    public synchronized void onSelfHasCloudRecordPermissionChanged(String arg) {
        boolean hasRecordPermission = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            hasRecordPermission = json.optBoolean("hasRecordPermission");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasRecordPermission = hasRecordPermission;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHasCloudRecordPermissionChanged(finalHasRecordPermission);
            }

        });
    }

    /**
     * Same key and parsing as the cloud variant. The only difference is the call to
     * onSelfHasLocalRecordPermissionChanged, so a change to the JSON key has to be made in both
     * methods.
     */
    public synchronized void onSelfHasLocalRecordPermissionChanged(String arg) {
        boolean hasRecordPermission = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            hasRecordPermission = json.optBoolean("hasRecordPermission");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasRecordPermission = hasRecordPermission;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfHasLocalRecordPermissionChanged(finalHasRecordPermission);
            }

        });
    }

    /**
     * Maps the integer at localRecordState through LocalRecordState.enumOf. As in the other enum
     * notifications, the code 0 is used when the key is missing or not numeric.
     */
    public synchronized void onSelfLocalRecordStateChanged(String arg) {
        LocalRecordState localRecordState = null;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            localRecordState = LocalRecordState.enumOf(json.optInt("localRecordState"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        LocalRecordState finalLocalRecordState = localRecordState;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // The enum result is forwarded as is; only the parse-error flag can stop this loop.
            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfLocalRecordStateChanged(finalLocalRecordState);
            }

        });
    }

    /**
     * Example: {"isShare":true} reaches each listener's onSelfShareStateChanged as true. An
     * unparseable string produces two error logs, the parse message and the main-thread marker,
     * and reaches no listener.
     */
    public synchronized void onSelfShareStateChanged(String arg) {
        boolean isShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isShare = json.optBoolean("isShare");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsShare = isShare;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfShareStateChanged(finalIsShare);
            }

        });
    }

    /**
     * Reads isInviteShare. Like the other boolean events, any parsed argument produces a dispatch,
     * even one that lacks the key.
     */
    public synchronized void onSelfIsInviteShareChanged(String arg) {
        boolean isInviteShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isInviteShare = json.optBoolean("isInviteShare");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsInviteShare = isInviteShare;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfIsInviteShareChanged(finalIsInviteShare);
            }

        });
    }

    /**
     * Converts shareMode with ConfShareMode.enumOf. The integer comes from optInt, so a numeric
     * string such as "2" is coerced to 2 before mapping, and an absent key maps as 0.
     */
    public synchronized void onSelfShareModeChanged(String arg) {
        ConfShareMode shareMode = null;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            shareMode = ConfShareMode.enumOf(json.optInt("shareMode"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        ConfShareMode finalShareMode = shareMode;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfShareModeChanged(finalShareMode);
            }

        });
    }

    /**
     * Forwards hasHost; {"hasHost":false} and {} both reach listeners as false.
     */
    public synchronized void onConfHasHostChanged(String arg) {
        boolean hasHost = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            hasHost = json.optBoolean("hasHost");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalHasHost = hasHost;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfHasHostChanged(finalHasHost);
            }

        });
    }

    /**
     * Decodes the broadcastInfo sub-object. An empty object such as {"broadcastInfo":{}} is still
     * a JSON object, so it passes the optJSONObject test and reaches GsonUtil. The result is
     * checked for null again inside the lambda before dispatch.
     */
    public synchronized void onConfBroadcastInfoChanged(String arg) {
        BroadcastInfo broadcastInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject broadcastInfoJson = new JSONObject(arg);
            broadcastInfo = broadcastInfoJson.optJSONObject("broadcastInfo") == null ? null : GsonUtil.fromJson(broadcastInfoJson.optJSONObject("broadcastInfo").toString(), BroadcastInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        BroadcastInfo finalBroadcastInfo = broadcastInfo;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // Covers both an absent key and a null result from GsonUtil; either way the log names
            // the payload and no listener is called.
            if (finalBroadcastInfo == null) {
                HCLog.e("SDK", "broadcastInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfBroadcastInfoChanged(finalBroadcastInfo);
            }

        });
    }

    /**
     * Same object-payload path with the rollCallInfo key and the RollCallInfo type. A non-object
     * value, such as an array, counts as missing.
     */
    public synchronized void onConfRollCallInfoChanged(String arg) {
        RollCallInfo rollCallInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject rollCallInfoJson = new JSONObject(arg);
            rollCallInfo = rollCallInfoJson.optJSONObject("rollCallInfo") == null ? null : GsonUtil.fromJson(rollCallInfoJson.optJSONObject("rollCallInfo").toString(), RollCallInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        RollCallInfo finalRollCallInfo = rollCallInfo;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalRollCallInfo == null) {
                HCLog.e("SDK", "rollCallInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfRollCallInfoChanged(finalRollCallInfo);
            }

        });
    }

    /**
     * Forwards isAllMuted. The value is read once on the calling thread, so the lambda delivers
     * that parsed value even if a newer notification is parsed before it runs.
     */
    public synchronized void onConfIsAllMutedChanged(String arg) {
        boolean isAllMuted = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isAllMuted = json.optBoolean("isAllMuted");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsAllMuted = isAllMuted;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllMutedChanged(finalIsAllMuted);
            }

        });
    }

    /**
     * Reads isSupportSubtitle; false when the key is absent.
     */
    public synchronized void onConfIsSupportSubtitleChanged(String arg) {
        boolean isSupportSubtitle = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isSupportSubtitle = json.optBoolean("isSupportSubtitle");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsSupportSubtitle = isSupportSubtitle;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsSupportSubtitleChanged(finalIsSupportSubtitle);
            }

        });
    }

    /**
     * Reads the key allowUnmute (not isAllowUnmute) and forwards it to onConfIsAllowUnmuteChanged.
     */
    public synchronized void onConfIsAllowUnmuteChanged(String arg) {
        boolean allowUnmute = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            allowUnmute = json.optBoolean("allowUnmute");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalAllowUnmute = allowUnmute;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllowUnmuteChanged(finalAllowUnmute);
            }

        });
    }

    /**
     * Forwards isLocked. This flag is separate from isShareLocked, which has its own notification
     * below.
     */
    public synchronized void onConfIsLockedChanged(String arg) {
        boolean isLocked = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isLocked = json.optBoolean("isLocked");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsLocked = isLocked;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsLockedChanged(finalIsLocked);
            }

        });
    }

    /**
     * Reads isShareLocked. A parse failure here affects only this event, because each method keeps
     * its own locals and flag.
     */
    public synchronized void onConfIsShareLockedChanged(String arg) {
        boolean isShareLocked = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isShareLocked = json.optBoolean("isShareLocked");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsShareLocked = isShareLocked;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsShareLockedChanged(finalIsShareLocked);
            }

        });
    }

    /**
     * Forwards isForbiddenChat; an absent key yields false.
     */
    public synchronized void onConfIsForbiddenChatChanged(String arg) {
        boolean isForbiddenChat = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isForbiddenChat = json.optBoolean("isForbiddenChat");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsForbiddenChat = isForbiddenChat;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsForbiddenChatChanged(finalIsForbiddenChat);
            }

        });
    }

    /**
     * Reads isPaused and forwards it unchanged.
     */
    public synchronized void onConfIsPausedChanged(String arg) {
        boolean isPaused = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isPaused = json.optBoolean("isPaused");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsPaused = isPaused;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsPausedChanged(finalIsPaused);
            }

        });
    }

    /**
     * Forwards supportWatermark; {} delivers false.
     */
    public synchronized void onConfSupportWatermarkChanged(String arg) {
        boolean supportWatermark = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            supportWatermark = json.optBoolean("supportWatermark");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalSupportWatermark = supportWatermark;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportWatermarkChanged(finalSupportWatermark);
            }

        });
    }

    /**
     * Reads supportCohost. The method is synchronized like the others, so parsing never overlaps
     * with another notification on this object.
     */
    public synchronized void onConfSupportCohostChanged(String arg) {
        boolean supportCohost = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            supportCohost = json.optBoolean("supportCohost");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalSupportCohost = supportCohost;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportCohostChanged(finalSupportCohost);
            }

        });
    }

    /**
     * Decodes attendeeSizeInfo into AttendeeSizeInfo through GsonUtil. The JSON argument is only a
     * wrapper; listeners get the inner object alone, not the outer keys.
     */
    public synchronized void onConfAttendeeSizeChanged(String arg) {
        AttendeeSizeInfo attendeeSizeInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject attendeeSizeInfoJson = new JSONObject(arg);
            attendeeSizeInfo = attendeeSizeInfoJson.optJSONObject("attendeeSizeInfo") == null ? null : GsonUtil.fromJson(attendeeSizeInfoJson.optJSONObject("attendeeSizeInfo").toString(), AttendeeSizeInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        AttendeeSizeInfo finalAttendeeSizeInfo = attendeeSizeInfo;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // A wrapper without an attendeeSizeInfo object ends here with a log rather than a
            // dispatch.
            if (finalAttendeeSizeInfo == null) {
                HCLog.e("SDK", "attendeeSizeInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAttendeeSizeChanged(finalAttendeeSizeInfo);
            }

        });
    }

    /**
     * Reads the key handupInfo into ConfHandupInfo. This is distinct from onSelfHandupChanged,
     * which carries only a boolean.
     */
    public synchronized void onConfHandupInfoChanged(String arg) {
        ConfHandupInfo handupInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject handupInfoJson = new JSONObject(arg);
            handupInfo = handupInfoJson.optJSONObject("handupInfo") == null ? null : GsonUtil.fromJson(handupInfoJson.optJSONObject("handupInfo").toString(), ConfHandupInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        ConfHandupInfo finalHandupInfo = handupInfo;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalHandupInfo == null) {
                HCLog.e("SDK", "handupInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfHandupInfoChanged(finalHandupInfo);
            }

        });
    }

    /**
     * Decodes localRecordInfo into LocalRecordInfo. This carries the object payload, while
     * onSelfLocalRecordStateChanged carries only an enum.
     */
    public synchronized void onConfLocalRecordChanged(String arg) {
        LocalRecordInfo localRecordInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject localRecordInfoJson = new JSONObject(arg);
            localRecordInfo = localRecordInfoJson.optJSONObject("localRecordInfo") == null ? null : GsonUtil.fromJson(localRecordInfoJson.optJSONObject("localRecordInfo").toString(), LocalRecordInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        LocalRecordInfo finalLocalRecordInfo = localRecordInfo;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalLocalRecordInfo == null) {
                HCLog.e("SDK", "localRecordInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfLocalRecordChanged(finalLocalRecordInfo);
            }

        });
    }

    /**
     * Decodes cloudRecordInfo into CloudRecordInfo and drops the event when the key is not an
     * object.
     */
    public synchronized void onConfCloudRecordChanged(String arg) {
        CloudRecordInfo cloudRecordInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject cloudRecordInfoJson = new JSONObject(arg);
            cloudRecordInfo = cloudRecordInfoJson.optJSONObject("cloudRecordInfo") == null ? null : GsonUtil.fromJson(cloudRecordInfoJson.optJSONObject("cloudRecordInfo").toString(), CloudRecordInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        CloudRecordInfo finalCloudRecordInfo = cloudRecordInfo;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalCloudRecordInfo == null) {
                HCLog.e("SDK", "cloudRecordInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfCloudRecordChanged(finalCloudRecordInfo);
            }

        });
    }

    /**
     * Forwards the integer at noStreamSeconds. Example: {"noStreamSeconds":30} delivers 30. {}
     * delivers 0, the same as a real zero. A fractional 12.9 is truncated to 12 by optInt.
     */
    public synchronized void onConfNoStreamNotify(String arg) {
        int noStreamSeconds = 0;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            noStreamSeconds = json.optInt("noStreamSeconds");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        int finalNoStreamSeconds = noStreamSeconds;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfNoStreamNotify(finalNoStreamSeconds);
            }

        });
    }

    /**
     * Decodes the attendeeList sub-object into AttendeeList and delivers it to
     * onAttendeeListChanged.
     */
    public synchronized void onAttendeeListChanged(String arg) {
        AttendeeList attendeeList = null;
        boolean hasJsonException = false;
        try {
            JSONObject attendeeListJson = new JSONObject(arg);
            attendeeList = attendeeListJson.optJSONObject("attendeeList") == null ? null : GsonUtil.fromJson(attendeeListJson.optJSONObject("attendeeList").toString(), AttendeeList.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        AttendeeList finalAttendeeList = attendeeList;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalAttendeeList == null) {
                HCLog.e("SDK", "attendeeList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAttendeeListChanged(finalAttendeeList);
            }

        });
    }

    /**
     * Reads the same attendeeList key and type as onAttendeeListChanged. The only difference is
     * that the result goes to onVideoAttendeeListChanged.
     */
    public synchronized void onVideoAttendeeListChanged(String arg) {
        AttendeeList attendeeList = null;
        boolean hasJsonException = false;
        try {
            JSONObject attendeeListJson = new JSONObject(arg);
            attendeeList = attendeeListJson.optJSONObject("attendeeList") == null ? null : GsonUtil.fromJson(attendeeListJson.optJSONObject("attendeeList").toString(), AttendeeList.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        AttendeeList finalAttendeeList = attendeeList;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalAttendeeList == null) {
                HCLog.e("SDK", "attendeeList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onVideoAttendeeListChanged(finalAttendeeList);
            }

        });
    }

    /**
     * Decodes speakerList into SpeakerList. As with the other list payloads, a missing object
     * drops the event, so listeners never receive a null list.
     */
    public synchronized void onSpeakerListChanged(String arg) {
        SpeakerList speakerList = null;
        boolean hasJsonException = false;
        try {
            JSONObject speakerListJson = new JSONObject(arg);
            speakerList = speakerListJson.optJSONObject("speakerList") == null ? null : GsonUtil.fromJson(speakerListJson.optJSONObject("speakerList").toString(), SpeakerList.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        SpeakerList finalSpeakerList = speakerList;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalSpeakerList == null) {
                HCLog.e("SDK", "speakerList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSpeakerListChanged(finalSpeakerList);
            }

        });
    }

    /**
     * Converts allowJoinType through ConfAllowJoinUserType.enumOf; a missing key maps as
     * enumOf(0).
     */
    public synchronized void onConfAllowJoinTypeChanged(String arg) {
        ConfAllowJoinUserType allowJoinType = null;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            allowJoinType = ConfAllowJoinUserType.enumOf(json.optInt("allowJoinType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        ConfAllowJoinUserType finalAllowJoinType = allowJoinType;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAllowJoinTypeChanged(finalAllowJoinType);
            }

        });
    }

    /**
     * Forwards supportInviteShare. This is separate from isInviteShare, which
     * onSelfIsInviteShareChanged handles.
     */
    public synchronized void onConfSupportInviteShareChanged(String arg) {
        boolean supportInviteShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            supportInviteShare = json.optBoolean("supportInviteShare");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalSupportInviteShare = supportInviteShare;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportInviteShareChanged(finalSupportInviteShare);
            }

        });
    }

    /**
     * Reads enableCancelShare and forwards it unchanged.
     */
    public synchronized void onConfEnableCancelShareChanged(String arg) {
        boolean enableCancelShare = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            enableCancelShare = json.optBoolean("enableCancelShare");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalEnableCancelShare = enableCancelShare;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfEnableCancelShareChanged(finalEnableCancelShare);
            }

        });
    }

    /**
     * Decodes customMultiPicInfo into CustomMultiPicInfo. The listener method is named
     * onCustomMultiPictureInfoChanged even though the JSON key uses the shorter form.
     */
    public synchronized void onCustomMultiPictureInfoChanged(String arg) {
        CustomMultiPicInfo customMultiPicInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject customMultiPicInfoJson = new JSONObject(arg);
            customMultiPicInfo = customMultiPicInfoJson.optJSONObject("customMultiPicInfo") == null ? null : GsonUtil.fromJson(customMultiPicInfoJson.optJSONObject("customMultiPicInfo").toString(), CustomMultiPicInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        CustomMultiPicInfo finalCustomMultiPicInfo = customMultiPicInfo;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalCustomMultiPicInfo == null) {
                HCLog.e("SDK", "customMultiPicInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onCustomMultiPictureInfoChanged(finalCustomMultiPicInfo);
            }

        });
    }

    /**
     * The integer comes from the key statusType, not a key named after the method. An argument
     * without it maps as CommercialStatusType.enumOf(0).
     */
    public synchronized void onCommercialStatusChanged(String arg) {
        CommercialStatusType commercialStatusType = null;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            commercialStatusType = CommercialStatusType.enumOf(json.optInt("statusType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        CommercialStatusType finalCommercialStatusType = commercialStatusType;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onCommercialStatusChanged(finalCommercialStatusType);
            }

        });
    }

    /**
     * Forwards the integer at userId. A missing key gives 0, which is forwarded like any other id.
     */
    public synchronized void onMainVideoUserIdChanged(String arg) {
        int userId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            userId = json.optInt("userId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        int finalUserId = userId;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onMainVideoUserIdChanged(finalUserId);
            }

        });
    }

    // 邀请解除静音
    public synchronized void onInviteOpenMicNotify(String arg) {
        // Three independent reads feed one listener call, and each missing key gets its own
        // default. For example, {"isOpen":true} delivers (true, InviteOpenMicType.enumOf(0), 0).
        // On a parse failure all three keep their initial values, but the flag stops the dispatch
        // before they are used.
        boolean isOpen = false;
        InviteOpenMicType openType = null;
        int inviterUserId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isOpen = json.optBoolean("isOpen");
            openType = InviteOpenMicType.enumOf(json.optInt("openType"));
            inviterUserId = json.optInt("inviterUserId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // All three values and the flag need final copies, because each local is assigned again
        // inside the try block.
        boolean finalIsOpen = isOpen;
        InviteOpenMicType finalOpenType = openType;
        int finalInviterUserId = inviterUserId;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                // Each listener receives the three values in the order isOpen, open type, inviter
                // id.
                callback.onInviteOpenMicNotify(finalIsOpen, finalOpenType, finalInviterUserId);
            }

        });
    }

    // 拒绝邀请解除静音
    public synchronized void onRefuseOpenMicNotify(String arg) {
        // Reads userId the same way as onMainVideoUserIdChanged, but forwards it to
        // onRefuseOpenMicNotify; an absent key delivers 0.
        int userId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            userId = json.optInt("userId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        int finalUserId = userId;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onRefuseOpenMicNotify(finalUserId);
            }

        });
    }

    // 邀请解除闭视频
    public synchronized void onInviteOpenCameraNotify(String arg) {
        // The camera counterpart reads only isOpen and inviterUserId; it has no type code, unlike
        // the microphone invitation.
        boolean isOpen = false;
        int inviterUserId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isOpen = json.optBoolean("isOpen");
            inviterUserId = json.optInt("inviterUserId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsOpen = isOpen;
        int finalInviterUserId = inviterUserId;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onInviteOpenCameraNotify(finalIsOpen, finalInviterUserId);
            }

        });
    }

    // 拒绝邀请解除闭视频
    public synchronized void onRefuseOpenCameraNotify(String arg) {
        // Forwards the refusing user's id from userId; {} gives 0.
        int userId = 0;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            userId = json.optInt("userId");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        int finalUserId = userId;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onRefuseOpenCameraNotify(finalUserId);
            }

        });
    }

    // 邀请打开麦克风变化
    public synchronized void onInviteOpenMicChanged(String arg) {
        // Reads isInvite and forwards it to onInviteOpenMicChanged. This is a state flag, unlike
        // the per-invitation onInviteOpenMicNotify.
        boolean isInvite = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isInvite = json.optBoolean("isInvite");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsInvite = isInvite;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onInviteOpenMicChanged(finalIsInvite);
            }

        });
    }

    // 本端用户名是否允许修改
    public synchronized void onConfIsAllowRenameChanged(String arg) {
        // Reads the key isAllow. onIsAllowOpenCameraChanged reads the same key, and only the
        // listener method called tells the two apart.
        boolean isAllow = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isAllow = json.optBoolean("isAllow");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsAllow = isAllow;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllowRenameChanged(finalIsAllow);
            }

        });
    }

    // 强制关闭摄像头开关变化
    public synchronized void onEnableForceCloseCameraChanged(String arg) {
        // Reads the generic key enable. onEnableAllowOpenCameraChanged and
        // onEnableOriginVoiceChanged read the same key, so the method that was called is the only
        // thing that gives the value its meaning.
        boolean enable = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            enable = json.optBoolean("enable");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalEnable = enable;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableForceCloseCameraChanged(finalEnable);
            }

        });
    }

    // 本端是否允许打开摄像头
    public synchronized void onEnableAllowOpenCameraChanged(String arg) {
        // Same enable key as the force-close notification, routed to
        // onEnableAllowOpenCameraChanged.
        boolean enable = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            enable = json.optBoolean("enable");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalEnable = enable;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableAllowOpenCameraChanged(finalEnable);
            }

        });
    }

    //是否支持等候室
    public synchronized void onConfSupportWaitingRoomChanged(String arg) {
        // Forwards supportWaitingRoom; false when the key is absent.
        boolean supportWaitingRoom = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            supportWaitingRoom = json.optBoolean("supportWaitingRoom");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalSupportWaitingRoom = supportWaitingRoom;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSupportWaitingRoomChanged(finalSupportWaitingRoom);
            }

        });
    }

    //是否开启等候室
    public synchronized void onConfIsOpenWaitingRoomChanged(String arg) {
        // Reads isOpenWaitingRoom and forwards it. This is separate from the support flag above.
        boolean isOpenWaitingRoom = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isOpenWaitingRoom = json.optBoolean("isOpenWaitingRoom");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsOpenWaitingRoom = isOpenWaitingRoom;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsOpenWaitingRoomChanged(finalIsOpenWaitingRoom);
            }

        });
    }

    //等候室列表更新
    public synchronized void onWaitingListChanged(String arg) {
        // Decodes waitingInfoList into the same AttendeeList type used for attendees and audience.
        // Only the key and the listener method differ.
        AttendeeList waitingInfoList = null;
        boolean hasJsonException = false;
        try {
            JSONObject waitingInfoListJson = new JSONObject(arg);
            waitingInfoList = waitingInfoListJson.optJSONObject("waitingInfoList") == null ? null : GsonUtil.fromJson(waitingInfoListJson.optJSONObject("waitingInfoList").toString(), AttendeeList.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        AttendeeList finalWaitingInfoList = waitingInfoList;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // An argument without a waitingInfoList object is logged and not delivered.
            if (finalWaitingInfoList == null) {
                HCLog.e("SDK", "waitingInfoList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onWaitingListChanged(finalWaitingInfoList);
            }

        });
    }

    // 是否允许发言
    public synchronized void onSelfAllowSpeakChanged(String arg) {
        // Forwards isAllowSpeak; an absent key delivers false.
        boolean isAllowSpeak = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isAllowSpeak = json.optBoolean("isAllowSpeak");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsAllowSpeak = isAllowSpeak;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfAllowSpeakChanged(finalIsAllowSpeak);
            }

        });
    }

    // 是否允许切换到观众状态
    public synchronized void onSelfCanSwitchToAudienceChanged(String arg) {
        // Reads the key canSwitchAudience, which is shorter than the method name, and forwards it.
        boolean canSwitchAudience = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            canSwitchAudience = json.optBoolean("canSwitchAudience");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalCanSwitchAudience = canSwitchAudience;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfCanSwitchToAudienceChanged(finalCanSwitchAudience);
            }

        });
    }

    // 观众人数变化
    public synchronized void onConfAudienceSizeChanged(String arg) {
        // Forwards the integer count at audienceSize. Example: {"audienceSize":120} delivers 120,
        // and {} delivers 0.
        int audienceSize = 0;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            audienceSize = json.optInt("audienceSize");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        int finalAudienceSize = audienceSize;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAudienceSizeChanged(finalAudienceSize);
            }

        });
    }

    // 会议观众界面视频窗口布局类型变化
    public synchronized void onConfAudienceVideoLayoutChanged(String arg) {
        // Converts audienceLayoutType with AudienceLayoutType.enumOf. A value that is not a number
        // becomes 0 before mapping.
        AudienceLayoutType audienceLayoutType = null;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            audienceLayoutType = AudienceLayoutType.enumOf(json.optInt("audienceLayoutType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        AudienceLayoutType finalAudienceLayoutType = audienceLayoutType;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfAudienceVideoLayoutChanged(finalAudienceLayoutType);
            }

        });
    }

    //是否允许观众入会
    public synchronized void onConfIsAllowAudienceJoinChanged(String arg) {
        // Reads isAllowJoin and forwards it to onConfIsAllowAudienceJoinChanged.
        boolean isAllowJoin = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isAllowJoin = json.optBoolean("isAllowJoin");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsAllowJoin = isAllowJoin;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsAllowAudienceJoinChanged(finalIsAllowJoin);
            }

        });
    }

    // 通知观众列表更新
    public synchronized void onAudienceListChanged(String arg) {
        // Decodes audienceList into AttendeeList. This reuses the attendee type with a different
        // key.
        AttendeeList audienceList = null;
        boolean hasJsonException = false;
        try {
            JSONObject audienceListJson = new JSONObject(arg);
            audienceList = audienceListJson.optJSONObject("audienceList") == null ? null : GsonUtil.fromJson(audienceListJson.optJSONObject("audienceList").toString(), AttendeeList.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        AttendeeList finalAudienceList = audienceList;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // A missing audienceList object ends the dispatch here with a log.
            if (finalAudienceList == null) {
                HCLog.e("SDK", "audienceList is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudienceListChanged(finalAudienceList);
            }

        });
    }

    // 显示观众人数通知
    public synchronized void onAudienceInfoSizeChanged(String arg) {
        // Decodes showAudienceInfo into ShowAudienceSizeInfo. This is an object payload, unlike
        // the plain integer in onConfAudienceSizeChanged.
        ShowAudienceSizeInfo showAudienceInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject showAudienceInfoJson = new JSONObject(arg);
            showAudienceInfo = showAudienceInfoJson.optJSONObject("showAudienceInfo") == null ? null : GsonUtil.fromJson(showAudienceInfoJson.optJSONObject("showAudienceInfo").toString(), ShowAudienceSizeInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        ShowAudienceSizeInfo finalShowAudienceInfo = showAudienceInfo;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalShowAudienceInfo == null) {
                HCLog.e("SDK", "showAudienceInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onAudienceInfoSizeChanged(finalShowAudienceInfo);
            }

        });
    }

    // 传声翻译变化通知
    public synchronized void onConfSimuInterpretChanged(String arg) {
        // Decodes simuInterpretInfo into SimuInterpretInfo and drops the event when the key does
        // not hold an object.
        SimuInterpretInfo simuInterpretInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject simuInterpretInfoJson = new JSONObject(arg);
            simuInterpretInfo = simuInterpretInfoJson.optJSONObject("simuInterpretInfo") == null ? null : GsonUtil.fromJson(simuInterpretInfoJson.optJSONObject("simuInterpretInfo").toString(), SimuInterpretInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        SimuInterpretInfo finalSimuInterpretInfo = simuInterpretInfo;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalSimuInterpretInfo == null) {
                HCLog.e("SDK", "simuInterpretInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfSimuInterpretChanged(finalSimuInterpretInfo);
            }

        });
    }

    // 传声翻译开关变化
    public synchronized void onConfIsSimuInterpretOpenedChanged(String arg) {
        // Forwards isSimuInterpretOpened; false when absent.
        boolean isSimuInterpretOpened = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isSimuInterpretOpened = json.optBoolean("isSimuInterpretOpened");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsSimuInterpretOpened = isSimuInterpretOpened;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onConfIsSimuInterpretOpenedChanged(finalIsSimuInterpretOpened);
            }

        });
    }

    // 用户口译员状态变化
    public synchronized void onSelfInterpreterChanged(String arg) {
        // Decodes selfInterpreterInfo into InterpreterInfo and delivers only a non-null result.
        InterpreterInfo selfInterpreterInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject selfInterpreterInfoJson = new JSONObject(arg);
            selfInterpreterInfo = selfInterpreterInfoJson.optJSONObject("selfInterpreterInfo") == null ? null : GsonUtil.fromJson(selfInterpreterInfoJson.optJSONObject("selfInterpreterInfo").toString(), InterpreterInfo.class);
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        InterpreterInfo finalSelfInterpreterInfo = selfInterpreterInfo;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            if (finalSelfInterpreterInfo == null) {
                HCLog.e("SDK", "selfInterpreterInfo is null ");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onSelfInterpreterChanged(finalSelfInterpreterInfo);
            }

        });
    }

    // 本端是否允许开启原声
    public synchronized void onEnableOriginVoiceChanged(String arg) {
        // Third reader of the enable key, routed to onEnableOriginVoiceChanged.
        boolean enable = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            enable = json.optBoolean("enable");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalEnable = enable;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onEnableOriginVoiceChanged(finalEnable);
            }

        });
    }

    /**
     * Reads isAllow, the same key as onConfIsAllowRenameChanged, and forwards it to
     * onIsAllowOpenCameraChanged.
     */
    public synchronized void onIsAllowOpenCameraChanged(String arg) {
        boolean isAllow = false;
        boolean hasJsonException = false;
        try {
            JSONObject json = new JSONObject(arg);
            isAllow = json.optBoolean("isAllow");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        boolean finalIsAllow = isAllow;
        boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            for (IHwmConfStateNotifyCallback callback : callbacks) {
                callback.onIsAllowOpenCameraChanged(finalIsAllow);
            }

        });
    }

}
