/*
 * Connects the in-meeting view to the native conference SDK: it reacts to pager scrolling and page
 * selection, runs a periodic QoS refresh, listens for toolbar and orientation events from
 * ConfMsgHandler, and builds the "more" popup menu. Page selection first checks whether the
 * meeting is SVC, treating a missing MeetingInfo as SVC, and posts view notices through
 * ConfMsgHandler. Only after that is the position recorded in oldPageIndex, so the next selection
 * can compare against it. showQos delays the start of a 5-second polling timer held in timerUtil,
 * which closeQos and destroy cancel; destroy also clears mInMeetingView, which the callbacks check
 * before use. The menu list is built from the toolbar proxy's items, then filtered and decorated
 * item by item according to role, call and meeting state.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.TimerUtil;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.IConfShareImpl;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

/**
 * Serves both as the view's helper and as a ConfMsgHandler observer; registration is bracketed by
 * addListener and removeListener.
 */
public class CommonHelperImpl implements IViewDataObserver, CommonHelper {
    private static final String TAG = CommonHelperImpl.class.getSimpleName();

    private InMeetingView mInMeetingView;

    /**
     * Page selected before the current one, starting at 0; written by notifyPageInfoChange after
     * onSvcPageSelected has used it to tell forward moves from backward ones.
     */
    private int oldPageIndex;

    /**
     * Pager item captured when a drag starts, compared with the item shown once scrolling goes
     * idle.
     */
    private int currentScrollPage;

    /**
     * Repeating QoS polling timer; null whenever no polling is running, which stopTimer relies on.
     */
    private TimerUtil timerUtil;

