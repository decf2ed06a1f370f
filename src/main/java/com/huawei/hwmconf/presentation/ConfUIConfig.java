/*
 * Holds the UI state of one conference or call in a single, lazily created instance shared by the
 * whole process. This covers role and conference type, incoming call and conference info,
 * invitation flags, dialog and window switches, and virtual background choices. Most members are
 * plain fields that presentation code reads and writes through getters and setters, with no
 * checks. A few methods call shared services: the native SDK login and conference-state APIs, the
 * usage-config service through RxJava, shared preferences through Gson, and the default EventBus
 * for incoming-state changes. Both the private constructor and clearConfUIResource run
 * resetConfUIConfig, which puts the per-conference fields back to their start values. Virtual
 * background state is saved per account in preferences, or kept only in memory when the account ID
 * is empty, as in an anonymous join.
 */
package com.huawei.hwmconf.presentation;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.eventbus.IncomingState;
import com.huawei.hwmconf.presentation.model.CallRecordModel;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfIncommingInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议UI相关的业务配置项
 */

public class ConfUIConfig {

    private static final String TAG = ConfUIConfig.class.getSimpleName();

    /**
     * The single instance, created on the first getInstance call. It is volatile so that other
     * threads see the published reference.
     */
    private static volatile ConfUIConfig mInstance = null;

    /**
     * 设置是否开启美化特效
     */
    private boolean isOpenBeauty = false;

    /**
     * 主持人设置的是否允许与会者聊天
     */
    private boolean isAllowChat = true;

    /**
     * 画中画开关
     */
    private boolean isOpenPip;

    /**
     *  自动恢复相机，true表示自动恢复相机
     */
    private boolean isNeedResumeCamera = false;


    /**
     * 是否已开始批注
     */
    private boolean isAnnotationStart;
    /**
     * 恢复时的页面索引
     */
    private int restorePageIndex;

    /**
     * 共享名称
     */
    private String shareName;

    /**
     * 啸叫检测开关
     */
    private boolean isOpenHowlingDetection;

    /**
     * Package-private and not touched by resetConfUIConfig, so a list set during one conference
     * stays until setAttendeeList replaces it.
     */
    List<AttendeeBaseInfo> attendeeList;

    /**
     * Cleared to null by resetConfUIConfig; otherwise only set and read through its accessors.
     */
    private CallRecordModel callRecordModel;

    /**
     * 观看锁与会者id
     */
    private int watchLockUserId;

    /**
     * 是否需要打开相机备份
     */
    private boolean isOpenCameraBackup;

    /**
     * 重呼标志
     */
    private boolean isRecall = false;

    /**
     * 当前视图类型（视频或数据）
     */
    private Constants.ViewType viewType = Constants.ViewType.VIDEO;

    /**
     * 是否显示移除与会者
     */
    private boolean isRemoveAttendeesShow = false;

    /**
     * 前台标志
     */
    private boolean isForeground;

    /**
     * 出局号码：中文
     */
    private String outGoingShowNumberCN = "";

    /**
     * 出局号码：中文+英文
     */
    private String outGoingShowNumberCNAndEN = "";

    /**
     * 会议类型
     */
    private ConfType confType = ConfType.NORMAL;

    /**
     * 会议角色
     */
    private ConfRole confRole = ConfRole.ROLE_ATTENDEE;


    /**
     * 前台时是否隐藏悬浮窗
     */
    private boolean foregroundHideFloatView = false;

    /**
     * 是否是第一次允许发言
     */
    private boolean isFirstAllowSpeak = true;

    /**
     * 是否已经给普通与会者提示过同声传译
     */
    private boolean isLanguageInterpretationReminded = false;

    /**
     * 是否显示同声传译红点
     */
    private boolean isShowInterpretRedDot = false;

    /**
     * 是否开启共享锁
     */
    private boolean isSharingLockEnable;

    /**
     * 发言人观众
     */
    private boolean isSpeakerAudience = false;

    /**
     * 是否视频带宽低
     */
    private boolean isLowVideoBw;

    /**
     * 是否不显示顶部弹窗
     */
    private boolean dontShowTopDialog = false;

    /**
     * 是否需要显示等待弹窗
     */
    private boolean needShowWaitingDialog = false;

    /**
     * 角色切换到观众状态
     */
    private SwitchRoleStatusType switchAudienceStatus = SwitchRoleStatusType.SWITCH_ROLE_BUTT;

    /**
     * 角色切换到与会者状态
     */
    private SwitchRoleStatusType switchAttendeeStatus = SwitchRoleStatusType.SWITCH_ROLE_BUTT;

    /**
     * 是否需要切换视图
     */
    private boolean isNeedSwitchView = false;

    /**
     * 窗口是否已切换
     */
    private boolean isWindowSwitched = false;

