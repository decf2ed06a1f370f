/*
 * Defines what the main in-meeting screen lets other code do to it: toolbar buttons and their
 * enabled state, the gallery video pager, audio call and audio conference pages, quality
 * statistics, incoming-call and waiting-room pages, chat and tips areas, and many dialog, popup
 * and navigation calls. Most methods are commands with no return value; a few getters (pager count
 * and current item, current fragment, display rotation, popup and toolbar state) let callers read
 * the screen before acting. It extends InMeetingBaseView, and members marked @Override restate
 * signatures a supertype already declares, so they add no new obligation for implementations.
 */
package com.huawei.hwmconf.presentation.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.util.List;

public interface InMeetingView extends InMeetingBaseView {
    /**
     * Paired with unRegisterProximityMonitoring below; setup and teardown are separate calls, so
     * the caller drives both.
     */
    void configProximityMonitoring();

    void unRegisterProximityMonitoring();

    void setBottomChatShow(boolean isVisible);

    void setBottomChatText(String text, String hint, boolean isEnabled, boolean isVisible);

    /**
     * One of several separate exit paths, alongside justFinish, moveTaskToBack and finishUi
     * inherited from InMeetingBaseView.
     */
    void finishOrGoHome();

    void showEncryptCallInfo(String text);

    void setBulletScreenLayoutVisibility(int visibility);

    void updateChatMenuStatus(boolean showBubbles);

    void setMessageNum(int position);

    void setQosImgVisibility(int visibility);

    void setQosVisibility(int visibility);

    void setConfToolbarEnable(boolean enable);

    void setCameraBtnEnable(boolean enable);

    void setChatBtnEnable(boolean enable);

    void setMicBtnEnable(boolean enable);

    void setSpeakerBtnEnable(boolean enable);

    void updateConfInfo(MeetingInfo meetingInfo);

    void setLeaveBtnEnable(boolean enable);

    void setLeaveBtnText(String str);

    void setCameraBtnImage(int imageId);

    void updateCameraBtn(boolean isStopCamera);

    void updateLockImageVisibility(int visibility);

    void setShareLockStatus(boolean isShareLocked);

    void setGuestPasswordShowOrHide(boolean show);

    void setChairPasswordShowOrHide(boolean show);

    void setTransVideoBtnVisibility(int visibility);

    void clearVideoPage();

    /**
     * initViewPager and refreshViewPager take the same pair of arguments, a page list plus a
     * GalleryVideoMode, so callers choose between first set-up and a later refresh by which method
     * they call.
     */
    void initViewPager(List<GalleryVideoPagerEntity> allPages, GalleryVideoMode mode);

    void refreshPageIndex(int current);

    void setPageIndexVisibility(int visibility);

    void refreshViewPager(List<GalleryVideoPagerEntity> pageList, GalleryVideoMode galleryVideoMode);

    void justFinish();

    void setScreenOrientation(int orientation);

    /**
     * Returns the pager's item count, the bound a caller can use to keep positions passed to
     * getFragmentItem, switchViewPage or setViewPageCurrentItem in range.
     */
    int getViewPageItemCount();

    Fragment getFragmentItem(int position);

    int getCurrentGalleryVideoPagerNo();

    void switchAttendeeWaitingRoomToolbar(boolean isOpen);

    void switchOnlyAttendeeWaitingRoom();

    void switchOnlyWaitingRoom();

    void switchOnlyLargeVideo();

    void switchViewPage(int position);

    void enableOrientationListener(boolean enable);

    void setCurrentScreenOrientation();

    void moveTaskToBack();

    /**
     * Setter matching getViewPageCurrentItem below; both work on the same current pager position.
     */
    void setViewPageCurrentItem(int currentItem);

    void onPageSelected(int position);

    int getViewPageCurrentItem();

    void hideInMeetingTopDialog();

    void hideInviteShareDialog();

    boolean isToolbarShow();

    void showOrHideToolbar();

    void transCallToConfUI();

    void setIsDoingTransToConf(boolean isDoingTransToConf);

    void reloadToolbarMenu();

    void setShareBtnVisibility(int visibility);

    void setShareBtnEnable(boolean enable);

    void updateShareBtn(boolean isEnable);

    void goRouteLoginActivity();

    void startMultiStreamScanRequest(int requestCode);

