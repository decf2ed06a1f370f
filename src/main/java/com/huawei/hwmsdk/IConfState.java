/*
 * Gives Java callers read-only access to conference state held by the singleton native binding
 * IHwmConfState, and sets up listener lists for its notifications. The constructor builds four
 * callback wrappers, each around its own CopyOnWriteArrayList, and registers each wrapper's native
 * pointer with the binding. Query methods work in one of three ways. Some return a primitive from
 * the binding unchanged, some map an int code through an enum's enumOf, and the rest parse a JSON
 * string. Object queries return null when their key is absent or parsing fails, and list queries
 * fall back to an immutable empty list. Every add and remove method for listeners is synchronized
 * on this instance.
 */
package com.huawei.hwmsdk;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.IVideoInfoNotifyCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.jni.IHwmConfState;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmVideoInfoNotifyCallback;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.CustomMultiPicInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 获取会中状态
 */

public class IConfState extends SdkApi {
    // IHwmConfState 的监听器
    CopyOnWriteArrayList<IHwmConfStateNotifyCallback> mConfStateNotifyCallbacks = new CopyOnWriteArrayList<>();

    // Local视频流信息监听器
    CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback> mLocalVideoInfoNotifyCallbacks;
    // Major视频流信息监听器
    CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback> mMajorVideoInfoNotifyCallbacks;
    // Normal视频流信息监听器
    CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback> mNormalVideoInfoNotifyCallbacks;

    /*
     * 注册会中状态及视频信息回调
     */
    public IConfState(long cPointer) {
        // The pointer goes to SdkApi before any registration runs. The registrations below all go
        // through the shared IHwmConfState instance, not through this pointer.
        super(cPointer);
        // The conference-state list is created at its declaration, so it already exists when it is
        // handed to the wrapper here. The binding receives only the wrapper's native pointer from
        // getcPointer(), not the Java object.
        IHwmConfState.getInstance().setConfStateNotifyCallback(new IConfStateNotifyCallback(mConfStateNotifyCallbacks)
                                                                   .getcPointer());

        // Each video list is assigned before the statement that builds its wrapper. If the
        // assignment moved below that statement, the wrapper would be constructed with a null
        // list.
        mLocalVideoInfoNotifyCallbacks = new CopyOnWriteArrayList<>();
        // Each new IConfState calls this setter again, with a new wrapper built around this
        // instance's new, empty local-video list.
        IHwmConfState.getInstance()
                .setLocalVideoInfoNotifyCallback(
                    new IVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallbacks).getcPointer());