    public CommonHelperImpl(InMeetingView inMeetingView) {
        mInMeetingView = inMeetingView;
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        registerListenerService();
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        unRegisterListenService();
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
        if (mInMeetingView == null) {
            return;
        }
        // Defaults to true so that scroll handling still runs when the SDK has no meeting info
        // yet.
        boolean isSVCMeeting = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isSVCMeeting = meetingInfo.getIsSvc();
        }
        if (!isSVCMeeting) {
            return;
        }
        // 1: dragging
        if (scrollState == 1) {
            // Locking the current orientation and disabling the listener keep the screen from
            // rotating mid-swipe.
            currentScrollPage = mInMeetingView.getViewPageCurrentItem();
            mInMeetingView.setCurrentScreenOrientation();
            // Disable screen rotation during scrolling
            mInMeetingView.enableOrientationListener(false);
        }
        // 0: idle
        if (scrollState == 0) {
            // Sensor orientation is restored on idle. If the page changed, the listener stays off
            // here and is left to onSvcPageSelected (page 0 with a data fragment) or the
            // CONF_ENABLE_ORIENTATION_LISTENER notice.
            mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // If the page did not change after scrolling, re-enable the orientation listener
            if (currentScrollPage == mInMeetingView.getViewPageCurrentItem()) {
                mInMeetingView.enableOrientationListener(true);
            }
        }
    }

    @Override
    public void onPageSelected(final int position) {
        if (mInMeetingView == null) {
            HCLog.i(TAG, " onPageSelected error mInMeetingView is null ");
            return;
        }
        HCLog.i(TAG, " onPageSelected arg0: " + position);
        boolean isSupportSVC = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isSupportSVC = meetingInfo.getIsSvc();
        }
        if (isSupportSVC) {
            // Get the multiple scan matrix request image
            onSvcPageSelected(position);
        } else {
            onAvcPageSelected(position);
        }
        // Runs after the SVC/AVC handling so oldPageIndex still holds the previous page while that
        // handling compares against it.
        notifyPageInfoChange(position);
    }

    @Override
    public void showQos() {
        if (mInMeetingView != null) {
            mInMeetingView.setDetailPageVisibility(View.GONE);
            // A one-shot timer delays showing the QoS panel by 250 ms after the detail page is
            // hidden. It is not kept in timerUtil, so stopTimer cannot cancel it. If destroy runs
            // first, run() finds mInMeetingView null and does nothing.
            TimerUtil showQosTimer = new TimerUtil("");
            showQosTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InMeetingView inMeetingView = mInMeetingView;
                    if (inMeetingView == null) {
                        return;
                    }
                    inMeetingView.setQosVisibility(View.VISIBLE);
                    updateQos();
                }
            }, 250);
        }
    }

    @Override
    public void closeQos() {
        if (mInMeetingView != null) {
            mInMeetingView.setQosVisibility(View.GONE);
            // Stopping the timer here ends the 5-second polling started through showQos.
            stopTimer();
        }
    }

    @Override
    public void destroy() {
        // The timer is stopped before the view is cleared, so a pending tick finds either a live
        // view or a null it already guards against.
        stopTimer();
        mInMeetingView = null;
    }

    /**
     * Purges and cancels the timer, then nulls it, so a second call does nothing and updateQos can
     * create a fresh one.
     */
    private void stopTimer() {
        HCLog.i(TAG, " enter stopTimer ");
        if (timerUtil != null) {
            timerUtil.purge();
            timerUtil.cancel();
            timerUtil = null;
        }
    }

    private void updateQos() {
        // Stops any existing timer first, so at most one polling timer is held in timerUtil.
        HCLog.i(TAG, " enter startTimer ");
        stopTimer();
        timerUtil = new TimerUtil("conf_get_ckstream_info");
        timerUtil.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts; both SDK queries and view updates run on the global
                // handler. With delay 0 and period 5000 the first poll is immediate, then one
                // every 5 s.
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    getDataQos();
                    getQos();
                });
            }
        }, 0, 5000);
    }

    /**
     * The cast assumes the share API returned by NativeSDK is an IConfShareImpl. On failure
     * nothing is updated, so the data codec info keeps its last value.
     */
    private void getDataQos() {
        ((IConfShareImpl) NativeSDK.getConfShareApi()).getDataQos(new SdkCallback<DataQosInfo>() {
            @Override
            public void onSuccess(DataQosInfo result) {
                if (mInMeetingView != null) {
                    mInMeetingView.updateDataCodecInfo(result);
                }
            }

            @Override
            public void onFailed(SDKERR reason) {
            }
        });
    }

    private void getQos() {
        if (mInMeetingView != null) {
            // Video and audio QoS are read synchronously and passed to the view together.
            mInMeetingView.updateQosView(NativeSDK.getConfStateApi().getVideoQOSInfo(),
                    NativeSDK.getConfStateApi().getAudioQOSInfo());
        }
    }

    /**
     * Refreshes the page indicator, then stores the position even when the view is gone, so the
     * next comparison still has a previous page.
     */
    private void notifyPageInfoChange(int position) {
        if (mInMeetingView != null) {
            mInMeetingView.refreshPageIndex(position);
        }

        oldPageIndex = position;
    }

    /**
     * When the first fragment is a DataFragment: page 0 shows the data view, removes the video
     * views and re-enables orientation; page 1 hides the data view; any other page hides data and
     * removes video. Without a DataFragment, only a forward move onto page 1 posts a notice.
     */
    private void onSvcPageSelected(int position) {
        if (mInMeetingView == null) {
            return;
        }
        // Get the multiple scan matrix request image
        mInMeetingView.startMultiStreamScanRequest(position);
        mInMeetingView.onPageSelected(position);
        if (mInMeetingView.getFragmentItem(0) instanceof DataFragment) {
            if (position == 0) {
                ConfMsgHandler.getInstance()
                        .noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_SHOW_VIEW, null);
                ConfMsgHandler.getInstance()
                        .noticeDataChange(ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW, null);
                mInMeetingView.enableOrientationListener(true);
            } else if (position == 1) {
                ConfMsgHandler.getInstance()
                        .noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_HIDE_VIEW,
                                null);
                // Going back onto page 1 (e.g. from 2, oldPageIndex 2) only hides the data view;
                // moving forward from 0 (oldPageIndex 0) also removes it.
                if (position < oldPageIndex) {
                    HCLog.d(TAG, "arg0 < oldPageIndex");
                } else {
                    ConfMsgHandler.getInstance()
                            .noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_REMOVE_VIEW,
                                    null);
                }
            } else {
                ConfMsgHandler.getInstance()
                        .noticeDataChange(ObserverConstants.CONF_DATA_FRAGMENT_HIDE_VIEW,
                                null);
                ConfMsgHandler.getInstance()
                        .noticeDataChange(ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW, null);
            }
        } else {
            // Example: moving from page 0 to 1 posts CONF_VIDEO_FRAGMENT_REMOVE_VIEW with this
            // helper as payload; returning from 2 to 1 posts nothing.
            if (position == 1 && position > oldPageIndex) {
                ConfMsgHandler.getInstance()
                        .noticeDataChange(ObserverConstants.CONF_VIDEO_FRAGMENT_REMOVE_VIEW, this);
            }
        }
    }

    private void onAvcPageSelected(int position) {
    }

    @Override
    public void viewDataChanged(int viewInd, Object object) {
        switch (viewInd) {
            case ObserverConstants.CONF_ENABLE_ORIENTATION_LISTENER:
                if (object instanceof Boolean) {
                    if (mInMeetingView != null) {
                        mInMeetingView.enableOrientationListener((Boolean) object);
                    }
                }
                break;
            case ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE:
                handleShowOrHideToolbar();
                break;
            default:
                break;
        }
    }

    private void handleShowOrHideToolbar() {
        HCLog.i(TAG, "handleShowOrHideToolbar");
        // The toolbar is toggled only while in a conference, in a private video call, or while
        // someone else is sharing; otherwise the notice is dropped.
        if (mInMeetingView != null) {
            if (NativeSDK.getConfMgrApi().isInConf()
                    || PrivateNativeSDK.getPrivateCallApi().isVideoCall()
                    || ConfShareUtil.isOtherSharing()) {
                HCLog.i(TAG, "In conf or video call or sharing, showOrHideToolbar");
                mInMeetingView.showOrHideToolbar();
            }
        }
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        // Removes this object from every id it observes, undoing both registrations made in
        // registerListenerService.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        ConfMsgHandler.getInstance()
                .registerObserver(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, this);
        ConfMsgHandler.getInstance()
                .registerObserver(ObserverConstants.CONF_ENABLE_ORIENTATION_LISTENER, this);
    }

    @Override
    public List<PopWindowItem> getMoreItemList() {
        // Returns an empty list, never null, when there is no toolbar proxy or it builds no items;
        // filtering runs only on a non-empty list.
        List<PopWindowItem> itemContentList = new ArrayList<>();
        if (ConfUI.getToolBarMenuProxy() != null) {
            List<IConfMenu> moreMenuItems = ConfUI.getToolBarMenuProxy().buildMoreMenuItems();
            if (moreMenuItems != null) {
                for (IConfMenu confMenu : moreMenuItems) {
                    itemContentList.add(buildPopWindowItem(confMenu));
                }
            }
        }
        if (itemContentList.isEmpty()) {
            return itemContentList;
        }
        processMoreItemList(itemContentList);
        return itemContentList;
    }

    private PopWindowItem buildPopWindowItem(IConfMenu confMenu) {
        // Labels are resolved from the menu's string resources at build time, and the IConfMenu is
        // kept as the item's tag for use after a click.
        PopWindowItem item = new PopWindowItem(Utils.getApp(),
                Utils.getResContext().getString(confMenu.getTextRes()));
        item.setId(confMenu.getId());
        item.setItemImageRes(confMenu.getImage());
        item.setItemCheckedName(Utils.getResContext().getString(confMenu.getCheckedText()));
        item.setItemUnCheckedName(Utils.getResContext().getString(confMenu.getUnCheckedText()));
        item.setLineColor(R.color.hwmconf_more_popup_divider);
        item.setTag(confMenu);
        return item;
    }

    private void processMoreItemList(List<PopWindowItem> itemContentList) {
        if (itemContentList == null) {
            HCLog.e(TAG, " processMoreItemList itemList is null ");
            return;
        }
        // Every item goes through all processors in turn. Each processor acts only on its own menu
        // id, so an item is removed at most once, as Iterator.remove allows.
        Iterator<PopWindowItem> iterator = itemContentList.iterator();
        while (iterator.hasNext()) {
            PopWindowItem item = iterator.next();
            processRenameItem(item, iterator);
            processShareItem(item, iterator);
            processChatItem(item, iterator);
            processVideoToAudioItem(item, iterator);
            processAudioToVideoItem(item, iterator);
            processHandsItem(item, iterator);
            processSwitchCameraItem(item, iterator);
            processRecordItem(item, iterator);
            processFeedbackItem(item);
            processInviteItem(item, iterator);
            processVirtualBackgroundItem(item, iterator);
            processSettingItem(item);
            processInterpretItem(item, iterator);
            processShareConfLinkItem(item, iterator);
        }
    }

    private void processRenameItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        // Rename stays only for audience members. Its checked state and icon follow whether the
        // meeting allows renaming.
        if (item.getId() == R.id.hwmconf_menu_rename) {
            if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_AUDIENCE) {
                iterator.remove();
                return;
            }
            boolean isAllowRename = NativeSDK.getConfStateApi().getConfIsAllowRename();
            item.setChecked(isAllowRename);
            item.setItemImageRes(item.isChecked() ? R.drawable.hwmconf_more_item_rename :
                    R.drawable.hwmconf_more_item_rename_forbid);
        }
    }

    private void processInterpretItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        // Removed when simultaneous interpretation is not open. The routing flag and the red dot
        // come from ConfUIConfig.
        if (item.getId() == R.id.hwmconf_inmeeting_simul_interpret) {
            if (!NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()) {
                iterator.remove();
            }
            item.setGoRouteOtherPage(true);
            item.setShowRedDot(ConfUIConfig.getInstance().isShowInterpretRedDot());
        }
    }

    private void processShareConfLinkItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_menu_share_conf_link) {
            // Kept only for audience members, as the rename item is.
            if (NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_AUDIENCE) {
                iterator.remove();
            }
        }
    }

    private void processShareItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        // Only host and co-host keep the share item; checked means a share is running now.
        ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isHostOrCoHost = currentRole == ConfRole.ROLE_COHOST || currentRole == ConfRole.ROLE_HOST;
        if (item.getId() == R.id.hwmconf_more_menu_start_or_stop_share) {
            if (!isHostOrCoHost) {
                iterator.remove();
            } else {
                item.setChecked(NativeSDK.getConfShareApi().getSharingInfo().getIsSharing());
            }
        }
    }

    private void processChatItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_chat_btn) {
            // A missing or unparsable group id stays 0, which removes the item, as does disabled
            // conference chat, not being in a conference, or audience mode.
            long groupId = 0;
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                groupId = StringUtil.string2Long(meetingInfo.getImGroupId(), 0);
            }
            if (!TupConfig.isNeedConfChat() || !NativeSDK.getConfMgrApi().isInConf()
                    || groupId == 0 || ConfUIConfig.getInstance().isAudience()) {
                iterator.remove();
            }

            ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost =  currentRole == ConfRole.ROLE_COHOST || currentRole == ConfRole.ROLE_HOST;
            // For non-hosts, checked means chat is forbidden and shows the muted chat icon; hosts
            // and co-hosts keep the default look.
            if (!isHostOrCoHost) {
                item.setChecked(NativeSDK.getConfStateApi().getConfIsForbiddenChat());
                item.setCheckItemImageRes(R.drawable.hwmconf_toolbar_btn_chat_mute);
            }
            item.setGoRouteOtherPage(true);
            item.setHasMessageRemind(true);
        }
    }

    private void processVideoToAudioItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        // This item and the audio-to-video item test the same flag, so exactly one of the two
        // conversions remains: video-to-audio during a video call, audio-to-video otherwise.
        if (item.getId() == R.id.hwmconf_more_menu_video_to_audio) {
            if (!PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                iterator.remove();
            }
        }
    }

    private void processAudioToVideoItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_more_menu_audio_to_video) {
            if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                iterator.remove();
            }
        }
    }

    private void processHandsItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_hands_up_toast) {
            ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
            // Despite its name, the flag also covers audience, so hand raising stays only for
            // other roles, checked when the user's own hand is up.
            boolean isHostOrCoHost = (currentRole == ConfRole.ROLE_COHOST || currentRole == ConfRole.ROLE_HOST
                || currentRole == ConfRole.ROLE_AUDIENCE);
            if (isHostOrCoHost) {
                iterator.remove();
            } else {
                item.setChecked(NativeSDK.getConfStateApi().getSelfHandup());
            }
        }
    }

    private void processRecordItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_recording_start) {
            // Server type defaults to MCU and the record state to stopped when the SDK has no
            // info.
            ConfServerType confServerType = ConfServerType.MCU;
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                confServerType = meetingInfo.getConfServerType();
            }
            boolean isMcuConf = confServerType == ConfServerType.MCU;
            if (NativeSDK.getConfStateApi().getSelfHasCloudRecordPermission()) {
                CloudRecordState recordState = CloudRecordState.CLOUD_RECORD_STOPPED;
                CloudRecordInfo recordInfo = NativeSDK.getConfStateApi().getConfCloudRecord();
                if (recordInfo != null) {
                    recordState = recordInfo.getCloudRecordState();
                }
                item.setChecked(recordState == CloudRecordState.CLOUD_RECORD_RUNNING);
                // Checked means recording is running; its icon is pause for MCU and stop
                // otherwise, and non-MCU meetings also get the "end record" label.
                item.setCheckItemImageRes(isMcuConf ? R.drawable.hwmconf_cloud_record_pause
                    : R.drawable.hwmconf_cloud_record_stop_menu);
                if (!isMcuConf) {
                    item.setItemCheckedName(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_end_record));
                }
                // When not running, a suspended recording shows the continue icon and label and
                // any other state shows start. Example: non-MCU and suspended gives an unchecked
                // item reading "continue", whose checked label is "end record".
                if (!item.isChecked()) {
                    item.setItemImageRes(recordState == CloudRecordState.CLOUD_RECORD_SUSPEND
                        ? R.drawable.hwmconf_cloud_record_continue_menu : R.drawable.hwmconf_cloud_recording);
                    item.setItemUnCheckedName(recordState == CloudRecordState.CLOUD_RECORD_SUSPEND
                        ? Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_continue_record)
                        : Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_start_recording));
                }
            } else {
                // Users without cloud-record permission never see the record item.
                iterator.remove();
            }
        }
    }

    private void processSwitchCameraItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_more_menu_switch_camera) {
            // The switch-camera item is always removed from this menu.
            iterator.remove();
        }
    }

    private void processFeedbackItem(PopWindowItem item) {
        if (item.getId() == R.id.hwmconf_more_menu_feedback) {
            item.setGoRouteOtherPage(true);
        }
    }

    private void processInviteItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_invite_btn) {
            item.setGoRouteOtherPage(true);
            ConfRole currentRole = NativeSDK.getConfStateApi().getSelfRole();
            boolean isHostOrCoHost = currentRole == ConfRole.ROLE_COHOST || currentRole == ConfRole.ROLE_HOST;
            // Kept only for host or co-host, and never after an anonymous join, whatever the role.
            if (!isHostOrCoHost || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
                iterator.remove();
            }
        }
    }

    private void processVirtualBackgroundItem(PopWindowItem item, Iterator<PopWindowItem> iterator) {
        if (item.getId() == R.id.hwmconf_inmeeting_virtual_bg) {
            // The item is flagged before the support check, so these flags matter only on devices
            // that keep it.
            item.setGoRouteOtherPage(true);
            item.setHasNewTag(true);
            // 不支持虚拟背景的设备
            if (!VirtualBackgroundUtils.isSupportVirtualBackground()) {
                iterator.remove();
            }
        }
    }

    private void processSettingItem(PopWindowItem item) {
        if (item.getId() == R.id.hwmconf_inmeeting_conf_setting) {
            item.setGoRouteOtherPage(true);
        }
    }
}
