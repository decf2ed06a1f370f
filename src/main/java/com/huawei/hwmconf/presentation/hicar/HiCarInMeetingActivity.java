/*
 * Drives a compact in-meeting screen: a paged video area with a page indicator, a toolbar for
 * camera, microphone, speaker and leave, and a conference-ID label. InMeetingPresenter, built in
 * setPresenter, calls the InMeetingView methods. Most of the working ones switch to the UI thread
 * and forward to HiCarConfToolbar or VideoPageAdapter; many others are empty because this screen
 * has no matching control. Input flows the other way: the toolbar gets the presenter as its
 * listener, and page swipes, orientation changes, lifecycle callbacks and activity results are
 * relayed to it. initView must run before setPresenter, and the EventBus registration made in
 * initData is undone in destroy.
 */
package com.huawei.hwmconf.presentation.hicar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.eventbus.LanguageChangeEvent;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams.OnDialogButtonClick;
import com.huawei.hwmcommonui.ui.popup.dialog.hicar.HiCarDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.adapter.VideoPageAdapter;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.interactor.InMeetingHelperImpl;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.presenter.InMeetingPresenter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.SensorTracker;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.InMeetingBaseActivity;
import com.huawei.hwmconf.presentation.view.component.ZoomViewPager;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * HiCar会中UI主Activity
 */
public class HiCarInMeetingActivity extends InMeetingBaseActivity implements InMeetingView {
    private static final String TAG = HiCarInMeetingActivity.class.getSimpleName();

    /**
     * Popup reference used by closePopWindow, clearVideoPage and isMorePopupWindowShow; it is
     * nulled after dismissal so a second close does nothing.
     */
    private PopupWindowBuilder popupWindow = null;

    private InMeetingPresenter mInMeetingPresenter;

    private HiCarConfToolbar mConfToolbar;

    /**
     * Reported to the presenter from finish(). onStart resets it to false, and justFinish sets it
     * to true after calling finish.
     */
    private boolean isNormalFinish = false;

    /**
     * Never reassigned in this class, so every startActivity or startActivityForResult call passes
     * true to HCActivityManager.setMarkedWaitingForFinished.
     */
    private boolean markedWaitingForFinished = true;

    /**
     * Owns the fragments behind viewPager. Page counts, the current fragment and layout switches
     * all go through it, and it stays null until initView runs.
     */
    private VideoPageAdapter mVideoPagerAdapter;

    /**
     * Created in setPresenter but not enabled there; only enableOrientationListener turns it on or
     * off.
     */
    private OrientationEventListener mOrientationEventListener;

    /**
     * Container that the presenter reads through getLocalVideoHideView; it is emptied by
     * removeLocalVideoHideView and again in destroy.
     */
    private FrameLayout localVideoHideView;

    private ZoomViewPager viewPager;

    private LinearLayout pageIndexLayout;

    private TextView confIdView;

    @Override
    public void restoreView(Bundle savedInstanceState) {
        super.restoreView(savedInstanceState);
        // setShowWhenLocked exists only from API 27 (O_MR1), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }
        // A non-null bundle means the system is recreating the activity. If neither a conference
        // nor a private call is still active, there is nothing to show, so the activity finishes
        // at once.
        if (savedInstanceState != null && !NativeSDK.getConfMgrApi().isInConf() &&
            !PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            finish();
        }
    }

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        // Keeps the soft keyboard hidden whenever this window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The toolbar must be found here before setPresenter runs, because setPresenter passes the
        // presenter to mConfToolbar.setListener without a null check.
        mConfToolbar = findViewById(getToolbarLayout());
        mConfToolbar.setVisibility(View.VISIBLE);
        pageIndexLayout = findViewById(R.id.page_index);
        viewPager = findViewById(R.id.view_pager);
        localVideoHideView = findViewById(R.id.video_small_hide);
        confIdView = findViewById(R.id.conf_id_text);

        mVideoPagerAdapter = new VideoPageAdapter(getSupportFragmentManager());
        // The adapter is given the pager as well as being set as its adapter, so the adapter can
        // work with the pager directly.
        mVideoPagerAdapter.setViewPager(viewPager);
        viewPager.setAdapter(mVideoPagerAdapter);