    /**
     * 共享窗口是否已切换
     */
    private boolean shareWindowSwitched = false;

    /**
     * 会议开始时间 单位 ms
     */
    private long startTime;

    /**
     * 是否需要点击共享
     */
    private boolean needClickShare = false;

    /**
     * 呼入的信息
     */
    private CallInComingInfo callInCommingInfo;

    /**
     * 入会呼入的信息
     */
    private ConfIncommingInfo confIncommingInfo;


    /**
     * 判断是否有呼入标志
     */
    private boolean isCallIncoming = false;
    /**
     *  判断是否有会议呼入标志
     */
    private boolean isConfIncoming = false;

    /**
     * 是否正在加入配对会议
     */
    private boolean isPairConfJoining = false;

    /**
     * 是否投屏中
     */
    private boolean isCasting;

    /**
     * 虚拟背景list
     */
    private List<VirtualBackgroundItem> backgrounds;

    /**
     * 当前背景对象
     */
    private VirtualBackgroundItem currentBackground;

    /**
     * 点对点通话信息
     */
    private PeerInfo peerInfo;

    /**
     * 自己的收听语言通道
     */
    private ConfSupportLanguageType selfListenChannel;

    /**
     * 是否加密呼叫
     */
    private boolean isEncryptCall = false;

    /**
     * 开启啸叫自动静音
     */
    private boolean isHowlingAutoMute;

    /**
     * 是否锁定会议
     */
    private boolean confLocked;

    /**
     * Volatile like isChairMan, so a write from one thread is visible to readers on others;
     * resetConfUIConfig sets it back to false.
     */
    @Deprecated
    private volatile boolean shareLocked;

    /**
     * 是否是主持人
     */
    private volatile boolean isChairMan;

    /**
     * 是否显示弹幕
     */
     private boolean isShowBulletScreen = true;

     /**
      * 是否关闭非活跃弹窗
      */
     private boolean isCloseInactiveDialog = false;

     /**
      * 是否已收到数据
      */
     private boolean hasDataReceived;

     /**
      * 是否已经显示邀请气泡框
      */
     private boolean hasInviteBubbleShowed;

     /**
      * 邀请打开麦克风的类型
      */
     private InviteOpenMicType inviteOpenMicType = null;

     /**
      * 邀请打开摄像头
      */
     private boolean isInviteCamera = false;

     /**
      * 邀请打开共享
      */
     private boolean isInviteShare = false;
     /**
      * 邀请打开摄像头
      */
     private boolean isInviteOpenCamera = false;

     /**
      * 邀请打开麦克风操作人员的用户ID
      */
     private int inviterMicUserId;

     /**
      * 邀请打开摄像头操作人员的用户ID
      */
     private int inviterCameraUserId;

     /**
      * 会议人数
      */
     private int attendeeSize;

     /**
      * Held only so dismissAddVideoRequestDialog can close it later; resetConfUIConfig does not
      * clear this reference.
      */
     private Dialog addVideoRequestDialog;

     /**
      * 悬浮窗类型
      */
     private Constants.ViewType floatWindowType = Constants.ViewType.NONE;

     /**
      * 是否可以增加视频请求
      */
     private boolean canAddVideoRequest = true;

     /**
      * 刷新增加视频请求标志位
      * @param canAddVideoRequest
      */
     public void setCanAddVideoRequest(boolean canAddVideoRequest) {
          // The flag is not part of resetConfUIConfig, so it keeps its last value across
          // conferences until it is set again.
          this.canAddVideoRequest = canAddVideoRequest;
     }

     public boolean isCanAddVideoRequest() {
          return canAddVideoRequest;
     }

     public void setAttendeeList(List<AttendeeBaseInfo> attendeeList) {
          // Only the reference is stored, so later changes the caller makes to the same list are
          // seen through getAttendeeList.
          this.attendeeList = attendeeList;
     }

     /**
      * 获取与会者列表
      * @return attendeeList
      */
     public List<AttendeeBaseInfo> getAttendeeList() {
          return attendeeList;
     }

     /**
      * 获取来电的信息 model
      * @return callInCommingInfo
      */
     public CallInComingInfo getCallInComingInfo() {
          return callInCommingInfo;
     }

    /**
     * 设置来电的信息 model
     * @param inComingCallModel inComingCallModel
     */
     public void setInComingCallModel(CallInComingInfo inComingCallModel) {
          // Only stores the model. The isCallIncoming flag and its IncomingState event are raised
          // separately through setCallIncoming.
          callInCommingInfo = inComingCallModel;
     }

     /**
      * 获取入会呼入的信息 model
      * @return confIncommingInfo
      */
     public ConfIncommingInfo getConfIncommingInfo() {
          return confIncommingInfo;
     }

