/*
 * Shows the shared-screen area of a meeting along with several overlays: a draggable small window
 * for remote video, the annotation toolbar and floating button, share-name tips and loading
 * spinners. Lifecycle callbacks and user actions are forwarded to a DataPresenter, which drives
 * the views back through the DataView methods implemented here. The view tree is inflated once and
 * kept in parent. Later onCreateView calls reuse it and only resync the window-swap state, the
 * small-window size, the watermark and the remote small view. Swapping moves the avatar layout,
 * watermark and local spinner between containers according to ConfUIConfig's isShareWindowSwitched
 * flag, which windowSwitched mirrors. Once clearData nulls the presenter, every forwarding method
 * does nothing or returns false.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.model.AnnotTypeModel;
import com.huawei.hwmconf.presentation.presenter.DataPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MathUtil;
import com.huawei.hwmconf.presentation.util.TimerUtil;
import com.huawei.hwmconf.presentation.util.WaterMarkStrategy;
import com.huawei.hwmconf.presentation.view.DataView;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.AnnoToolBar;
import com.huawei.hwmconf.presentation.view.component.DragFloatActionButton;
import com.huawei.hwmconf.presentation.view.component.DragRelativeLayout;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DataFragment extends BaseFragment implements DataView, View.OnClickListener {
    /**
     * Static join-point description built once in the static initializer; each onClick combines it
     * with the runtime target and clicked view to form the join point passed to the hook.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static final String TAG = DataFragment.class.getSimpleName();

    private View parent;
    private FrameLayout dataLayout;
    private DataPresenter mDataPresenter;
    private ViewGroup largeViewContainer;
    private ViewGroup smallViewContainer;
    private AnnoToolBar annoToolBar;
    private DragFloatActionButton annotFloatButton;
    private boolean isToolbarShow;
    private TextView mScreenShareTip;
    private TextView mScreenRemoteTip;
    private LinearLayout tipLayout;
    private RelativeLayout mShareRemindLayout;
    private TextView mShareRemindName;
    private ImageView loadingImage;
    private FrameLayout loadingOverlay;
    private Animation animation;
    /**
     * Swap state last applied to the views; onCreateView compares it with ConfUIConfig's flag to
     * decide whether to swap, restore or leave the views alone.
     */
    private boolean windowSwitched;
    private FrameLayout localVideoContainer;
    private DragRelativeLayout localDragLayout;
    private ImageView watermarkImg;
    private View localViewLayout;
    private ImageView localViewAvatar;
    private View localLoadingImg;
    /**
     * One-shot timer that delays showing the local spinner; replaced on every start and set to
     * null on every stop, so at most one is pending.
     */
    private TimerUtil mProcessCircleTimer = null;
    /**
     * Rotation animator for the local spinner, created lazily, reused while shown, and cancelled
     * and dropped when the spinner is hidden.
     */
    private ObjectAnimator mCircleAnimator = null;
    /**
     * Zero means the avatar sizes have not been converted yet; onSwitchWindow fills both sizes on
     * its first run.
     */
    private int smallAvatarSize = 0;
    private int bigAvatarSize = 0;
    private ViewGroup localViewContainer;
    private ViewGroup shareViewContainer;

    static {
        initJoinPoints();
    }

    // Join point describing onClick, handed to the UI hook aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("DataFragment.java", DataFragment.class);
        // Describes a method-execution join point for the public onClick(View v) returning void;
        // the modifier string "1" is the reflection flag for public.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.DataFragment",
                        "android.view.View", "v", "", "void"), 299);
    }

    /**
     * Creates the fragment together with its presenter; a fragment built only through the
     * no-argument constructor has a null presenter, so all forwarding in it is skipped until
     * setPresenter is called.
     */
    public static DataFragment newInstance() {
        DataFragment dataFragment = new DataFragment();
        HCLog.i(TAG, " newInstance " + dataFragment);
        dataFragment.setPresenter();
        return dataFragment;
    }

    /**
     * Replaces any existing presenter with a new one bound to this view.
     */
    public void setPresenter() {
        mDataPresenter = new DataPresenter(this);
    }

    public DataFragment() {
        HCLog.i(TAG, " new DataFragment " + this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);
        if (mDataPresenter != null) {
            mDataPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView start " + this);
        // Views are looked up and listeners attached only on the first call; the kept parent is
        // returned again after a view destroy, so these steps run once per fragment instance.
        if (null == parent) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_data_layout, container, false);
            dataLayout = parent.findViewById(R.id.dataconf_background_view);
            largeViewContainer = parent.findViewById(R.id.hwmconf_large_view_container);
            largeViewContainer.setOnClickListener(DataFragment.this);
            smallViewContainer = parent.findViewById(R.id.hwmconf_small_view_container);
            mScreenShareTip = parent.findViewById(R.id.data_conf_share_tip);
            mScreenRemoteTip = parent.findViewById(R.id.data_conf_remote_tip);
            // Caps the share tip at two thirds of the screen's short edge minus 20dp; e.g. a
            // 1080px short edge at density 3 gives 720 - 60 = 660px.
            mScreenShareTip.setMaxWidth(
                    2 * LayoutUtil.getScreenShortEdge(getContext())
                            / 3
                            - DensityUtil.dp2px(20));
            tipLayout = parent.findViewById(R.id.share_tip_wrapper);
            setShareNameVisibility(View.VISIBLE);
            annoToolBar = parent.findViewById(R.id.anno_toolbar);
            annoToolBar.setAnnotSwitchListener(new AnnoToolBar.OnAnnotSwitchListener() {
                @Override
                public void onAnnotSwitch(AnnotTypeModel annotType) {
                    if (mDataPresenter != null) {
                        mDataPresenter.handleAnnotSwitch(annotType);
                    }
                }
            });
            annotFloatButton = parent.findViewById(R.id.anno_float_button);
            annotFloatButton.setListener(new DragFloatActionButton.DragDisabledClickListener() {
                @Override
                public void disabledClick() {
                    if (mDataPresenter != null) {
                        mDataPresenter.startAnnotation();
                    }
                }
            });
            mShareRemindLayout = parent.findViewById(R.id.share_remind_layout);
            mShareRemindName = parent.findViewById(R.id.share_name);
            // The toolbar reset is posted with a 200 ms delay, so it acts on the annoToolBar
            // looked up just above, after layout has had a chance to run.
            resetToolbarPosition();
            animation = AnimationUtils.loadAnimation(getActivity(), com.mapp.hccommonui.R.anim.hwmconf_loading_rotate);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            animation.setInterpolator(linearInterpolator);
            loadingOverlay = parent.findViewById(R.id.loading_overlay);
            loadingImage = parent.findViewById(R.id.loading_img);
            localVideoContainer = parent.findViewById(R.id.hwmconf_data_local_view);
            localDragLayout = parent.findViewById(R.id.hwmconf_data_local_view_layout);
            // The small window starts visible only if picture-in-picture is on in ConfUIConfig;
            // addRemoteSmallView later shows or hides it again from meeting state.
            localDragLayout.setVisibility(
                    ConfUIConfig.getInstance().isOpenPip() ? View.VISIBLE : View.GONE);
            localViewLayout = parent.findViewById(R.id.hwmconf_data_small_view_img_layout);
            localViewAvatar = parent.findViewById(R.id.hwmconf_data_small_view_img);
            initDragLayout();
            localLoadingImg = parent.findViewById(R.id.hwmconf_local_loading_img);
            shareViewContainer = parent.findViewById(R.id.hwmconf_data_share_view_container);
            localViewContainer = parent.findViewById(R.id.hwmconf_data_local_view_container);
        }
        // Looked up on every call; findViewById searches all descendants, so the watermark is
        // found whichever container it currently sits in.
        watermarkImg = parent.findViewById(R.id.watermark_img);
        // Brings the views in line with the global swap flag: restore when the config says
        // unswapped but the views are swapped, swap in the opposite case, and do nothing when the
        // two already agree.
        if (!ConfUIConfig.getInstance().isShareWindowSwitched() && windowSwitched) {
            resetSwitchWindow();
        } else if (ConfUIConfig.getInstance().isShareWindowSwitched() && !windowSwitched) {
            onSwitchWindow();
        }
        // Any orientation other than portrait, including an undefined one, sizes the small window
        // as landscape.
        int orientation = LayoutUtil.getOrientation(getActivity());
        HCLog.i(TAG, "orientation: " + orientation);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            resetLocalView(Configuration.ORIENTATION_PORTRAIT);
        } else {
            resetLocalView(Configuration.ORIENTATION_LANDSCAPE);
        }
        WaterMarkStrategy.setWaterMark(getActivity(), watermarkImg);
        setIsPositionChanged(-1);
        if (null != mDataPresenter) {
            mDataPresenter.onCreateView();
        }
        // Runs after the presenter's onCreateView so that addRemoteVideo acts on a presenter whose
        // view is already set up.
        addRemoteSmallView();
        HCLog.i(TAG, " onCreateView end");
        return parent;
    }

    /**
     * Wires the small window's drag callbacks, outer-drag close handling and tap-to-swap; the
     * parent layout listener added here is removed in onDestroy.
     */
    private void initDragLayout() {
        localDragLayout.setDragCallback(new DragRelativeLayout.DragRelativeLayoutCallback() {
            @Override
            public void onShowOrDismissAnimationCallback(boolean isShow) {
                // The mask animation is forwarded only when hosted by InMeetingActivity; other
                // hosts ignore it.
                FragmentActivity activity = getActivity();
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity)activity).maskAnimation(isShow);
                }
            }

            @Override
            public void onOutCallback() {
                // Dragging the small window out closes picture-in-picture: a usage counter is
                // recorded, the config flag is cleared, the multi-stream scan is restarted and the
                // window is hidden.
                Foundation.getUTHandle().addUTActionCounter("ut_event_close_pip_window", "Data");
                ConfUIConfig.getInstance().setOpenPip(false);
                startMultiStreamScanRequest();
                setSmallViewLayoutVisibility(View.GONE);
                FragmentActivity activity = getActivity();
                // The 2000 ms centred hint is shown only in InMeetingActivity.
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity)activity).showToast(
                        Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_tips_move_small_screen),
                        2000, Gravity.CENTER);
                }
            }
        });
        localDragLayout.addParentLayoutChangeListener();
        localDragLayout.setForceToInterceptEvent(true);
        // Tapping the small window swaps content while the presenter is still set;
        // clearData leaves it null.
        localDragLayout.setClickListener(() -> {
            if (mDataPresenter != null) {
                mDataPresenter.switchContent();
            }
        });
    }

    @Override
    public void onDestroyView() {
        HCLog.i(TAG, " onDestroyView " + this);
        super.onDestroyView();
        if (mDataPresenter != null) {
            mDataPresenter.onDestroyView();
        }
    }

    @Override
    public void onResume() {
        // The presenter resumes before super.onResume, and pauses and stops before the matching
        // super calls below.
        if (null != mDataPresenter) {
            mDataPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (mDataPresenter != null) {
            mDataPresenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        if (mDataPresenter != null) {
            mDataPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " onDestroy " + this);
        // Destroys the presenter, then detaches the parent layout listener that initDragLayout
        // registered, if the views were ever inflated.
        super.onDestroy();
        if (null != mDataPresenter) {
            mDataPresenter.onDestroy();
        }
        if (null != localDragLayout) {
            localDragLayout.removeParentLayoutChangeListener();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setShareNameVisibility(int visibility) {
        if (mScreenShareTip != null) {
            mScreenShareTip.setVisibility(visibility);
        }
    }

    /**
     * Body of onClick, run by OnClickClosure when the hook proceeds; a tap on the large container
     * toggles the toolbar while the presenter is still set.
     */
    static final void onClickAroundBody(DataFragment fragment, View v, JoinPoint point) {
        DataPresenter presenter = fragment.mDataPresenter;
        if (presenter != null) {
            presenter.showOrHideToolbar();
        }
    }

    // Routes the click through the UI hook aspect, which runs onClickAroundBody.
    @Override
    public void onClick(View v) {
        // Any throwable raised by the hook, checked or not, is rethrown unchanged through rethrow
        // without being declared.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] closureArgs = {this, v, point};
            // The closure state holds the fragment, view and join point in this order;
            // OnClickClosure.run reads them back by index.
            hook.aroundJoinClickPoint(new OnClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Restores the unswapped layout unconditionally: the avatar layout goes back to the small
     * container, the watermark to the large one and the spinner to the local view container. Each
     * view is moved only if it currently has a parent, and addView appends it as the last child.
     */
    public void resetSwitchWindow() {
        ViewGroup parent = (ViewGroup)localViewLayout.getParent();
        if (null != parent) {
            parent.removeView(localViewLayout);
            smallViewContainer.addView(localViewLayout);
        }

        parent = (ViewGroup)watermarkImg.getParent();
        if (null != parent) {
            parent.removeView(watermarkImg);
            largeViewContainer.addView(watermarkImg);
        }

        parent = (ViewGroup)localLoadingImg.getParent();
        if (null != parent) {
            parent.removeView(localLoadingImg);
            localViewContainer.addView(localLoadingImg);
        }

        // Unswapped state shows the share-name tip rather than the remote-name tip.
        mScreenRemoteTip.setVisibility(View.GONE);
        mScreenShareTip.setVisibility(View.VISIBLE);
        windowSwitched = false;
    }

    @Override
    public void onSwitchWindow() {
        // Reads the flag afresh so the same method handles both directions; e.g. with the flag
        // true, the avatar layout moves to the large container, the watermark to the small one and
        // the spinner to shareViewContainer.
        boolean switched = ConfUIConfig.getInstance().isShareWindowSwitched();
        ViewGroup parent = (ViewGroup)localViewLayout.getParent();
        if (null != parent) {
            parent.removeView(localViewLayout);
            if (switched) {
                largeViewContainer.addView(localViewLayout);
            } else {
                smallViewContainer.addView(localViewLayout);
            }
        }

        parent = (ViewGroup)watermarkImg.getParent();
        if (null != parent) {
            parent.removeView(watermarkImg);
            if (switched) {
                smallViewContainer.addView(watermarkImg);
            } else {
                largeViewContainer.addView(watermarkImg);
            }
        }

        parent = (ViewGroup)localLoadingImg.getParent();
        if (null != parent) {
            parent.removeView(localLoadingImg);
            if (switched) {
                shareViewContainer.addView(localLoadingImg);
            } else {
                localViewContainer.addView(localLoadingImg);
            }
        }

        // Recorded before resizing so that the avatar size below and later onCreateView checks see
        // the new state.
        windowSwitched = switched;
        // Converted once and cached: 40dp and 80dp, e.g. 80px and 160px at density 2. The avatar
        // gets the big size when swapped into the large container.
        if (smallAvatarSize == 0) {
            smallAvatarSize = LayoutUtil.dip2px(getContext(), 40);
            bigAvatarSize = LayoutUtil.dip2px(getContext(), 80);
        }
        LayoutUtil.setViewSize(localViewAvatar, windowSwitched ?
            bigAvatarSize : smallAvatarSize);
        changeTipLayout();
    }

    /**
     * Leaves exactly one tip visible: the remote-name tip when the share window is swapped, and
     * the share-name tip otherwise.
     */
    private void changeTipLayout() {
        boolean isOpenPip = ConfUIConfig.getInstance().isShareWindowSwitched();
        mScreenRemoteTip.setVisibility(View.GONE);
        mScreenShareTip.setVisibility(View.GONE);
        if (isOpenPip) {
            mScreenRemoteTip.setVisibility(View.VISIBLE);
        } else {
            mScreenShareTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoteNameChanged(String name) {
        if (mScreenRemoteTip != null) {
            mScreenRemoteTip.setText(name);
            TextViewUtil.ellipsizeEmoji(mScreenRemoteTip, name);
        }
    }

    @Override
    public void restoreView() {
        if (null != mDataPresenter) {
            mDataPresenter.restoreView();
        }
    }

    @Override
    public void dataLayoutRemoveView() {
        HCLog.i(TAG, " dataLayoutRemoveView ");
        if (dataLayout != null) {
            dataLayout.removeAllViews();
        }
    }

    @Override
    public FrameLayout getDataLayout() {
        return dataLayout;
    }

    /**
     * Without a presenter the zoom and edge queries report false.
     */
    @Override
    public boolean notZoom() {
        if (null != mDataPresenter) {
            return mDataPresenter.notZoom();
        }
        return false;
    }

    @Override
    public boolean leftEdge() {
        if (null != mDataPresenter) {
            return mDataPresenter.leftEdge();
        }
        return false;
    }

    @Override
    public boolean rightEdge() {
        if (null != mDataPresenter) {
            return mDataPresenter.rightEdge();
        }
        return false;
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.i(TAG, " startMultiStreamScanRequest");
        if (null != mDataPresenter) {
            mDataPresenter.startMultiStreamScanRequest();
        }
    }

    @Override
    public void onPageSelected() {
        HCLog.i(TAG, " onPageSelected");
        addRemoteSmallView();
    }

    /**
     * Decides whether remote video fills the small window. Video is added only when
     * picture-in-picture or swapping is on, the meeting media type is video, and at least two
     * attendees send video. A null meeting info counts as not video and a null size as zero. E.g.
     * with PiP off, swap on and 3 video attendees, video is added but the small window stays
     * hidden; in an audio meeting it is hidden and no video is added.
     */
    private void addRemoteSmallView() {
        if (null != mDataPresenter) {
            boolean isConnectVideoConf = false;
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                isConnectVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            }
            AttendeeSizeInfo attendeeSize = NativeSDK.getConfStateApi().getConfAttendeeSize();
            int videoAttendeeSize = attendeeSize == null ? 0 : attendeeSize.getVideoAttendeeSize();
            boolean isAddVideo = (ConfUIConfig.getInstance().isOpenPip() || ConfUIConfig.getInstance().isShareWindowSwitched()) &&
                isConnectVideoConf && videoAttendeeSize >= 2;
             if (!isAddVideo) {
                setSmallViewLayoutVisibility(View.GONE);
             } else {
                mDataPresenter.addRemoteVideo();
                if (ConfUIConfig.getInstance().isOpenPip()) {
                    setSmallViewLayoutVisibility(View.VISIBLE);
                } else {
                    setSmallViewLayoutVisibility(View.GONE);
                }
             }
        }
    }

    @Override
    public void resetAnnoToolBar(boolean isNeedReset) {
        if (annoToolBar != null) {
            annoToolBar.reset(isNeedReset);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDataPresenter != null) {
            mDataPresenter.onConfigurationChanged(newConfig);
        }
        // The small window is resized for the new orientation after the presenter has handled the
        // change.
        resetLocalView(newConfig.orientation);
    }

    @Override
    public void resetToolbarPosition() {
        // When no global handler exists, the reset is skipped; otherwise it runs 200 ms later on
        // that handler, and only if the toolbar exists by then.
        if (null != ConfMsgHandler.getInstance().getGlobalHandler()) {
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (annoToolBar != null) {
                    annoToolBar.resetToolbarPosition();
                }
            }, 200);
        }
    }

    @Override
    public void setAnnoToolBarVisibility(int visibility) {
        HCLog.i(TAG, " setAnnoToolBarVisibility visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        if (annoToolBar != null) {
            // The position reset is queued before the visibility change, so it lands after the
            // toolbar has been laid out with its new visibility.
            resetToolbarPosition();
            annoToolBar.setVisibility(visibility);
        }
    }

    @Override
    public void setAnnotbtnVisibility(int visibility) {
        HCLog.i(TAG, " setAnnotbtnVisibility visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        if (annotFloatButton != null) {
            resetAnnotBtnPosition();
            annotFloatButton.setVisibility(visibility);
        }
    }

    @Override
    public void resetAnnotBtnPosition() {
        // Same delayed pattern as resetToolbarPosition: skipped without a global handler,
        // otherwise run after 200 ms.
        if (null != ConfMsgHandler.getInstance().getGlobalHandler()) {
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (annotFloatButton != null) {
                    annotFloatButton.resetAnnotBtnPosition();
                }
            }, 200);
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        if (null != getActivity()) {
            // Precondition: the host activity implements InMeetingView, otherwise the cast throws;
            // with no activity attached the method returns null.
            return ((InMeetingView)getActivity()).getCurrentFragment();
        }
        return null;
    }

    @Override
    public void updateNamePosition(boolean isToolBarShow) {
        // Kept for resetLocalViewLayoutPosition, which places the small window according to
        // whether the toolbar is showing.
        this.isToolbarShow = isToolBarShow;
       if (tipLayout != null) {
           FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)tipLayout.getLayoutParams();
           // The tip sits 52dp above the bottom while the toolbar is shown and 8dp above it
           // otherwise.
           if (isToolBarShow) {
               params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_52);
           } else {
               params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
           }
           tipLayout.setLayoutParams(params);
       }
    }

    @Override
    public void setShareName(String name) {
        if (mScreenShareTip != null) {
            mScreenShareTip.setText(name);
        }
    }

    @Override
    public void hideToolBar() {
        if (null != getActivity() && getActivity() instanceof InMeetingView) {
            ((InMeetingView)getActivity()).setToolbarVisibility(View.GONE);
        }
    }

    @Override
    public void setShareRemindVisibility(int visibility) {
        if (mShareRemindLayout != null) {
            mShareRemindLayout.setVisibility(visibility);
        }
    }

    @Override
    public void setShareRemindName(String shareRemindName) {
        if (mShareRemindName != null) {
            mShareRemindName.setText(shareRemindName);
        }
    }

    @Override
    public void showLoadingOverlay() {
        // Posted to the UI thread so callers on any thread may use it; it does nothing when
        // detached, and any exception while starting the animation is logged rather than thrown.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    if (loadingOverlay != null && loadingImage != null) {
                        loadingOverlay.setVisibility(View.VISIBLE);
                        loadingImage.setAnimation(animation);
                        loadingImage.startAnimation(animation);
                    } else {
                        HCLog.i(TAG, "show loadingOverlay is null ");
                    }
                } catch (Exception e) {
                    HCLog.e(TAG, e.toString());
                }
            });
        }
    }

    @Override
    public void hideLoadingOverlay() {
        if (getActivity() != null) {
            // Same threading as showLoadingOverlay; clearing the animation stops the rotation
            // started there.
            getActivity().runOnUiThread(() -> {
                if (loadingOverlay != null && loadingImage != null) {
                    loadingOverlay.setVisibility(View.GONE);
                    loadingImage.clearAnimation();
                } else {
                    HCLog.i(TAG, "hide loadingOverlay is null ");
                }
            });
        }
    }

    /**
     * Drops the presenter and empties the data and local video containers. After this call
     * forwarding methods do nothing, and neither onCreate nor onCreateView creates a new
     * presenter.
     */
    public void clearData() {
        mDataPresenter = null;
        if (dataLayout != null) {
            dataLayout.removeAllViews();
        }

        if (localVideoContainer != null) {
            localVideoContainer.removeAllViews();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.i(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (mDataPresenter != null) {
            mDataPresenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * The small window is 80dp wide and 140dp tall in portrait, with the two sizes swapped in
     * landscape; it is then repositioned for its new size.
     */
    private void resetLocalView(int orientation) {
        int height = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140);
        int width = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_80);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_80);
            width = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_140);
        }

        if (localDragLayout != null) {
            ViewGroup.LayoutParams layoutParams = localDragLayout.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            localDragLayout.setLayoutParams(layoutParams);
        }
        resetLocalViewLayoutPosition();
    }

    @Override
    public boolean isSmallWindowDragged() {
        if (localDragLayout == null) {
            return false;
        }
        return localDragLayout.isDragged();
    }

    /**
     * Skipped inside a HiCar meeting, or when the small window is missing or not VISIBLE.
     * Otherwise it waits for the next global layout so the size is measured, removes the listener
     * so the move runs only once, and moves the window to the computed x and y.
     */
    @Override
    public void resetLocalViewLayoutPosition() {
        if (getActivity() instanceof HiCarInMeetingActivity) {
            HCLog.i(TAG, "On meeting in hicar, return from resetLocalViewLayoutPosition method");
            return;
        }
        if (localDragLayout == null || localDragLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        localDragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                localDragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] position = MathUtil.calculateSmallViewPosition(localDragLayout,
                    isToolbarShow);
                localDragLayout.resetPosition(position[0], position[1]);
            }
        });
    }

    @Override
    public ViewGroup getLocalVideoContainer() {
        return localVideoContainer;
    }

    @Override
    public void setSmallViewLayoutVisibility(int visibility) {
        HCLog.i(TAG, "setSmallViewLayoutVisibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        // The same visibility is applied to the drag layout and to the first child of the local
        // video container, if there is one.
        if (localDragLayout != null) {
            localDragLayout.setVisibility(visibility);
        }
        if (localVideoContainer != null) {
            View surfaceView = localVideoContainer.getChildAt(0);
            if (surfaceView != null) {
                HCLog.i(TAG, "set surfaceView Visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
                surfaceView.setVisibility(visibility);
            }
        }
    }

    @Override
    public void setRemoteAvatar(String account, String thirdAccount, String sipNumber) {
        setAvatar(localViewAvatar, account, thirdAccount, sipNumber);
    }

    /**
     * Anonymous joins, or calls with all three identifiers empty, get the default head portrait.
     * Otherwise the avatar is queried on a worker thread and set on the main thread; a failure is
     * only logged and leaves the current image in place.
     */
    private void setAvatar(ImageView avatarImg, String account, String thirdAccount, String sipNumber) {
        if (avatarImg != null) {
            if (!ConfRouter.getJoinConfType().equals(
                ConfRouter.ACTION_ANONYMOUS_JOIN_CONF) && (!StringUtil.isEmpty(account)
                || !StringUtil.isEmpty(thirdAccount) || !StringUtil.isEmpty(sipNumber))) {
                Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy()
                        .queryContactAvatar(account, thirdAccount, sipNumber))
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            if (avatarImg != null) {
                                avatarImg.setImageBitmap(data);
                            }
                        }, throwable -> {
                            HCLog.e(TAG, throwable.toString());
                        });
            } else {
                avatarImg.setImageResource(R.drawable.hwmconf_default_headportrait);
            }
        }
    }

    @Override
    public void setRemoteAvatarLayoutVisibility(int visibility) {
        if (localViewLayout != null) {
            localViewLayout.setVisibility(visibility);
        }
    }

    /**
     * Purges and cancels the pending timer and clears the field so that a later start begins
     * fresh; it does nothing when no timer is pending.
     */
    private void stopProcessCircleTimer() {
        HCLog.i(TAG, " enter stopProcessCircleTimer ");
        if (mProcessCircleTimer != null) {
            mProcessCircleTimer.purge();
            mProcessCircleTimer.cancel();
            mProcessCircleTimer = null;
        }
    }

    /**
     * The spinner appears only if processing is still reported after 10000 ms; the timer thread
     * hands the update to the main thread, and any earlier stop cancels it.
     */
    private void startProcessCircleTimer(boolean isProcess) {
        HCLog.i(TAG, " enter startProcessCircleTimer ");
        stopProcessCircleTimer();
        mProcessCircleTimer = new TimerUtil("process_circle");
        mProcessCircleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HwmContext.getInstance().runOnMainThread(() -> {
                    setProcessCircleImg(isProcess);
                });
            }
        }, 10000);
    }

    @Override
    public void updateProcessCircleLayout(boolean isProcess) {
        // True starts or restarts the delay; false cancels any pending delay and hides the spinner
        // at once.
        if (isProcess) {
            startProcessCircleTimer(isProcess);
        } else {
            stopProcessCircleTimer();
            setProcessCircleImg(false);
        }
    }

    private void setProcessCircleImg(boolean isProcess) {
        HCLog.i(TAG, " setProcessCircleImg isProcess: " + isProcess);
        // Returns early when the spinner view is missing or is not an ImageView.
        if (localLoadingImg == null) {
            return;
        }
        if (!(localLoadingImg instanceof ImageView)) {
            HCLog.e(TAG, "setProcessCircleImg localCircle is not ImageView，so return");
            return;
        }
        localLoadingImg.setVisibility(isProcess ? View.VISIBLE : View.GONE);
        if (isProcess) {
            if (mCircleAnimator != null) {
                mCircleAnimator.start();
            } else {
                // One full linear turn every 2000 ms, repeating until cancelled when the spinner
                // is hidden.
                mCircleAnimator = ObjectAnimator.ofFloat(localLoadingImg,"rotation", 0F, 360F);
                mCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mCircleAnimator.setInterpolator(new LinearInterpolator());
                mCircleAnimator.setDuration(2000);
                mCircleAnimator.start();
            }
        } else {
            if (mCircleAnimator != null) {
                mCircleAnimator.cancel();
                mCircleAnimator = null;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
