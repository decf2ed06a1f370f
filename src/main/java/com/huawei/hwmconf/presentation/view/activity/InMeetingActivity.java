/*
 * Hosts the in-meeting screen. It finds the toolbar, quality panel, audio call and conference
 * pages, incoming page, tips, chat bullet screen and a ViewPager of video fragments, and hands
 * their clicks to one InMeetingPresenter. The presenter drives the screen back through the many
 * view methods below, most of which wrap their work in runOnUiThread and null-check each widget,
 * so calls made before setup or after clear() do nothing. Lifecycle callbacks are forwarded to the
 * presenter, and the SDK conference-state callback is added in initData and removed in clear().
 * finish() chooses between a plain finish and removing the whole task.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmchat.view.widget.BulletScreenLayout;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.InMeetingTopDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.inmeeting.SimplePromptDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.interfacees.DialogParamListener;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogItemCallBack;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupLayout;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.GradationLayout;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ChatInputProvider;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.VideoPageAdapter;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.interactor.InMeetingHelperImpl;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.presenter.InMeetingPresenter;
import com.huawei.hwmconf.presentation.util.CheckNickNameUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.SensorTracker;
import com.huawei.hwmconf.presentation.util.VideoMirrorUtil;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.component.AudioCall;
import com.huawei.hwmconf.presentation.view.component.BottomChatTips;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.component.ConfAudioPage;
import com.huawei.hwmconf.presentation.view.component.ConfIncoming;
import com.huawei.hwmconf.presentation.view.component.ConfQos;
import com.huawei.hwmconf.presentation.view.component.ConfTips;
import com.huawei.hwmconf.presentation.view.component.ConfToolbar;
import com.huawei.hwmconf.presentation.view.component.OverlayFrame;
import com.huawei.hwmconf.presentation.view.component.WebinarToolbar;
import com.huawei.hwmconf.presentation.view.component.ZoomViewPager;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.model.result.AICapability;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.util.List;
import java.util.Locale;

/**
 * 会议主界面
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=inmeeting")
public class InMeetingActivity extends InMeetingBaseActivity implements InMeetingView, DialogParamListener {
    private static final String TAG = InMeetingActivity.class.getSimpleName();

    /**
     * Owns the video fragments shown in viewPager. It is created in initView and set to null in
     * clear(), which is why every method that reads it checks for null first and falls back to 0
     * or null.
     */
    private VideoPageAdapter mVideoPagerAdapter;

    private ConfQos mConfQos;

    private ConfToolbar mConfToolbar;

    private InMeetingPresenter mInMeetingPresenter;

    private OrientationEventListener mOrientationEventListener;

    private EditDialogBuilder mEditDialogBuilder;

    private LinearLayout pageIndexLayout;

    /**
     * Zoomable pager whose page changes are forwarded to the presenter and also switch screenshot
     * blocking on or off; see addOnPageChangeListener.
     */
    private ZoomViewPager viewPager;

    /**
     * Container handed to the presenter through getLocalVideoHideView; its children are removed
     * both by removeLocalVideoHideView and by clear().
     */
    private FrameLayout localVideoHideView;

    private ConfIncoming mIncomingPage;

    private AudioCall mAudioCallPage;

    private ConfAudioPage mAudioConfPage;

    private ConfTips tipsLayout;

    private BottomTips mBottomTips;

    private BottomChatTips mBottomChatTips;

    private RelativeLayout mBulletScreenContainer;

    private BulletScreenLayout mBulletScreenLayout;

    /**
     * Chat input popup laid over the root view. It is closed by its own state listener, by a
     * change of the forbidden-chat flag, and on every configuration change while it is showing.
     */
    private ChatInputProvider mProvider;

    private View inMeetingRootView;

    private OverlayFrame mOverlayFrame;

    /**
     * More-menu dialog created lazily by showPopupLayout. Its dismiss listeners set this back to
     * null, so the next call builds a fresh one instead of reusing a dismissed dialog.
     */
    PopupLayout popupLayout;

    /**
     * Banner dialog at the top of the screen. showInMeetingTopDialog reuses it while it is showing
     * and replaces it with a new instance otherwise.
     */
    private InMeetingTopDialog inMeetingTopDialog;

    /**
     * Records the last item list passed to showPopupLayout.
     */
    List<PopWindowItem> itemList;

    /**
     * When true, finish() does a plain finish instead of removing the task, so a screen opened by
     * one of the goRoute methods can start in the same task. finish() resets it to false every
     * time it runs.
     */
    private boolean finishAndRouterOther;

    /**
     * Builder of the drop-down more menu. closePopWindow and clearVideoPage dismiss it and drop
     * the reference, and isMorePopupWindowShow reports false while it is null.
     */
    private PopupWindowBuilder popupWindow = null;

    /**
     * 正常退出标记，传递给Presenter层
     */
    private boolean isNormalFinish = false;

    /**
     * Passed to HCActivityManager before every activity launch from this screen. It starts as true
     * and is not reassigned in this class.
     */
    private boolean markedWaitingForFinished = true;

    /**
     * Resource-inactive prompt, built lazily by updateResourceInactivePromptStatus with this
     * activity as its parameter listener, and dismissed in destroy().
     */
    private SimplePromptDialog mSimplePromptDialog;

    /**
     * Registered with the SDK conference-state API in initData and removed in clear(). Any change
     * of the forbidden-chat flag, whichever way it goes, closes an open chat input.
     */
    private final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfIsForbiddenChatChanged(boolean isForbiddenChat) {
            if (mProvider != null && mProvider.isShowing()) {
                mProvider.dismiss();
            }
        }
    };

    /**
     * Gradient mask whose height resetMaskLayout adjusts on orientation changes and which
     * maskAnimation fades in or out.
     */
    private GradationLayout dragCloseMask;

    @Override
    public void restoreView(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated. If by then neither a conference
        // nor a private call is active, there is nothing to show, so the activity finishes at
        // once.
        super.restoreView(savedInstanceState);
        if (savedInstanceState != null) {
            if (!NativeSDK.getConfMgrApi().isInConf()
                    && !PrivateNativeSDK.getPrivateCallApi().isInCall()) {
                finish();
            }
        }
    }

    // 初始化界面控件
    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        // 保持屏幕常亮
        LayoutUtil.setKeepScreenOn(this);
        // Status bar icons are set light and the navigation bar black for the dark meeting
        // background, matching isStatusBarFontDark returning false.
        setFontDark(false);
        getWindow().setNavigationBarColor(Color.BLACK);
        // 软键盘始终隐藏，弹出时调整布局
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 初始化镜像模式
        boolean isOpenMirror = PreferenceUtils.read("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", true, this);
        VideoMirrorUtil.controlCameraMirrorType(isOpenMirror);

        mConfQos = findViewById(R.id.conf_qos);
        // The toolbar id depends on the conference type at this moment: webinars get the webinar
        // toolbar, every other type the regular one. updateConfToolbar may swap it later.
        mConfToolbar = findViewById(getToolbarLayout());
        topMask = findViewById(R.id.hwmconf_top_mask);
        mConfToolbar.setVisibility(View.VISIBLE);
        mConfToolbar.bringToFront();

        topMask.setVisibility(View.VISIBLE);
        inMeetingRootView = findViewById(R.id.hwmconf_inmeeting_rootview);
        pageIndexLayout = findViewById(R.id.page_index);
        viewPager = findViewById(R.id.view_pager);
        localVideoHideView = findViewById(R.id.video_small_hide);
        mIncomingPage = findViewById(R.id.conf_incoming);
        mAudioCallPage = findViewById(R.id.conf_audio_call);
        mAudioConfPage = findViewById(R.id.conf_audio_page);
        mBottomTips = findViewById(R.id.bottom_tips);
        mBottomChatTips = findViewById(R.id.bottom_chat_tips);
        mBulletScreenContainer = findViewById(R.id.bullet_screen_layout_container);
        mBulletScreenLayout = findViewById(R.id.bullet_screen_layout);
        // Tapping the bullet-screen text opens the chat input with an empty draft, if the provider
        // already exists.
        mBulletScreenLayout.setmBulletScreenLayoutClickCallback(new BulletScreenLayout.BulletScreenLayoutClickCallback() {
            @Override
            public void onClickChatTextShowInputAndSendView() {
                if (mProvider != null) {
                    mProvider.start("");
                }
            }
        });
        mProvider = new ChatInputProvider(this, inMeetingRootView);
        // The provider closes itself whenever its input-and-send view reports a state change.
        mProvider.setChatInputAndSendViewStateListener(() -> mProvider.dismiss());
        // Without conference chat the bullet-screen container is emptied, so no chat bubbles can
        // appear even if setBulletScreenLayoutVisibility later makes the container visible.
        if (!TupConfig.isNeedConfChat()) {
            mBulletScreenContainer.removeAllViews();
        }
        tipsLayout = findViewById(R.id.tips_container);
        mOverlayFrame = findViewById(R.id.switch_role_loading_overlay);
        // Tips start laid out for a shown toolbar, matching the toolbar made visible above.
        tipsLayout.updateTipsLayout(true);

        // The adapter uses the fragment manager of this activity and is given the pager before the
        // pager is attached to it.
        mVideoPagerAdapter = new VideoPageAdapter(getSupportFragmentManager());
        mVideoPagerAdapter.setViewPager(viewPager);
        // 会议的视频页面
        viewPager.setAdapter(mVideoPagerAdapter);
        // 添加onPageChangeListener
        addOnPageChangeListener();
        // Created up front so that onConfigurationChanged and updateDialogParamYByHeight always
        // have an instance to talk to.
        inMeetingTopDialog = new InMeetingTopDialog(this);

        dragCloseMask = findViewById(R.id.hwmconf_data_mask);
        // The mask fades from fully transparent black at the start to partly opaque black at the
        // end, alpha byte 0x77, drawn at full layer alpha.
        dragCloseMask.setAlpha(255);
        dragCloseMask.setColorStart(0x00000000);
        dragCloseMask.setColorEnd(0x77000000);
    }

    @Override
    public int getCurrentGalleryVideoPagerNo() {
        // Returns the adapter's current gallery page number, or 0 once clear() has released the
        // adapter.
        int videoPagerNo = 0;
        if (mVideoPagerAdapter != null) {
            videoPagerNo = mVideoPagerAdapter.getCurrentGalleryVideoPagerNo();
        }
        return videoPagerNo;
    }

    @Override
    public void initParamsFromIntent(Bundle params) {
        // Call preparation is skipped in one case only: nothing is connected yet and
        // AntiHijackingUtil reports the screen as reflected. A connected call or conference always
        // prepares, and so does an unconnected one without reflection.
        if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()
                || NativeSDK.getConfStateApi().getConfIsConnected()) {
            // 呼叫或会议已连接
            ConfUI.getInMeetingDifferenceHandle().prepareForCall(this);
        } else if (!AntiHijackingUtil.isReflectScreen(Utils.getApp())) {
            // 未连接且当前不是投屏状态
            ConfUI.getInMeetingDifferenceHandle().prepareForCall(this);
        }
    }

    /**
     * 移出所有视频的显示
     */
    @Override
    public void clearVideoPage() {
        // Besides clearing the adapter's pages this closes any open more menu and drops its
        // builder.
        mVideoPagerAdapter.clear();
        if (popupWindow != null) {
            popupWindow.dismissPop();
            popupWindow = null;
        }
    }

    /**
     * 显示加密通话信息
     *
     * @param showInfo showInfo
     */
    @Override
    public void showEncryptCallInfo(String showInfo) {
        if (mAudioCallPage != null) {
            mAudioCallPage.showEncryptCallInfo(showInfo);
        }
    }

    /**
     * 感应功能
     */
    @Override
    public void configProximityMonitoring() {
        // Registers this activity with the shared SensorTracker; unRegisterProximityMonitoring
        // undoes it.
        SensorTracker.getInstance().registerSensor(this);
    }

    @Override
    public void moveTaskToBack() {
        // Passing true lets the task move back whether or not this activity is the root of its
        // task.
        moveTaskToBack(true);
    }

    /**
     * 关闭弹出框
     */
    @Override
    public void closePopWindow() {
        if (popupWindow != null) {
            popupWindow.dismissPop();
            popupWindow = null;
        }
    }

    /**
     * 注销感应功能
     */
    @Override
    public void unRegisterProximityMonitoring() {
        SensorTracker.getInstance().unRegisterSensor(this);
    }

    /**
     * addOnPageChangeListener
     */
    private void addOnPageChangeListener() {
        // Page selections and scroll-state changes go to the presenter; the scrolled callback is
        // left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mInMeetingPresenter != null) {
                    mInMeetingPresenter.onPageSelected(position);
                }
                // Screenshots are blocked only when page 0 is selected, holds a DataFragment and
                // the conference supports watermarks. Every other page re-enables them, so swiping
                // from the shared data page to a video page lifts the block.
                if (NativeSDK.getConfStateApi().getConfSupportWatermark() && position == 0 && getFragmentItem(position) instanceof DataFragment) {
                    preventScreenShot();
                } else {
                    enableScreenShot();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mInMeetingPresenter != null) {
                    mInMeetingPresenter.onPageScrollStateChanged(state);
                }
            }
        });
    }

    // 设置控制器
    @Override
    public void setPresenter() {
        // Uses the widgets found in initView, so it must run after it; each widget forwards its
        // events to this one presenter.
        mInMeetingPresenter = new InMeetingPresenter(this, new InMeetingHelperImpl(this));
        mConfQos.setListener(mInMeetingPresenter);
        mConfToolbar.setListener(mInMeetingPresenter);
        mAudioCallPage.setListener(mInMeetingPresenter);
        mIncomingPage.setListener(mInMeetingPresenter);
        mBottomTips.setListener(mInMeetingPresenter);
        mBottomChatTips.setListener(mInMeetingPresenter);
        // The orientation listener is only created here. OrientationEventListener starts disabled,
        // so it reports nothing until enableOrientationListener turns it on; it then forwards raw
        // degrees to the presenter.
        mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (mInMeetingPresenter != null) {
                    mInMeetingPresenter.handleOrientationChanged(orientation);
                }
            }
        };
    }

    // 绑定页面布局
    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_in_meeting_layout;
    }

    // 初始化数据
    @Override
    public void initData() {
        // Registering the callback here pairs with its removal in clear(). The presenter then
        // reads the launching intent.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.initDataWithIntent(getIntent());
        }

        // If HCActivityManager reports a HiCarInMeetingActivity, a toast is shown and this screen
        // finishes. finish() returns normally, so the platform type reset below still runs in that
        // case.
        if (HCActivityManager.hiCarContain(HiCarInMeetingActivity.class.getSimpleName())) {
            HCLog.i(TAG, "Return from InMeetingActivity because user is in meeting on hicar");
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_hicar_unable_to_open_huawei_cloud_meeting_still_open_on_car_screen))
                    .showToast();
            finish();
        }
        TupManager.getInstance().resetPlatformType();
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
        HCLog.i(TAG, " start onStart  task no: " + getTaskId());
        // The normal-exit flag is cleared each time the screen starts, so only a justFinish after
        // this start counts as a normal exit. The presenter hears about the start before the
        // framework's onStart runs.
        isNormalFinish = false;
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onStart();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Asks HCActivityManager on the main thread to finish the activities it has marked,
        // passing this activity. Launches from this screen set the marked-waiting flag through the
        // startActivity overrides.
        HwmContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HCActivityManager.getInstance().finishAllMarkedActivity(InMeetingActivity.this);
            }
        });
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        // Screenshot blocking is recomputed on every resume: blocked only while someone else is
        // sharing and the conference supports watermarks.
        isPreventScreenShot = ConfShareUtil.isOtherSharing() && NativeSDK.getConfStateApi().getConfSupportWatermark();
        int rotation = LayoutUtil.getCurrDispalyRotation(getActivity());
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.floatWindowReturnConf(); // 如果用户在小窗中进入了大窗，更新小窗状态
            // The camera angle follows the current display rotation, except when LayoutUtil
            // reports magic-window mode.
            if (!LayoutUtil.isUseMagicWindow(Utils.getApp())) {
                mInMeetingPresenter.setCameraAngle(rotation);
            }
            mInMeetingPresenter.onResume();
        }
        // The bullet-screen area is shown only while the screen is resumed; onPause hides it
        // again.
        if (mBulletScreenLayout != null) {
            mBulletScreenLayout.setBulletScreenAreaShow(true);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + getTaskId());
        // Pause and stop call the framework first and then the presenter, the reverse of start and
        // resume.
        super.onPause();
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onPause();
        }
        if (mBulletScreenLayout != null) {
            mBulletScreenLayout.setBulletScreenAreaShow(false);
        }
    }

    @Override
    protected void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        // Releases the keep-screen-on set in initView, tears down widgets and listeners through
        // clear(), and closes the resource prompt if one was built.
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        LayoutUtil.releaseScreenOn(this);
        clear();
        if (mSimplePromptDialog != null) {
            mSimplePromptDialog.dismiss();
        }
    }

    public void clear() {
        // Every step checks for null, and the adapter reference is dropped afterwards, so later
        // view calls that need the adapter become no-ops.
        if (localVideoHideView != null) {
            localVideoHideView.removeAllViews();
        }
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onDestroy();
        }
        if (mVideoPagerAdapter != null) {
            mVideoPagerAdapter.clearData();
            mVideoPagerAdapter = null;
        }
        if (mBottomChatTips != null) {
            mBottomChatTips.clearSource();
        }
        if (mBulletScreenLayout != null) {
            mBulletScreenLayout.clearSource();
        }
        // Undoes the registration made in initData.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does nothing here unless the
        // presenter acts on it.
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onBackPressed();
        }
    }

    @Override
    protected int getScreenOrientation() {
        // On phones, incoming conference or call screens and audio-only private calls are locked
        // to portrait; tablets and every other state follow the sensor. Example: a phone in a
        // voice call gets portrait, the same phone in a video call gets sensor.
        if (!LayoutUtil.isTablet(Utils.getApp())) {
            if (ConfUIConfig.getInstance().isConfIncoming() || ConfUIConfig.getInstance().isCallIncoming()) {
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (PrivateNativeSDK.getPrivateCallApi().isInCall() && !PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation + " " + newConfig);
        // Children are updated before the fold state and mask, so the presenter sees the new
        // configuration first.
        notifyChildViewPartOne(newConfig);
        // Only on devices where LayoutUtil.isMatex is true: the SDK is told unfolded when the
        // large screen is in use and folded otherwise, on every configuration change.
        if (LayoutUtil.isMatex()) {
            if (LayoutUtil.isMatexLargeScreen(this)) {
                HCLog.i(TAG, "On inMeetingActivity configurationChaned setDevFoledState 0");
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            } else {
                HCLog.i(TAG, "On inMeetingActivity configurationChaned setDevFoledState 1");
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_FOLDED);
            }
        }
        // The drag-close mask height is reset for the new orientation, and an open chat input is
        // closed.
        resetMaskLayout(newConfig.orientation);
        if (mProvider != null && mProvider.isShowing()) {
            mProvider.dismiss();
        }
    }

    /**
     * 通知子View
     *
     * @param newConfig newConfig
     */
    private void notifyChildViewPartOne(Configuration newConfig) {
        // Pushes the new orientation to each child that lays itself out by it. The tips and
        // bullet-screen layouts also need the current toolbar visibility, so they are skipped when
        // the toolbar is missing.
        if (mConfQos != null) {
            mConfQos.onOrientationChanged(newConfig.orientation);
        }
        if (mConfToolbar != null) {
            mConfToolbar.onOrientationChanged(newConfig.orientation);
        }
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onConfigurationChanged(newConfig);
        }
        if (mAudioCallPage != null) {
            mAudioCallPage.onConfigurationChanged(newConfig);
        }
        if (mAudioConfPage != null) {
            mAudioConfPage.onConfigurationChanged(newConfig);
        }
        if (tipsLayout != null && mConfToolbar != null) {
            tipsLayout.updateShowToolBar(mConfToolbar.isToolbarShow());
            tipsLayout.onConfigurationChanged(newConfig);
        }
        if (inMeetingTopDialog != null) {
            inMeetingTopDialog.onConfigurationChanged(newConfig);
        }
        if (mBulletScreenLayout != null && mConfToolbar != null) {
            mBulletScreenLayout.updateBulletScreenLayout(mConfToolbar.isToolbarShow(), newConfig.orientation);
        }
        if (mSimplePromptDialog != null && mConfToolbar != null) {
            mSimplePromptDialog.updateParamInfo(newConfig.orientation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first hides the toolbar bubble tip, hides the record button if tipsLayout
        // says the raw touch point calls for it, and hides the soft keyboard. The event is then
        // delivered normally, so none of these steps consumes it.
        if (mConfToolbar != null && mConfToolbar.isBubbleTipsShowing()) {
            mConfToolbar.hideBubbleTips();
        }
        if (tipsLayout != null && tipsLayout.isNeedHideRecordButtonView(ev.getRawX(), ev.getRawY())) {
            tipsLayout.hideRecordButtonView();
        }

        hideSoftInput();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setDetailPageVisibility(int visibility) {
        // Like most view methods below, this runs through runOnUiThread, which runs the block at
        // once on the UI thread and posts it from any other thread.
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setConfDetailVisibility(visibility);
            }
        });
    }

    @Override
    public void setQosVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mConfQos != null) {
                // Showing the panel resets its position first; hiding it leaves the position
                // unchanged.
                if (visibility == View.VISIBLE) {
                    mConfQos.resetPosition();
                }
                mConfQos.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setQosImgVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setQosImgVisibility(visibility);
            }
        });
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        // The one-argument overload always animates a hide.
        setToolbarVisibility(visibility, true);
    }

    @Override
    public void setToolbarVisibility(int visibility, boolean needAnimate) {
        // Showing also brings the toolbar in front of its siblings, while hiding may skip the
        // animation. The tips are relaid out for the new toolbar state either way.
        runOnUiThread(() -> {
            if (mConfToolbar == null) {
                return;
            }
            if (visibility == View.VISIBLE) {
                mConfToolbar.showToolbar();
                mConfToolbar.bringToFront();
            } else {
                mConfToolbar.hideToolbar(needAnimate);
            }
            tipsLayout.updateTipsLayout(visibility == View.VISIBLE);
        });
    }

    @Override
    public void setSpeakerBtnVisibility(int menuBtnVisibility, int topAreaBtnVisibility) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setSpeakerMenuVisibility(menuBtnVisibility);
                // While the toolbar is shown the top speaker area follows the request. While it is
                // hidden only non-visible requests apply, so a hidden toolbar never gets a visible
                // speaker area. Example: toolbar hidden and VISIBLE requested leaves the area
                // unchanged.
                if (mConfToolbar.isToolbarShow()) {
                    mConfToolbar.setSpeakerAreaVisibility(topAreaBtnVisibility);
                } else if (topAreaBtnVisibility != View.VISIBLE) {
                    mConfToolbar.setSpeakerAreaVisibility(topAreaBtnVisibility);
                }
            }
        });
    }

    @Override
    public void setSpeakerBtnEnable(boolean isEnable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setSpeakerBtnEnable(isEnable);
            }
        });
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
    public void updateShareBtn(boolean isSharing) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateShareBtn(isSharing);
            }
            if (mAudioCallPage != null) {
                mAudioCallPage.updateShareBtn(isSharing);
            }
        });
    }

    @Override
    public void updateCameraBtn(boolean isOpenCamera) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateCameraBtn(isOpenCamera);
                // The switch-camera shortcut in the tips follows the camera: visible while it is
                // open, gone otherwise.
                setSwitchCameraVisibility(isOpenCamera ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void updateSignalImg(int level) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.updateSignalImg(level);
            }
            if (mConfToolbar != null) {
                mConfToolbar.updateSignalImg(level);
            }
        });
    }

    @Override
    public void updateMicBtn(boolean isMute) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.updateMicBtn(isMute);
            }
            if (mConfToolbar != null) {
                mConfToolbar.updateMicBtn(isMute);
            }
        });
    }

    @Override
    public void updateHandsBtn(boolean isHandsUp) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateHandsBtn(isHandsUp);
            }
        });
    }

    @Override
    public void switchViewPage(int mode) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                // Screenshots are blocked when switching to either data-conference mode under
                // watermark support and allowed for every other mode, before the adapter switches
                // views.
                if (NativeSDK.getConfStateApi().getConfSupportWatermark() && (mode == VideoPageAdapter.SWITCH_ONLY_DATACONF || mode == VideoPageAdapter.SWITCH_DATACONF)) {
                    preventScreenShot();
                } else {
                    enableScreenShot();
                }
                mVideoPagerAdapter.switchViews(mode);
            }
        });
    }

    // 若pageNum为1，则不显示index，更新页码
    @Override
    public void refreshPageIndex(final int currentPage) {
        runOnUiThread(() -> {
            // Rebuilds the indicator from scratch: nothing under 2 pages, a text label above 5,
            // and one dot per page otherwise. currentPage is zero-based. Example: 10 pages and
            // currentPage 2 show 3/10; 4 pages and currentPage 1 show four dots with the second
            // highlighted.
            pageIndexLayout.removeAllViews();
            int totalPage = mVideoPagerAdapter.getCount();
            HCLog.i(TAG, "totalPage: " + totalPage + ", currentPage:" + (currentPage + 1));
            if (totalPage < 2) {
                HCLog.i(TAG, "pageNum is smaller than two");
                return;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each indicator gets a 5 dp margin on both sides.
            layoutParams.rightMargin = (int) LayoutUtil.convertDpToPixel(this, 5);
            layoutParams.leftMargin = (int) LayoutUtil.convertDpToPixel(this, 5);
            // 大于5页的情况下，分页指示器需要显示为文字格式：(1 / 10)
            if (totalPage > 5) {
                TextView pointView = new TextView(this);
                pointView.setText((currentPage + 1) + "/" + totalPage);
                pointView.setTextColor(Color.WHITE);
                pointView.setTextSize(14);
                pointView.setLayoutParams(layoutParams);
                pageIndexLayout.addView(pointView);
                return;
            }
            ImageView pointImg;
            for (int i = 0; i < totalPage; i++) {
                pointImg = new ImageView(this);
                pointImg.setLayoutParams(layoutParams);
                pointImg.setImageDrawable(getResources().getDrawable(
                        i == currentPage ? R.drawable.hwmconf_current_page_shape
                                : R.drawable.hwmconf_other_page_shape));

                pageIndexLayout.addView(pointImg);
            }
        });
    }

    @Override
    public void setPageIndexVisibility(int visibility) {
        if (pageIndexLayout != null) {
            pageIndexLayout.setVisibility(visibility);
        }
    }

    @Override
    public int getViewPageCurrentItem() {
        // Returns 0 when the pager is missing.
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    @Override
    public void setViewPageCurrentItem(int item) {
        if (viewPager != null) {
            // false jumps to the page without a smooth scroll.
            viewPager.setCurrentItem(item, false);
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
        // Tablets whose model name contains the given marker are locked to their current rotation;
        // every other device uses the orientation LayoutUtil derives from this activity.
        if (Build.MODEL.contains("AGS") && LayoutUtil.isTablet(this)) {
            HCLog.i(TAG, " honor pad setCurrentScreenOrientation ");
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            setScreenOrientation(LayoutUtil.getOrientationByActivity(this));
        }
    }

    @Override
    public void showOrHideToolbar() {
        runOnUiThread(() -> {
            // A tap while the QoS panel is visible closes it through the presenter and leaves the
            // toolbar alone; only when the panel is not visible does the tap toggle the toolbar.
            if (mConfQos != null && mConfQos.getVisibility() == View.VISIBLE) {
                HCLog.i(TAG, "onCloseQosLayout");
                if (mInMeetingPresenter != null) {
                    mInMeetingPresenter.onCloseQosLayout();
                }
                return;
            }

            if (mConfToolbar != null) {
                HCLog.i(TAG, "showOrHideToolbar");
                mConfToolbar.showOrHideToolbar();
            }
        });
    }

    @Override
    public FrameLayout getLocalVideoHideView() {
        return localVideoHideView;
    }

    @Override
    public void removeLocalVideoHideView() {
        if (localVideoHideView != null) {
            localVideoHideView.removeAllViews();
        }
    }

    @Override
    public void setConfToolbarEnable(boolean isEnable) {
        runOnUiThread(() -> {
            // Nine toolbar buttons are switched together; the share, chat and leave buttons are
            // not in this list and keep their own state.
            if (mConfToolbar != null) {
                mConfToolbar.setCameraBtnEnable(isEnable);
                mConfToolbar.setInviteBtnEnable(isEnable);
                mConfToolbar.setExitBtnEnable(isEnable);
                mConfToolbar.setMicBtnEnable(isEnable);
                mConfToolbar.setMoreBtnEnable(isEnable);
                mConfToolbar.setParticipantBtnEnable(isEnable);
                mConfToolbar.setSpeakerBtnEnable(isEnable);
                mConfToolbar.setHandsBtnEnable(isEnable);
                mConfToolbar.setAudienceJoinBtnEnable(isEnable);
            }
        });
    }


    /**
     * 显示邀请参会者的气泡提示
     */
    @Override
    public void showParticipantInviteBubble() {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                // The toolbar is shown together with the invite bubble.
                mConfToolbar.showParticipantInviteBubbleTips();
                mConfToolbar.showToolbar();
            }
        });
    }

    /**
     * 设置开关摄像头按钮的可用性
     *
     * @param isEnable isEnable
     */
    @Override
    public void setCameraBtnEnable(boolean isEnable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setCameraBtnEnable(isEnable);
            }
        });
    }

    /**
     * 设置摄像头按钮图片
     *
     * @param image image
     */
    @Override
    public void setCameraBtnImage(int image) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setCameraBtnImage(image);
            }
        });
    }

    /**
     * 设置结束会议离开按钮的可用性
     *
     * @param isEnable isEnable
     */
    @Override
    public void setLeaveBtnEnable(boolean isEnable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setLeaveBtnEnable(isEnable);
            }
        });
    }

    @Override
    public void updateConfInfo(MeetingInfo meetingInfo) {
        runOnUiThread(() -> {
            // The toolbar type is checked before the info is applied, so after a swap the info
            // goes to the new toolbar.
            updateConfToolbar(meetingInfo);

            if (mConfToolbar != null) {
                mConfToolbar.updateConfInfo(meetingInfo);
            }

            // Virtual backgrounds are set up only when the device reports background-processing
            // support; a null capability counts as unsupported.
            AICapability aiCapability = PrivateNativeSDK.getPrivateDeviceMgrApi().getAICapability();
            boolean isSupportBackgroundProcess = false;
            if (aiCapability != null) {
                isSupportBackgroundProcess = aiCapability.getSupportBackgroundProcess();
            }
            if (isSupportBackgroundProcess) {
                VirtualBackgroundUtils.initVirtualBackground();
            }
        });
    }

    private void updateConfToolbar(MeetingInfo meetingInfo) {
        // A null meetingInfo is logged and leaves the toolbar as it is.
        if (meetingInfo == null){
            HCLog.e(TAG,"meetingInfo is null");
            return;
        }
        // The toolbar is swapped when its webinar type differs from meetingInfo. The replacement
        // id comes from getToolbarLayout, which reads ConfUIConfig's conference type, not
        // meetingInfo. The new toolbar gets the presenter and the current camera, mic and audio
        // route from the SDK, since it missed the earlier updates.
        Boolean isWebinarToolbar = mConfToolbar instanceof WebinarToolbar;
        if (isWebinarToolbar != meetingInfo.getIsWebinar() && mConfToolbar != null){
            mConfToolbar.setVisibility(View.GONE);
            mConfToolbar = findViewById(getToolbarLayout());
            mConfToolbar.reloadMenu();
            mConfToolbar.setVisibility(View.VISIBLE);
            mConfToolbar.setListener(mInMeetingPresenter);
            // 重新绑定一次状态
            mConfToolbar.updateCameraBtn(NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON);
            // The mic state is negated because updateMicBtn takes a mute flag.
            mConfToolbar.updateMicBtn(!NativeSDK.getDeviceMgrApi().getMicState());
            mConfToolbar.updateSpeakerBtn(NativeSDK.getDeviceMgrApi().getAudioRoute());
        }
    }

    @Override
    public void updateCallInfo(CallInfoModel callInfoModel) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateCallInfo(callInfoModel);
            }
        });
    }

    /**
     * 更新视频页面
     *
     * @param mirrorInfo mirrorInfo
     * @param galleryVideoMode galleryVideoMode
     */
    @Override
    public void refreshViewPager(List<GalleryVideoPagerEntity> mirrorInfo, GalleryVideoMode galleryVideoMode) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.refreshViewPager(mirrorInfo, galleryVideoMode);
            }
        });
    }

    /**
     * 设置录制中view
     */
    @Override
    public void setRecordingView() {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                tipsLayout.setRecordingView();
            }
        });
    }


    /**
     * Top gradient shown with the toolbar; updateBottomTipsLayout shows or hides it together with
     * the switch-camera shortcut.
     */
    private View topMask;

    /**
     * 设置切换摄像头按钮是否可见
     *
     * @param isVisibility isVisibility
     */
    private void setSwitchCameraVisibility(int isVisibility) {
        if (tipsLayout != null) {
            tipsLayout.setSwitchCameraVisibility(isVisibility);
        }
    }

    // 设置会议提示布局是否可见
    @Override
    public void setTipsLayoutVisibility(int isVisibility) {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                tipsLayout.setVisibility(isVisibility);
            }
        });
    }

    @Override
    public void setInterpretingTipVisibility(int visibility) {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                tipsLayout.setInterpretingViewVisibility(visibility);
            }
        });
    }

    @Override
    public void setInterpretingTip(final String abbreviation, final int res) {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                // A null or empty abbreviation is passed on as an empty string.
                if (TextUtils.isEmpty(abbreviation)) {
                    tipsLayout.setInterpretingTipsText("");
                } else {
                    tipsLayout.setInterpretingTipsText(abbreviation);
                }
                tipsLayout.setInterpretingTipsImage(res);
            }
        });
    }


    @Override
    public void startMultiStreamScanRequest(int pos) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.startMultiStreamScanRequest(pos);
            }
        });
    }

    /**
     * 更新当前显示页
     *
     * @param currentPage currentPage
     */
    @Override
    public void onPageSelected(final int currentPage) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.onPageSelected(currentPage);
            }
        });
    }

    /**
     * 获取index位置的Fragment
     *
     * @param index index
     */
    @Override
    public Fragment getFragmentItem(int index) {
        // Returns null once clear() has released the adapter.
        if (mVideoPagerAdapter != null) {
            return mVideoPagerAdapter.getItem(index);
        }
        return null;
    }

    @Override
    public BaseFragment getCurrentFragment() {
        if (mVideoPagerAdapter != null) {
            return mVideoPagerAdapter.getCurrFragment();
        }
        return null;
    }

    @Override
    public void enableOrientationListener(boolean isEnable) {
        HCLog.i(TAG, " enableOrientationListener isEnable : " + isEnable);
        // Requests are ignored when the listener was never created or the device cannot detect
        // orientation, so enabling does not guarantee callbacks.
        if (mOrientationEventListener != null && mOrientationEventListener.canDetectOrientation()) {
            if (isEnable) {
                mOrientationEventListener.enable();
            } else {
                mOrientationEventListener.disable();
            }
        }
    }

    @Override
    public void showPwdEditDialog(String title, String hint, ButtonParams.OnDialogButtonClick sureListener) {
        runOnUiThread(() -> {
            // Any earlier edit dialog is dismissed first, so only one edit dialog exists at a
            // time. This one masks input as a password, blocks screenshots, offers a show and hide
            // toggle, and its cancel button only dismisses.
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
            mEditDialogBuilder = new EditDialogBuilder(InMeetingActivity.this);
            mEditDialogBuilder.setTitle(title).setHint(hint)
                    .setInputTypePassword().setAntiScreenshot(true)
                    .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str), (dialog, button, index) -> dialog.dismiss())
                    .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                            sureListener).supportShowAndHideToggle(true).show();
        });
    }

    @Override
    public void showPwdEditDialog(String title, String hint,
                                  ButtonParams.OnDialogButtonClick cancelListener, ButtonParams.OnDialogButtonClick sureListener) {
        runOnUiThread(() -> {
            // Unlike the overload above, the caller supplies the cancel action, screenshot
            // blocking and the toggle are not set, and the alert area is hidden.
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
            mEditDialogBuilder = new EditDialogBuilder(InMeetingActivity.this);
            mEditDialogBuilder.setTitle(title).setHint(hint)
                    .setInputTypePassword()
                    .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str), cancelListener)
                    .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str), sureListener)
                    .setAlertRelativeLayoutVisibility(View.GONE)
                    .show();
        });
    }

    @Override
    public void showLeavePopupWindow(List<PopWindowItem> itemList, String head, boolean isLargeTitle, PopupWindowItemCallBack popupWindowItemCallBack) {
        // Full-screen sheet anchored to the bottom, with a header and a dimmed outside. The
        // builder is not stored, so closePopWindow does not touch it.
        new PopupWindowBuilder(getActivity()).setItemList(itemList)
                .setPopupWindowItemCallBack(popupWindowItemCallBack)
                .setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHasHeadLayout(true).setHeadStr(head).setHasRootLayout(true).setOutsideDark(true)
                .setLargeTitle(isLargeTitle)
                .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示提示对话框
     *
     * @param message  显示信息
     * @param listener 监听
     */
    @Override
    public void showAlertDialog(final String message, final boolean isCancelable, final ButtonParams.OnDialogButtonClick listener) {
        // The three alert overloads only move to the UI thread and delegate to the matching
        // confirmAlertDialog.
        runOnUiThread(() -> confirmAlertDialog(message, isCancelable, listener));
    }

    @Override
    public void showAlertDialog(final String message, final int gravity,
                                final ButtonParams.OnDialogButtonClick listener) {
        runOnUiThread(() -> confirmAlertDialog(message, gravity, listener));
    }

    @Override
    public void showAlertDialog(final String message, final String buttonText, final boolean isCancelable,
                                final int gravity, final ButtonParams.OnDialogButtonClick sureListener) {
        runOnUiThread(() -> confirmAlertDialog(message, buttonText, isCancelable, gravity, sureListener));

    }

    @Override
    public void showInMeetingTopDialog(final String message, final String buttonOne, ButtonParams.OnDialogButtonClick buttonOneListener,
                                       final String buttonTwo, final ButtonParams.OnDialogButtonClick buttonTwoListener) {
        runOnUiThread(() -> {
            // A showing dialog keeps its place and only has its buttons cleared; otherwise a new
            // instance replaces the field. show() is called only when it is not already visible.
            if (inMeetingTopDialog != null && inMeetingTopDialog.isShowing()) {
                inMeetingTopDialog.removeAllButtons();
            } else {
                inMeetingTopDialog = new InMeetingTopDialog(InMeetingActivity.this);
            }
            inMeetingTopDialog.setTitle(message);
            inMeetingTopDialog.addAction(buttonOne, com.mapp.hccommonui.R.style.hwmconf_InMeetingTopDialogLeftBtn, -1, buttonOneListener);
            inMeetingTopDialog.addAction(buttonTwo, com.mapp.hccommonui.R.style.hwmconf_InMeetingTopDialogRightBtn, -1, buttonTwoListener);
            if (!inMeetingTopDialog.isShowing()) {
                inMeetingTopDialog.show();
            }
        });
    }

    @Override
    public void hideInMeetingTopDialog() {
        runOnUiThread(() -> {
            if (inMeetingTopDialog != null) {
                inMeetingTopDialog.dismiss();
            }
        });
    }

    /**
     * 直接关闭界面
     */
    @Override
    public void justFinish() {
        runOnUiThread(() -> {
            // finish() reports isNormalFinish to the presenter while it is still false, so the
            // flag is set and passed again right after to mark this as a normal exit.
            finish();
            isNormalFinish = true;
            if (mInMeetingPresenter != null) {
                mInMeetingPresenter.setIsNormalFinish(true);
            }
        });
    }

    /**
     * 结束或回到后台,若是普通手机则回到手机主页面, 若是pc模式则将任务移到后台
     */
    @Override
    public void finishOrGoHome() {
        // As task root the activity stays alive: in PC free-form mode the task moves back,
        // otherwise the home screen is launched over it. A non-root activity finishes as a normal
        // exit.
        if (this.isTaskRoot()) {
            if (LayoutUtil.isUsePcfreeform(Utils.getApp())) {
                HCLog.i(TAG, " pc mode move task to background ");
                this.moveTaskToBack();
            } else {
                // 返回系统桌面
                Intent localIntent = new Intent(Intent.ACTION_MAIN);
                localIntent.addCategory(Intent.CATEGORY_HOME);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getApp().startActivity(localIntent);
            }
        } else {
            this.justFinish();
        }
    }

    @Override
    public void goRouteParticipantActivity() {
        runOnUiThread(() -> {
            // Setting the flag makes finish() a plain finish rather than a task removal, so the
            // participant screen, the webinar or the regular one by conference type, opens in this
            // task with the slide animation.
            finishAndRouterOther = true;
            finish();
            if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
                Router.openUrl("cloudlink://hwmeeting/conf?action=webinarconfparticipant");
            } else {
                Router.openUrl("cloudlink://hwmeeting/conf?action=confparticipant");
            }
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    @Override
    public void goRouteConfMsgActivity() {
        runOnUiThread(() -> {
            // This route sets the flag but does not finish, so the flag stays set until the next
            // finish(), which then takes the plain path even at task root.
            finishAndRouterOther = true;
            Router.openUrl("cloudlink://hwmeeting/conf?action=confmsg");
            overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
        });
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
    public void switchOnlyWaitingRoom() {
        // These two waiting-room switches run on the calling thread, unlike most view calls here.
        if (mVideoPagerAdapter != null) {
            mVideoPagerAdapter.switchOnlyWaitingRoom();
        }
    }

    @Override
    public void switchOnlyAttendeeWaitingRoom() {
        if (mVideoPagerAdapter != null) {
            mVideoPagerAdapter.switchOnlyAttendeeWaitingRoom();
        }
    }



    @Override
    public boolean isToolbarShow() {
        if (mConfToolbar != null) {
            return mConfToolbar.isToolbarShow();
        }
        return false;
    }


    @Override
    public boolean isMorePopupWindowShow() {
        if (popupWindow != null) {
            return popupWindow.isShow();
        }
        return false;
    }

    @Override
    public void showMorePopupWindow(View view, List<PopWindowItem> itemList, PopupWindowItemCallBack popupWindowItemCallBack) {
        runOnUiThread(() -> {
            // Nothing is shown while the activity is finishing. A new builder replaces any earlier
            // reference without dismissing it.
            if (!isFinishing()) {
                popupWindow = new PopupWindowBuilder(InMeetingActivity.this);
                popupWindow.setItemList(itemList).setOutsideCancel(true)
                        .setPopupWindowItemCallBack(popupWindowItemCallBack)
                        .showAsDropDown(view, 0, 0, Gravity.END);

            }
        });
    }

    @Override
    public void setAudioConfPageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioConfPage != null) {
                mAudioConfPage.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setAudioConfTitle(String title) {
        runOnUiThread(() -> {
            if (mAudioConfPage != null) {
                mAudioConfPage.setAudioConfTitle(title);
            }
        });
    }

    @Override
    public void setAudioConfDesc(String desc) {
        runOnUiThread(() -> {
            if (mAudioConfPage != null) {
                mAudioConfPage.setAudioConfDesc(desc);
            }
        });
    }

    @Override
    public void setAudioCallPageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setIncomingPageVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mIncomingPage != null) {
                mIncomingPage.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setIncomingPage(String title, String desc, boolean isVideo, boolean isCall, boolean isRtc) {
        runOnUiThread(() -> {
            if (mIncomingPage != null) {
                mIncomingPage.setIncomingPage(title, desc, isVideo, isCall, isRtc);
            }
        });
    }

    @Override
    public void setAudioCallTitle(String title) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setAudioCallTitle(title);
            }
        });
    }

    @Override
    public void setAudioCallDescVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setAudioCallDescVisibility(visibility);
            }
        });
    }


    @Override
    public void setAudioCallDesc(String title) {
        // The same text is also written into the toolbar as the call time.
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setAudioCallDesc(title);
            }
            if (mConfToolbar != null) {
                mConfToolbar.updateCallTime(title);
            }
        });
    }

    @Override
    public void setAudioCallDesc(int stringId) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setAudioCallDesc(stringId);
            }
        });
    }

    @Override
    public void setConfAudioCallToolBarVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setConfAudioCallToolBarVisibility(visibility);
            }
        });
    }

    @Override
    public void setConfHangUpBtnVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setLeaveBtnVisibility(visibility);
            }
        });
    }

    @Override
    public void seConfCtdHintVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.seConfCtdHintVisibility(visibility);
            }
        });
    }

    @Override
    public void setConfCtdNumberHint(String ctdNumber) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setConfCtdNumberHint(ctdNumber);
            }
        });
    }

    @Override
    public void startActivity(Intent intent) {
        // Each launch path, including both startActivityForResult overloads, sets the
        // marked-waiting flag before launching; onResume later asks HCActivityManager to finish
        // marked activities.
        HCActivityManager.getInstance().setMarkedWaitingForFinished(markedWaitingForFinished);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        HCActivityManager.getInstance().setMarkedWaitingForFinished(markedWaitingForFinished);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        HCActivityManager.getInstance().setMarkedWaitingForFinished(markedWaitingForFinished);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees every result first. The three-argument handler then claims contact
        // picks and screen-capture results, and any result it does not claim goes to the
        // float-window permission handler.
        super.onActivityResult(requestCode, resultCode, data);
        HCLog.i(TAG, " onActivityResult: " + requestCode + " resultCode: " + resultCode);
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.onActivityResult(requestCode, resultCode, data);
        }
        if (handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        handleActivityResult(requestCode);
    }

    private boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true when the result is consumed. A contact result or an accepted screen-capture
        // request goes to the presenter. A rejected capture is tracked as a permission failure
        // and, like a capture result without data, falls through: if the user was invited to
        // share, the invitation is rejected and true is returned; otherwise false.
        if (data != null && mInMeetingPresenter != null) {
            switch (requestCode) {
                case Constants.REQUEST_WELINK_CONTACT:
                    mInMeetingPresenter.returnContactsData(data);
                    return true;
                case ConfShareUtil.REQUEST_MEDIA_PROJECTION:
                    if (Activity.RESULT_OK == resultCode) {
                        mInMeetingPresenter.startShareScreen(data);
                        return true;
                    } else {
                        ConfShareUtHelper.addStartShareScreenFailedTrack(DataConfConstant.ConfShareErrorCode.MEDIA_PROJECTION_PERMISSION_REJECTED.getErrorCode());
                    }
                    break;
                default:
                    break;
            }
        }
        if (mInMeetingPresenter != null && requestCode == ConfShareUtil.REQUEST_MEDIA_PROJECTION
                && NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
            mInMeetingPresenter.doRejectInviteShare();
            return true;
        }
        return false;
    }

    private void handleActivityResult(int requestCode) {
        // With the float-window permission, the video request records float-window data and then
        // runs the exit action, while the share request starts sharing.
        if (mInMeetingPresenter != null && FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            if (requestCode == Constants.REQUEST_FLOAT_WINDOW_VIDEO) {
                mInMeetingPresenter.recordDataForShowFloatWindow();
                mInMeetingPresenter.onClickExit();
                return;
            } else if (requestCode == Constants.REQUEST_FLOAT_WINDOW_SHARE) {
                mInMeetingPresenter.onClickShare();
                return;
            }
        }
        // 用户未允许授予悬浮框权限的，若受邀共享、则自动拒绝共享
        if (mInMeetingPresenter != null && !FloatWindowsManager.getInstance().checkPermission(Utils.getApp())
                && requestCode == Constants.REQUEST_FLOAT_WINDOW_SHARE
                && NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
            mInMeetingPresenter.doRejectInviteShare();
        }
    }

    /**
     * 普通提示消息
     *
     * @param string   提示内容
     * @param duration 持续时间
     * @param position 显示位置
     */
    @Override
    public void showToast(final String string, final int duration, final int position) {
        // Multi-line, never truncated, with 0 as the maximum text width; the overload below lets
        // the caller set all three.
        runOnUiThread(() -> ToastBuilder.getInstance().setmContextReference(Utils.getApp()).setmText(string)
                .setSingleLine(false)
                .setTruncateAt(null)
                .setMaxTextWidth(0)
                .setmDuration(duration)
                .setmGravity(position).showToast());
    }

    /**
     * 普通提示消息
     *
     * @param string    提示内容
     * @param duration  持续时间
     * @param position  显示位置
     * @param maxLength 文字最大宽度
     * @param lines     是否单行显示
     * @param ellipsize 文字省略位置
     */
    @Override
    public void showToast(final String string, int duration, int position, int maxLength, boolean lines,
                          TextUtils.TruncateAt ellipsize) {
        runOnUiThread(() -> ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setMaxTextWidth(maxLength)
                .setSingleLine(lines)
                .setTruncateAt(ellipsize)
                .setmText(string)
                .setmDuration(duration)
                .setmGravity(position)
                .showToast());
    }

    /**
     * 请求权限,因为需要从主线该请求,所以需要放到ui 线程去
     *
     * @param permissionType                 权限类型
     * @param requestCode                    请求码
     * @param clpPermissionGrentListener 监听事件
     */
    @Override
    public void requestPermission(String permissionType, int requestCode,
                                  CLPPermissionGrentListener clpPermissionGrentListener) {
        runOnUiThread(() -> PermissionUtil.requestPermission(this, permissionType,
                requestCode, clpPermissionGrentListener));
    }


    /**
     * 获取当前方向
     *
     * @return 当前方向
     */
    @Override
    public int getCurrDisplayRotation() {
        return LayoutUtil.getCurrDispalyRotation(this);
    }


    /**
     * 设置共享按钮可以点击
     *
     * @param isEnable isEnable
     */
    @Override
    public void setShareBtnEnable(final boolean isEnable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setShareBtnEnable(isEnable);
            }
            if (mAudioCallPage != null) {
                mAudioCallPage.setShareBtnEnable(isEnable);
            }
        });
    }

    /**
     * 设置聊天按钮是否可以点击
     *
     * @param isEnable isEnable
     */
    @Override
    public void setChatBtnEnable(boolean isEnable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setChatBtnEnable(isEnable);
            }
        });
    }

    /**
     * 设置共享按钮的可视性
     *
     * @param isVisibility isVisibility
     */
    @Override
    public void setShareBtnVisibility(int isVisibility) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setShareBtnVisibility(isVisibility);
            }
            if (mAudioCallPage != null) {
                mAudioCallPage.setShareBtnVisibility(isVisibility);
            }
        });
    }

    /**
     * 设置右上方离开按钮可视性
     *
     * @param isVisibility isVisibility
     */
    @Override
    public void setExitBtnVisibility(int isVisibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setExitBtnVisibility(isVisibility);
            }
            if (mConfToolbar != null) {
                mConfToolbar.setExitBtnVisibility(isVisibility);
            }
        });
    }

    /**
     * 设置右上方离开按钮可点选性
     *
     * @param isEnable isEnable
     */
    @Override
    public void setExitBtnEnable(boolean isEnable) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setExitBtnEnable(isEnable);
            }
        });
    }

    /**
     * 设置参会者按钮可视性
     *
     * @param isVisibility isVisibility
     * @param isVideoMode  isVideoMode
     */
    @Override
    public void setParticipantBtnVisibility(int isVisibility, boolean isVideoMode) {
        runOnUiThread(() -> {
            // In video mode only the toolbar button changes; otherwise only the audio call page's
            // button.
            if (isVideoMode) {
                if (mConfToolbar != null) {
                    mConfToolbar.setParticipantBtnVisibility(isVisibility);
                }
            } else {
                if (mAudioCallPage != null) {
                    mAudioCallPage.setParticipantBtnVisibility(isVisibility);
                }
            }
        });
    }

    /**
     * 设置参会者按钮图片
     *
     * @param image image
     */
    @Override
    public void setParticipantBtnImg(int image) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setParticipantBtnImg(image);
            }
            if (mAudioCallPage != null) {
                mAudioCallPage.setParticipantBtnImg(image);
            }
        });
    }

    /**
     * 设置参会者按钮文字
     *
     * @param text text
     */
    @Override
    public void setParticipantBtnText(final String text) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setParticipantBtnText(text);
            }
            if (mAudioCallPage != null) {
                mAudioCallPage.setParticipantBtnText(text);
            }
        });
    }

    /**
     * 离开会议按钮文字
     *
     * @param text text
     */
    @Override
    public void setLeaveBtnText(final String text) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setLeaveBtnText(text);
            }
        });
    }

    /**
     * 将邀请按钮转换为参会者菜单
     */
    @Override
    public void transCallToConfUI() {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.transInviteToParticipantMenu();
            }
        });
    }

    /**
     * 视频按钮可视性
     *
     * @param isVisibility isVisibility
     */
    @Override
    public void setTransVideoBtnVisibility(int isVisibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setTransVideoBtnVisibility(isVisibility);
            }
        });
    }

    /**
     * 会议邀请可视性
     *
     * @param isVisibility isVisibility
     */
    @Override
    public void setInviteBtnVisibility(int isVisibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setInviteBtnVisibility(isVisibility);
            }
        });
    }

    /**
     * 初始化视频页面
     *
     * @param mirrorInfo mirrorInfo
     * @param galleryVideoMode galleryVideoMode
     */
    @Override
    public void initViewPager(final List<GalleryVideoPagerEntity> mirrorInfo, GalleryVideoMode galleryVideoMode) {
        runOnUiThread(() -> {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.initViewPager(mirrorInfo, galleryVideoMode);
            }
        });
    }

    @Override
    public void updateQosView(List<VideoStatsInfo> confVideoStreamInfoModels, List<AudioStatsInfo> confAudioStreamInfoModels) {
        runOnUiThread(() -> {
            if (mConfQos != null) {
                mConfQos.updateQosView(confVideoStreamInfoModels, confAudioStreamInfoModels);
            }
        });
    }

    @Override
    public void updateDataCodecInfo(DataQosInfo confDataStreamInfo) {
        runOnUiThread(() -> {
            if (mConfQos != null) {
                mConfQos.updateDataCodecInfo(confDataStreamInfo);
            }
        });
    }

    @Override
    public void setBottomTipsParams(String tips, int level) {
        // Only level 2 tips are width-limited, to the screen's short edge minus 168 dp; other
        // levels wrap their content. Example: a 1080 px short edge with 168 dp converting to 504
        // px gives 576 px.
        int maxWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (level == 2) {
            maxWidth = LayoutUtil.getScreenShortEdge(Utils.getResContext()) - DensityUtil.dp2px(168);
        }
        setBottomTipsParams(tips, level, maxWidth);
    }

    @Override
    public void setBottomTipsParams(String tips, int level, int maxWidth) {
        runOnUiThread(() -> {
            // checkBottomTipsParams decides whether this update applies. Empty text then hides
            // that level with an animation; other text relays the tips out for the current toolbar
            // state and shows them.
            if (mBottomTips != null && mBottomTips.checkBottomTipsParams(tips, level, maxWidth)) {
                if (TextUtils.isEmpty(tips)) {
                    if (mBottomTips != null) {
                        mBottomTips.hideAnimation(level);
                    }
                } else {
                    updateBottomTipsLayout(isToolbarShow());
                    if (mBottomTips != null) {
                        mBottomTips.showAnimation(level);
                    }
                }
            }
        });
    }

    @Override
    public void updateBottomTipsLayout(boolean isShowToolbar) {
        runOnUiThread(() -> {
            // Orientation is read inside the posted block, so the bullet screen gets the value
            // current when it runs. The top mask and switch-camera shortcut follow the toolbar:
            // visible with it, gone without it.
            int mCurrentOrientation = getResources().getConfiguration().orientation;
            tipsLayout.updateTipsLayout(isShowToolbar);
            if (mBottomTips != null) {
                mBottomTips.updateBottomTipsLayout(isShowToolbar);
            }
            if (mBottomChatTips != null) {
                mBottomChatTips.updateBottomTipsLayout(isShowToolbar);
            }
            if (topMask != null) {
                topMask.setVisibility(isShowToolbar ? View.VISIBLE : View.GONE);
                setSwitchCameraVisibility(isShowToolbar ? View.VISIBLE : View.GONE);
            }
            if (mBulletScreenLayout != null) {
                mBulletScreenLayout.updateBulletScreenLayout(isShowToolbar, mCurrentOrientation);
            }
        });
    }

    @Override
    public void updateLockImageVisibility(int isVisibility) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.updateLockImage(isVisibility);
            }
            if (mConfToolbar != null) {
                mConfToolbar.updateLockImageVisibility(isVisibility);
            }
        });
    }

    @Override
    public void updateSpeakerBtn(final AudioRouteType audioRouteType) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.updateSpeakerBtn(audioRouteType);
            }
            if (mConfToolbar != null) {
                mConfToolbar.updateSpeakerBtn(audioRouteType);
            }
        });
    }

    @Override
    public void endCtd() {
        // Calls the framework finish directly, skipping this class's finish(), so the task is not
        // removed and the presenter is not told the exit flag.
        runOnUiThread(() -> super.finish());
    }

    @Override
    public void goRouteLoginActivity() {
        HCLog.i(TAG, " goRouteLoginActivity ");
        runOnUiThread(() -> {
            finishAndRouterOther = true;
            finish();
            Router.openUrl("cloudlink://hwmeeting/login?action=loginpage");
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    @Override
    protected boolean isStatusBarFontDark() {
        // Keeps light status-bar text on the dark meeting screen.
        return false;
    }

    /**
     * 设置视频共享的锁定状态
     *
     * @param isLock isLock
     */
    @Override
    public void setShareLockStatus(boolean isLock) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setShareLockStatus(isLock);
            }
            if (mAudioCallPage != null) {
                mAudioCallPage.setShareLockStatus(isLock);
            }
        });
    }

    /**
     * 设置麦克风按钮可点性
     *
     * @param isEnable isEnable
     */
    @Override
    public void setMicBtnEnable(boolean isEnable) {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.setMicBtnEnable(isEnable);
            }
        });
    }


    /**
     * 切换扬声器
     */
    @Override
    public void changeSpeaker() {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.changeSpeaker();
        }
    }

    /**
     * 更新麦克风图标
     *
     * @param level level
     */
    @Override
    public void updateMicImage(int level) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateMicImage(level);
            }
            if (mAudioCallPage != null) {
                mAudioCallPage.updateMicImage(level);
            }
        });
    }

    @Override
    public void hideCTDMenu() {
        runOnUiThread(() -> {
            if (mAudioCallPage != null) {
                mAudioCallPage.hideCTDMenu();
            }
        });
    }

    @Override
    public void setChairPasswordShowOrHide(boolean show) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setChairPwdShow(show);
            }
        });
    }

    @Override
    public void setGuestPasswordShowOrHide(boolean show) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.setGuestPwdShow(show);
            }
        });
    }

    @Override
    public void setBottomChatText(String name, String finalChatText, boolean type, boolean needBorder) {
        runOnUiThread(() -> {
            if (mBottomChatTips != null) {
                mBottomChatTips.setBottomChatText(name, finalChatText, type, needBorder);
            }
        });
    }

    @Override
    public void updateConfDuration(int hour, int minute, int second) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                // Each field is zero-padded to two digits. Example: 1 h 5 min 9 s shows 01:05:09;
                // hours above 99 print more digits.
                mConfToolbar.updateCallTime(String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second));
            }
        });
    }

    @Override
    public void updateMoreItem(int menuId) {
        // The menu id is not used; any item update only lights the red dot on the More button.
        showMoreRedPoint(true);
    }

    @Override
    public void showMoreRedPoint(boolean isShow) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.showMoreRedPoint(isShow);
            }
        });
    }

    @Override
    public void showPopupLayout(List<PopWindowItem> itemList, PopupDialogItemCallBack popupDialogItemCallBack) {
        HCLog.i(TAG, "showPopupLayout");
        // Toggles the toolbar first, then reuses or builds the popup. Portrait shows a full-width
        // bottom sheet with header and footer, landscape a 248 dp panel on the right without them,
        // and any other orientation only logs. Both dismiss listeners show the toolbar again and
        // drop the popup.
        if (mConfToolbar != null) {
            mConfToolbar.showOrHideToolbar();
        }

        if (popupLayout == null) {
            // A popup that was never dismissed is reused; its items are replaced below through
            // setItemList.
            popupLayout = new PopupLayout(InMeetingActivity.this, R.style.hwmconf_popupLayout_dialog, itemList);
        }
        this.itemList = itemList;
        // Orientation is read here, before posting, so the branch below uses the value at call
        // time.
        int rotation = getResources().getConfiguration().orientation;

        runOnUiThread(() -> {
            if (rotation == Configuration.ORIENTATION_PORTRAIT) {
                HCLog.i(TAG, "showPopupLayout ORIENTATION_PORTRAIT");
                popupLayout.setPopupDialogItemCallBack(popupDialogItemCallBack)
                        .setDismissListener(() -> {
                            if (mConfToolbar != null) {
                                mConfToolbar.showToolbar();
                            }
                            popupLayout = null;
                        })
                        .setShowMask(false).setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setItemList(itemList).setHasHeadLayout(true).setHasBottomLayout(true).show(Gravity.BOTTOM);
            } else if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
                HCLog.i(TAG, "showPopupLayout ORIENTATION_LANDSCAPE");
                popupLayout.setPopupDialogItemCallBack(popupDialogItemCallBack)
                        .setDismissListener(() -> {
                            if (mConfToolbar != null) {
                                mConfToolbar.showToolbar();
                            }
                            popupLayout = null;
                        })
                        .setItemList(itemList).setmWidth(DensityUtil.dp2px(248)).setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setHasHeadLayout(false).setHasBottomLayout(false).show(Gravity.RIGHT);
            } else {
                HCLog.i(TAG, "rotation: " + rotation);
            }
        });
    }

    @Override
    public void setMessageNum(int num) {
        // The count goes to the open popup, if any, and to the toolbar.
        if (popupLayout != null) {
            popupLayout.setMessageNum(num);
        }
        if (mConfToolbar != null) {
            mConfToolbar.setMessageNum(num);
        }
    }

    @Override
    public void setPopupDialogHidden() {
        if (popupLayout != null) {
            popupLayout.dismiss();
        }
    }

    @Override
    public void goRouteVirtualBackgroundActivity() {
        runOnUiThread(() -> {
            finishAndRouterOther = true;
            finish();
            // Same pattern as goRouteParticipantActivity: flag, plain finish, route, slide
            // animation.
            Router.openUrl("cloudlink://hwmeeting/conf?action=virtualbg");
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    @Override
    public void goRouteConfSettingActivity() {
        HCLog.i(TAG, " goRouteConfSettingActivity ");
        runOnUiThread(() -> {
            finishAndRouterOther = true;
            finish();
            Router.openUrl("cloudlink://hwmeeting/conf?action=confsetting");
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    @Override
    public void finish() {
        HCLog.i(TAG, " start finish ");
        // At task root with no pending route the whole task is removed; otherwise a plain finish
        // leaves the task to the routed screen or the activities below. The routing flag is then
        // cleared and the presenter gets the current normal-exit flag.
        if (finishAndRouterOther || !isTaskRoot()) {
            super.finish();
        } else {
            finishAndRemoveTask();
            HCLog.i(TAG, "finishAndRemoveTask since isTaskRoot == true");
        }
        finishAndRouterOther = false;
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.setIsNormalFinish(isNormalFinish);
        }
    }

    @Override
    public void reloadAudioCallPageMenu() {
        if (mAudioCallPage != null) {
            mAudioCallPage.reloadMenu();
        }
    }

    @Override
    public void reloadToolbarMenu() {
        if (mConfToolbar != null) {
            // The presenter's trans-to-conference flag is reset before the menu reloads on the UI
            // thread.
            if (mInMeetingPresenter != null) {
                // 标志位置回
                mInMeetingPresenter.setIsDoingTransToConf(false);
            }
            runOnUiThread(() -> mConfToolbar.reloadMenu());
        }
    }

    @Override
    public void showCreateEnterpriseDialog() {
        // Cancelable by back or by tapping outside; the create action opens the float window and
        // contact page through the presenter, then dismisses.
        new BaseDialogBuilder(InMeetingActivity.this)
                .setMessage(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_create_enterprise_tip))
                .setMessageColor(R.color.hwmconf_color_gray_333333)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_mine_cancel),
                        R.style.hwmconf_ClBtnTransBgGrayTxt, (dialog, button, index) -> dialog.dismiss())
                .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_create),
                        (dialog, button, index) -> {
                            mInMeetingPresenter.showFloatAndSwitchToContactPage();
                            dialog.dismiss();
                        })
                .show();
    }

    @Override
    public void updateAudienceJoinBtn(boolean isAllowAudienceJoin) {
        if (mConfToolbar != null) {
            mConfToolbar.updateAudienceJoinBtn(isAllowAudienceJoin);
        }
    }

    @Override
    public void showTitleDialog(String title, String message, String btnOneText, ButtonParams.OnDialogButtonClick btnOneClick,
                                String btnTwoText, ButtonParams.OnDialogButtonClick btnTwoClick) {
        showBaseTitleDialog(title, message, btnOneText, btnOneClick, btnTwoText, btnTwoClick);
    }


    @Override
    public void goRouteLanguageChannelActivity() {
        runOnUiThread(() -> {
            // This route neither finishes the meeting screen nor sets the routing flag, so the
            // meeting screen stays beneath the opened screen.
            Router.openUrl("cloudlink://hwmeeting/conf?action=languagechannel");
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    @Override
    public void showBubbleTips(String content) {
        runOnUiThread(() -> {
            // Empty content is ignored; otherwise the toolbar is shown, with 10000 passed to
            // showToolbar, before the tip appears.
            if (mConfToolbar != null && !TextUtils.isEmpty(content)) {
                mConfToolbar.showToolbar(10000);
                mConfToolbar.showBubbleTips(content);
            }
        });
    }

    @Override
    public void hideBubbleTips() {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.hideBubbleTips();
            }
        });
    }

    /**
     * 设置切换角色类型界面遮罩显示状态
     *
     * @param isShow isShow
     */
    @Override
    public void setSwitchRoleOverlayViewVisibility(int isShow) {
        runOnUiThread(() -> {
            // The overlay is marked as switching only for VISIBLE; INVISIBLE and GONE both mark
            // the switch as over.
            if (mOverlayFrame != null) {
                mOverlayFrame.setVisibility(isShow);
                mOverlayFrame.setIsSwitchStart(isShow == View.VISIBLE);
            }
        });
    }

    @Override
    public void updateChatMenuStatus(boolean isForbidden) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.updateChatMenuStatus(isForbidden);
            }
        });
    }

    @Override
    public void setIsDoingTransToConf(boolean isDoingTransToConf) {
        if (mInMeetingPresenter != null) {
            mInMeetingPresenter.setIsDoingTransToConf(isDoingTransToConf);
        }
    }

    @Override
    public void setAttendeeMenuBadgeText(String text) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                // A non-empty text shows the badge with that text; an empty or null text hides it.
                if (!TextUtils.isEmpty(text)) {
                    mConfToolbar.setAttendeeMenuBadgeVisibility(View.VISIBLE);
                    mConfToolbar.setAttendeeMenuBadgeText(text);
                } else {
                    mConfToolbar.setAttendeeMenuBadgeVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void updateAudienceWatchTips(boolean isAllowAudienceJoin, boolean isListener) {
        runOnUiThread(() -> {
            if (tipsLayout != null) {
                tipsLayout.updateAudienceWatchTips(isAllowAudienceJoin, isListener);
            }
        });
    }

    @Override
    public void updateWaitingAudienceSize(int audienceSize) {
        runOnUiThread(() -> {
            // Audience members see the count in the tips area; everyone else, and an audience
            // member whose tipsLayout is missing, sees it on the toolbar.
            if (tipsLayout != null && ConfUIConfig.getInstance().isAudience()) {
                tipsLayout.updateAudienceSize(audienceSize);
            } else if (mConfToolbar != null) {
                mConfToolbar.updateWaitingAudienceSize(audienceSize);
            }
        });
    }

    private int getToolbarLayout() {
        // Webinars use the webinar toolbar id and every other conference type the regular one.
        if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
            return R.id.webinar_toolbar;
        } else {
            return R.id.conf_toolbar;
        }
    }

    @Override
    public void updateWaitingRoomInfo(WaitingRoomInfo waitRoomInfo) {
        runOnUiThread(() -> {
            // A null waiting-room info is ignored.
            if (mConfToolbar != null && waitRoomInfo != null) {
                mConfToolbar.updateWaitingRoomInfo(waitRoomInfo);
            }
        });
    }

    @Override
    public void switchAttendeeWaitingRoomToolbar(boolean isNeedHide) {
        runOnUiThread(() -> {
            if (mConfToolbar != null) {
                mConfToolbar.switchAttendeeWaitingRoomToolbar(isNeedHide);
            }
        });
    }

    @Override
    public void maskAnimation(boolean isShow) {
        runOnUiThread(() -> {
            if (dragCloseMask != null) {
                if (isShow) {
                    dragCloseMask.showAnimation();
                } else {
                    dragCloseMask.dismissAnimation();
                }
            }
        });
    }

    @Override
    public void setBottomChatShow(boolean isShow) {
        runOnUiThread(() -> {
            if (mBottomChatTips != null) {
                mBottomChatTips.setBottomChatTipsShow(isShow);
            }
        });
    }

    @Override
    public void setBulletScreenLayoutVisibility(int visibility) {
        runOnUiThread(() -> {
            if (mBulletScreenContainer != null) {
                mBulletScreenContainer.setVisibility(visibility);
            }
        });
    }


    @Override
    public void updateResourceInactivePromptStatus(boolean isActivate) {
        runOnUiThread(() -> {
            // An active resource closes the prompt and an inactive one opens it. The isShowing
            // checks make repeated calls with the same value do nothing.
            if (mSimplePromptDialog == null) {
                mSimplePromptDialog = new SimplePromptDialog(getActivity(), this);
            }

            if (isActivate) {
                if (mSimplePromptDialog.isShowing()) {
                    mSimplePromptDialog.dismissDialog();
                }
            } else {
                if (!mSimplePromptDialog.isShowing()) {
                    mSimplePromptDialog.showDialog();
                }
            }
        });
    }

    @Override
    public void dismissResourceInactivePromptDialog() {
        runOnUiThread(() -> {
            if (mSimplePromptDialog != null && mSimplePromptDialog.isShowing()) {
                mSimplePromptDialog.dismissDialog();
            }
        });
    }

    @Override
    public void updateDialogParamYByHeight(int height) {
        // Forwards the height to the top dialog's vertical position.
        if (inMeetingTopDialog != null) {
            inMeetingTopDialog.updateDialogParamY(height);
        }
    }

    @Override
    public void updateDialogCloseStatus(boolean isClose) {
        // The choice is stored in the ConfUIConfig singleton, so it is kept beyond this activity.
        ConfUIConfig.getInstance().setCloseInactiveDialog(isClose);
    }

    @Override
    public void showCheckboxDialog(String title, String message, String checkBoxMSg, int checkBoxMsgColor,
                                   boolean isChecked, ButtonParams.OnDialogButtonClick cancelLister, ButtonParams.OnDialogButtonClick sureListener) {
        // Moves to the UI thread and delegates to the shared dialog handler, with this activity as
        // context.
        runOnUiThread(() -> ConfUI.getInstance().getiBaseDailogHandle().showCheckBoxDialog(title, message, checkBoxMSg, checkBoxMsgColor, isChecked,
                cancelLister, sureListener, this));
    }

    @Override
    public void showRenameDialog(ButtonParams.OnDialogButtonClick buttonClick, String nickName, boolean isGuest) {
        runOnUiThread(() -> {
            // Replaces any open edit dialog and limits the name to 64 characters.
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
            mEditDialogBuilder = new EditDialogBuilder(InMeetingActivity.this);
            mEditDialogBuilder.setTitle(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_joinconf_your_new_nickname))
                    .setTitlePosition(Gravity.CENTER)
                    .setTitleColor(R.color.hwmconf_dialog_title_gray)
                    .setTitleSize(R.dimen.hwmconf_sp_20)
                    .setMaxLength(64)
                    .setHint(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_change_nick_name_hint_new_name))
                    .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str), R.style.hwmconf_ClBtnTransBgGrayTxt,
                            R.id.hwmconf_participant_item_rename_cancel, (dialog1, button, index) -> dialog1.dismiss())
                    .addAction(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                            -1, R.id.hwmconf_participant_item_rename_confirm, buttonClick);
            // History comes from the guest or the signed-in nickname list by isGuest, and deleting
            // an entry removes it from that same list. A non-empty nickName pre-fills the input.
            mEditDialogBuilder.setEditHistory(isGuest ? CheckNickNameUtil.getNickNameListInPreferenceAnonymous() :
                    CheckNickNameUtil.getNickNameListInPreference(), (value) -> CheckNickNameUtil.doDeleteNickNameRecord(value, isGuest));
            if (!TextUtils.isEmpty(nickName)) {
                mEditDialogBuilder.setDefaultValue(nickName);
            }
            mEditDialogBuilder.show();
        });
    }

    private void resetMaskLayout(int orientation) {
        // The mask is 300 dp high in portrait and any other orientation and 160 dp in landscape.
        // The height is written back through setLayoutParams so the view is laid out again.
        int maskSize = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_300);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            maskSize = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_160);
        }
        if (dragCloseMask != null) {
            ViewGroup.LayoutParams p = dragCloseMask.getLayoutParams();
            p.height = maskSize;
            dragCloseMask.setLayoutParams(p);
        }
    }
}
