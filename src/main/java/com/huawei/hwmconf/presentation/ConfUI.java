/*
 * Holds the conference UI's pluggable strategies in static fields and supplies built-in behaviour
 * for share text and dialogs. Most getters lock the class and, when the field is null, create and
 * cache a default. Passing null to one of those setters therefore brings the default back on the
 * next get. A few getters have no default and can return null. Share text flows from
 * getShareHandle through buildContent and getShareContentByShareType to two per-case formatters.
 * Dialog calls flow from getiBaseDailogHandle into private builders, which fall back to the
 * ConfUI$11 to $15 listeners that only dismiss.
 */
package com.huawei.hwmconf.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.contact.dependency.IQueryContactInfoStrategy;
import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialogBuilder;
import com.huawei.hwmcommonui.utils.NotifyUtil;
import com.huawei.hwmconf.presentation.dependency.IAddAttendeesHandle;
import com.huawei.hwmconf.presentation.dependency.IAnonymousJoinConfDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IBaseDailogHandle;
import com.huawei.hwmconf.presentation.dependency.IConfRouteDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IDeviceStrategyWhenConfAccept;
import com.huawei.hwmconf.presentation.dependency.IHideExternalLabelHandle;
import com.huawei.hwmconf.presentation.dependency.IInMeetingDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IInMeetingTitleBarMenu;
import com.huawei.hwmconf.presentation.dependency.IIncomingHandle;
import com.huawei.hwmconf.presentation.dependency.INotificationChanelStrategy;
import com.huawei.hwmconf.presentation.dependency.INotificationStrategy;
import com.huawei.hwmconf.presentation.dependency.IPlatformHandle;
import com.huawei.hwmconf.presentation.dependency.IQuickFeedbackDialogStrategy;
import com.huawei.hwmconf.presentation.dependency.IQuickFeedbackHandle;
import com.huawei.hwmconf.presentation.dependency.IRecallDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IScreenShareTransformNotificationHandle;
import com.huawei.hwmconf.presentation.dependency.IThemeHandle;
import com.huawei.hwmconf.presentation.dependency.IUiStrategyWhenConfIncoming;
import com.huawei.hwmconf.presentation.dependency.IUserProfileHandle;
import com.huawei.hwmconf.presentation.dependency.IWatermarkHandle;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IConfLeaveConfPopwindowHandle;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IConfTitleBarPopwindowHandle;
import com.huawei.hwmconf.presentation.dependency.menu.DefaultConfMenuHandle;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuHandle;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.EndConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.LeaveConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.TransferChairAndLeaveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IAudienceMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IParticipantMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.audience.AudienceMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.participant.ParticipantMenuHandle;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar.ToolBarMenuProxy;
import com.huawei.hwmconf.presentation.dependency.share.IShareHandle;
import com.huawei.hwmconf.presentation.dependency.share.model.AddressInviteModel;
import com.huawei.hwmconf.presentation.dependency.share.model.CopyShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.EmailShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.dependency.share.model.SmsShareModel;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.HiCarLeaveOrEndConfState;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.util.TimeZoneUtil;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.floatwindow.ShowHideFloatWindowHandle;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.mapp.hcmobileframework.eventbus.SnoResponseEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议UI
 *
 */
public class ConfUI {
    private static final String TAG = ConfUI.class.getSimpleName();

    /**
     * Intent extra key shared by loadUserInfo and goRouterContactDetail when they pass a
     * CorporateContactInfoModel to the contact detail route.
     */
    private static final String CONTACT_DETAIL_EXTRA_KEY = "contactDetail";

    private static IRecallDifferenceHandle recallDifferenceHandle;

    private static IIncomingHandle inComingHandle;

    private static INotificationChanelStrategy notificationChanelStrategy;

    private static IShareHandle iShareHandle;

    private static IThemeHandle iThemeHandle;

    private static IBaseDailogHandle iBaseDailogHandle;

    private static IQuickFeedbackDialogStrategy quickFeedbackDialogStrategy;

    private static IQuickFeedbackHandle quickFeedbackHandle;

    private static IAddAttendeesHandle addAttendees;

    private static IConfRouteDifferenceHandle iConfRouteDifferenceHandle;

    private static IAnonymousJoinConfDifferenceHandle anonymousJoinConfDifferenceHandle;

    private static IWatermarkHandle watermarkHandle;

    private static IInMeetingDifferenceHandle inMeetingDifferenceHandle;

    private static IHideExternalLabelHandle hideExternalLabelHandle;

    private static INotificationStrategy notificationStrategy;

    /**
     * This flag and the other boolean switches below start false. They are plain statics without
     * locking, read and written through their is and set accessors.
     */
    private static boolean hideAttendeeHasLeftConf = false;

    private static boolean supportQrShare = false;

    private static boolean supportTransferChairOnLeave = false;

    private static IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept;

    private static IUiStrategyWhenConfIncoming uiStrategyWhenConfIncoming;

    private static IConfMenuHandle confMenuHandle;

    private static IPlatformHandle iPlatformHandle;

    private static IQueryContactInfoStrategy queryContactInfoStrategy;

    private static IUserProfileHandle userProfileHandle;

    private static IParticipantMenuStrategy participantMenuStrategy;

    private static IAudienceMenuStrategy audienceMenuStrategy;

    private static boolean supportParticipantInvite = false;

    private static boolean isShowExitBtn = false;

    private static IInMeetingTitleBarMenu inMeetingTitleBarMenu;

    private static OnMenuItemClickListener onMenuItemClickListener;

    private static IScreenShareTransformNotificationHandle iScreenShareTransformNotificationHandle;

    /**
     * Created eagerly and never replaced. The toolbar setters change this one proxy, and
     * getToolBarMenuProxy returns the same instance to every caller.
     */
    private static ToolBarMenuProxy toolBarMenuProxy = new ToolBarMenuProxy();

    private static IConfTitleBarPopwindowHandle confTitlePopwindowHandle;

    private static IConfLeaveConfPopwindowHandle confLeaveConfPopwindowHandle;

    /**
     * Unlike most getters here, it takes no lock and has no default, so it returns null until a
     * host calls the setter.
     */
    public static IInMeetingTitleBarMenu getInMeetingTitleBarMenu() {
        return inMeetingTitleBarMenu;
    }

    public static void setInMeetingTitleBarMenu(
            IInMeetingTitleBarMenu inMeetingTitleBarMenu) {
        ConfUI.inMeetingTitleBarMenu = inMeetingTitleBarMenu;
    }

    /**
     * Assigned only inside getInstance; volatile makes the published reference visible to other
     * threads that read it.
     */
    private static volatile ConfUI mInstance = null;

    /**
     * 获取会议UI实例
     */
    public static ConfUI getInstance() {
        // Every call takes the class lock, so at most one ConfUI is created and each later call
        // returns that same object.
        synchronized (ConfUI.class) {
            if (mInstance == null) {
                synchronized (ConfUI.class) {
                    if (mInstance == null) {
                        mInstance = new ConfUI();
                    }
                }
            }
            return mInstance;
        }
    }

    /**
     * 获取share handle接口
     */
    public static synchronized IShareHandle getShareHandle() {
        // The default handle rebuilds the text through buildContent on every call. It puts the
        // same string into the SMS, email and copy models, so every channel carries identical
        // content.
        if (null == ConfUI.iShareHandle) {
            iShareHandle = (context, curConfInfo, shareTypeEnum) -> {
                String content = buildContent(curConfInfo, shareTypeEnum);

                SmsShareModel smsShareModel = new SmsShareModel();
                smsShareModel.setContent(content);

                EmailShareModel emailShareModel = new EmailShareModel();
                emailShareModel.setContent(content);
                emailShareModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_email_share_title));

                CopyShareModel copyShareModel = new CopyShareModel();
                copyShareModel.setContent(content);

                List<IShareModel> shareModels = new ArrayList<>();

                // The order is fixed: SMS comes first and only on the China site, then email and
                // copy on every site.
                if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                    shareModels.add(smsShareModel);
                }
                shareModels.add(emailShareModel);
                shareModels.add(copyShareModel);