    void updateSignalImg(int imgId);

    void setRecordingView();

    void updateResourceInactivePromptStatus(boolean shown);

    void setPopupDialogHidden();

    void dismissResourceInactivePromptDialog();

    /**
     * Visibility and text of this hint are set by separate calls, this one and
     * setConfCtdNumberHint below.
     */
    void seConfCtdHintVisibility(int visibility);

    void setConfCtdNumberHint(String number);

    void endCtd();

    /**
     * Video and audio statistics arrive as two lists in one call, so a single refresh can redraw
     * both together.
     */
    void updateQosView(final List<VideoStatsInfo> videoStatsInfos, final List<AudioStatsInfo> audioStatsInfos);

    void showInMeetingTopDialog(String title, String content,
                                ButtonParams.OnDialogButtonClick confirmListener,
                                String cancelBtn,
                                ButtonParams.OnDialogButtonClick cancelListener);

    void setStatusBarVisibility(boolean visible);

    void setInterpretingTip(String text, int color);

    void setInterpretingTipVisibility(int visibility);

    void goRouteLanguageChannelActivity();

    /**
     * First of three showAlertDialog overloads: this one takes a title, a cancelable flag and a
     * dialog id, while the other two drop the title and keep either the dialog id or the
     * cancelable flag.
     */
    void showAlertDialog(final String title, final String msg, final boolean isCancelable, int dialogId,
                         final ButtonParams.OnDialogButtonClick listener);

    void showAlertDialog(final String msg, int dialogId, final ButtonParams.OnDialogButtonClick listener);

    void showAlertDialog(final String msg, final boolean isCancelable, final ButtonParams.OnDialogButtonClick listener);

    void setIncomingPageVisibility(int visibility);

    /**
     * Everything the incoming page shows is passed in one call; isCanAnswer and isShowAnswer are
     * independent booleans.
     */
    void setIncomingPage(String confId, String nickName, boolean isVideo, boolean isCanAnswer,
                         boolean isShowAnswer);

    void updateBottomTipsLayout(boolean isVisible);

    /**
     * The two overloads differ only by a duration argument; the shorter form leaves the display
     * duration to the implementation.
     */
    void setBottomTipsParams(String text, int backgroundColor);

    void setBottomTipsParams(String text, int backgroundColor, int duration);

    void setTipsLayoutVisibility(int visibility);

    void setToolbarVisibility(int visibility);

    /**
     * Overload that adds a boolean flag beside the visibility value; the one-argument form leaves
     * that choice to the implementation.
     */
    void setToolbarVisibility(int visibility, boolean isInMeetingHideRefreshLeftRightParticipant);

    void setInviteBtnVisibility(int visibility);

    void setParticipantBtnText(String text);

    void setAttendeeMenuBadgeText(String text);

    void setParticipantBtnImg(int img);

    /**
     * Unlike the other visibility setters this one also takes a showVmr flag, so one call sets
     * both.
     */
    void setParticipantBtnVisibility(int visibility, boolean showVmr);

    void updateWaitingAudienceSize(int size);

    void updateMicImage(int imgId);

    void updateCallInfo(CallInfoModel callInfo);

    void showBubbleTips(String content);

    void hideBubbleTips();

    void maskAnimation(boolean isOutMeeting);

    void changeSpeaker();

    void updateWaitingRoomInfo(WaitingRoomInfo waitingRoomInfo);

    void setAudioCallPageVisibility(int visibility);

    void setAudioCallTitle(String title);

    void setAudioCallDesc(String desc);

    /**
     * Overloaded on parameter type with the String form above: passing an int calls this method,
     * passing a String calls the other.
     */
    void setAudioCallDesc(int desc);

    void setAudioCallDescVisibility(int visibility);

    void setConfAudioCallToolBarVisibility(int visibility);

    void setAudioConfPageVisibility(int visibility);

    void setAudioConfTitle(String title);

    void setAudioConfDesc(String desc);

    void reloadAudioCallPageMenu();

    void showPopupLayout(final List<PopWindowItem> popWindowItems, PopupDialogItemCallBack callBack);

    /**
     * Besides the items and callback, the leave popup takes a buildRoom string and an isClose
     * flag; results come back through PopupWindowItemCallBack.
     */
    void showLeavePopupWindow(final List<PopWindowItem> popWindowItems, String buildRoom,
                              boolean isClose, PopupWindowItemCallBack callBack);