     /**
      * 设置入会呼入的信息 model
      * @param inComingConfModel inComingConfModel
      */
     public void setConfIncommingInfo(ConfIncommingInfo inComingConfModel) {
          // Storing the model neither raises isConfIncoming nor posts any event; setConfIncoming
          // does that.
          confIncommingInfo = inComingConfModel;
     }

     /**
      * The method is synchronized on the class, so two threads making the first call at the same
      * time cannot build two instances. Every later call still takes the lock but only reads the
      * field.
      */
     public static synchronized ConfUIConfig getInstance() {
          if (mInstance == null) {
               mInstance = new ConfUIConfig();
          }
          return mInstance;
     }

     private ConfUIConfig() {
          // Field initializers run before this body, so the reset overrides them. For example,
          // isOpenBeauty is declared false but is true once construction ends, and isOpenPip,
          // isOpenHowlingDetection and isHowlingAutoMute also start as true.
          resetConfUIConfig();
     }

     public boolean isRemoveAttendeesShow() {
          return isRemoveAttendeesShow;
     }

     public void setRemoveAttendeesShow(boolean removeAttendeesShow) {
          isRemoveAttendeesShow = removeAttendeesShow;
     }

     public void dismissAddVideoRequestDialog() {
          // Dismisses only when a dialog is stored and showing; a stored dialog that is not
          // showing keeps its reference here.
          if (addVideoRequestDialog != null && addVideoRequestDialog.isShowing()) {
               addVideoRequestDialog.dismiss();
               // Dropping the reference after dismissal makes a second call do nothing.
               addVideoRequestDialog = null;
          }
     }

     public void setAddVideoRequestDialog(Dialog addVideoRequestDialog) {
          this.addVideoRequestDialog = addVideoRequestDialog;
     }

     //恢复所有成员状态
     private void resetConfUIConfig() {
          // Resets only the fields assigned below. viewType, isForeground, restorePageIndex,
          // isAllowChat, attendeeList, both outgoing numbers, isSharingLockEnable,
          // isPairConfJoining, isCasting, isRemoveAttendeesShow, isOpenCameraBackup,
          // isShowInterpretRedDot, foregroundHideFloatView, canAddVideoRequest and the stored
          // dialog keep their current values.
          HCLog.i(TAG, " resetConfUIConfig ");
          isOpenPip = true;
          isAnnotationStart = false;
          shareName = "";
          isOpenHowlingDetection = true;

          callRecordModel = null;
          watchLockUserId = 0;
          isRecall = false;
          callInCommingInfo = null;

          confIncommingInfo = null;
          isLowVideoBw = false;
          isEncryptCall = false;
          confType = ConfType.NORMAL;
          confRole = ConfRole.ROLE_ATTENDEE;
          isFirstAllowSpeak = true;
          isNeedResumeCamera = false;
          isHowlingAutoMute = true;
          confLocked = false;
          shareLocked = false;
          isChairMan = false;
          isOpenBeauty = true;
          isSpeakerAudience = false;
          isLanguageInterpretationReminded = false;
          switchAttendeeStatus = SwitchRoleStatusType.SWITCH_ROLE_BUTT;
          switchAudienceStatus = SwitchRoleStatusType.SWITCH_ROLE_BUTT;
          isNeedSwitchView = false;

          startTime = 0;
          isCallIncoming = false;
          isConfIncoming = false;
          // Clears only the in-memory background state used when the account ID is empty. Lists
          // and statuses saved in preferences for a logged-in account are left as they are.
          backgrounds = null;
          currentBackground = null;
          peerInfo = null;
          dontShowTopDialog = false;
          needShowWaitingDialog = false;
          isWindowSwitched = false;
          shareWindowSwitched = false;
          needClickShare = false;
          isShowBulletScreen = true;

          hasDataReceived = false;
          hasInviteBubbleShowed = false;

          isCloseInactiveDialog = false;

          attendeeSize = 0;

          // A reset puts the listening channel back to ORIGIN, so selfListenChannel is not null
          // after construction or a reset unless a caller later sets it to null.
          selfListenChannel = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
          // The only invitation field reset to null rather than to a value, so readers of
          // getInviteOpenMicType must handle null.
          inviteOpenMicType = null;
          isInviteCamera = false;
          isInviteShare = false;
          isInviteOpenCamera = false;
          inviterCameraUserId = 0;
          inviterMicUserId = 0;

          floatWindowType  = Constants.ViewType.NONE;
     }

     public void refreshSharingLockEnable() {
          // The usage-config service reports the permission as an int. Only the value 1 turns
          // isSharingLockEnable on, and any other value turns it off.
          UsgConfigImpl.getInstance(Utils.getApp()).isLockShareAllowed().subscribe(isSharingLockEnable -> {
               ConfUIConfig.this.isSharingLockEnable = (isSharingLockEnable == 1);
          }, throwable -> {
               // On error the flag keeps its previous value and the error is only logged.
               HCLog.e(TAG, throwable.toString());
          });
     }