                LoginPrivateStateInfo loginStateInfo = PrivateNativeSDK.getPrivateLoginApi()
                        .getLoginPrivateStateInfo();
                // The address-book invite is added only for SHARE_IN_ADDRESS_INVITE, and only when
                // a private login state exists whose corp type is not public register. For
                // example, an international site, that share type and any other corp type give
                // [email, copy, address invite].
                if (shareTypeEnum == ShareTypeEnum.SHARE_IN_ADDRESS_INVITE && loginStateInfo != null &&
                        loginStateInfo.getCorpType() != LoginCorpType.LOGIN_CORP_TYPE_PUBLIC_REGISTER) {
                    shareModels.add(new AddressInviteModel());
                }

                return shareModels;
            };
        }
        return ConfUI.iShareHandle;
    }

    /**
     * 设置share handle接口
     */
    public static synchronized void setShareHandle(IShareHandle iShareHandle) {
        ConfUI.iShareHandle = iShareHandle;
    }

    /**
     * Turns the meeting's GMT start and end into a local time span, picks the sharer's name, and
     * hands both to getShareContentByShareType. curConfInfo must be non-null, because its getters
     * are called at once.
     */
    public static String buildContent(ConfInfo curConfInfo, ShareTypeEnum shareTypeEnum) {
        // Both times are read as GMT and re-rendered in TimeZone.getDefault() as 'yyyy-MM-dd
        // HH:mm', which is the input pattern every formatTime call below expects.
        String startTime = BaseDateUtil.transTimeZone(curConfInfo.getConfStartTime(),
            TimeZone.getTimeZone("GMT+00:00"), TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
        String endTime = BaseDateUtil.transTimeZone(curConfInfo.getConfEndTime(), TimeZone.getTimeZone("GMT+00:00"),
            TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
        int timeZone = TimeZoneUtil.getInstance().getDefaultTimeZonePos();
        // Produces '<start date> <start HH:mm> - [<end date> ]<end HH:mm>  <zone text>'. The end
        // date is inserted only when getPlusDays is positive. For example, a 09:00 to 10:30
        // meeting on one day gives '<date> 09:00 - 10:30  <zone>', while a meeting that ends at
        // 01:00 the next day shows its end date before 01:00. The zone text comes from the
        // device's default zone position.
        String time = new StringBuilder().append(BaseDateUtil.formatTime(startTime, "yyyy-MM-dd", "yyyy-MM-dd"))
            .append(" ")
            .append(BaseDateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm", "HH:mm"))
            .append(" - ")
            .append(BaseDateUtil.getPlusDays(startTime, endTime) > 0
                ? BaseDateUtil.formatTime(endTime, "yyyy-MM-dd", "yyyy-MM-dd") + " " : "")
            .append(BaseDateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm", "HH:mm"))
            .append("  ")
            .append(TimeZoneUtil.getInstance().getTimeZoneDesByPos(timeZone))
            .toString();

        // 非匿名入会时使用本人信息中的名字作为分享人名字
        String[] userName = new String[1];
        if (!ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            HCLog.i(TAG, "[getShareContentByShareType] get my info start.");
            // This is a synchronous cache read on the calling thread. A null model, or an
            // anonymous join, leaves userName[0] null. That null is still passed as the name
            // argument of the prepare-conf and prepare-webinar templates.
            MyInfoModel myInfoModel = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
            if (null != myInfoModel) {
                userName[0] = myInfoModel.getName();
            } else {
                HCLog.i(TAG, "failed to get MyInfoModel in MyInfoCache");
            }
        }
        return getShareContentByShareType(curConfInfo, shareTypeEnum, time, userName);
    }

    /**
     * Returns an empty string for null info. Only the two audience share types get the audience
     * join URI; every other type, null included, gets the guest URI.
     */
    public static String getWeChatShareUrlByShareType(ConfInfo curConfInfo, ShareTypeEnum shareTypeEnum) {
        if (null == curConfInfo) {
            HCLog.e(TAG, " getWeChatShareUrlByShareType curConfInfo is null ");
            return "";
        }
        String guestUrl = curConfInfo.getConfGuestUri();
        String audienceUrl = curConfInfo.getAudienceJoinUri();
        return (shareTypeEnum != ShareTypeEnum.SHARE_IN_PREPARE_WEBINAR_AUDIENCE
                && shareTypeEnum != ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE) ? guestUrl : audienceUrl;
    }

    /**
     * Returns the filled-in template for shareTypeEnum, or an empty string for a type that no case
     * handles. A null shareTypeEnum makes the switch throw NullPointerException. userName is a
     * one-element holder, and only its first slot is read.
     */
    public static String getShareContentByShareType(ConfInfo curConfInfo, ShareTypeEnum shareTypeEnum,
            String time, String[] userName) {
        String content = "";
        String confId;
        // The VMR conference ID wins whenever it is non-empty. For example, an empty VMR ID with
        // conf ID 123456789 shares 123456789.
        if (TextUtils.isEmpty(curConfInfo.getVmrConferenceId())) {
            confId = curConfInfo.getConfId();
        } else {
            confId = curConfInfo.getVmrConferenceId();
        }

        // Only the in-conference, address-invite and prepare-conf cases read entries 0 and 1, so
        // those cases need at least two numbers in this list. The webinar cases never touch it.
        List<String> outGoingShowNumbers = ConfShareUtils.getOutGoingShowNumbers();

        switch (shareTypeEnum) {
            case SHARE_IN_CONF:
            case SHARE_IN_ADDRESS_INVITE:
                content = getShareContentInConf(curConfInfo, confId, outGoingShowNumbers.get(0),
                        outGoingShowNumbers.get(1));
                break;

            // The webinar guest text pairs the guest URI with the conference password. The
            // audience case below pairs the audience URI with the audience password. Neither case
            // varies by site or media type.
            case SHARE_IN_WEBINAR_GUEST:
                content = String.format(Utils.getResContext().getString(
                    R.string.hwmconf_share_info_in_conf_webinar_guest),
                    curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                    StringUtil.formatConfId(confId), StringUtil.formatConfId(curConfInfo.getConfPwd()));
                break;

            case SHARE_IN_WEBINAR_AUDIENCE:
                content = String.format(Utils.getResContext().getString(
                    R.string.hwmconf_share_info_in_conf_webinar_audience),
                    curConfInfo.getConfSubject(), curConfInfo.getAudienceJoinUri(),
                    StringUtil.formatConfId(confId), StringUtil.formatConfId(curConfInfo.getAudienceJoinPwd()));
                break;

            case SHARE_PREPARE_CONF:
                content = getShareContentPrepareConf(curConfInfo, confId, outGoingShowNumbers.get(0),
                        outGoingShowNumbers.get(1), time, userName);
                break;

            // Both prepare-webinar cases put the sharer name from userName[0] and the time span
            // from buildContent ahead of the subject and link.
            case SHARE_IN_PREPARE_WEBINAR_GUEST:
                content = String.format(Utils.getResContext().getString(
                   R.string.hwmconf_share_info_prepare_conf_webinar_guest), userName[0],
                   curConfInfo.getConfSubject(), time, curConfInfo.getConfGuestUri(),
                   StringUtil.formatConfId(confId), StringUtil.formatConfId(curConfInfo.getConfPwd()));
                break;

            case SHARE_IN_PREPARE_WEBINAR_AUDIENCE:
                content = String.format(Utils.getResContext().getString(
                        R.string.hwmconf_share_info_prepare_conf_webinar_audience), userName[0],
                        curConfInfo.getConfSubject(), time, curConfInfo.getAudienceJoinUri(),
                        StringUtil.formatConfId(confId), StringUtil.formatConfId(curConfInfo.getAudienceJoinPwd()));
                break;
            default:
                break;
        }

        return content;
    }

    /**
     * Chooses one of four templates from media type, password presence and site. RTC meetings
     * always get the plain link text, with or without a password. Other meetings on the China site
     * get the same link text plus a blank line and a dial-in block built from the two numbers.
     * Elsewhere they get an international template with no dial-in block.
     */
    private static String getShareContentPrepareConf(ConfInfo curConfInfo, String confId, String dialConfEN,
            String dialConfCNAndEN, String time, String[] userName) {
        String content;
        if (curConfInfo.getMediaServerType() == MediaServerType.AV_TYPE_RTC) {
            if (TextUtils.isEmpty(curConfInfo.getConfPwd())) {
                content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_rtc_no_pwd_content),
                        userName[0], curConfInfo.getConfSubject(), time, curConfInfo.getConfGuestUri(),
                        StringUtil.formatConfId(confId));
            } else {
                content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_rtc_with_pwd_content),
                        userName[0], curConfInfo.getConfSubject(), time, curConfInfo.getConfGuestUri(),
                        StringUtil.formatConfId(confId), StringUtil.formatConfId(curConfInfo.getConfPwd()));
            }
        } else {
            if (TextUtils.isEmpty(curConfInfo.getConfPwd())) {
                // Example: a non-RTC meeting with no password on the China site produces the RTC
                // no-password text, then a blank line, then the mobile-link block filled with
                // dialConfEN, dialConfCNAndEN and the unformatted confId.
                if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                    content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_rtc_no_pwd_content),
                            userName[0], curConfInfo.getConfSubject(), time, curConfInfo.getConfGuestUri(),
                            StringUtil.formatConfId(confId)) + "\n\n" + String
                                    .format(Utils.getResContext().getString(R.string.hwmconf_meeting_detail_mobile_link),
                                            dialConfEN, dialConfCNAndEN, confId);
                } else {
                    content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_no_pwd_content_international),
                            userName[0], curConfInfo.getConfSubject(), time, curConfInfo.getConfGuestUri(),
                            StringUtil.formatConfId(confId));
                }
            } else {
                // With a password, the dial-in block uses the p_mobile_link template and receives
                // the raw password. The link text before it gets the password passed through
                // StringUtil.formatConfId.
                if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                    content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_rtc_with_pwd_content),
                            userName[0], curConfInfo.getConfSubject(), time, curConfInfo.getConfGuestUri(),
                            StringUtil.formatConfId(confId), StringUtil.formatConfId(curConfInfo.getConfPwd())) + "\n\n" +
                            String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_detail_p_mobile_link),
                                    dialConfEN, dialConfCNAndEN, confId, curConfInfo.getConfPwd());
                } else {
                    content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_prepare_conf_with_pwd_content_international),
                            userName[0], curConfInfo.getConfSubject(), time, curConfInfo.getConfGuestUri(),
                            StringUtil.formatConfId(confId), StringUtil.formatConfId(curConfInfo.getConfPwd()));
                }
            }
        }
        return content;
    }

    /**
     * Uses the same decision tree as getShareContentPrepareConf, but these templates carry no
     * sharer name or time span. dialConfCN receives entry 0 of the outgoing numbers and
     * dialConfCNAndEN receives entry 1.
     */
    private static String getShareContentInConf(ConfInfo curConfInfo, String confId,  String dialConfCN,
            String dialConfCNAndEN) {
        String content;
        if (curConfInfo.getMediaServerType() == MediaServerType.AV_TYPE_RTC) {
            if (TextUtils.isEmpty(curConfInfo.getConfPwd())) {
                content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_rtc_no_pwd_content),
                        curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                        StringUtil.formatConfId(confId));
            } else {
                content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_rtc_with_pwd_content),
                        curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                        StringUtil.formatConfId(confId), StringUtil.formatConfId(curConfInfo.getConfPwd()));
            }
        } else {
            if (TextUtils.isEmpty(curConfInfo.getConfPwd())) {
                if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                    content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_rtc_no_pwd_content),
                            curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                            StringUtil.formatConfId(confId)) + "\n\n" + String.format(Utils.getResContext()
                                    .getString(R.string.hwmconf_meeting_detail_mobile_link), dialConfCN, dialConfCNAndEN, confId);
                } else {
                    content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_no_pwd_content_international),
                            curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                            StringUtil.formatConfId(confId));
                }
            } else {
                if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                    content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_rtc_with_pwd_content),
                            curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                            StringUtil.formatConfId(confId), StringUtil.formatConfId(curConfInfo.getConfPwd())) + "\n\n" +
                            String.format(Utils.getResContext().getString(R.string.hwmconf_meeting_detail_p_mobile_link), dialConfCN,
                                    dialConfCNAndEN, confId, curConfInfo.getConfPwd());
                } else {
                    content = String.format(Utils.getResContext().getString(R.string.hwmconf_share_info_in_conf_with_pwd_content_international),
                            curConfInfo.getConfSubject(), curConfInfo.getConfGuestUri(),
                            StringUtil.formatConfId(confId), StringUtil.formatConfId(curConfInfo.getConfPwd()));
                }
            }
        }
        return content;
    }

    /**
     * 初始化悬浮窗显示隐藏处理
     */
    public static void initShowHideFloatWindowHandle() {
        // Creates a new ShowHideFloatWindowHandle on every call instead of keeping one;
        // releaseShowHideFloatWindowHandle likewise calls release on its own new object.
        new ShowHideFloatWindowHandle().init();
    }

    /**
     * 释放悬浮窗显示隐藏处理
     */
    public static void releaseShowHideFloatWindowHandle() {
        new ShowHideFloatWindowHandle().release();
    }

    /**
     * 获取addAttendees的回调
     */
    public static synchronized IAddAttendeesHandle getAddAttendees() {
        // The default opens the add-contact route and answers the callback when a SnoResponseEvent
        // carrying this request's number arrives. dealContactSelect and onActivityResult do
        // nothing.
        if (null == ConfUI.addAttendees) {
            addAttendees = new IAddAttendeesHandle() {
                @Override
                public void dealContactSelect(Intent data) {

                }

                @Override
                public void doAddAttendees(Activity curActivity, List<AttendeeModel> selectedAccount,
                        String selectParam, boolean isSchedule, final HwmCallback<List<AttendeeModel>> callback) {
                    // A serial number that ties this request to its reply event. It is embedded in
                    // the route's query and compared in handleAddAttendeeSnoEvent.
                    final int requestId = Sno.buildSno();
                    // A dedicated subscriber object lets this request be unregistered on its own.
                    // sticky=true also delivers the last SnoResponseEvent posted before
                    // registration, and MAIN runs the handler on the main thread.
                    final Object eventBusSubscriber = new Object() {
                        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                        public void subscriberSnoEvent(SnoResponseEvent snoEvent) {
                            handleAddAttendeeSnoEvent(requestId, snoEvent, this, callback);
                        }
                    };

                    // Registered before the route opens, so a reply posted by the add-contact
                    // screen cannot arrive while nobody is listening.
                    EventBus.getDefault().register(eventBusSubscriber);
                    // The incoming selection travels through the static AddAttendeeData holder,
                    // and the result is read back from the same holder when the reply matches.
                    AddAttendeeData.setAttendeeModels(selectedAccount);
                    String url;
                    // Only an empty selectParam adds isConfAddContact=true. For example, requestId
                    // 7 and isSchedule false give a query of
                    // requestId=7&isSchedule=false&isConfAddContact=true.
                    if (TextUtils.isEmpty(selectParam)) { // 添加参会人
                        url = "cloudlink://hwmeeting/AddContactActivity?requestId=" + requestId + "&isSchedule="
                                + isSchedule + "&isConfAddContact=true";
                    } else {
                        url = "cloudlink://hwmeeting/AddContactActivity?requestId=" + requestId + "&isSchedule=" + isSchedule;
                    }
                    Router.openUrl(url);
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {

                }
            };
        }
        return ConfUI.addAttendees;
    }

    /**
     * 设置addAttendees的回调
     */

    public static synchronized void setAddAttendees(IAddAttendeesHandle mAddAttendees) {
        ConfUI.addAttendees = mAddAttendees;
    }

    /**
     * A matching sno unregisters the subscriber and succeeds with whatever AddAttendeeData now
     * holds. Any other sno reports onFailed(0, "") but leaves the subscriber registered, so one
     * request can see a failure first and a success later.
     */
    private static void handleAddAttendeeSnoEvent(int requestId, SnoResponseEvent snoEvent, Object eventBusSubscriber,
            HwmCallback<List<AttendeeModel>> callback) {
        if (requestId == snoEvent.getSno()) {
            EventBus.getDefault().unregister(eventBusSubscriber);
            List<AttendeeModel> attendeeModels = AddAttendeeData.getAttendeeModels();
            callback.onSuccess(attendeeModels);
        } else {
            callback.onFailed(0, "");
        }
    }

    public static synchronized void setConfRouteDifferenceHandle(IConfRouteDifferenceHandle iConfRouteDifferenceHandle) {
        ConfUI.iConfRouteDifferenceHandle = iConfRouteDifferenceHandle;
    }

    public static synchronized IAnonymousJoinConfDifferenceHandle getAnonymousJoinConfDifferenceHandle() {
        if (null == ConfUI.anonymousJoinConfDifferenceHandle) {
            // The default answers are no phone verification and auto-registration disabled.
            anonymousJoinConfDifferenceHandle = new IAnonymousJoinConfDifferenceHandle() {

                @Override
                public boolean isNeedPhoneVerfication() {
                    return false;
                }

                @Override
                public AutoRegisterMode getAutoRegisterMode() {
                    return AutoRegisterMode.STATE_DISABLED;
                }
            };
        }
        return ConfUI.anonymousJoinConfDifferenceHandle;
    }

    public static synchronized void setAnonymousJoinConfDifferenceHandle(
            IAnonymousJoinConfDifferenceHandle anonymousJoinConfDifferenceHandle) {
        ConfUI.anonymousJoinConfDifferenceHandle = anonymousJoinConfDifferenceHandle;
    }

    /**
     * Has no default and takes no lock; it returns null until setWatermarkHandle is called.
     */
    public static IWatermarkHandle getWatermarkHandle() {
        return watermarkHandle;
    }

    public static void setWatermarkHandle(IWatermarkHandle watermarkUtil) {
        ConfUI.watermarkHandle = watermarkUtil;
    }

    public static synchronized IConfRouteDifferenceHandle getConfDifferenceHandle() {
        if (null == ConfUI.iConfRouteDifferenceHandle) {
            // Default routing: screen-share return and back-to-video do nothing, and a finished
            // call just closes the view if there is one. A finished or left conference goes
            // through handleGoRouteAfterConfEndedOrLeaveConf.
            iConfRouteDifferenceHandle = new IConfRouteDifferenceHandle() {
                @Override
                public void startScreenShareReturnMainView(InMeetingView inMeetingView) {

                }

                @Override
                public void goRouteAfterConfEndedOrLeaveConf(InMeetingView inMeetingView,
                        int result, String msg) {
                    HCLog.i(TAG, " goRouteOtherActivity: " + ConfRouter.getJoinConfType() + " result: " + result);
                    handleGoRouteAfterConfEndedOrLeaveConf(inMeetingView, result, msg);
                }

                @Override
                public void goRouteAfterCallEnded(InMeetingView activity, int result) {
                    if (activity != null) {
                        activity.justFinish();
                    }
                }

                @Override
                public void doBackToVideo() {

                }
            };
        }
        return ConfUI.iConfRouteDifferenceHandle;
    }


    /**
     * Closes the meeting view, clears the join type and may show a toast. Worked cases: result 0
     * with an empty msg toasts the exit text, and result 0 with msg 'x' toasts 'x'. A non-zero
     * code in the silent list, or 487, or END_REJECT_CONF, closes the view without a toast. Any
     * other non-zero code replaces msg with ErrorMessageFactory's text, falling back to the exit
     * text when that is empty. A null view does nothing at all.
     */
    private static void handleGoRouteAfterConfEndedOrLeaveConf(InMeetingView inMeetingView, int result, String msg) {
        if (inMeetingView != null) {
            // HiCar views also broadcast HiCarLeaveOrEndConfState before the common close steps
            // run.
            if (inMeetingView instanceof HiCarInMeetingActivity) {
                HCLog.i(TAG, "post HiCarLeaveOrEndConfState");
                EventBus.getDefault().post(new HiCarLeaveOrEndConfState());
            }

            // The view is finished and the join type reset before any early return below, so every
            // non-null path performs both steps.
            inMeetingView.justFinish();
            ConfRouter.setJoinConfType("");
            String errorMsg = msg;
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = Utils.getResContext().getString(R.string.hwmconf_exit);
            }

            // A non-zero result discards the caller's msg. The four codes listed next return
            // silently after the close.
            if (result != 0) {
                if (result == SDKERR.CMS_PARTICIPANT_CONF_IS_LOCKED.getValue()
                        || result == SDKERR.CMS_CONF_LINK_LOGIN_LOCKED.getValue()
                        || result == SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED.getValue()
                        || result == SDKERR.SDK_CALL_REASON_CODE_487_REQ_TEMINATED.getValue()) {
                    return;
                }
                errorMsg = ErrorMessageFactory.createErrorMsg(SDKERR.enumOf(result));
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = Utils.getResContext().getString(R.string.hwmconf_exit);
                }
            }

            // This check comes after the error mapping, so these two results also end without a
            // toast even though errorMsg was already computed.
            if (result == 487 || result == SDKERR.SDK_CONFCTRL_CONF_END_REJECT_CONF.getValue()) {
                return;
            }

            // The toast is suppressed whenever ConfUIConfig reports isRemoveAttendeesShow.
            if (!ConfUIConfig.getInstance().isRemoveAttendeesShow()) {
                inMeetingView.showToast(errorMsg, 2000, Gravity.CENTER);
            }
        }
    }

    /**
     * 获取InMeeting中的差异handle接口
     */
    public static synchronized IInMeetingDifferenceHandle getInMeetingDifferenceHandle() {
        if (null == ConfUI.inMeetingDifferenceHandle) {
            // Default behaviour: first use is reported true and the prepare and call hooks are
            // no-ops. Contact lookup goes to the corporate contact API, and beforeTransToConf
            // succeeds at once.
            inMeetingDifferenceHandle = new IInMeetingDifferenceHandle() {
                @Override
                public boolean defaultFirstUse() {
                    return true;
                }

                @Override
                public void prepareForConf(Bundle param, Intent curIntent) {
                }

                @Override
                public void beforeTransToConf(List<HwmAttendeeInfo> ckAttendees, HwmCallback<String> callback) {
                    // Completes synchronously with an empty string and ignores ckAttendees.
                    callback.onSuccess("");
                }

                @Override
                public Observable<CorporateContactInfoModel> queryUserDetailByNumber(String sipNumber) {
                    return HWMBizSdk.getCorporateContactInfoApi().queryUserDetailByNumber(sipNumber);
                }

                @Override
                public void prepareForCall(Activity curActivity) {

                }

                @Override
                public void beforeIncomingCall(String callerAccount, Boolean isVideoCall) {

                }

                @Override
                public void setCurrentCallState(Boolean isCalling) {

                }

                @Override
                public void afterCallEnded(CallInfo callInfo) {

                }

                @Override
                public void doLeaveFromAnonymouse() {
                }

                @Override
                public void dealAnonymouseErrorInfo(boolean isLeaveFromAnonymous) {
                }
            };
        }
        return ConfUI.inMeetingDifferenceHandle;
    }

    /**
     * 设置InMeeting中的差异handle接口
     */
    public static synchronized void setInMeetingDifferenceHandle(IInMeetingDifferenceHandle inMeetingDifferenceHandle) {
        ConfUI.inMeetingDifferenceHandle = inMeetingDifferenceHandle;
    }

    /**
     * 获取InComing handle的接口实例
     */
    public static synchronized IIncomingHandle getInComingHandle() {
        if (null == ConfUI.inComingHandle) {
            // The default answers both calls and conferences with HWM_IMCOMING_NORMAL.
            inComingHandle = new IIncomingHandle() {
                @Override
                public HWMIncomingAnswerType answerTypeOnCallIncoming() {
                    return HWMIncomingAnswerType.HWM_IMCOMING_NORMAL;
                }

                @Override
                public HWMIncomingAnswerType answerTypeOnConfIncoming() {
                    return HWMIncomingAnswerType.HWM_IMCOMING_NORMAL;
                }
            };
        }
        return ConfUI.inComingHandle;
    }

    /**
     * 设置inComing handle接口
     */
    public static synchronized void setInComingHandle(IIncomingHandle inComingHandle) {
        ConfUI.inComingHandle = inComingHandle;
    }

    /**
     * 获取handle接口
     */
    public static synchronized IHideExternalLabelHandle getHideExternalLabelHandle() {
        if (null == ConfUI.hideExternalLabelHandle) {
            // The default reports false for every hide-external-label event.
            hideExternalLabelHandle = new IHideExternalLabelHandle() {
                @Override
                public boolean onHideExternalLabelEvent() {
                    return false;
                }
            };
        }
        return ConfUI.hideExternalLabelHandle;
    }

    /**
     * 设置handle接口
     */
    public static synchronized void setHideExternalLabelHandle(IHideExternalLabelHandle hideExternalLabelHandle) {
        ConfUI.hideExternalLabelHandle = hideExternalLabelHandle;
    }

    /**
     * 获取INotificationStrategy handle的接口实例
     *
     * @return INotificationStrategy
     */
    public static synchronized INotificationStrategy getNotificationStrategy() {
        if (null == ConfUI.notificationStrategy) {
            // The default small-icon resource is -1.
            notificationStrategy = new INotificationStrategy() {
                @Override
                public int resSmallIcon() {
                    return -1;
                }
            };
        }
        return ConfUI.notificationStrategy;
    }

    /**
     * 设置notificationStrategy接口
     *
     * @param notificationStrategy INotificationStrategy
     */
    public static synchronized void setNotificationStrategy(INotificationStrategy notificationStrategy) {
        ConfUI.notificationStrategy = notificationStrategy;
    }

    public static synchronized IQuickFeedbackHandle getQuickFeedback() {
        return ConfUI.quickFeedbackHandle;
    }

    public static synchronized IQuickFeedbackDialogStrategy getQuickFeedbackDialogStrategy() {
        if (null == ConfUI.quickFeedbackDialogStrategy) {
            // The default never asks for the quick feedback dialog.
            quickFeedbackDialogStrategy = new IQuickFeedbackDialogStrategy() {
                @Override
                public boolean isShowQuickFeedbackDialog() {
                    return false;
                }
            };
        }
        return ConfUI.quickFeedbackDialogStrategy;
    }

    public static synchronized void setQuickFeedbackDialogStrategy(IQuickFeedbackDialogStrategy strategy) {
        ConfUI.quickFeedbackDialogStrategy = strategy;
    }

    public static synchronized IConfMenuHandle getConfMenuHandle() {
        if (ConfUI.confMenuHandle == null) {
            // Falls back to a DefaultConfMenuHandle created on first request.
            confMenuHandle = new DefaultConfMenuHandle();
        }
        return ConfUI.confMenuHandle;
    }

    public static synchronized void setConfMenuHandle(IConfMenuHandle confMenuHandle) {
        ConfUI.confMenuHandle = confMenuHandle;
    }

    public static synchronized IRecallDifferenceHandle getRecallDifferenceHandle() {
        if (ConfUI.recallDifferenceHandle == null) {
            // The default recall finishes the current activity only when it is an InMeetingView.
            // Any other screen is left alone, and a null activity fails the instanceof check.
            recallDifferenceHandle = () -> {
                Activity currentActivity = HCActivityManager.getInstance().getCurrentActivity();
                if (currentActivity instanceof InMeetingView) {
                    currentActivity.finish();
                }
            };
        }
        return ConfUI.recallDifferenceHandle;
    }

    public static synchronized void setRecallDifferenceHandle(IRecallDifferenceHandle handle) {
        ConfUI.recallDifferenceHandle = handle;
    }

    /**
     * 设置IPlatformHandle handle接口
     */
    public static synchronized void setPlatformHandle(IPlatformHandle handle) {
        iPlatformHandle = handle;
    }

    /**
     * 获取handle接口实例
     */
    public static synchronized IPlatformHandle getiPlatformHandle() {
        if (ConfUI.iPlatformHandle == null) {
            // The default platform handle is a lambda that always returns 2.
            iPlatformHandle = () -> 2;
        }
        return ConfUI.iPlatformHandle;
    }

    /**
     * 获取pop窗口的接口
     */

    public static IConfTitleBarPopwindowHandle getConfTitlePopwindowHandle() {
        // Has no default and takes no lock; it returns null until setConfTitlePopwindowHandle is
        // called.
        return confTitlePopwindowHandle;
    }

    /**
     * 设置pop窗口的接口
     *
     * @param popwindowHandle pop窗口的接口
     */

    public static void setConfTitlePopwindowHandle(IConfTitleBarPopwindowHandle popwindowHandle) {
        ConfUI.confTitlePopwindowHandle = popwindowHandle;
    }

    /**
     * 获取退出会议弹出框接口实例
     */
    public static IConfLeaveConfPopwindowHandle getConfLeaveConfPopwindowHandle() {
        // The lazy default is created without the class lock. Each call of the default builds a
        // fresh list in the order transfer-chair-and-leave, leave, end.
        if (confLeaveConfPopwindowHandle == null) {
            confLeaveConfPopwindowHandle = () -> {
                List<IConfMenu> itemList = new ArrayList<>();
                TransferChairAndLeaveMenu chairAndLeaveMenu = new TransferChairAndLeaveMenu();
                LeaveConfMenu leaveConfMenu = new LeaveConfMenu();
                EndConfMenu endConfMenu = new EndConfMenu();
                itemList.add(chairAndLeaveMenu);
                itemList.add(leaveConfMenu);
                itemList.add(endConfMenu);
                return itemList;
            };
        }
        return ConfUI.confLeaveConfPopwindowHandle;
    }

    /**
     * 设置退出会议弹出框接口
     */
    public static void setConfLeaveConfPopwindowHandle(IConfLeaveConfPopwindowHandle handle) {
        ConfUI.confLeaveConfPopwindowHandle = handle;
    }

    public static synchronized IQueryContactInfoStrategy getQueryContactInfoStrategy() {
        if (ConfUI.queryContactInfoStrategy == null) {
            // The default avatar lookup returns the bundled default head portrait for an empty
            // account, or when no cached path is found. Otherwise it decodes the file at that
            // path. thirdAccount and sipNumber are ignored.
            queryContactInfoStrategy = (account, thirdAccount, sipNumber) -> {
                if (TextUtils.isEmpty(account)) {
                    HCLog.i(TAG, "get avatar account is empty.");
                    return BitmapFactory.decodeResource(Utils.getApp().getResources(),
                            com.huawei.hwmmobileconfui.R.drawable.hwmconf_default_headportrait);
                }
                String imgPath = null;
                try {
                    // blockingFirst waits on the calling thread. An observable that completes
                    // without a value throws NoSuchElementException, which is logged and leaves
                    // imgPath null, so the default image is used.
                    imgPath = HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPath(account).blockingFirst();
                } catch (NoSuchElementException e) {
                    HCLog.e(TAG, e.toString());
                }
                if (StringUtil.isEmpty(imgPath)) {
                    HCLog.i(TAG, "get avatar path is null.");
                    return BitmapFactory.decodeResource(Utils.getApp().getResources(),
                            com.huawei.hwmmobileconfui.R.drawable.hwmconf_default_headportrait);
                }
                // A path that fails to decode returns null rather than the default image.
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                if (bitmap == null) {
                    HCLog.i(TAG, "get avatar bitmap is null.");
                }
                return bitmap;
            };
        }
        return ConfUI.queryContactInfoStrategy;
    }

    public static synchronized void setQueryContactInfoStrategy(IQueryContactInfoStrategy strategy) {
        ConfUI.queryContactInfoStrategy = strategy;
    }

    public static synchronized IUserProfileHandle getUserProfileHandle() {
        if (ConfUI.userProfileHandle == null) {
            // The default delegates to loadUserInfo.
            userProfileHandle = attendeeInfo -> loadUserInfo(attendeeInfo);
        }
        return ConfUI.userProfileHandle;
    }

    /**
     * Opens the contact detail route for an attendee. A non-anonymous user with a non-empty UUID
     * first downloads the full corporate detail. If that download fails, or the user is anonymous,
     * or the UUID is empty, a minimal model with only name and number is sent instead.
     */
    private static void loadUserInfo(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            HCLog.e(TAG, "loadUserInfo return attendeeInfo is null");
            return;
        }

        Uri.Builder builder = Uri.parse("cloudlink://hwmeeting/ContactDetailActivity").buildUpon();
        Uri routerContactDetailUri = builder.build();
        HCLog.i(TAG, "goRouteUserProfile: " + routerContactDetailUri.getEncodedPath());

        if (!NativeSDK.getConfStateApi().getSelfIsAnonymous() && !TextUtils.isEmpty(attendeeInfo.getUserUuid())) {
            CorporateContactInfoImpl.getInstance(Utils.getApp()).downloadUserDetail(attendeeInfo.getUserUuid())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(contactInfo -> {
                // Department codes are cleared on both paths before the model is handed to the
                // route.
                contactInfo.setDeptCodes(null);
                Router.openUrlWithParam(routerContactDetailUri.toString(), CONTACT_DETAIL_EXTRA_KEY, contactInfo);
            }, error -> goRouterContactDetail(routerContactDetailUri, attendeeInfo));
        } else {
            goRouterContactDetail(routerContactDetailUri, attendeeInfo);
        }
    }

    private static void goRouterContactDetail(Uri routerContactDetailUri, AttendeeInfo attendeeInfo) {
        if (routerContactDetailUri == null || attendeeInfo == null) {
            HCLog.e(TAG, "goRouterContactDetail return uri or attendeeInfo is null");
            return;
        }

        CorporateContactInfoModel contactInfo = new CorporateContactInfoModel();
        contactInfo.setName(attendeeInfo.getName());
        contactInfo.setBindNum(attendeeInfo.getNumber());
        contactInfo.setDeptCodes(null);
        Router.openUrlWithParam(routerContactDetailUri.toString(), CONTACT_DETAIL_EXTRA_KEY, contactInfo);
    }

    /**
     * 设置用户信息
     */
    public static synchronized void setUserProfileHandle(IUserProfileHandle handle) {
        ConfUI.userProfileHandle = handle;
    }

    /**
     * 获取监听
     */
    public static synchronized IThemeHandle getiThmeHandle() {
        if (null == ConfUI.iThemeHandle) {
            // The default leaves every TextView font untouched.
            iThemeHandle = new IThemeHandle() {
                @Override
                public void setThemeFont(TextView curTextView) {
                    /*  Do Nothing   */
                }
            };
        }
        return ConfUI.iThemeHandle;
    }

    /**
     * 设置handle监听
     */

    public static synchronized void setiThemeHandle(IThemeHandle newThemeHandle) {
        ConfUI.iThemeHandle = newThemeHandle;
    }

    /**
     * 获取Dialog监听
     */

    public static synchronized IBaseDailogHandle getiBaseDailogHandle() {
        if (null == ConfUI.iBaseDailogHandle) {
            // Default handle: every confirmAlertDialog overload funnels into showAlertDialog.
            // Where an overload omits them, it fills in the confirm-button text, cancelable=true
            // and a centred message. Prompt, two-button and checkbox calls go to the matching
            // private builders.
            iBaseDailogHandle = new IBaseDailogHandle() {
                @Override
                public Dialog confirmAlertDialog(String message,
                        ButtonParams.OnDialogButtonClick buttonOneListener, Context context) {
                    return showAlertDialog(message, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            true, Gravity.CENTER, buttonOneListener, context);
                }

                @Override
                public Dialog confirmAlertDialog(String message, int gravity,
                        ButtonParams.OnDialogButtonClick buttonOneListener, Context context) {
                    return showAlertDialog(message, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            true, gravity, buttonOneListener, context);
                }

                @Override
                public Dialog confirmAlertDialog(String message, boolean isCanCancelable,
                        ButtonParams.OnDialogButtonClick buttonOneListener,
                        Context context) {
                    return showAlertDialog(message, Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            isCanCancelable, Gravity.CENTER, buttonOneListener, context);
                }

                @Override
                public Dialog confirmAlertDialog(String message,
                        String buttonOneText, boolean isCanCancelable, int gravity,
                        ButtonParams.OnDialogButtonClick buttonOneListener,
                        Context context) {
                    return showAlertDialog(message, buttonOneText, isCanCancelable, gravity, buttonOneListener,
                            context);
                }

                @Override
                public Dialog confirmAlertDialog(String message,
                        String buttonOneText, int gravity,
                        ButtonParams.OnDialogButtonClick buttonOneListener,
                        Context context) {
                    return showAlertDialog(message, buttonOneText, true, gravity, buttonOneListener, context);
                }

                @Override
                public Dialog promptDialog(String title, String message,
                        String buttonOne,
                        ButtonParams.OnDialogButtonClick buttonOneListener,
                        Context context) {
                    return getPromptDialog(title, message, buttonOne, buttonOneListener, context);
                }

                @Override
                public Dialog twoButtonAlertDialog(String title, String message,
                        String buttonOne, ButtonParams.OnDialogButtonClick buttonOneListener,
                        String buttonTwo, ButtonParams.OnDialogButtonClick buttonTwoListener,
                        Context context) {
                    // context must be an Activity; otherwise the cast throws ClassCastException.
                    return getTwoButtonAlertDialog(title, message, buttonOne, buttonOneListener, buttonTwo,
                            buttonTwoListener, (Activity) context);
                }

                @Override
                public Dialog showCheckBoxDialog(String title, String message, String checkDesc,
                        int checkDescColor, boolean checkDefault,
                        ButtonParams.OnDialogButtonClick cancelButListener,
                        ButtonParams.OnDialogButtonClick sureButListener, Context context) {
                    return getCheckBoxDialog(title, message, checkDesc, checkDescColor, checkDefault, cancelButListener,
                            sureButListener, context);
                }

                @Override
                public Dialog showCheckBoxDialog(String title, String message, String checkDesc, int checkDescColor,
                        boolean checkDefault, int cancelButListenerId, int sureButListenerId,
                        ButtonParams.OnDialogButtonClick cancelButListener,
                        ButtonParams.OnDialogButtonClick sureButListener, Context context) {
                    // Packs the extra button IDs into a CheckBoxDialogParam so that the ID-aware
                    // getCheckBoxDialog overload can pass them to addAction.
                    CheckBoxDialogParam checkBoxDialogParam = new CheckBoxDialogParam();
                    checkBoxDialogParam.title = title;
                    checkBoxDialogParam.message = message;
                    checkBoxDialogParam.checkboxDesc = checkDesc;
                    checkBoxDialogParam.checkDescColor = checkDescColor;
                    checkBoxDialogParam.isChecked = checkDefault;
                    checkBoxDialogParam.cancelId = cancelButListenerId;
                    checkBoxDialogParam.sureId = sureButListenerId;
                    checkBoxDialogParam.cancelListener = cancelButListener;
                    checkBoxDialogParam.sureListener = sureButListener;
                    checkBoxDialogParam.context = context;
                    return getCheckBoxDialog(checkBoxDialogParam);
                }
            };
        }
        return ConfUI.iBaseDailogHandle;
    }

    /**
     * 设置Base Dailog的接口
     */
    public static synchronized void setiBaseDailogHandle(IBaseDailogHandle newBaseHandle) {
        ConfUI.iBaseDailogHandle = newBaseHandle;
    }

    /**
     * Builds and shows the checkbox dialog with a grey cancel action and a confirm action that
     * carries the caller's IDs. A null cancelListener is replaced with ConfUI$11 inside the param
     * itself, so the caller's object is changed. A null sureListener is passed on as null.
     */
    private static Dialog getCheckBoxDialog(CheckBoxDialogParam checkBoxDialogParam) {
        CheckboxDialogBuilder checkboxDialogBuilder = new CheckboxDialogBuilder(checkBoxDialogParam.context,
                checkBoxDialogParam.isChecked);
        if (checkBoxDialogParam.cancelListener == null) {
            checkBoxDialogParam.cancelListener = new ConfUI$11();
        }

        // show() runs before the message and checkbox colour are set, so both are applied through
        // the builder only after show() has returned the dialog.
        Dialog dialog = checkboxDialogBuilder.setTitle(checkBoxDialogParam.title).setCheckboxText(
                checkBoxDialogParam.checkboxDesc)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                        com.huawei.hwmmobileconfui.R.style.hwmconf_ClBtnTransBgGrayTxt, checkBoxDialogParam.cancelId,
                        checkBoxDialogParam.cancelListener)
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                        -1, checkBoxDialogParam.sureId, checkBoxDialogParam.sureListener)
                .show();
        if (!TextUtils.isEmpty(checkBoxDialogParam.message)) {
            checkboxDialogBuilder.setMessage(checkBoxDialogParam.message);
        }
        // A colour of -1 skips the call and keeps the builder's own checkbox text colour.
        if (checkBoxDialogParam.checkDescColor != -1) {
            checkboxDialogBuilder.setCheckboxTextColor(checkBoxDialogParam.checkDescColor);
        }
        return dialog;
    }
    /**
     * Same flow without button IDs. Here the null cancel fallback is ConfUI$12, and only the local
     * parameter is replaced.
     */
    private static Dialog getCheckBoxDialog(String title, String message, String checkDesc, int checkDescColor,
            boolean checkDefault, ButtonParams.OnDialogButtonClick cancelButListener,
            ButtonParams.OnDialogButtonClick sureButListener, Context context) {
        CheckboxDialogBuilder checkboxDialogBuilder = new CheckboxDialogBuilder(context, checkDefault);
        if (cancelButListener == null) {
            cancelButListener = new ConfUI$12();
        }
        Dialog dialog = checkboxDialogBuilder.setTitle(title).setCheckboxText(checkDesc).addAction(
                Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                com.huawei.hwmmobileconfui.R.style.hwmconf_ClBtnTransBgGrayTxt, cancelButListener).addAction(
                        Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), sureButListener).show();
        if (!TextUtils.isEmpty(message)) {
            checkboxDialogBuilder.setMessage(message);
        }
        if (checkDescColor != -1) {
            checkboxDialogBuilder.setCheckboxTextColor(checkDescColor);
        }
        return dialog;
    }

    /**
     * Shows a cancelable single-button prompt with a centred title and a 14-size message, which
     * also closes on an outside touch. Returns null when context is null or the activity is
     * finishing. A non-null context that is not an Activity makes the cast throw.
     */
    private static Dialog getPromptDialog(String title, String message, String buttonOne,
            ButtonParams.OnDialogButtonClick buttonOneListener, Context context) {
        if (buttonOneListener == null) {
            buttonOneListener = new ConfUI$13();
        }
        Activity newActivity = (Activity) context;
        if (newActivity != null && !newActivity.isFinishing()) {
            return new BaseDialogBuilder(context).setTitle(title)
                    .setMessage(message)
                    .setMessageSize(14)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setTitlePosition(Gravity.CENTER)
                    .addAction(buttonOne, buttonOneListener)
                    .show();
        }
        return null;
    }

    /**
     * Shows a two-button dialog, or returns null when the activity is finishing; activity must be
     * non-null. An empty first label becomes the cancel text and a null first listener becomes
     * ConfUI$14. The second button keeps whatever label and listener it was given.
     */
    private static Dialog getTwoButtonAlertDialog(String title, String message, String buttonOne,
            ButtonParams.OnDialogButtonClick buttonOneListener,
            String buttonTwo, ButtonParams.OnDialogButtonClick buttonTwoListener,
            Activity activity) {
        if (!activity.isFinishing()) {
            if (TextUtils.isEmpty(buttonOne)) {
                buttonOne = Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str);
            }

            if (buttonOneListener == null) {
                buttonOneListener = new ConfUI$14();
            }

            BaseDialogBuilder baseDialogBuilder = new BaseDialogBuilder(activity);
            // The title and the 14-size message are set only when a title is given. An untitled
            // dialog keeps the builder's default message size.
            if (!TextUtils.isEmpty(title)) {
                baseDialogBuilder.setTitle(title);
                baseDialogBuilder.setMessageSize(14);
            }
            baseDialogBuilder.setMessage(message)
                    .addAction(buttonOne, com.huawei.hwmmobileconfui.R.style.hwmconf_ClBtnTransBgGrayTxt,
                            buttonOneListener)
                    .addAction(buttonTwo, buttonTwoListener);
            return baseDialogBuilder.show();
        }
        return null;
    }

    /**
     * Shows a single-button alert that never closes on an outside touch, taking cancelability and
     * message gravity from the caller. A null listener becomes ConfUI$15. context must be a
     * non-null Activity, and a finishing one yields null.
     */
    private static Dialog showAlertDialog(String message, String buttonOneText, boolean isCanCancelable, int gravity,
            ButtonParams.OnDialogButtonClick buttonOneListener, Context context) {
        if (buttonOneListener == null) {
            buttonOneListener = new ConfUI$15();
        }
        Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            return new BaseDialogBuilder(context)
                    .setMessage(message)
                    .setCancelable(isCanCancelable)
                    .setCanceledOnTouchOutside(false)
                    .setTitlePosition(Gravity.CENTER)
                    .setMessagePosition(gravity)
                    .addAction(buttonOneText, buttonOneListener)
                    .show();
        }
        return null;
    }

    /**
     * 更新工具栏
     */
    public static void setToolbarMenuHandle(IToolbarMenuStrategy callAudioToolbarHandle,
            IToolbarMenuStrategy callVedioToolbarHandle,
            IToolbarMenuStrategy confAudioToolbarHandle,
            IToolbarMenuStrategy confVedioToolbarHandle,
            IToolbarMenuStrategy webinarToolbarHandle) {
        // Replaces all five toolbar strategies on the shared proxy in one call. The single setters
        // below cover only four of them, so the webinar strategy is set only here.
        toolBarMenuProxy.setCallAudioToolbarHandle(callAudioToolbarHandle);
        toolBarMenuProxy.setCallVideoToolbarHandle(callVedioToolbarHandle);
        toolBarMenuProxy.setConfAudioToolbarHandle(confAudioToolbarHandle);
        toolBarMenuProxy.setConfVideoToolbarHandle(confVedioToolbarHandle);
        toolBarMenuProxy.setConfWebinarToolbarHandle(webinarToolbarHandle);
    }

    /**
     * 更新语音通话界面工具栏
     */
    public static void setCallAudioToolbarHandle(IToolbarMenuStrategy handle) {
        toolBarMenuProxy.setCallAudioToolbarHandle(handle);
    }

    /**
     * 更新视频通话界面工具栏
     */
    public static void setCallVideoToolbarHandle(IToolbarMenuStrategy handle) {
        toolBarMenuProxy.setCallVideoToolbarHandle(handle);
    }

    /**
     * 更新语音会议界面工具栏
     */
    public static void setConfAudioToolbarHandle(IToolbarMenuStrategy handle) {
        toolBarMenuProxy.setConfAudioToolbarHandle(handle);
    }

    /**
     * 更新视频会议界面工具栏
     */
    public static void setConfVideoToolbarHandle(IToolbarMenuStrategy handle) {
        toolBarMenuProxy.setConfVideoToolbarHandle(handle);
    }

    public static ToolBarMenuProxy getToolBarMenuProxy() {
        // Returns the shared proxy itself, so a change made through it is seen by every holder.
        return toolBarMenuProxy;
    }

    public static synchronized IParticipantMenuStrategy getParticipantMenuStrategy() {
        if (ConfUI.participantMenuStrategy == null) {
            // Falls back to a ParticipantMenuHandle created on first request.
            participantMenuStrategy = new ParticipantMenuHandle();
        }
        return ConfUI.participantMenuStrategy;
    }

    public static synchronized void setParticipantMenuStrategy(IParticipantMenuStrategy strategy) {
        ConfUI.participantMenuStrategy = strategy;
    }

    public static synchronized IAudienceMenuStrategy getAudienceMenuStrategy() {
        if (ConfUI.audienceMenuStrategy == null) {
            // Falls back to an AudienceMenuStrategy created on first request.
            audienceMenuStrategy = new AudienceMenuStrategy();
        }
        return ConfUI.audienceMenuStrategy;
    }

    public static synchronized void setAudienceMenuStrategy(IAudienceMenuStrategy strategy) {
        ConfUI.audienceMenuStrategy = strategy;
    }

    public static synchronized OnMenuItemClickListener getOnMenuItemClickListener() {
        // Without a host listener the built-in menus handle every click.
        if (onMenuItemClickListener == null) {
            onMenuItemClickListener = new OnMenuItemClickListener() {
                @Override
                public void onCustomMenuItemClick(IConfMenu menu, ConfInfo confInfo) {
                    HCLog.i(TAG, " onCustomMenuItemClick no listener ");
                }

                @Override
                public boolean isConfToolBarMenuItemClick(IConfMenu menu, MeetingInfo meetingInfo) {
                    return false;
                }
            };
        }
        return onMenuItemClickListener;
    }

    /**
     * Takes no lock, unlike its getter. Passing null makes the next getOnMenuItemClickListener
     * install the logging default again.
     */
    public static void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        ConfUI.onMenuItemClickListener = listener;
    }

    /**
     * Has no default; it returns null until setDeviceStrategyWhenConfAccept is called.
     */
    public static IDeviceStrategyWhenConfAccept getDeviceStrategyWhenConfAccept() {
        return deviceStrategyWhenConfAccept;
    }

    public static void setDeviceStrategyWhenConfAccept(IDeviceStrategyWhenConfAccept strategy) {
        ConfUI.deviceStrategyWhenConfAccept = strategy;
    }

    /**
     * Has no default; it returns null until setUiStrategyWhenConfIncoming is called.
     */
    public static IUiStrategyWhenConfIncoming getUiStrategyWhenConfIncoming() {
        return uiStrategyWhenConfIncoming;
    }

    public static void setUiStrategyWhenConfIncoming(IUiStrategyWhenConfIncoming strategy) {
        ConfUI.uiStrategyWhenConfIncoming = strategy;
    }

    /**
     * 获取notificationChanelStrategy实例
     */
    public static synchronized INotificationChanelStrategy getNotificationChanelStrategy() {
        if (null == ConfUI.notificationChanelStrategy) {
            // The default channel uses NotifyUtil.cloudlinkChannelId and the localized conference
            // channel name, which is read each time buildChannelName is called.
            notificationChanelStrategy = new INotificationChanelStrategy() {

                @Override
                public String buildChannelId() {
                    return NotifyUtil.cloudlinkChannelId;
                }

                @Override
                public String buildChannelName() {
                    return Utils.getResContext().getString(R.string.hwmconf_notification_channel_conf);
                }
            };
        }
        return ConfUI.notificationChanelStrategy;
    }

    /**
     * 设置notificationChanelStrategy实例
     */
    public static synchronized void setNotificationChanelStrategy(INotificationChanelStrategy strategy) {
        ConfUI.notificationChanelStrategy = strategy;
    }

    public static boolean isHideAttendeeHasLeftConf() {
        return hideAttendeeHasLeftConf;
    }


    public static void setHideAttendeeHasLeftConf(boolean hideAttendeeHasLeftConf) {
        ConfUI.hideAttendeeHasLeftConf = hideAttendeeHasLeftConf;
    }

    public static boolean isSupportQrShare() {
        return supportQrShare;
    }

    public static void setSupportQrShare(boolean supportQrShare) {
        ConfUI.supportQrShare = supportQrShare;
    }

    public static boolean isSupportParticipantInvite() {
        return supportParticipantInvite;
    }

    public static void setSupportParticipantInvite(boolean supportParticipantInvite) {
        ConfUI.supportParticipantInvite = supportParticipantInvite;
    }

    public static boolean isSupportTransferChairOnLeave() {
        return supportTransferChairOnLeave;
    }

    public static void setSupportTransferChairOnLeave(boolean isSupportTransferChairOnLeave) {
        supportTransferChairOnLeave = isSupportTransferChairOnLeave;
    }

    public static boolean isShowExitBtn() {
        return isShowExitBtn;
    }

    public static void setShowExitBtn(boolean isShowExitBtn) {
        ConfUI.isShowExitBtn = isShowExitBtn;
    }

    /**
     * 获取IScreenShareTransformNotificationHandle实例
     */
    public static IScreenShareTransformNotificationHandle getScreenShareNotificationHandle() {
        // The lazy no-op default is created without the class lock.
        if (iScreenShareTransformNotificationHandle == null) {
            iScreenShareTransformNotificationHandle = new IScreenShareTransformNotificationHandle() {
                @Override
                public void startScreenShareNotification() {

                }

                @Override
                public void endScreenShareNotification() {

                }
            };
        }
        return ConfUI.iScreenShareTransformNotificationHandle;
    }

    public static void setScreenShareTransformNotificationHandle(
            IScreenShareTransformNotificationHandle notificationHandle) {
        iScreenShareTransformNotificationHandle = notificationHandle;
    }

    /**
     * A mutable argument bag for the ID-aware checkbox dialog. The private constructor still lets
     * ConfUI create it, because an enclosing class can reach a nested class's private members.
     */
    static class CheckBoxDialogParam {
        String title;
        String message;
        String checkboxDesc;
        /**
         * getCheckBoxDialog skips the colour call when this is -1.
         */
        int checkDescColor;
        boolean isChecked;
        /**
         * These two IDs are handed to addAction for the cancel and confirm buttons respectively.
         */
        int cancelId;
        int sureId;
        ButtonParams.OnDialogButtonClick cancelListener;
        ButtonParams.OnDialogButtonClick sureListener;
        Context context;

        private CheckBoxDialogParam() {}
    }
}