    void showCreateEnterpriseDialog();

    void showRenameDialog(ButtonParams.OnDialogButtonClick listener,
                          String nickName,
                          boolean isExist);

    @Override
    void showBaseDialog(String title, String message,
                        ButtonParams.OnDialogButtonClick confirmListener,
                        String cancelContent,
                        ButtonParams.OnDialogButtonClick cancelListener);

    @Override
    void showBaseDialog(String title, String message,
                        ButtonParams.OnDialogButtonClick confirmListener);

    void setDetailPageVisibility(int visibility);

    void hideCTDMenu();

    void setConfHangUpBtnVisibility(int visibility);

    void goRouteParticipantActivity();

    void updateMicBtn(boolean isEnable);

    void updateSpeakerBtn(AudioRouteType audioRouteType);

    void setExitBtnVisibility(int visibility);

    void setExitBtnEnable(boolean enable);

    void goRouteVirtualBackgroundActivity();

    BaseFragment getCurrentFragment();

    boolean isMorePopupWindowShow();

    void closePopWindow();

    void updateAudienceJoinBtn(boolean showJoinBtn);

    void updateAudienceWatchTips(boolean isVisiable, boolean isAudienceHandUp);

    void showTitleDialog(String title, String message, String confirmContent,
                         ButtonParams.OnDialogButtonClick confirmListener,
                         String cancelContent, ButtonParams.OnDialogButtonClick cancelListener);

    void setSwitchRoleOverlayViewVisibility(int visibility);

    void goRouteConfMsgActivity();

    void goRouteConfSettingActivity();

    /**
     * Extended toast also declared by a supertype, adding an image id, a single-line flag and a
     * TextUtils.TruncateAt mode for text too long to fit.
     */
    @Override
    void showToast(String str, int duration, int gravity, int imgId, boolean singleLine,
                   TextUtils.TruncateAt ellipsize);

    /**
     * This four-argument form adds a separate cancel listener; the three-argument form below takes
     * only a confirm listener.
     */
    void showPwdEditDialog(String title, String message,
                           ButtonParams.OnDialogButtonClick confirmListener,
                           ButtonParams.OnDialogButtonClick cancelListener);

    void showPwdEditDialog(String title, String message,
                           ButtonParams.OnDialogButtonClick confirmListener);

    void showInviteShareDialog(String title, String content, String confirmText,
                               ButtonParams.OnDialogButtonClick confirmListener,
                               String cancelText, ButtonParams.OnDialogButtonClick cancelListener);

    /**
     * Asks for one permission; the outcome comes back through the CLPPermissionGrentListener
     * rather than as a return value.
     */
    void requestPermission(String permission, int result, CLPPermissionGrentListener listener);

    @Override
    void showToast(String msg, int duration, int gravity);

    void showMorePopupWindow(View anchorView, final List<PopWindowItem> popWindowItems,
                             final PopupWindowItemCallBack callBack);

    /**
     * Takes a button text id plus separate confirm and cancel listeners, with the checkbox
     * starting from isChecked.
     */
    void showCheckboxDialog(String title, String msgContent, String checkBox, int buttonTextId,
                            boolean isChecked,
                            ButtonParams.OnDialogButtonClick confirmListener,
                            ButtonParams.OnDialogButtonClick cancelListener);

    void showMoreRedPoint(boolean isShowMenuRedPoint);

    int getCurrDisplayRotation();

    void showParticipantInviteBubble();

    void setSpeakerBtnVisibility(int visibility, int imgId);

    void setCameraBtnVisibility(int visibility);

    /**
     * Hands out a FrameLayout whose paired removal call is removeLocalVideoHideView;
     * WebinarParticipantView declares the same getter.
     */
    FrameLayout getLocalVideoHideView();

    void removeLocalVideoHideView();

    void updateHandsBtn(boolean isEnable);

    void updateDataCodecInfo(DataQosInfo dataQosInfo);

    /**
     * The duration arrives already split into hour, minute and second, so the caller converts; for
     * example 3725 seconds is passed as 1, 2 and 5.
     */
    void updateConfDuration(int hour, int minute, int second);

    void updateMoreItem(int menuId);
}