        // After this, swipes reach the presenter through onPageChangeListener rather than going
        // straight to the adapter.
        addOnPageChangeListener();
    }

    private int getToolbarLayout() {
        return R.id.conf_toolbar;
    }

    @Override
    public void showBaseDialog(String message, String btnName, OnDialogButtonClick btnListener) {
        HiCarDialog dialog = new HiCarDialog(this);
        dialog.setMessage(message);
        String cancel = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_app_cancel);
        // The cancel button only dismisses the dialog and reports nothing to the caller.
        ButtonParams btnParam = new ButtonParams(cancel, (dialogs, which, holder) -> {
            dialogs.dismiss();
        });
        dialog.setCancelButtonParams(btnParam);

        // The confirm button runs the caller's listener. Whether the dialog closes then depends on
        // that listener.
        ButtonParams btnParam2 = new ButtonParams(btnName, btnListener);
        dialog.setConfirmButtonParams(btnParam2);

        dialog.show();
    }

    @Override
    public void showAlertDialog(String message, String buttonText, boolean isCancelable, int gravity,
        OnDialogButtonClick btnListener) {
    }

    @Override
    public void showInMeetingTopDialog(String message, String buttonOne, OnDialogButtonClick btnListener1,
        String buttonTwo, OnDialogButtonClick btnListener2) {
    }

    @Override
    public void hideInMeetingTopDialog() {
    }

    @Override
    public void goRouteLoginActivity() {

    }

    @Override
    public void setToolbarVisibility(int visibility) {
        // Presenter calls may come from any thread, so the toolbar is changed on the UI thread.
        // The null check covers calls made before initView.
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                // Only View.VISIBLE shows the toolbar. INVISIBLE, GONE or any other value hides
                // it. bringToFront keeps it above the video pager.
                if (View.VISIBLE == visibility) {
                    mConfToolbar.showToolbar();
                    mConfToolbar.bringToFront();
                } else {
                    mConfToolbar.hideToolbar();
                }
            }
        });
    }

    @Override
    public void setToolbarVisibility(int visibility, boolean needAnimate) {
    }

    @Override
    public void setQosVisibility(int visibility) {
    }

    @Override
    public void setQosImgVisibility(int visibility) {
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_hicar_activity_in_meeting_layout;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HCLog.i(TAG, "onRestart: " + this + " task no: " + getTaskId());
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onRestart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        HCLog.i(TAG, " start onStart " + this + " task no: " + getTaskId());
        // Cleared on each start so that a later finish() reports a normal finish only if
        // justFinish sets it again.
        isNormalFinish = false;
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onStart();
        }

        // 进入会议如果在共享，则退出共享
        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            NativeSDK.getConfShareApi().stopShare();
        }
    }

    @Override
    public void initData() {
        // Skipped when setPresenter has not yet built the presenter. In that case the launch
        // intent is not read here.
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.initDataWithIntent(getIntent());
        }
        // Only one in-meeting screen should stay on the stack, so an existing InMeetingActivity
        // has its state cleared and is then finished by name.
        if (HCActivityManager.contain(InMeetingActivity.class.getSimpleName())) {
            HCLog.i(TAG, "HiCarInMeetingActivity is creating, finish InMeetingActivity");
            InMeetingActivity inMeetingActivity = (InMeetingActivity) HCActivityManager
                .getActivityFromStack(InMeetingActivity.class.getSimpleName());
            if (inMeetingActivity != null) {
                inMeetingActivity.clear();
            }
            HCActivityManager.getInstance().finishActivity(InMeetingActivity.class.getSimpleName());
        }

        // Needed for subscribeLanguageChangeEvent. It pairs with the unregister in destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        HCLog.i(TAG, " start onResume " + this + " task no: " + getTaskId());
        // Posted to the main thread, so marked activities are finished after onResume returns
        // rather than in the middle of it. This works with the flag set in the startActivity
        // overrides.
        HwmContext.getInstance().runOnMainThread(() ->
            HCActivityManager.getInstance().finishAllMarkedActivity(HiCarInMeetingActivity.this));
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.floatWindowReturnConf();
            // The fixed camera angle value is applied only when the magic-window layout is not in
            // use. floatWindowReturnConf and the angle are sent before the presenter's own
            // onResume.
            if (!LayoutUtil.isUseMagicWindow(Utils.getApp())) {
                mInMeetingPresenter.setCameraAngle(3);
            }
            mInMeetingPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HCLog.i(TAG, " start onPause " + this + " task no: " + getTaskId());
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HCLog.i(TAG, " start onStop " + this + " task no: " + getTaskId());
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity by default;
        // the presenter decides what back does.
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onBackPressed();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy " + this + " task no: " + getTaskId());
        // Screen-on is released first, then the presenter is torn down before the adapter and
        // views it may still use are cleared.
        LayoutUtil.releaseScreenOn(this);
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onDestroy();
        }

        if (mVideoPagerAdapter != null) {
            mVideoPagerAdapter.clearData();
        }
        if (localVideoHideView != null) {
            localVideoHideView.removeAllViews();
        }
        // Undoes the register in initData. Without it the bus would keep a reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void setDetailPageVisibility(int visibility) {
    }

    @Override
    public void updateCallInfo(CallInfoModel callInfoModel) {
    }

    @Override
    public void setSpeakerBtnEnable(boolean enable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                // Only the speaker button is affected; camera and microphone have their own
                // setters.
                mConfToolbar.setSpeakerBtnEnable(enable);
            }
        });
    }

    @Override
    public void setSpeakerBtnVisibility(int visibility, int otherVisibility) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                // Only the first argument is used; otherVisibility has no effect on this screen.
                mConfToolbar.setSpeakerMenuVisibility(visibility);
            }
        });
    }

    @Override
    public void updateSpeakerBtn(AudioRouteType audioRouteType) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateSpeakerBtn(audioRouteType);
            }
        });
    }

    @Override
    public void setShareBtnEnable(boolean enable) {
    }

    @Override
    public void setCameraBtnVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setCameraBtnVisibility(visibility);
            }
        });
    }

    @Override
    public void updateCameraBtn(boolean isOpen) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateCameraBtn(isOpen);
            }
        });
    }

    @Override
    public void setMicBtnEnable(boolean enable) {

    }

    @Override
    public void updateMicBtn(boolean isMute) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateMicBtn(isMute);
            }
        });
    }

    @Override
    public void updateHandsBtn(boolean isRaise) {

    }

    @Override
    public void switchViewPage(int mode) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                // The mode value is passed unchanged to the adapter, which decides the page
                // layout.
                mVideoPagerAdapter.switchViews(mode);
            }
        });
    }

    @Override
    public void updateWaitingRoomInfo(WaitingRoomInfo waitRoomInfo) {

    }

    @Override
    public void updateAudienceWatchTips(boolean isAllowAudienceJoin, boolean isPause) {

    }

    @Override
    public void updateWaitingAudienceSize(int waitingSize) {

    }

    @Override
    public void updateQosView(List<VideoStatsInfo> videoStatsInfos, List<AudioStatsInfo> audioStatsInfos) {

    }

    @Override
    public void updateChatMenuStatus(boolean isMute) {

    }

    @Override
    public void setPageIndexVisibility(int visible) {
        if (pageIndexLayout != null) {
            // Unlike most setters here, this one is not posted to the UI thread, so the caller's
            // thread is used directly.
            pageIndexLayout.setVisibility(visible);
        }
    }

    @Override
    public void refreshPageIndex(int position) {
        runOnUiThread(() -> {
            // The old indicator views are removed first, so repeated calls rebuild the indicator
            // instead of adding to it.
            pageIndexLayout.removeAllViews();
            int totalPage = mVideoPagerAdapter.getCount();
            HCLog.i(TAG, "totalPage: " + totalPage + ", currentPage:" + (position + 1));
            // With 0 or 1 pages the indicator stays empty. For example, totalPage = 1 clears the
            // dots and returns.
            if (totalPage < 2) {
                HCLog.i(TAG, "pageNum is smaller than two");
                return;
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            // Both sides get 8dp of margin, so neighbouring dots sit 16dp apart.
            params.rightMargin = (int) LayoutUtil.convertDpToPixel(this, 8.0F);
            params.leftMargin = (int) LayoutUtil.convertDpToPixel(this, 8.0F);

            // page数大于5，展示数字
            if (totalPage > 5) {
                TextView pageTip = new TextView(this);
                // The label uses a 1-based page number: position 2 with 8 pages shows "3/8".
                pageTip.setText((position + 1) + "/" + totalPage);
                pageTip.setTextColor(Color.WHITE);
                pageTip.setLayoutParams(params);
                pageIndexLayout.addView(pageTip);
                return;
            }

            // page数不大于5，展示小圆点
            for (int pageCount = 0; pageCount < totalPage; pageCount++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                // Only the dot whose index equals position uses the current-page shape. For
                // example, with 4 pages and position 1, the second dot is highlighted.
                imageView.setImageDrawable(getResources().getDrawable(pageCount == position
                    ? R.drawable.hwmconf_hicar_current_page_shape
                    : R.drawable.hwmconf_hicar_other_page_shape));
                pageIndexLayout.addView(imageView);
            }
        });
    }

    private void addOnPageChangeListener() {
        // Registers the shared listener field, so swipe events reach the presenter.
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public void setSwitchRoleOverlayViewVisibility(int visibility) {

    }

    @Override
    public int getViewPageCurrentItem() {
        if (viewPager != null) {
            // Returns 0 before initView has found the pager.
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    @Override
    public void setViewPageCurrentItem(int at) {
        if (viewPager != null) {
            // false switches pages without the smooth-scroll animation.
            viewPager.setCurrentItem(at, false);
        }
    }

    @Override
    public int getViewPageItemCount() {
        if (mVideoPagerAdapter != null) {
            return mVideoPagerAdapter.getCount();
        }
        return 0;
    }

    @Override
    public void setCurrentScreenOrientation() {
        // 荣耀平板直接锁定当前方向
        if (Build.MODEL.contains("AGS") && LayoutUtil.isTablet(this)) {
            // On a tablet whose model string contains "AGS", the current orientation is locked as
            // it is, and the rotation-based mapping below is skipped.
            HCLog.i(TAG, " honor pad setCurrentScreenOrientation ");
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            return;
        }

        // The display rotation tells which way the device is turned. The configuration orientation
        // only says portrait or landscape, so both are needed to choose between the normal and
        // reverse variants.
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int screenOrientation = getResources().getConfiguration().orientation;
        // Stays 0 when the configuration is neither portrait nor landscape. In ActivityInfo, 0 is
        // the value of SCREEN_ORIENTATION_LANDSCAPE, so that case requests landscape.
        int requestedOrientation = 0;
        HCLog.i(TAG, "current Screen orientation: " + screenOrientation + " rotation: " + rotation);

        switch (screenOrientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait at ROTATION_0 or ROTATION_270 maps to PORTRAIT. Any other rotation,
                // such as ROTATION_180, maps to REVERSE_PORTRAIT.
                switch (rotation) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_270:
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    default:
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                // Landscape at ROTATION_0 or ROTATION_90 maps to LANDSCAPE. Any other rotation,
                // such as ROTATION_270, maps to REVERSE_LANDSCAPE.
                switch (rotation) {
                    case Surface.ROTATION_0:
                    case Surface.ROTATION_90:
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    default:
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
                break;
            default:
                HCLog.d(TAG, "setCurrentScreenOrientation, currentOrientation is not ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE");

        }
        // Passes the chosen orientation to setScreenOrientation, so the screen no longer follows
        // the sensor until something requests another orientation.
        setScreenOrientation(requestedOrientation);
    }

    @Override
    public FrameLayout getLocalVideoHideView() {
        return localVideoHideView != null ? localVideoHideView : null;
    }

    @Override
    public void showOrHideToolbar() {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.showOrHideToolbar();
            }
        });
    }

    @Override
    public void setConfToolbarEnable(boolean isEnable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                // Enables or disables camera, microphone and speaker together. The leave button is
                // not touched; setLeaveBtnEnable controls it alone.
                mConfToolbar.setCameraBtnEnable(isEnable);
                mConfToolbar.setMicBtnEnable(isEnable);
                mConfToolbar.setSpeakerBtnEnable(isEnable);
            }
        });
    }

    @Override
    public void updateConfInfo(MeetingInfo info) {
        runOnUiThread(() -> {
            // Nothing happens if the label is missing or no meeting info is given, so an earlier
            // ID stays on screen.
            if (confIdView != null && info != null) {
                // The ID is formatted with StringUtil.formatConfId and placed into the localized
                // conference-ID template.
                confIdView.setText(String.format(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_tool_bar_conf_id),
                        StringUtil.formatConfId(info.getConfId())));
            }
        });
    }

    @Override
    public void showParticipantInviteBubble() {

    }

    @Override
    public void removeLocalVideoHideView() {
        if (localVideoHideView != null) {
            localVideoHideView.removeAllViews();
        }
    }

    @Override
    public void setCameraBtnEnable(boolean enable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setCameraBtnEnable(enable);
            }
        });
    }

    @Override
    public void setCameraBtnImage(int iconId) {

    }

    @Override
    public void setLeaveBtnEnable(boolean enable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setLeaveBtnEnable(enable);
            }
        });
    }

    @Override
    public void refreshViewPager(List<GalleryVideoPagerEntity> pagerVideoEntityList,
        GalleryVideoMode videoMode) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.refreshViewPager(pagerVideoEntityList, videoMode);
            }
        });
    }

    @Override
    public void initViewPager(List<GalleryVideoPagerEntity> pagerVideoEntityList,
        GalleryVideoMode videoMode) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.initViewPager(pagerVideoEntityList, videoMode);
            }
        });
    }

    @Override
    public void clearVideoPage() {
        // The adapter is cleared first; any open popup is then dismissed and its reference
        // dropped.
        mVideoPagerAdapter.clear();
        if (popupWindow != null) {
            popupWindow.dismissPop();
            popupWindow = null;
        }
    }

    @Override
    public void setRecordingView() {

    }

    @Override
    public void setTipsLayoutVisibility(int visibility) {

    }

    @Override
    public void setInterpretingTipVisibility(int visibility) {

    }

    @Override
    public void startMultiStreamScanRequest(int position) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.startMultiStreamScanRequest(position);
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // This is the presenter-to-view path: the presenter tells the adapter which page is
        // selected. Swipes come back through the listener's own onPageSelected.
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.onPageSelected(position);
            }
        });
    }

    @Override
    public void setAudioCallPageVisibility(int visibility) {

    }

    @Override
    public void setAudioConfPageVisibility(int visibility) {

    }

    @Override
    public void setIncomingPageVisibility(int visibility) {

    }

    @Override
    public void setIncomingPage(String title, String desc, boolean isVideo, boolean isCall, boolean isRtc) {

    }

    @Override
    public int getCurrentGalleryVideoPagerNo() {
        // Returns 0 when the adapter does not exist yet.
        return mVideoPagerAdapter != null ? mVideoPagerAdapter.getCurrentGalleryVideoPagerNo() : 0;
    }

    @Override
    public void setInterpretingTip(String tip, int resId) {

    }

    @Override
    public BaseFragment getCurrentFragment() {
        // May return null, both before initView and when the adapter holds no current fragment.
        return mVideoPagerAdapter != null ? mVideoPagerAdapter.getCurrFragment() : null;
    }

    @Override
    public Fragment getFragmentItem(int position) {
        // Returns the adapter's fragment for that position, or null before initView.
        return mVideoPagerAdapter != null ? mVideoPagerAdapter.getItem(position) : null;
    }

    @Override
    public void updateSignalImg(int level) {

    }

    /**
     * Relays pager events to the presenter and does nothing before setPresenter. onPageScrolled is
     * left empty, so scroll offsets are not forwarded.
     */
    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {
            if (mInMeetingPresenter != null) {
                mInMeetingPresenter.onPageScrollStateChanged(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swipe selection goes to the presenter first. The presenter may then call the
            // activity's onPageSelected to update the adapter.
            if (mInMeetingPresenter != null) {
                mInMeetingPresenter.onPageSelected(position);
            }
        }
    };

    @Override
    public void setConfHangUpBtnVisibility(int visibility) {

    }

    @Override
    public void showToast(String toast, int duration, int position) {
        // This overload always shows multi-line text with no truncation, and passes 0 as the
        // maximum text width.
        runOnUiThread(() -> ToastBuilder.getInstance().setmContextReference(this).setmText(toast)
            .setSingleLine(false).setTruncateAt(null).setMaxTextWidth(0).setmDuration(duration).setmGravity(position).showToast());
    }

    @Override
    public void showToast(String toast, int duration, int position, int maxTextWidth, boolean isSingleline,
        TextUtils.TruncateAt truncateAt) {
        // Every display option is passed through unchanged. The text is set last, after the layout
        // options.
        runOnUiThread(() -> ToastBuilder.getInstance().setmContextReference(this).setmDuration(duration)
            .setmGravity(position).setMaxTextWidth(maxTextWidth).setSingleLine(isSingleline).setTruncateAt(truncateAt)
            .setmText(toast).showToast());
    }

    @Override
    public void requestPermission(String permissionName, int requestCode,
        CLPPermissionGrentListener permissionGrentListener) {
        // Permission requests are started on the UI thread even when the presenter calls from
        // another thread.
        runOnUiThread(() ->
            PermissionUtil.requestPermission(this, permissionName, requestCode, permissionGrentListener));
    }

    @Override
    public void justFinish() {
        runOnUiThread(() -> {
            // finish() first reports the flag's current value to the presenter. The two lines
            // after it then set the flag and send true, so the presenter ends up with true.
            finish();
            isNormalFinish = true;
            mInMeetingPresenter.setIsNormalFinish(true);
        });
    }

    @Override
    public void finishOrGoHome() {

    }

    @Override
    public void goRouteVirtualBackgroundActivity() {

    }

    @Override
    public void goRouteConfSettingActivity() {

    }

    @Override
    public void goRouteConfMsgActivity() {

    }

    @Override
    public void switchOnlyWaitingRoom() {
        // Unlike switchOnlyLargeVideo, this is not posted to the UI thread.
        if (mVideoPagerAdapter != null) {
            mVideoPagerAdapter.switchOnlyWaitingRoom();
        }
    }

    @Override
    public void switchOnlyAttendeeWaitingRoom() {

    }

    @Override
    public void switchOnlyLargeVideo() {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.switchOnlyLargeVideo();
            }
        });
    }

    @Override
    public boolean isMorePopupWindowShow() {
        // Returns false when no popup reference is held.
        return popupWindow != null ? popupWindow.isShow() : false;
    }

    @Override
    public boolean isToolbarShow() {
        // Returns false before initView has found the toolbar.
        return mConfToolbar != null ? mConfToolbar.isToolbarShow() : false;
    }

    @Override
    public void showMorePopupWindow(View anchor, List<PopWindowItem> popWindowItemList,
        PopupWindowItemCallBack callBack) {

    }

    @Override
    public void goRouteParticipantActivity() {

    }

    @Override
    public void showLeavePopupWindow(List<PopWindowItem> popWindowItemList, String title, boolean isLargeTitle,
        PopupWindowItemCallBack callBack) {
    }

    @Override
    public void closePopWindow() {
        // The reference is nulled after dismissal, so a second call does nothing.
        if (popupWindow != null) {
            popupWindow.dismissPop();
            popupWindow = null;
        }
    }

    @Override
    public void setAudioConfTitle(String title) {

    }

    @Override
    public void setAudioConfDesc(String title) {

    }

    @Override
    public void setAudioCallTitle(String title) {

    }

    @Override
    public void setAudioCallDescVisibility(int visibility) {

    }

    @Override
    public void setAudioCallDesc(String title) {

    }

    @Override
    public void setAudioCallDesc(int resId) {

    }

    @Override
    public void transCallToConfUI() {

    }

    @Override
    public void setTransVideoBtnVisibility(int visibility) {

    }

    @Override
    public void setInviteBtnVisibility(int visibility) {

    }

    @Override
    public void setConfAudioCallToolBarVisibility(int visibility) {

    }

    @Override
    public void seConfCtdHintVisibility(int visibility) {

    }

    @Override
    public void setConfCtdNumberHint(String hint) {

    }

    @Override
    public void initParamsFromIntent(Bundle savedInstanceState) {
        // The saved bundle is not read. Call preparation is left to the shared in-meeting handler
        // from ConfUI.
        ConfUI.getInstance().getInMeetingDifferenceHandle().prepareForCall(this);
    }

    @Override
    public void configProximityMonitoring() {
        // Registers this activity with the shared SensorTracker; unRegisterProximityMonitoring
        // undoes it.
        SensorTracker.getInstance().registerSensor(this);
    }

    @Override
    public void unRegisterProximityMonitoring() {
        SensorTracker.getInstance().unRegisterSensor(this);
    }

    @Override
    public void setExitBtnVisibility(int visibility) {

    }

    @Override
    public void setExitBtnEnable(boolean enable) {

    }

    @Override
    public void setParticipantBtnVisibility(int visibility, boolean isVideo) {

    }

    @Override
    public void setParticipantBtnImg(int iconId) {

    }

    @Override
    public void setParticipantBtnText(String text) {

    }

    @Override
    public void setLeaveBtnText(String text) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The flag is set before the launch in all three start overrides. onResume then calls
        // finishAllMarkedActivity when this screen comes back.
        HCActivityManager.getInstance().setMarkedWaitingForFinished(markedWaitingForFinished);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        HCActivityManager.getInstance().setMarkedWaitingForFinished(markedWaitingForFinished);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        HCActivityManager.getInstance().setMarkedWaitingForFinished(markedWaitingForFinished);
        super.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        HCLog.i(TAG, " onActivityResult: " + requestCode + " resultCode: " + resultCode);
        // The presenter sees every result first. The local handlers below then act only on the
        // request codes they know.
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onActivityResult(requestCode, resultCode, intent);
        }
        // The three-argument overload receives the activity's result code, so the RESULT_OK test
        // for code 115 is made against the activity's result.
        if (handleActivityResult(requestCode, resultCode, intent)) {
            // The three-argument handler is tried first. The request-code-only handler runs only
            // when it returns false.
            return;
        }
        if (handleActivityResult(requestCode)) {
            return;
        }
    }

    /**
     * Handles results that depend only on the floating-window permission. It returns true only if
     * the permission is now granted and the code is the share or video request.
     */
    private boolean handleActivityResult(int requestCode) {
        if (mInMeetingPresenter != null) {
            // If the user did not grant the floating-window permission, neither follow-up action
            // runs and false is returned.
            if (FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
                if (requestCode == Constants.REQUEST_FLOAT_WINDOW_SHARE) {
                    mInMeetingPresenter.onClickShare();
                    return true;
                } else if (requestCode == Constants.REQUEST_FLOAT_WINDOW_VIDEO) {
                    mInMeetingPresenter.onClickExit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs a non-null result intent and a presenter. Contact data is passed on whatever the
     * result code is, but screen capture starts only when the result code is RESULT_OK.
     */
    private boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (null != intent && mInMeetingPresenter != null) {
            if (requestCode == Constants.REQUEST_WELINK_CONTACT) {
                mInMeetingPresenter.returnContactsData(intent);
                return true;
            }
            if (requestCode == Constants.REQUEST_MEDIA_PROJECTION && RESULT_OK == resultCode) {
                mInMeetingPresenter.startShareScreen(intent);
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateLockImageVisibility(int visible) {

    }

    @Override
    public void setShareLockStatus(boolean isLock) {

    }

    @Override
    public void changeSpeaker() {
        // Does nothing before setPresenter.
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.changeSpeaker();
        }
    }

    @Override
    public void updateMicImage(int level) {

    }

    @Override
    public void updateShareBtn(boolean isShare) {

    }

    @Override
    public void hideCTDMenu() {

    }

    @Override
    public void endCtd() {
        // 直接调用父类finish，不更新presenter的结束状态
        runOnUiThread(() -> super.finish());
    }

    @Override
    public void setChairPasswordShowOrHide(boolean isShow) {

    }

    @Override
    public void setGuestPasswordShowOrHide(boolean isShow) {

    }

    @Override
    public void setChatBtnEnable(boolean isEnable) {

    }

    @Override
    public void setBottomChatText(String name, String content, boolean isChairman, boolean isExternal) {

    }

    @Override
    public void setBottomChatShow(boolean isShow) {

    }

    @Override
    public void setShareBtnVisibility(int visibility) {

    }

    @Override
    public void setBulletScreenLayoutVisibility(int visibility) {

    }

    @Override
    public void showPopupLayout(List<PopWindowItem> popWindowItems, PopupDialogItemCallBack callBack) {

    }

    @Override
    public void showMoreRedPoint(boolean isShow) {

    }

    @Override
    public void updateConfDuration(int hour, int minute, int second) {

    }

    @Override
    public void updateMoreItem(int menuId) {

    }

    @Override
    public void showCreateEnterpriseDialog() {

    }

    @Override
    public void updateAudienceJoinBtn(boolean isAllowAudienceJoin) {

    }

    @Override
    public void showPwdEditDialog(String title, String hint, OnDialogButtonClick sureListener) {

    }

    @Override
    public void showPwdEditDialog(String title, String hint, OnDialogButtonClick cancelListener,
        OnDialogButtonClick sureListener) {

    }

    @Override
    public void showAlertDialog(String message, OnDialogButtonClick btnListener) {
        // The dialog is built on the UI thread by the shared confirmAlertDialog helper.
        runOnUiThread(() -> confirmAlertDialog(message, btnListener));
    }

    @Override
    public void showAlertDialog(String message, boolean isCancelVisible, OnDialogButtonClick sureListener) {
        // Same as the two-argument version, but isCancelVisible decides whether a cancel button is
        // shown.
        runOnUiThread(() -> confirmAlertDialog(message, isCancelVisible, sureListener));
    }

    @Override
    public void showAlertDialog(String message, int gravity, OnDialogButtonClick btnListener) {

    }

    @Override
    protected boolean isStatusBarFontDark() {
        return false;
    }

    @Override
    public void setMessageNum(int num) {
    }

    @Override
    public void reloadAudioCallPageMenu() {
    }

    @Override
    public void showTitleDialog(String title, String message, String btnOne, OnDialogButtonClick btnOneListener,
        String btnTwo, OnDialogButtonClick btnTwoListener) {
        // Calls the shared base-class title dialog directly, without switching to the UI thread.
        showBaseTitleDialog(title, message, btnOne, btnOneListener, btnTwo, btnTwoListener);
    }

    @Override
    public void reloadToolbarMenu() {
    }

    @Override
    public void setPopupDialogHidden() {

    }

    @Override
    public void enableOrientationListener(boolean isEnable) {
        HCLog.i(TAG, " enableOrientationListener enable : " + isEnable);
        // Nothing happens before setPresenter creates the listener, or when the device cannot
        // detect orientation.
        if (mOrientationEventListener != null && mOrientationEventListener.canDetectOrientation()) {
            if (isEnable) {
                mOrientationEventListener.enable();
            } else {
                mOrientationEventListener.disable();
            }
        }
    }

    @Override
    public int getCurrDisplayRotation() {
        // Always returns ROTATION_270, whatever the display's real rotation is;
        // setCurrentScreenOrientation still reads the real rotation.
        return Surface.ROTATION_270;
    }

    @Override
    public void setPresenter() {
        // The helper and presenter are both built with this activity as their view, and the
        // presenter is later handed to the toolbar.
        InMeetingHelperImpl inMeetingHelper = new InMeetingHelperImpl(this);
        mInMeetingPresenter = new InMeetingPresenter(this, inMeetingHelper);

        // Needs mConfToolbar from initView; it would throw a NullPointerException if called before
        // initView.
        mConfToolbar.setListener(mInMeetingPresenter);
        // SENSOR_DELAY_UI sets the sampling rate. Each angle reading is passed to the presenter,
        // which decides whether to rotate.
        mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (mInMeetingPresenter != null) {
                    mInMeetingPresenter.handleOrientationChanged(orientation);
                }
            }
        };

    }

    @Override
    public void goRouteLanguageChannelActivity() {

    }

    @Override
    public void maskAnimation(boolean show) {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish and tells the presenter whether the finish was normal. This
        // needs the presenter to exist, since there is no null check.
        mInMeetingPresenter.setIsNormalFinish(isNormalFinish);
    }

    @Override
    public void showBubbleTips(String str) {

    }

    @Override
    public void hideBubbleTips() {

    }

    @Override
    public void showEncryptCallInfo(String str) {

    }

    @Override
    public void setBottomTipsParams(String str, int tipsLevel, int maxWidth) {
    }

    @Override
    public void setBottomTipsParams(String str, int tipsLevel) {
    }

    @Override
    public void updateDataCodecInfo(DataQosInfo info) {
    }

    @Override
    public void updateBottomTipsLayout(boolean isShowToolbar) {

    }

    @Override
    public void setIsDoingTransToConf(boolean isDoing) {

    }

    @Override
    public void setAttendeeMenuBadgeText(String content) {
    }

    @Override
    public void switchAttendeeWaitingRoomToolbar(boolean isSwitch) {
    }

    @Override
    public void moveTaskToBack() {
        // Passing true moves the whole task to the background even if this activity is not the
        // task's root.
        moveTaskToBack(true);
    }

    @Override
    public void updateResourceInactivePromptStatus(boolean isActivate) {

    }

    @Override
    public void dismissResourceInactivePromptDialog() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeLanguageChangeEvent(LanguageChangeEvent event) {
        // The subscription is delivered on the main thread. The activity is recreated for the new
        // language only when it has no parent activity.
        if (getParent() == null) {
            recreate();
        }
    }

    @Override
    public void showCheckboxDialog(String title, String message, String checkboxDesc, int checkDescColor,
        boolean isChecked, OnDialogButtonClick negativeListener, OnDialogButtonClick positiveListener) {

    }

    @Override
    public void showRenameDialog(OnDialogButtonClick onDialogButtonClick, String name, boolean isAnonymous) {

    }

    /**
     * Returning false keeps the navigation bar's back from taking this activity's back (onBackPressed).
     */
    @Override
    protected boolean shouldFinish() {
        return false;
    }
}