     public void refreshOutgoingShowNumber() {
          // A non-empty PSTN number from the corporate config takes priority. The usage-config
          // list is queried only when there is no config or its number is empty.
          CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
          String mPstnNumber = corpConfigParam != null ? corpConfigParam.getPstnNumber() : "";
          if ("".equals(mPstnNumber)) {
               // The result arrives asynchronously and the fields change later on the main thread,
               // so reading them right after this call may still return the old values.
               UsgConfigImpl.getInstance(Utils.getApp()).getOutgoingShowNumberList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(outgoingShowNumberList -> {
                         // Only a list of exactly two entries is used: the first becomes the
                         // Chinese-only number and the second the Chinese-and-English text. A list
                         // of one or three entries leaves both fields as they were.
                         if (outgoingShowNumberList.size() == 2) {
                              outGoingShowNumberCN = outgoingShowNumberList.get(0);
                              outGoingShowNumberCNAndEN = outgoingShowNumberList.get(1);
                         }
                    }, throwable -> {
                         HCLog.e(TAG, "getOutgoingShowNumberList error: " + throwable.toString());
                    });
          }else {
               // With a PSTN number, the Chinese field takes that number and the combined field is
               // set to empty, replacing any value from an earlier list lookup.
               outGoingShowNumberCN = mPstnNumber;
               outGoingShowNumberCNAndEN = "";
          }
     }

