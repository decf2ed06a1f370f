/*
 * Drives the webinar participant screen by keeping the audience and attendee counts, the share and
 * add-attendee buttons, and the bottom tip banners in step with conference state from NativeSDK.
 * The constructor registers a conference-state callback and an EventBus subscriber, and onDestroy
 * removes both and clears the view. Every handler checks the view for null, so a notification that
 * arrives after destroy does nothing. initDataWithIntent reads the current counts and role once,
 * and the callbacks then update them piece by piece. A share click either shares the audience link
 * at once or shows a two-item popup whose item tags decide which join details are blanked before
 * sharing.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.eventbus.CorpTypeState;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.interactor.ParticipantAddHelper;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.WebinarParticipantView;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebinarParticipantPresenter extends InMeetingBasePresenter {
    private static final String TAG = WebinarParticipantPresenter.class.getSimpleName();

    /**
     * Set to null in onDestroy, which is why every method that uses it checks for null first.
     */
    private WebinarParticipantView mWebinarParticipantView;
    /**
     * Set only by the sticky CorpTypeState event and false until one arrives; a change is not
     * applied to the buttons until the next role change or initDataWithIntent.
     */
    private boolean isPersonalUser;

    // 会议状态监听
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {

        @Override
        public void onConfAudienceSizeChanged(int number) {
            handleUpdateAudience(number);
        }

        @Override
        public void onConfAttendeeSizeChanged(AttendeeSizeInfo attendeeSizeInfo) {
            if (attendeeSizeInfo != null) {
                // The attendee total is audio plus video, the same sum used elsewhere, e.g. 3
                // audio and 2 video give 5.
                handleUpdateAttendee(attendeeSizeInfo.getAudioAttendeeSize() + attendeeSizeInfo.getVideoAttendeeSize());
            }
        }

        @Override
        public void onConfBroadcastInfoChanged(BroadcastInfo broadcastInfo) {
            if (broadcastInfo != null) {
                handleBroadcastChangeNotify(broadcastInfo.getIsBroadcasting(), broadcastInfo.getBroadcastedUserId(),
                    broadcastInfo.getBroadcastedName(), broadcastInfo.getWatchUserId());
            }
        }

        @Override
        public void onConfRollCallInfoChanged(RollCallInfo rollCallInfo) {
            if (rollCallInfo != null) {
                handleRollCallChangeNotify(rollCallInfo.getIsRollCalling(), rollCallInfo.getRollCalledUserId(),
                    rollCallInfo.getRollCalledName(), rollCallInfo.getWatchUserId());
            }
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handleSelfRoleChanged(confRole);
        }
    };

    /**
     * 构造函数
     *
     * @param myView 网络研讨会参会者视图
     */
    public WebinarParticipantPresenter(WebinarParticipantView myView) {
        super(myView);
        mWebinarParticipantView = myView;
        // Both registrations here are undone in onDestroy; a presenter that is never destroyed
        // stays registered with the SDK and EventBus.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        // Because the subscription is sticky, the last CorpTypeState already posted is delivered
        // during this call, so isPersonalUser can be set before initDataWithIntent runs.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterpriseTypeState(CorpTypeState typeState) {
        HCLog.i(TAG, "subscriberEnterpriseTypeState. type:" + typeState.getType());
        boolean bIsPersonalUser = typeState.isPersonalUser();
        if (isPersonalUser != bIsPersonalUser) {
            isPersonalUser = bIsPersonalUser;
        }
    }

    /**
     * Host or cohost joined normally: share is shown only outside a private call, and
     * add-attendees is hidden for personal users. Host or cohost joined anonymously: add-attendees
     * is hidden and share is left as it is. Any other role: share is shown and add-attendees
     * hidden.
     */
    private void handleSelfRoleChanged(ConfRole selfRole) {
        if (mWebinarParticipantView == null) {
            return;
        }
        HCLog.i(TAG, " handleSelfRoleChanged confRole: " + selfRole);
        if (selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST) {
            if (!ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
                // 非匿名入会
                if (!PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                    mWebinarParticipantView.setShareBtnVisibility(View.VISIBLE);
                }
                mWebinarParticipantView.setAddAttendeesBtnVisibility(isPersonalUser ? View.GONE : View.VISIBLE);
            } else {
                mWebinarParticipantView.setAddAttendeesBtnVisibility(View.GONE);
            }
        } else {
            mWebinarParticipantView.setShareBtnVisibility(View.VISIBLE);
            mWebinarParticipantView.setAddAttendeesBtnVisibility(View.GONE);
        }
    }

    /**
     * 初始化界面要显示的数据
     *
     */
    public void initDataWithIntent() {
        if (mWebinarParticipantView != null) {
            int audienceNumber = NativeSDK.getConfStateApi().getConfAudienceSize();
            int attendeeNumber = 0;
            AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
            if (attendeeSizeInfo != null) {
                attendeeNumber = attendeeSizeInfo.getVideoAttendeeSize() + attendeeSizeInfo.getAudioAttendeeSize();
            }
            mWebinarParticipantView.updateAudienceCount(audienceNumber);
            mWebinarParticipantView.updateAttendeeCount(attendeeNumber);

            // The title shows the combined count, e.g. 40 audience and 5 attendees give 45.
            mWebinarParticipantView.setNavigationBarTitle(audienceNumber + attendeeNumber);
            // Share is made visible first, so the role handler only has to hide or keep it and set
            // the add-attendees button.
            mWebinarParticipantView.setShareBtnVisibility(View.VISIBLE);
            handleSelfRoleChanged(NativeSDK.getConfStateApi().getSelfRole());
        }
    }

    @Override
    public void onResume() {
        HCLog.i(TAG, "start onResume");
        if (mWebinarParticipantView == null) {
            HCLog.e(TAG, "mWebinarParticipantView obj is null");
            return;
        }

        // 会议状态检查
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            mWebinarParticipantView.finishUi();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        // After this, late SDK callbacks reach the handlers but change nothing, because of their
        // null checks.
        mWebinarParticipantView = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听手机后退键，处理方法
     *
     */
    public void onBackPressed() {
        if (mWebinarParticipantView != null) {
            mWebinarParticipantView.leaveParticipantActivity(false);
        }
    }

    /**
     * 点击会议邀请按钮
     *
     * @param view 调用者view
     */
    public void onClickShareBtn(View view) {
        // A fresh ConfInfo is built on each click, so blanking fields below only affects this
        // share.
        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean needSelectShareType =
            selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
        boolean isRoleSwitchFromAudience = NativeSDK.getConfStateApi().getSelfCanSwitchToAudience();
        // Ordinary participants, and hosts who can switch to audience, share the audience
        // invitation directly; guest URI and password are blanked so only audience join details go
        // out.
        if (!needSelectShareType || isRoleSwitchFromAudience) {
            confInfo.setConfGuestUri("");
            confInfo.setConfPwd("");
            shareConf(confInfo, ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE);
        } else {
            if (mWebinarParticipantView != null) {
                mWebinarParticipantView.showMorePopupWindow(view, getWebinarShareItemList(),
                    (tag, position) -> onWebinarClickShareBtn(tag, confInfo));
            }
        }
    }

    /**
     * The tags compared here are the ones set in getWebinarShareItemList. A guest share blanks the
     * audience join details, and an audience share blanks the guest URI and password. Any other
     * tag shares with a null type and nothing cleared.
     */
    private void onWebinarClickShareBtn(String tag, ConfInfo confInfo) {
        HCLog.i(TAG, " userClick share btn ");
        ShareTypeEnum shareTypeEnum = null;
        if (tag.equals("SHARE_GUEST_CONF")) {
            shareTypeEnum = ShareTypeEnum.SHARE_IN_WEBINAR_GUEST;
            confInfo.setAudienceJoinUri("");
            confInfo.setAudienceJoinPwd("");
        } else if (tag.equals("SHARE_AUDIENCE_CONF")) {
            shareTypeEnum = ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE;
            confInfo.setConfGuestUri("");
            confInfo.setConfPwd("");
        } else {
            HCLog.i(TAG, " userClick normal conf share btn ");
        }
        shareConf(confInfo, shareTypeEnum);
    }

    /**
     * Builds the guest item first and the audience item second, and hides the divider on the last
     * item so none is drawn under the bottom entry.
     */
    public List<ViewGroup> getWebinarShareItemList() {
        List<ViewGroup> viewList = new ArrayList<>();
        viewList.add(getViewGroup(R.string.hwmconf_webinar_share_guest, "SHARE_GUEST_CONF"));
        viewList.add(getViewGroup(R.string.hwmconf_webinar_share_audience, "SHARE_AUDIENCE_CONF"));
        if(viewList.size() > 0) {
            viewList.get(viewList.size() - 1).findViewById(com.huawei.hwmmobileconfui.R.id.line)
                .setVisibility(View.GONE);
        }
        return viewList;
    }

    private ViewGroup getViewGroup(int stringResId, String tag) {
        // Inflated with no parent, so the layout params are set explicitly below to wrap content
        // in both directions.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(HCActivityManager.getInstance().getCurrentActivity())
            .inflate(com.huawei.hwmmobileconfui.R.layout.hwmconf_more_popwindow_item_default, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        viewGroup.setLayoutParams(param);
        // Stores the tag string that onWebinarClickShareBtn compares against.
        viewGroup.setTag(tag);
        TextView viewText = viewGroup.findViewById(com.huawei.hwmmobileconfui.R.id.hwmconf_text);
        viewText.setText(Utils.getResContext().getString(stringResId));
        return viewGroup;
    }

    /**
     * The audience callback carries only the audience size, so the attendee size is read again
     * from the SDK to keep the title total right.
     */
    private void handleUpdateAudience(int audienceNumber) {
        int attendeeNumber = 0;
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSizeInfo != null) {
            attendeeNumber = attendeeSizeInfo.getVideoAttendeeSize() + attendeeSizeInfo.getAudioAttendeeSize();
        }
        if (mWebinarParticipantView != null) {
            mWebinarParticipantView.updateAudienceCount(audienceNumber);
            mWebinarParticipantView.setNavigationBarTitle(audienceNumber + attendeeNumber);
        }
    }

    private void handleUpdateAttendee(int attendeeNumber) {
        // Like handleUpdateAudience, but the audience size is read from the SDK because only the
        // attendee total comes in.
        int audienceNumber = NativeSDK.getConfStateApi().getConfAudienceSize();
        if (mWebinarParticipantView != null) {
            mWebinarParticipantView.updateAttendeeCount(attendeeNumber);
            mWebinarParticipantView.setNavigationBarTitle(audienceNumber + attendeeNumber);
        }
    }

    private void handleBroadcastChangeNotify(
        boolean isBroadcasting, int broadcastUserId, String broadcastName, int watchUserId) {
        HCLog.i(TAG, " handleBroadcastChangeNotify isBroadcast: " + isBroadcasting
            + " broadcastUserId: " + broadcastUserId
            + " broadcastName: " + StringUtil.formatName(broadcastName)
            + " watchUserId: " + watchUserId);

        if (mWebinarParticipantView != null) {
            // The numeric argument tells the tip kinds apart: 5 when a broadcast starts, with the
            // broadcast name as text, and 6 when it stops. Both are placed 133 dp, converted to
            // pixels.
            if (isBroadcasting) {
                mWebinarParticipantView.setBottomTipsParams(broadcastName, 5, DensityUtil.dp2px(133));
            } else {
                mWebinarParticipantView.setBottomTipsParams(Utils.getResContext().getString(
                    R.string.hwmconf_broadcast_cancel_tips), 6,
                    DensityUtil.dp2px(133));
            }
        }
    }

    private void handleRollCallChangeNotify(
        boolean isRollCalling, int rollCalledUserId, String rollCalledName, int watchUserId) {
        HCLog.i(TAG, " handleRollCallChangeNotify isRollCalling: " + isRollCalling
            + " rollCalledUserId: " + rollCalledUserId
            + " rollCalledName: " + StringUtil.formatName(rollCalledName)
            + " watchUserId: " + watchUserId);
        // If the own user info is unavailable, the roll call is treated as someone else's, so the
        // tip is shown.
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        boolean isRollCallSelf = false;
        if (selfConstantInfo != null) {
            isRollCallSelf = selfConstantInfo.getUserId() == rollCalledUserId;
        }
        if (mWebinarParticipantView != null) {
            if (isRollCalling) {
                // When the roll-called user is this user, no tip is shown. Ending a roll call
                // shows the cancel tip (kind 8) whoever was called.
                if (!isRollCallSelf) {
                    mWebinarParticipantView.setBottomTipsParams(String.format(Utils.getResContext().getString(
                        R.string.hwmconf_call_by_host), StringUtil.formatContent(rollCalledName)), 7,
                        DensityUtil.dp2px(133));
                }
            } else {
                mWebinarParticipantView.setBottomTipsParams(Utils.getResContext().getString(R.string.hwmconf_call_cancel), 8, DensityUtil.dp2px(133));
            }
        }
    }

    /**
     * The share is dropped silently when the view is gone or the info is null.
     */
    private void shareConf(ConfInfo curConfInfo, ShareTypeEnum shareTypeEnum) {
        if (mWebinarParticipantView != null && curConfInfo != null) {
            mWebinarParticipantView.showSharePopWindow(curConfInfo, shareTypeEnum);
        }
    }

    /**
     * 点击添加与会方按钮
     *
     */
    public void onClickAddAttendeesBtn(View view) {
        // During a private call the add-attendee flow goes through ParticipantPresenter with a
        // null second argument; otherwise it takes the normal add-attendee page route.
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            ParticipantPresenter.addAttendeesPageInCall(mWebinarParticipantView.getActivity(), null);
        } else {
            ParticipantAddHelper.goRouteAddAttendeesPage(mWebinarParticipantView.getActivity());
        }
    }
}