        // Same create-then-register order for the major stream. Its own list keeps major-stream
        // listeners apart from the local and normal ones.
        mMajorVideoInfoNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmConfState.getInstance()
                .setMajorVideoInfoNotifyCallback(
                    new IVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallbacks).getcPointer());

        // Last of the three video registrations. All four setter calls run exactly once per
        // construction, in the order conference state, local, major, normal.
        mNormalVideoInfoNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmConfState.getInstance()
                .setNormalVideoInfoNotifyCallback(
                    new IVideoInfoNotifyCallback(mNormalVideoInfoNotifyCallbacks).getcPointer());
    }

    /**
     * 监听会中相关信息
     *
     * @param callback 会议模块的回调参数类
     */
    public synchronized void addConfStateNotifyCallback(IHwmConfStateNotifyCallback callback) {
        // A null callback returns without effect, so this method can never put a null entry into
        // the list.
        if (null == callback) {
            return;
        }
        // contains compares with equals, so a callback equal to one already present is not added
        // again. Because the method is synchronized, the check and the add form one step, and two
        // threads adding the same callback cannot both pass the check.
        if (!mConfStateNotifyCallbacks.contains(callback)) {
            mConfStateNotifyCallbacks.add(callback);
        }
    }

    /**
     * 取消监听会中相关信息
     *
     * @param callback 会议模块的回调参数类
     */
    public synchronized void removeConfStateNotifyCallback(IHwmConfStateNotifyCallback callback) {
        // Removing null or a callback that was never added leaves the list unchanged. Removal also
        // matches by equals, and because the add path refuses duplicates, at most one entry is
        // removed.
        mConfStateNotifyCallbacks.remove(callback);
    }

    /**
     * 添加Local视频的消息监听器
     *
     * @param callback Local视频回调参数类
     */
    public synchronized void addLocalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // Same null guard as the conference-state listeners, applied to the local-video list.
        if (null == callback) {
            return;
        }
        // This keeps the local-video list free of duplicates. The list is independent of the major
        // and normal lists, so one callback object may be registered in all three.
        if (!mLocalVideoInfoNotifyCallbacks.contains(callback)) {
            mLocalVideoInfoNotifyCallbacks.add(callback);
        }
    }

    /**
     * 移除Local视频的消息监听器
     *
     * @param callback Local视频回调参数类
     */
    public synchronized void removeLocalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // Only the local-video list changes. The same callback stays registered in the major or
        // normal list if it was added there too.
        mLocalVideoInfoNotifyCallbacks.remove(callback);
    }

    /**
     * 添加Major视频的消息监听器
     *
     * @param callback Major视频回调参数类
     */
    public synchronized void addMajorVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // Null is ignored here as well, so the major-video list never gains a null entry through
        // this method.
        if (null == callback) {
            return;
        }
        // The duplicate check and the insert run under the same instance lock that every other add
        // and remove method in this class uses.
        if (!mMajorVideoInfoNotifyCallbacks.contains(callback)) {
            mMajorVideoInfoNotifyCallbacks.add(callback);
        }
    }

    /**
     * 移除Major视频的消息监听器
     *
     * @param callback Major视频回调参数类
     */
    public synchronized void removeMajorVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // Touches only the major-video list. Removing a callback that is absent is a no-op, not an
        // error.
        mMajorVideoInfoNotifyCallbacks.remove(callback);
    }

    /**
     * 添加Normal视频的消息监听器
     *
     * @param callback Normal视频回调参数类
     */
    public synchronized void addNormalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // Null guard for the normal-video list, matching the other three add methods.
        if (null == callback) {
            return;
        }
        // Same equals-based duplicate check. Adding a callback twice leaves a single entry.
        if (!mNormalVideoInfoNotifyCallbacks.contains(callback)) {
            mNormalVideoInfoNotifyCallbacks.add(callback);
        }
    }

    /**
     * 移除Normal的消息监听器
     *
     * @param callback Normal视频回调参数类
     */
    public synchronized void removeNormalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callback) {
        // Removes only from the normal-video list. Copy-on-write lists allow this even while
        // another thread iterates them, with no ConcurrentModificationException.
        mNormalVideoInfoNotifyCallbacks.remove(callback);
    }

    /**
     * Returns meeting details parsed from the binding's JSON, or null. The value under
     * "meetingInfo" is turned back into text and deserialized into MeetingInfo. For example,
     * {"meetingInfo":{...}} yields an object, {} yields null, and malformed text is logged and
     * yields null.
     */
    public MeetingInfo getMeetingInfo() {
        String confInfo = IHwmConfState.getInstance().getMeetingInfo();
        MeetingInfo meetingInstanceInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(confInfo);
            // optJSONObject returns null both when the key is missing and when its value is not a
            // JSON object. Either case leaves the result null instead of throwing.
            if (jsonObject.optJSONObject("meetingInfo") != null) {
                meetingInstanceInfo = GsonUtil.fromJson(jsonObject.optJSONObject("meetingInfo")
                        .toString(), MeetingInfo.class);
            }
        } catch (JSONException e) {
            // Only JSONException is caught. The failure is logged under the "SDK" tag and the
            // method returns the value assigned so far, which is still null.
            HCLog.e("SDK", " error: " + e.toString());
        }
        return meetingInstanceInfo;
    }

    /**
     * Uses the same parse pattern as getMeetingInfo but reads "selfConstantInfo". Callers must
     * handle null for a missing key or malformed JSON.
     */
    public SelfConstantInfo getSelfConstantInfo() {
        String confInfo = IHwmConfState.getInstance().getSelfConstantInfo();
        SelfConstantInfo selfConstantInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(confInfo);
            if (jsonObject.optJSONObject("selfConstantInfo") != null) {
                selfConstantInfo = GsonUtil.fromJson(jsonObject.optJSONObject("selfConstantInfo")
                        .toString(), SelfConstantInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return selfConstantInfo;
    }

    /**
     * 获取己端举手状态
     *
     * @return true 己端举手状态 false 不在举手中
     */
    public boolean getSelfHandup() {
        // A plain pass-through with nothing cached in this class, so every call queries the
        // binding again.
        return IHwmConfState.getInstance().getSelfHandup();
    }

    /**
     * Reads the local user's name from "nameInfo". getVideoNameByUserId and getLocalVideoName
     * parse the same key into the same NameInfo type.
     */
    public NameInfo getSelfName() {
        String selfNameInfo = IHwmConfState.getInstance().getSelfName();
        NameInfo nameInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(selfNameInfo);
            if (jsonObject.optJSONObject("nameInfo") != null) {
                nameInfo = GsonUtil.fromJson(jsonObject.optJSONObject("nameInfo")
                        .toString(), NameInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return nameInfo;
    }

    /**
     * Converts the binding's integer role code through ConfRole.enumOf. There is no JSON step, so
     * this method has no logging path.
     */
    public ConfRole getSelfRole() {
        int selfRole = IHwmConfState.getInstance().getSelfRole();
        return ConfRole.enumOf(selfRole);
    }

    /**
     * Reads "interpreterInfo" and returns null whenever that object is missing from the JSON or
     * parsing fails.
     */
    public InterpreterInfo getSelfInterpreter() {
        String interpreter = IHwmConfState.getInstance().getSelfInterpreter();
        InterpreterInfo userInterpreterInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(interpreter);
            if (jsonObject.optJSONObject("interpreterInfo") != null) {
                userInterpreterInfo = GsonUtil.fromJson(jsonObject.optJSONObject("interpreterInfo")
                        .toString(), InterpreterInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return userInterpreterInfo;
    }

    /**
     * 当前用户是否有云录制权限
     *
     * @return true 有云录制权限 false 没有录制权限
     */
    public boolean getSelfHasCloudRecordPermission() {
        return IHwmConfState.getInstance().getSelfHasCloudRecordPermission();
    }

    /**
     * 当前用户是否有本地录制权限
     *
     * @return true 有本地录制权限 false 没有本地录制权限
     */
    public boolean getSelfHasLocalRecordPermission() {
        return IHwmConfState.getInstance().getSelfHasLocalRecordPermission();
    }

    /**
     * 获取己端共享状态
     *
     * @return true 己端共享 false 己端没有共享
     */
    public boolean getSelfShareState() {
        // Boolean queries like this one return the binding's value directly. They have no failure
        // path in Java, unlike the JSON-based getters.
        return IHwmConfState.getInstance().getSelfShareState();
    }

    /**
     * 己端是否被邀请共享
     *
     * @return true 被邀请共享 false 未被邀请共享
     */
    public boolean getSelfIsInvitedShare() {
        return IHwmConfState.getInstance().getSelfIsInvitedShare();
    }

    /**
     * 获取己端共享模式
     *
     * @return {@link ConfShareMode 共享模式}
     */
    public ConfShareMode getSelfShareMode() {
        // enumOf maps the raw share-mode code. How a code it does not list is handled is decided
        // inside ConfShareMode.enumOf, not here.
        int selfShareMode = IHwmConfState.getInstance().getSelfShareMode();
        return ConfShareMode.enumOf(selfShareMode);

    }

    /**
     * 获取会议广播信息
     *
     * @return BroadcastInfo 广播信息
     */
    public BroadcastInfo getConfBroadcastInfo() {
        // Reads the broadcast JSON. The object under "broadcastInfo" becomes the result, and null
        // means the key was absent or parsing failed.
        String mutedInfo = IHwmConfState.getInstance().getConfBroadcastInfo();
        BroadcastInfo mBroadcastInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(mutedInfo);
            if (jsonObject.optJSONObject("broadcastInfo") != null) {
                mBroadcastInfo = GsonUtil.fromJson(jsonObject.optJSONObject("broadcastInfo")
                        .toString(), BroadcastInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return mBroadcastInfo;
    }

    /**
     * 获取Roll call信息
     *
     * @return RollCallInfo Roll call信息
     */
    public RollCallInfo getConfRollCallInfo() {
        // The key is "rollCallInfo" with this exact casing. optJSONObject matches keys
        // case-sensitively, so a differently cased key yields null.
        String rollcallInfo = IHwmConfState.getInstance().getConfRollCallInfo();
        RollCallInfo mRollCallInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(rollcallInfo);
            if (jsonObject.optJSONObject("rollCallInfo") != null) {
                mRollCallInfo = GsonUtil.fromJson(jsonObject.optJSONObject("rollCallInfo")
                        .toString(), RollCallInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return mRollCallInfo;
    }

    /**
     * 会议中是否所有人都静音
     *
     * @return true 全体静音 false 全体不静音
     */
    public boolean getConfIsAllMuted() {
        // Direct pass-through; the mute state is read fresh from the binding on every call.
        return IHwmConfState.getInstance().getConfIsAllMuted();
    }

    /**
     * 获取字幕源语言通道列表
     *
     * @return 字幕语言列表
     */
    public List<ConfLanguageChannelInfo> getConfSubtitleLanguageSrc() {
        // List queries expect an object whose "result" key holds an array. For example,
        // {"result":[{...},{...}]} gives a two-element list, while a missing or non-array "result"
        // keeps the empty default.
        String languageList = IHwmConfState.getInstance().getConfSubtitleLanguageSrc();
        // Collections.emptyList() is immutable, so in the empty case a caller that tries to add to
        // the returned list gets UnsupportedOperationException.
        List<ConfLanguageChannelInfo> channelInfoList = Collections.emptyList();
        try {
            JSONArray array = new JSONObject(languageList).optJSONArray("result");
            if (array != null) {
                // The anonymous TypeToken subclass carries the generic type
                // List<ConfLanguageChannelInfo> at runtime, which a plain class literal cannot
                // express.
                channelInfoList = GsonUtil.fromJson(array.toString(),
                    new TypeToken<List<ConfLanguageChannelInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return channelInfoList;
    }

    /**
     * 获取目标语言通道列表
     *
     * @return 字幕语言列表
     */
    public List<ConfLanguageChannelInfo> getConfSubtitleLanguageDst() {
        // Identical to the source-language query except for the binding call. Both return elements
        // of the same ConfLanguageChannelInfo type.
        String languageList = IHwmConfState.getInstance().getConfSubtitleLanguageDst();
        List<ConfLanguageChannelInfo> channelInfoList = Collections.emptyList();
        try {
            JSONArray array = new JSONObject(languageList).optJSONArray("result");
            if (array != null) {
                channelInfoList = GsonUtil.fromJson(array.toString(),
                    new TypeToken<List<ConfLanguageChannelInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return channelInfoList;
    }

    /**
     * 会议中是否允许与会者自主解除静音
     *
     * @return true 允许 false 不允许
     */
    public boolean getConfIsAllowUnmute() {
        return IHwmConfState.getInstance().getConfIsAllowUnmute();
    }

    /**
     * 会议中是否被锁定
     *
     * @return true 会议锁定 false 会议没有锁定
     */
    public boolean getConfIsLocked() {
        // Lock state comes straight from the binding. This class keeps no copy that could go
        // stale.
        return IHwmConfState.getInstance().getConfIsLocked();
    }

    /**
     * 会议中是否被锁共享
     *
     * @return true 共享锁定 false 共享没有锁定
     */
    public boolean getConfIsShareLocked() {
        return IHwmConfState.getInstance().getConfIsShareLocked();
    }

    /**
     * 会议中是否禁止聊天
     *
     * @return true 禁止聊天 false 不禁止聊天
     */
    public boolean getConfIsForbiddenChat() {
        return IHwmConfState.getInstance().getConfIsForbiddenChat();
    }

    /**
     * 会议是否被暂停
     *
     * @return false 未被暂停，true为被暂停
     */
    public boolean getConfIsPaused() {
        // Pass-through: true means paused, as the binding reports it.
        return IHwmConfState.getInstance().getConfIsPaused();
    }

    /**
     * 当前会议是否支持水印
     *
     * @return true 支持 false 不支持
     */
    public boolean getConfSupportWatermark() {
        return IHwmConfState.getInstance().getConfSupportWatermark();
    }

    /**
     * 会议中是否支持设置和取消联席主持人
     *
     * @return true 支持设置和取消联席主持人, false 不支持
     */
    public boolean getConfSupportCohost() {
        return IHwmConfState.getInstance().getConfSupportCohost();
    }

    /**
     * 当前是否支持邀请他人共享
     *
     * @return true 支持邀请他人共享 false 不支持邀请他人共享
     */
    public boolean getConfSupportInviteShare() {
        // Capability flag read directly from the binding on each call.
        return IHwmConfState.getInstance().getConfSupportInviteShare();
    }

    /**
     * 获取当前是否支持取消共享
     *
     * @return true 支持 false 不支持
     */
    public boolean getConfEnableCancelShare() {
        return IHwmConfState.getInstance().getConfEnableCancelShare();
    }

    /**
     * 获取会议人数信息
     *
     * @return AttendeeSizeInfo 会议人数信息
     */
    public AttendeeSizeInfo getConfAttendeeSize() {
        // Parses "attendeeSizeInfo" into AttendeeSizeInfo. The same null-on-missing and
        // null-on-error rules as the other object getters apply.
        String attendeeSizeStr = IHwmConfState.getInstance().getConfAttendeeSize();
        AttendeeSizeInfo sizeinfo = null;
        try {
            JSONObject jsonObject = new JSONObject(attendeeSizeStr);
            if (jsonObject.optJSONObject("attendeeSizeInfo") != null) {
                sizeinfo = GsonUtil.fromJson(jsonObject.optJSONObject("attendeeSizeInfo")
                        .toString(), AttendeeSizeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return sizeinfo;
    }

    /**
     * 获取当前处于举手状态的与会者列表
     *
     * @return ConfHandupInfo 举手信息
     */
    public ConfHandupInfo getConfHandupInfo() {
        // The hand-up list is wrapped in a single object under "confHandupInfo", not a "result"
        // array. It therefore comes back as one ConfHandupInfo, or null.
        String conHandupInfo = IHwmConfState.getInstance().getConfHandupInfo();
        ConfHandupInfo confHandupInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(conHandupInfo);
            if (jsonObject.optJSONObject("confHandupInfo") != null) {
                confHandupInfo = GsonUtil.fromJson(jsonObject.optJSONObject("confHandupInfo")
                        .toString(), ConfHandupInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return confHandupInfo;
    }

    /**
     * 获取当前模拟同传是否开启
     *
     * @return true 开启 false 关闭
     */
    public boolean getConfIsSimuInterpretOpened() {
        // This only reports whether the feature is on. The channel list itself comes from
        // getConfSimuInterpret.
        return IHwmConfState.getInstance().getConfIsSimuInterpretOpened();
    }

    /**
     * 获取当前模拟同传语言列表
     *
     * @return List<ConfLanguageChannelInfo> 当前模拟同传语言列表
     */
    public List<ConfLanguageChannelInfo> getConfSimuInterpret() {
        // Interpretation channels use the same ConfLanguageChannelInfo element type and "result"
        // array shape as the two subtitle queries.
        String simuInterpret = IHwmConfState.getInstance().getConfSimuInterpret();
        List<ConfLanguageChannelInfo> interpretList = Collections.emptyList();
        try {
            JSONArray array = new JSONObject(simuInterpret).optJSONArray("result");
            if (array != null) {
                interpretList = GsonUtil.fromJson(array.toString(),
                    new TypeToken<List<ConfLanguageChannelInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return interpretList;
    }

    /**
     * 获取会议中本地录制状态
     *
     * @return LocalRecordInfo 本地录制信息
     */
    public LocalRecordInfo getConfLocalRecord() {
        // Reads "localRecordInfo". A null result covers both a missing key and a parse failure, so
        // it does not by itself say whether recording is on.
        String recordInfo = IHwmConfState.getInstance().getConfLocalRecord();
        LocalRecordInfo localRecordInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(recordInfo);
            if (jsonObject.optJSONObject("localRecordInfo") != null) {
                localRecordInfo = GsonUtil.fromJson(jsonObject.optJSONObject("localRecordInfo")
                        .toString(), LocalRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return localRecordInfo;
    }

    /**
     * 获取会议中云录制状态
     *
     * @return CloudRecordInfo 云录制信息
     */
    public CloudRecordInfo getConfCloudRecord() {
        // Same pattern for cloud recording, keyed by "cloudRecordInfo".
        String confRecord = IHwmConfState.getInstance().getConfCloudRecord();
        CloudRecordInfo cloudRecordInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(confRecord);
            if (jsonObject.optJSONObject("cloudRecordInfo") != null) {
                cloudRecordInfo = GsonUtil.fromJson(jsonObject.optJSONObject("cloudRecordInfo")
                        .toString(), CloudRecordInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return cloudRecordInfo;
    }

    /**
     * 会议中是否存在主持人
     *
     * @return true 会议中有主持人 false 会议中没有主持人
     */
    public boolean getConfHasHost() {
        return IHwmConfState.getInstance().getConfHasHost();
    }

    /**
     * 己端是否已加入会议
     *
     * @return true 已加入会议中 false 没有加入到会议中
     */
    public boolean getConfIsConnected() {
        // Direct boolean from the binding, with no JSON step and no logging path.
        return IHwmConfState.getInstance().getConfIsConnected();
    }

    /**
     * 获取与会者列表
     *
     * @return List<AttendeeInfo> 与会者列表 获取的与会者列表
     */
    public List<AttendeeInfo> getAttendeeList() {
        // Each array element becomes one AttendeeInfo. On any JSONException the empty list is
        // returned, so an empty result does not by itself mean the conference has no attendees.
        String result = IHwmConfState.getInstance().getAttendeeList();
        List<AttendeeInfo> attendeeList = Collections.emptyList();
        try {
            JSONArray array = new JSONObject(result).optJSONArray("result");
            if (array != null) {
                attendeeList = GsonUtil.fromJson(array.toString(),
                    new TypeToken<List<AttendeeInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return attendeeList;
    }

    /**
     * 获取与会者视频开启列表
     *
     * @return List<AttendeeInfo> 与会者视频开启列表
     */
    public List<AttendeeInfo> getVideoAttendeeList() {
        // Same "result" array parse as getAttendeeList, over the binding's video attendee query.
        String result = IHwmConfState.getInstance().getVideoAttendeeList();
        List<AttendeeInfo> videoAttendeeList = Collections.emptyList();
        try {
            JSONArray array = new JSONObject(result).optJSONArray("result");
            if (array != null) {
                videoAttendeeList = GsonUtil.fromJson(array.toString(),
                    new TypeToken<List<AttendeeInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return videoAttendeeList;
    }

    /**
     * 获取当前的发言人列表
     *
     * @return List<ConfSpeaker> 发言人列表
     */
    public List<ConfSpeaker> getSpeakerList() {
        // Speakers parse into ConfSpeaker elements. The immutable empty list is returned when
        // "result" is missing or not an array.
        String result = IHwmConfState.getInstance().getSpeakerList();
        List<ConfSpeaker> speakerList = Collections.emptyList();
        try {
            JSONArray array = new JSONObject(result).optJSONArray("result");
            if (array != null) {
                speakerList = GsonUtil.fromJson(array.toString(),
                    new TypeToken<List<ConfSpeaker>>() {}.getType());
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return speakerList;
    }

    /**
     * 通过与会者的用户ID获取用户对象 {@link AttendeeInfo }
     *
     * @param userId 与会者的用户ID
     * @return AttendeeInfo 根据与会者ID获取的与会者信息
     */
    public AttendeeInfo getAttendeeByUserId(int userId) {
        // The user ID is forwarded unchanged. The method returns null whenever the JSON has no
        // "attendeeInfo" object, so callers must check before use.
        String result = IHwmConfState.getInstance().getAttendeeByUserId(userId);
        AttendeeInfo attendeeInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optJSONObject("attendeeInfo") != null) {
                attendeeInfo = GsonUtil.fromJson(jsonObject.optJSONObject("attendeeInfo")
                        .toString(), AttendeeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return attendeeInfo;
    }

    /**
     * 获取与会者可以加入的方式
     *
     * @return {@link  ConfAllowJoinUserType 与会者可以加入的方式}
     */
    public ConfAllowJoinUserType getConfAllowJoinUserType() {
        // Maps the integer join-permission code through ConfAllowJoinUserType.enumOf.
        int userType = IHwmConfState.getInstance().getConfAllowJoinUserType();
        return ConfAllowJoinUserType.enumOf(userType);
    }

    /**
     * 获取己端是否为匿名
     *
     * @return true 是匿名 false 不是匿名
     */
    public boolean getSelfIsAnonymous() {
        // Boolean pass-through for the local user's anonymous flag.
        return IHwmConfState.getInstance().getSelfIsAnonymous();
    }

    /**
     * 获取会议自定义分屏信息
     *
     * @return CustomMultiPicInfo 自定义分屏信息
     */
    public CustomMultiPicInfo getCustomMultiPictureInfo() {
        // Reads "customMultiPicInfo" and returns null on a missing key or malformed JSON.
        String customMultiPicInfo = IHwmConfState.getInstance().getCustomMultiPictureInfo();
        CustomMultiPicInfo mCustomMultiPicInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(customMultiPicInfo);
            if (jsonObject.optJSONObject("customMultiPicInfo") != null) {
                mCustomMultiPicInfo = GsonUtil.fromJson(jsonObject.optJSONObject("customMultiPicInfo")
                        .toString(), CustomMultiPicInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return mCustomMultiPicInfo;
    }

    /**
     * 获取产品形态
     *
     * @return {@link CommercialStatusType 产品形态}
     */
    public CommercialStatusType getCommercialStatus() {
        // Integer status code converted through CommercialStatusType.enumOf. Nothing is parsed or
        // logged here.
        int status = IHwmConfState.getInstance().getCommercialStatus();
        return CommercialStatusType.enumOf(status);
    }

    /**
     * 获取当前音频QOS统计信息
     *
     * @return {@link AudioStatsInfo 音频QOS统计信息}
     */
    public List<AudioStatsInfo> getAudioQOSInfo() {
        // Returns one AudioStatsInfo per array element. Each call asks the binding again, so every
        // returned list reflects the statistics at the moment of that call.
        String qosInfo = IHwmConfState.getInstance().getAudioQOSInfo();
        List<AudioStatsInfo> audioStatsInfoList = Collections.emptyList();
        try {
            JSONArray array = new JSONObject(qosInfo).optJSONArray("result");
            if (array != null) {
                audioStatsInfoList = GsonUtil.fromJson(array.toString(),
                    new TypeToken<List<AudioStatsInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return audioStatsInfoList;
    }

    /**
     * 获取当前视频QOS统计信息
     *
     * @return {@link VideoStatsInfo 视频QOS统计信息}
     */
    public List<VideoStatsInfo> getVideoQOSInfo() {
        // Video statistics follow the same "result" array shape, with VideoStatsInfo elements.
        String qosInfo = IHwmConfState.getInstance().getVideoQOSInfo();
        List<VideoStatsInfo> videoStatsInfoList = Collections.emptyList();
        try {
            JSONArray array = new JSONObject(qosInfo).optJSONArray("result");
            if (array != null) {
                videoStatsInfoList = GsonUtil.fromJson(array.toString(),
                    new TypeToken<List<VideoStatsInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return videoStatsInfoList;
    }

    /**
     * 通过与会者的用户ID获取与会者名字
     *
     * @param userId       与会者用户ID
     * @param isMajorVideo true：主流 false：辅流
     * @return NameInfo 名字信息
     */
    public NameInfo getVideoNameByUserId(int userId, boolean isMajorVideo) {
        // isMajorVideo is forwarded as given and selects which of the user's streams is named. The
        // result is parsed from "nameInfo", like getSelfName.
        String result = IHwmConfState.getInstance().getVideoNameByUserId(userId, isMajorVideo);
        NameInfo nameInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optJSONObject("nameInfo") != null) {
                nameInfo = GsonUtil.fromJson(jsonObject.optJSONObject("nameInfo")
                        .toString(), NameInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return nameInfo;
    }

    /**
     * 通过与会者的用户ID获取是否静音
     *
     * @param userId       与会者用户ID
     * @param isMajorVideo true：主流 false：辅流
     * @return true 静音 false 非静音
     */
    public boolean getVideoIsMuteByUserId(int userId, boolean isMajorVideo) {
        // The boolean per-user stream queries below take the same userId and isMajorVideo pair and
        // return the binding's value directly.
        return IHwmConfState.getInstance().getVideoIsMuteByUserId(userId, isMajorVideo);
    }

    /**
     * 通过与会者的用户ID获取是否举手
     *
     * @param userId       与会者用户ID
     * @param isMajorVideo true：主流 false：辅流
     * @return true 举手 false 没有举手
     */
    public boolean getVideoIsHandupByUserId(int userId, boolean isMajorVideo) {
        return IHwmConfState.getInstance().getVideoIsHandupByUserId(userId, isMajorVideo);
    }

    /**
     * 当前是否为最大发言人
     *
     * @param userId 用户ID
     * @return true是 false否
     */
    public boolean getVideoIsMaxSpeakerByUserId(int userId) {
        // Unlike the neighbouring queries, this one takes no stream flag; only the user ID is
        // passed.
        return IHwmConfState.getInstance().getVideoIsMaxSpeakerByUserId(userId);
    }

    /**
     * 通过与会者的用户ID获取是否loading中
     *
     * @param userId       与会者用户ID
     * @param isMajorVideo true：主流 false：辅流
     * @return true loading中 false 未loading
     */
    public boolean getVideoIsLoadingByUserId(int userId, boolean isMajorVideo) {
        return IHwmConfState.getInstance().getVideoIsLoadingByUserId(userId, isMajorVideo);
    }

    /**
     * 通过与会者的用户ID获取其视频流的类型
     *
     * @param userId       与会者用户ID
     * @param isMajorVideo true：主流 false：辅流
     * @return {@link StreamType 视频流的类型}
     */
    public StreamType getVideoStreamTypeByUserId(int userId, boolean isMajorVideo) {
        // The stream-type code for the chosen stream is converted through StreamType.enumOf.
        int streamType = IHwmConfState.getInstance().getVideoStreamTypeByUserId(userId, isMajorVideo);
        return StreamType.enumOf(streamType);
    }

    /**
     * 通过与会者的用户ID获取网络质量状态
     *
     * @param userId       与会者用户ID
     * @param isMajorVideo true：主流 false：辅流
     * @return 网络质量状态
     */
    public int getVideoNetQualityByUserId(int userId, boolean isMajorVideo) {
        // The quality value is returned as the raw integer from the binding, with no enum
        // conversion.
        return IHwmConfState.getInstance().getVideoNetQualityByUserId(userId, isMajorVideo);
    }

    /**
     * 获取本地视频的名字信息
     *
     * @return NameInfo
     */
    public NameInfo getLocalVideoName() {
        // Same "nameInfo" parse as the per-user name query, but for the local video with no
        // arguments.
        String result = IHwmConfState.getInstance().getLocalVideoName();
        NameInfo nameInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optJSONObject("nameInfo") != null) {
                nameInfo = GsonUtil.fromJson(jsonObject.optJSONObject("nameInfo")
                        .toString(), NameInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return nameInfo;
    }

    /**
     * 获取本地是否静音
     *
     * @return true 静音 false 非静音
     */
    public boolean getLocalVideoIsMute() {
        // The local-video flags below are each a single pass-through to the binding.
        return IHwmConfState.getInstance().getLocalVideoIsMute();
    }

    /**
     * 获取本地是否举手
     *
     * @return true 举手 false 没有举手
     */
    public boolean getLocalVideoIsHandup() {
        return IHwmConfState.getInstance().getLocalVideoIsHandup();
    }

    /**
     * 获取本地视频是否高亮
     *
     * @return true 高亮 false 没有高亮
     */
    public boolean getLocalVideoIsHighLight() {
        return IHwmConfState.getInstance().getLocalVideoIsHighLight();
    }

    /**
     * 获取本地视频是否loading
     *
     * @return true loading中 false 未loading
     */
    public boolean getLocalVideoIsLoading() {
        return IHwmConfState.getInstance().getLocalVideoIsLoading();
    }

    /**
     * 本地视频是否CoverImage
     *
     * @return true CoverImage中 false 未CoverImage
     */
    public boolean getLocalVideoIsCoverImage() {
        // Returns the binding's cover-image flag for the local video unchanged.
        return IHwmConfState.getInstance().getLocalVideoIsCoverImage();
    }

    /**
     * 获取本地网络质量状态
     *
     * @return 本地网络质量状态
     */
    public int getLocalVideoNetQuality() {
        // Raw integer, in the same form as the per-user getVideoNetQualityByUserId.
        return IHwmConfState.getInstance().getLocalVideoNetQuality();
    }

    /**
     * 获取本地视频主窗口的用户ID
     *
     * @return 视频主窗口的用户ID
     */
    public int getMajorVideoUserId() {
        // The user ID comes back as a plain int. It can be passed to the per-user queries above
        // that take a userId.
        return IHwmConfState.getInstance().getMajorVideoUserId();
    }

    /**
     * 获取当前是否允许打开摄像头
     *
     * @return true 允许 false 不允许
     */
    public boolean getIsAllowOpenCamera() {
        // Camera permission read straight from the binding on every call.
        return IHwmConfState.getInstance().getIsAllowOpenCamera();
    }

    /**
     * 获取是否被邀请打开麦克风
     *
     * @return true 是 false 否
     */
    public boolean getIsInviteOpenMic() {
        return IHwmConfState.getInstance().getIsInviteOpenMic();
    }

    /**
     * 获取当前是否支持邀请与会方打开麦克风
     *
     * @return true 支持 false 不支持
     */
    public boolean getSupportInviteMic() {
        return IHwmConfState.getInstance().getSupportInviteMic();
    }

    /**
     * 获取是否支持邀请其他人打开摄像头
     *
     * @return true 支持 false 不支持
     */
    public boolean getSupportInviteCamera() {
        return IHwmConfState.getInstance().getSupportInviteCamera();
    }

    /**
     * 获取是否允许强制关闭摄像头
     *
     * @return true 允许 false 不允许
     */
    public boolean getEnableForceCloseCamera() {
        // Pass-through of the binding's force-close setting.
        return IHwmConfState.getInstance().getEnableForceCloseCamera();
    }

    /**
     * 获取是否可以设置允许打开摄像头
     *
     * @return true 允许 false 不允许
     */
    public boolean getEnableAllowOpenCamera() {
        return IHwmConfState.getInstance().getEnableAllowOpenCamera();
    }

    /**
     * 获取循环会议结束周期的日期
     *
     * @param cycleConfParam 参数配置
     * @return long 循环会议结束周期的日期对应的时间戳
     */
    public long getCycleConfEndTime(CycleConfParam cycleConfParam) {
        // cycleConfParam is passed straight to the binding. No validation or null check on it
        // happens in Java.
        return IHwmConfState.getInstance().getCycleConfEndTime(cycleConfParam);
    }

    /**
     * 获取到某个周期数时的循环会议结束周期的日期
     *
     * @param cycleConfParam 参数配置
     * @param totalConfNum   哪个周期数
     * @return long 循环会议结束周期的日期对应的时间戳
     */
    public long getCycleConfEndTimeByTotalConf(CycleConfParam cycleConfParam, int totalConfNum) {
        // totalConfNum goes to the binding together with the parameters. This class does not check
        // its range.
        return IHwmConfState.getInstance().getCycleConfEndTimeByTotalConf(cycleConfParam, totalConfNum);
    }

    /**
     * 获取根据周期数循环会议生成会议次数
     *
     * @param cycleConfParam 参数配置
     * @return int 会议次数
     */
    public int getCycleConfTotalNumber(CycleConfParam cycleConfParam) {
        // Returns the count the binding computes from the same CycleConfParam type used by the two
        // end-time queries.
        return IHwmConfState.getInstance().getCycleConfTotalNumber(cycleConfParam);
    }

    /**
     * 获取是否允许开启原始声音
     *
     * @return true 允许 false 不允许
     */
    public boolean getEnableOriginVoice() {
        // Pass-through of the binding's original-voice setting.
        return IHwmConfState.getInstance().getEnableOriginVoice();
    }

    /**
     * 获取是否允许被主持人重命名
     *
     * @return true 允许 false 不允许
     */
    public boolean getConfIsAllowRename() {
        return IHwmConfState.getInstance().getConfIsAllowRename();
    }

    /**
     * 获取弹幕是否打开
     *
     * @return true 打开 false 关闭
     */
    public boolean getConfBarrageSwitch() {
        // Barrage switch state, read directly with no caching.
        return IHwmConfState.getInstance().getConfBarrageSwitch();
    }

    /**
     * 会议中是否支持等候室
     *
     * @return 是否支持
     */
    public boolean getConfSupportWaitingRoom() {
        // Support for the waiting-room feature is a separate query from whether it is currently
        // open (getConfIsOpenWaitingRoom) and whether the local user is in it
        // (getConfIsEnterWaitingRoom).
        return IHwmConfState.getInstance().getConfSupportWaitingRoom();
    }

    /**
     * 当前是否开启等候室状态
     *
     * @return true 开启 false 不开启
     */
    public boolean getConfIsOpenWaitingRoom() {
        return IHwmConfState.getInstance().getConfIsOpenWaitingRoom();
    }

    /**
     * 当前是否是等候室状态
     *
     * @return true 是 false 不是
     */
    public boolean getConfIsEnterWaitingRoom() {
        return IHwmConfState.getInstance().getConfIsEnterWaitingRoom();
    }

    /**
     * 获取等候室人员列表
     *
     * @return List<AttendeeInfo> 等候室人员列表
     */
    public List<AttendeeInfo> getWaitingList() {
        // Waiting-room members use the same AttendeeInfo element type and "result" array shape as
        // the main attendee list.
        String result = IHwmConfState.getInstance().getWaitingList();
        List<AttendeeInfo> videoAttendeeList = Collections.emptyList();
        try {
            JSONArray array = new JSONObject(result).optJSONArray("result");
            if (array != null) {
                videoAttendeeList = GsonUtil.fromJson(array.toString(),
                    new TypeToken<List<AttendeeInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return videoAttendeeList;
    }

    /**
     * 获取等候室信息
     *
     * @return WaitingRoomInfo 等候室信息
     */
    public WaitingRoomInfo getWaitingRoomInfo() {
        // Reads "waitingRoomInfo" into WaitingRoomInfo, or returns null if the key is absent or
        // parsing fails.
        String result = IHwmConfState.getInstance().getWaitingRoomInfo();
        WaitingRoomInfo waitingRoomInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optJSONObject("waitingRoomInfo") != null) {
                waitingRoomInfo = GsonUtil.fromJson(jsonObject.optJSONObject("waitingRoomInfo").toString(),
                    WaitingRoomInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return waitingRoomInfo;
    }

    /**
     * 获取等候室总人数
     *
     * @return 等候室总人数
     */
    public int getWaitingAttendeeSize() {
        // A plain count from the binding. Reading it and getWaitingList are two separate native
        // calls, so together they are not one atomic snapshot.
        return IHwmConfState.getInstance().getWaitingAttendeeSize();
    }

    /**
     * 己端是否允许发言
     *
     * @return true：允许 false: 不允许
     */
    public boolean getSelfAllowSpeak() {
        // Boolean pass-through for the local user's permission to speak.
        return IHwmConfState.getInstance().getSelfAllowSpeak();
    }

    /**
     * 己端当前是否可从嘉宾切换成观众角色
     *
     * @return true：可以 false: 不可以
     */
    public boolean getSelfCanSwitchToAudience() {
        return IHwmConfState.getInstance().getSelfCanSwitchToAudience();
    }

    /**
     * 获取会议观众人数
     *
     * @return int 会议观众人数
     */
    public int getConfAudienceSize() {
        // Audience count returned as the binding's raw int.
        return IHwmConfState.getInstance().getConfAudienceSize();
    }

    /**
     * 获取观众布局
     *
     * @return AudienceLayoutType 观众布局
     */
    public AudienceLayoutType getConfAudienceVideoLayout() {
        // The layout code is mapped through AudienceLayoutType.enumOf.
        int audienceLayout = IHwmConfState.getInstance().getConfAudienceVideoLayout();
        return AudienceLayoutType.enumOf(audienceLayout);
    }

    /**
     * 获取会议是否允许观众入会
     *
     * @return true：允许观众入会； false：不允许观众入会
     */
    public boolean getConfIsAllowAudienceJoin() {
        // Direct boolean; no JSON parsing is involved.
        return IHwmConfState.getInstance().getConfIsAllowAudienceJoin();
    }

    /**
     * 获取观众列表
     *
     * @return List<AttendeeInfo> 观众列表
     */
    public List<AttendeeInfo> getAudienceList() {
        // Audience members parse into AttendeeInfo elements, sharing the "result" shape with the
        // attendee and waiting lists.
        String result = IHwmConfState.getInstance().getAudienceList();
        List<AttendeeInfo> audienceList = Collections.emptyList();
        try {
            JSONArray array = new JSONObject(result).optJSONArray("result");
            if (array != null) {
                audienceList = GsonUtil.fromJson(array.toString(),
                    new TypeToken<List<AttendeeInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return audienceList;
    }

    /**
     * 获取观众人数显示信息
     *
     * @return ShowAudienceSizeInfo 观众数量信息
     */
    public ShowAudienceSizeInfo getAudienceSizeInfo() {
        // Reads "showAudienceSizeInfo" into ShowAudienceSizeInfo and returns null on a missing key
        // or a JSONException, which is logged.
        String confInfo = IHwmConfState.getInstance().getAudienceSizeInfo();
        ShowAudienceSizeInfo audienceSizeInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(confInfo);
            if (jsonObject.optJSONObject("showAudienceSizeInfo") != null) {
                audienceSizeInfo = GsonUtil.fromJson(jsonObject.optJSONObject("showAudienceSizeInfo")
                        .toString(), ShowAudienceSizeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return audienceSizeInfo;
    }
}