     public String getAccountID() {
          HCLog.i(TAG, " getAccountID start. ");
          String accountID = "";
          // An anonymous join yields an empty ID. The virtual background methods treat an empty ID
          // as the signal to keep state in memory instead of in preferences.
          if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)){
               accountID = "";
          } else {
               // When there is no login state the result also stays empty, so a user who is not
               // logged in is handled like an anonymous join.
               if (NativeSDK.getLoginApi().getLoginStateInfo() != null) {
                    accountID = NativeSDK.getLoginApi().getLoginStateInfo().getUuid();
               }
          }
          HCLog.i(TAG, " getAccountID account = " + accountID);
          return accountID;
     }

     /**
      * 读取持久化存储的虚拟背景状态，匿名入会时返回内存中的状态
      */
     public VirtualBackgroundItem getBackgroundStatus() {
          HCLog.i(TAG, " getBackgroundStatus start.");
          // With an empty account ID no per-account preference key can be built, so the in-memory
          // currentBackground is returned instead; it may be null.
          String accountID = getAccountID();
          if (TextUtils.isEmpty(accountID)) {
               HCLog.i(TAG, " getBackgroundStatus accountID = null, so anonymous conf!");
               return currentBackground;
          }
          // The key is the account ID followed by a fixed suffix, so each account keeps its own
          // saved status.
          String json = PreferenceUtils.read("mjet_preferences", accountID + "virtual_background_status",
              "", Utils.getApp());
          HCLog.i(TAG, "getBackgroundStatus before convert json: " + json);
          // convertJSON returns null for empty or unparsable text, for an object with key "a", and
          // for an "id" of 0. Each of these cases reads here as "no saved status".
          json = convertJSON(json);
          if (StringUtil.isEmpty(json)) {
               HCLog.i(TAG, " getBackgroundStatus is null!");
               return null;
          }
          HCLog.i(TAG, " getBackgroundStatus item = " + json);
          Gson gson = new Gson();
          // Gson maps the accepted JSON back onto a VirtualBackgroundItem; the anonymous TypeToken
          // supplies the target type.
          return gson.fromJson(json, new TypeToken<VirtualBackgroundItem>() {}.getType());
     }

     /**
      * 通过共享偏好持久化存储虚拟背景状态
      * @param item item
      */
     public void setBackgroundStatus(VirtualBackgroundItem item) {
          HCLog.i(TAG, " setBackgroundStatus start.");
          // A null item is ignored rather than clearing anything, so this method cannot remove a
          // saved status.
          if (item == null) {
               HCLog.i(TAG, " setBackgroundStatus item == null!");
               return;
          }
          String accountID = getAccountID();
          if (TextUtils.isEmpty(accountID)) {
               HCLog.i(TAG, " setBackgroundStatus accountID = null, so anonymous conf!");
               // In the anonymous case the item is kept only in memory and is lost on the next
               // resetConfUIConfig.
               currentBackground = item;
          } else {
               Gson gson = new Gson();
               String json = gson.toJson(item);
               HCLog.i(TAG, " setBackgroundStatus start. item = " + json);
               // Overwrites the previous status for this account. getBackgroundStatus reads it
               // back through the same key, after passing it through convertJSON.
               PreferenceUtils.save("mjet_preferences", accountID + "virtual_background_status", json, Utils.getApp());
          }
     }

     /**
      * 读取持久化存储的虚拟背景列表，匿名入会时返回内存中的列表
      */
     public List<VirtualBackgroundItem> getBackgroundList() {
          HCLog.i(TAG, " getBackgroundList start.");
          String accountID = getAccountID();
          // Same rule as for the status: no account ID means the in-memory list is returned, and
          // it may be null.
          if (TextUtils.isEmpty(accountID)) {
               HCLog.i(TAG, " getBackgroundList accountID = null, so anonymous conf!");
               return backgrounds;
          }
          String json = PreferenceUtils.read("mjet_preferences", accountID + "virtual_background_list",
              "", Utils.getApp());
          HCLog.i(TAG, "getBackgroundList before convert json: " + json);
          // Every element must pass convertJSON; a single rejected element makes the whole stored
          // list read as null.
          json = convertJSONArray(json);
          if (StringUtil.isEmpty(json)) {
               HCLog.i(TAG, " getBackgroundList list is null!");
               return null;
          }
          HCLog.i(TAG, " getBackgroundList list = " + json);
          Gson gson = new Gson();
          // The TypeToken keeps the generic element type, so Gson builds VirtualBackgroundItem
          // objects and not untyped maps.
          return gson.fromJson(json, new TypeToken<List<VirtualBackgroundItem>>() {}.getType());
     }

     /**
      * Checks a stored JSON array element by element and rebuilds it from the accepted strings.
      * For example, [{"id":2},{"id":5}] passes and returns an equal array, while
      * [{"id":2},{"id":0}] returns null because its second element is rejected.
      */
     private String convertJSONArray(String json) {
          if (TextUtils.isEmpty(json)) {
               return null;
          }
          try {
               // Text that is not a JSON array, or an element that is not an object, throws
               // JSONException; the exception is logged and the method returns null.
               JSONArray originJson = new JSONArray(json);
               JSONArray newJson = new JSONArray();
               for (int i = 0; i < originJson.length(); i++) {
                    JSONObject jsonObject = originJson.getJSONObject(i);
                    String item = convertJSON(jsonObject.toString());
                    // Rejection is all or nothing: no partial list is ever returned.
                    if (item == null) {
                         return null;
                    }
                    newJson.put(new JSONObject(item));
               }
               // An empty stored array "[]" passes the loop and comes back as "[]", which
               // getBackgroundList turns into an empty list rather than null.
               return newJson.toString();
          } catch (JSONException e) {
               HCLog.e(TAG, e.toString());
          }
          return null;
     }

     /**
      * Accepts a stored background object only if it has no key "a" and has a non-zero integer
      * "id"; an accepted object is returned as the unchanged input text. For example, {"id":7}
      * comes back as it is and {"id":0} gives null. {"name":"x"} has no id, so getInt throws and
      * the result is null.
      */
     private String convertJSON(String json) {
          if (TextUtils.isEmpty(json)) {
               return null;
          }
          try {
               JSONObject originJson = new JSONObject(json);
               // Any object with this key is rejected, whatever its other fields hold.
               if (originJson.has("a")) {
                    return null;
               }
               return originJson.getInt("id") != 0 ? json : null;
          } catch (JSONException e) {
               HCLog.e(TAG, e.toString());
          }
          return null;
     }

     /**
      * 设置虚拟背景列表
      * @param list list
      */
     public void setBackgroundList(List<VirtualBackgroundItem> list) {
          // Null or empty lists are ignored, so a saved list can only be replaced by a non-empty
          // one and never cleared here.
          if (list == null || list.size() <= 0) {
               HCLog.i(TAG, " setBackgroundList list check invalid!");
               return;
          }
          String accountID = getAccountID();
          if (TextUtils.isEmpty(accountID)) {
               HCLog.i(TAG, " setBackgroundStatus accountID = null, so anonymous conf!");
               // For anonymous users the list is kept by reference in memory, and
               // resetConfUIConfig drops it.
               backgrounds = list;
          } else {
               Gson gson = new Gson();
               String jsonList = gson.toJson(list);
               // Written under the account-specific list key that getBackgroundList reads.
               PreferenceUtils.save("mjet_preferences", accountID + "virtual_background_list", jsonList, Utils.getApp());
          }
     }

     /**
      * 清除缓存的incomingCall
      */
     public void clearIncomingCall() {
          // Clears both the call and conference models and both flags in one step. It then posts a
          // single IncomingState(false) so subscribers see that nothing is incoming.
          callInCommingInfo = null;
          confIncommingInfo = null;
          isCallIncoming = false;
          isConfIncoming = false;
          EventBus.getDefault().post(new IncomingState(false));
     }

     public boolean isAnnotationStart() {
          return isAnnotationStart;
     }

     public void setAnnotationStart(boolean annotationStart) {
          isAnnotationStart = annotationStart;
     }

     public boolean isOpenPip() {
          return isOpenPip;
     }

     public void setOpenPip(boolean openPip) {
          isOpenPip = openPip;
     }

     public boolean isOpenBeauty() {
          return isOpenBeauty;
     }

     public void setOpenBeauty(boolean openBeauty) {
          isOpenBeauty = openBeauty;
     }

     public boolean isOpenHowlingDetection() {
          return isOpenHowlingDetection;
     }

     public void setOpenHowlingDetection(boolean openHowlingDetection) {
          isOpenHowlingDetection = openHowlingDetection;
     }

     public int getRestorePageIndex() {
          return restorePageIndex;
     }

     public void setRestorePageIndex(int restorePageIndex) {
          // The index is logged on each change and is not reset between conferences.
          HCLog.i(TAG, " setRestorePageIndex restorePageIndex: " + restorePageIndex);
          this.restorePageIndex = restorePageIndex;
     }

     public String getShareName() {
          return shareName;
     }

     public void setShareName(String shareName) {
          // resetConfUIConfig sets this back to an empty string.
          this.shareName = shareName;
     }

     public Constants.ViewType getViewType() {
          return viewType;
     }

     public void setViewType(Fragment currentFragment) {
          // instanceof is false for null and for any other fragment type, so everything except a
          // DataFragment, including null, maps to VIDEO.
          if (currentFragment instanceof DataFragment) {
               viewType = Constants.ViewType.DATA;
          } else {
               viewType = Constants.ViewType.VIDEO;
          }
     }

     public boolean isForegroundHideFloatView() {
          return foregroundHideFloatView;
     }

     public void setForegroundHideFloatView(boolean foregroundHideFloatView) {
          this.foregroundHideFloatView = foregroundHideFloatView;
     }

     public int getWatchLockUserId() {
          return watchLockUserId;
     }

     public void setWatchLockUserId(int watchLockUserId) {
          // resetConfUIConfig sets this back to 0.
          this.watchLockUserId = watchLockUserId;
     }

     public CallRecordModel getCallRecordModel() {
          return callRecordModel;
     }

     public void setCallRecordModel(CallRecordModel callRecordModel) {
          this.callRecordModel = callRecordModel;
     }

     public boolean isOpenCameraBackup() {
          return isOpenCameraBackup;
     }

     public void setOpenCameraBackup(boolean openCameraBackup) {
          isOpenCameraBackup = openCameraBackup;
     }

     public boolean isNeedResumeCamera() {
          return isNeedResumeCamera;
     }

     public void setNeedResumeCamera(boolean needResumeCamera) {
          isNeedResumeCamera = needResumeCamera;
     }

     public boolean isRecall() {
          return isRecall;
     }

     public void setRecall(boolean recall) {
          isRecall = recall;
     }

     public boolean isForeground() {
          return isForeground;
     }

     public void setForeground(boolean foreground) {
          // Not part of resetConfUIConfig, so the foreground flag carries over across conferences.
          isForeground = foreground;
     }

     public boolean isLowVideoBw() {
          return isLowVideoBw;
     }

     public void setLowVideoBw(boolean lowVideoBw) {
          isLowVideoBw = lowVideoBw;
     }

     public void clearConfUIResource() {
          HCLog.i(TAG, " clearConfUIResource ");
          // Fields are reset at once on the calling thread, while the float-window cleanup below
          // is only queued.
          resetConfUIConfig();
          // Removing the regular and screen-share float windows and hiding the invite-operate
          // image all happen in one task posted to the global handler, so they run together on
          // that handler's thread.
          ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
               FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
               FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
               FloatWindowsManager.getInstance().setInviteOperateImageVisibility(View.GONE);
          });

          // Chat data is cleared only when TupConfig enables conference chat. The virtual
          // background utilities are then reset in every case.
          if (TupConfig.isNeedConfChat()) {
               ImChatManager.getInstance().clearChatDataResources();
          }

          //清理虚拟背景
          VirtualBackgroundUtils.resetInitStatus();
     }

     public boolean isEncryptCall() {
          return isEncryptCall;
     }

     public void setEncryptCall(boolean encryptCall) {
          isEncryptCall = encryptCall;
     }

     public boolean isHowlingAutoMute() {
          return isHowlingAutoMute;
     }

     public void setHowlingAutoMute(boolean howlingAutoMute) {
          isHowlingAutoMute = howlingAutoMute;
     }

     public boolean isConfLocked() {
          return confLocked;
     }

     public void setConfLocked(boolean confLocked) {
          this.confLocked = confLocked;
     }

     @Deprecated
     public boolean isShareLocked() {
          return shareLocked;
     }

     @Deprecated
     public void setShareLocked(boolean shareLocked) {
          this.shareLocked = shareLocked;
     }

     public boolean isChairMan() {
          return isChairMan;
     }

     public void setChairMan(boolean chairMan) {
          // Set independently of confRole; nothing in this class keeps the two in step.
          isChairMan = chairMan;
     }

     public String getOutGoingShowNumberCN() {
          return outGoingShowNumberCN;
     }

     public String getOutGoingShowNumberCNAndEN() {
          return outGoingShowNumberCNAndEN;
     }

     public boolean isSharingLockEnable() {
          return isSharingLockEnable;
     }

     public ConfType getConfType() {
          return confType;
     }

     public void setConfType(ConfType confType) {
          // Together with confRole, this cached value decides isAudience.
          this.confType = confType;
     }

     public ConfRole getConfRole() {
          return confRole;
     }

     public void setConfRole(ConfRole confRole) {
          this.confRole = confRole;
     }

     public boolean isFirstAllowSpeak() {
          return isFirstAllowSpeak;
     }

     public void setFirstAllowSpeak(boolean firstAllowSpeak) {
          isFirstAllowSpeak = firstAllowSpeak;
     }

     public boolean isLanguageInterpretationReminded() {
          return isLanguageInterpretationReminded;
     }

     public void setLanguageInterpretationReminded(boolean languageInterpretationReminded) {
          isLanguageInterpretationReminded = languageInterpretationReminded;
     }

     public boolean isShowInterpretRedDot() {
          return isShowInterpretRedDot;
     }

     public void setShowInterpretRedDot(boolean showInterpretRedDot) {
          isShowInterpretRedDot = showInterpretRedDot;
     }

     public boolean isAudience() {
          //WEBINAR会议且角色为观众时，是Audience
          boolean isWebinar = confType == ConfType.WEBINAR;
          // Uses the cached confType and confRole from their setters, not a live SDK query. Both
          // must match, so an audience role in a NORMAL conference gives false.
          boolean isAudience = confRole == ConfRole.ROLE_AUDIENCE;
          return isAudience && isWebinar;
     }

     /**
      * 当前会议为WEBINAR且自己的角色为主持人
      */
     public boolean isWebinarHost() {
          // Unlike isAudience, this method asks the native SDK on every call. A null meeting info
          // counts as not a webinar, so the result is then false even for a host.
          MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
          boolean isWebinar = meetingInfo != null && meetingInfo.getIsWebinar();
          boolean isHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
          return isWebinar && isHost;
     }

     public boolean isSpeakerAudience() {
          return isSpeakerAudience;
     }

     public void setSpeakerAudience(boolean speakerAudience) {
          isSpeakerAudience = speakerAudience;
     }

     public SwitchRoleStatusType getSwitchAudienceStatus() {
          return switchAudienceStatus;
     }

     public void setSwitchAudienceStatus(SwitchRoleStatusType switchAudienceStatus) {
          this.switchAudienceStatus = switchAudienceStatus;
     }

     public void allowChat(boolean isAllowChat) {
        this.isAllowChat = isAllowChat;
    }

    public SwitchRoleStatusType getSwitchAttendeeStatus() {
          return switchAttendeeStatus;
     }

     public void setSwitchAttendeeStatus(SwitchRoleStatusType switchAttendeeStatus) {
          this.switchAttendeeStatus = switchAttendeeStatus;
     }

     public boolean isNeedSwitchView() {
          return isNeedSwitchView;
     }

     public void setNeedSwitchView(boolean needSwitchView) {
          isNeedSwitchView = needSwitchView;
     }

     public long getStartTime() {
          return startTime;
     }

     public void setStartTime(long startTime) {
          // resetConfUIConfig sets this back to 0.
          this.startTime = startTime;
     }

     public boolean isCallIncoming() {
          return isCallIncoming;
     }

     public void setCallIncoming(boolean callIncoming) {
          // Posts an IncomingState with the new value on every call, even when the flag has not
          // changed. The event carries this flag only, not isConfIncoming.
          isCallIncoming = callIncoming;
          EventBus.getDefault().post(new IncomingState(isCallIncoming));
     }

     public boolean isConfIncoming() {
          return isConfIncoming;
     }

     public void setConfIncoming(boolean confIncoming) {
          // Posts only this flag's value, so setting it to false posts false even while a call may
          // still be marked incoming.
          isConfIncoming = confIncoming;
          EventBus.getDefault().post(new IncomingState(isConfIncoming));
     }

     public PeerInfo getPeerInfo() {
          return peerInfo;
     }

     public void setPeerInfo(PeerInfo peerInfo) {
          this.peerInfo = peerInfo;
     }

     public boolean isDontShowTopDialog() {
          return dontShowTopDialog;
     }

     public void setDontShowTopDialog(boolean dontShowTopDialog) {
          this.dontShowTopDialog = dontShowTopDialog;
     }

     public boolean isNeedShowWaitingDialog() {
          return needShowWaitingDialog;
     }

     public void setNeedShowWaitingDialog(boolean needShowWaitingDialog) {
          this.needShowWaitingDialog = needShowWaitingDialog;
     }

     public boolean isWindowSwitched() {
          return isWindowSwitched;
     }

     public void setWindowSwitched(boolean windowSwitched) {
          isWindowSwitched = windowSwitched;
     }

     public boolean isShareWindowSwitched() {
          return shareWindowSwitched;
     }

     public void setShareWindowSwitched(boolean shareWindowSwitched) {
          this.shareWindowSwitched = shareWindowSwitched;
     }

     public boolean isPairConfJoining() {
          return isPairConfJoining;
     }

     public void setPairConfJoining(boolean pairConfJoining) {
          // Not part of resetConfUIConfig; the flag keeps its value until it is set again.
          isPairConfJoining = pairConfJoining;
     }

     public boolean isNeedClickShare() {
          return needClickShare;
     }

     public void setNeedClickShare(boolean needClickShare) {
          this.needClickShare = needClickShare;
     }


     public boolean isCasting() {
          return isCasting;
     }

     public void setCasting(boolean casting) {
          // Like isPairConfJoining, this flag survives resetConfUIConfig.
          isCasting = casting;
     }

     public boolean isShowBulletScreen() {
          return isShowBulletScreen;
     }

     public void setShowBulletScreen(boolean isShowBulletScreen) {
          this.isShowBulletScreen = isShowBulletScreen;
     }

     public boolean isHasDataReceived() {
          return hasDataReceived;
     }

     public void setHasDataReceived(boolean hasDataReceived) {
          this.hasDataReceived = hasDataReceived;
     }

     public boolean isHasInviteBubbleShowed() {
          return hasInviteBubbleShowed;
     }

     public void setHasInviteBubbleShowed(boolean hasInviteBubbleShowed) {
          this.hasInviteBubbleShowed = hasInviteBubbleShowed;
     }

     public int getAttendeeSize() {
          return attendeeSize;
     }

     public void setAttendeeSize(int attendeeSize) {
          // Kept separately from attendeeList; nothing here keeps this count equal to the list
          // size. resetConfUIConfig sets it back to 0.
          this.attendeeSize = attendeeSize;
     }

     public boolean isCloseInactiveDialog() {
          return isCloseInactiveDialog;
     }

     public void setCloseInactiveDialog(boolean closeInactiveDialog) {
          isCloseInactiveDialog = closeInactiveDialog;
     }

     public ConfSupportLanguageType getSelfListenChannel() {
          return selfListenChannel;
     }

     public void setSelfListenChannel(ConfSupportLanguageType selfListenChannel) {
          // Accepts null, which would undo the non-null ORIGIN value set by resetConfUIConfig.
          this.selfListenChannel = selfListenChannel;
     }

     public InviteOpenMicType getInviteOpenMicType() {
          return inviteOpenMicType;
     }

     public void setInviteOpenMicType(InviteOpenMicType inviteOpenMicType) {
          // null is accepted and is also the value after a reset.
          this.inviteOpenMicType = inviteOpenMicType;
     }

     public boolean isInviteCamera() {
          return isInviteCamera;
     }

     public void setInviteCamera(boolean inviteCamera) {
          isInviteCamera = inviteCamera;
     }

     public boolean isInviteShare() {
          return isInviteShare;
     }

     public void setInviteShare(boolean inviteShare) {
          isInviteShare = inviteShare;
     }

     public boolean isInviteOpenCamera() {
          return isInviteOpenCamera;
     }

     public void setInviteOpenCamera(boolean inviteOpenCamera) {
          isInviteOpenCamera = inviteOpenCamera;
     }

     public int getInviterMicUserId() {
          return inviterMicUserId;
     }

     public void setInviterMicUserId(int inviterMicUserId) {
          // resetConfUIConfig sets this back to 0, as it does inviterCameraUserId.
          this.inviterMicUserId = inviterMicUserId;
     }

     public int getInviterCameraUserId() {
          return inviterCameraUserId;
     }

     public void setInviterCameraUserId(int inviterCameraUserId) {
          this.inviterCameraUserId = inviterCameraUserId;
     }

     public Constants.ViewType getFloatWindowType() {
          return floatWindowType;
     }

     public void setFloatWindowType(Constants.ViewType floatWindowType) {
          // Starts as NONE and returns to NONE on every resetConfUIConfig.
          this.floatWindowType = floatWindowType;
     }
}
