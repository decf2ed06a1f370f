/*
 * Runs the meeting's large-video page: a full-screen remote video area, plus a draggable small
 * window that shows local video, avatars, a name label and a mute icon. Each lifecycle callback,
 * tap and page event is passed to LargeVideoPresenter. The presenter then drives the screen back
 * through the LargeVideoView methods implemented here. onCreate picks a layout strategy, depending
 * on whether the host is HiCarInMeetingActivity, and onCreateView depends on it when adding avatar
 * images. The view tree is inflated once, kept in a field and returned again on later onCreateView
 * calls. clearData drops the presenter, and the next onCreateView creates a new one.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.ILargeVideoStrategy;
import com.huawei.hwmconf.presentation.hicar.HiCarInMeetingActivity;
import com.huawei.hwmconf.presentation.hicar.HiCarLargeVideoStrategy;
import com.huawei.hwmconf.presentation.presenter.LargeVideoPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MathUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.LargeVideoView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.DragRelativeLayout;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

/**
 * Acts as the double-tap listener of its own GestureDetector and as the touch listener of the
 * remote container, so touches on the large video become single-tap and double-tap callbacks.
 */
public class LargeVideoFragment extends BaseFragment implements LargeVideoView, GestureDetector.OnDoubleTapListener,
    View.OnTouchListener {

    private static final String TAG = LargeVideoFragment.class.getSimpleName();

    /**
     * Root of the inflated layout, cached across view destruction; onCreateView inflates only
     * while this is null and otherwise returns the same tree.
     */
    private View parent;

    /**
     * Stays null when the fragment is built through the no-arg constructor, or after clearData;
     * every forwarding method checks for null, and onCreateView recreates it.
     */
    private LargeVideoPresenter mLargeVideoPresenter;

    private FrameLayout localVideoContainer;

    private ViewGroup localAvatarContainer;

    private ImageView localAvatarImg;

    private FrameLayout remoteVideoContainer;

    private ViewGroup remoteAvatarContainer;

    private ImageView remoteAvatarImg;

    private GestureDetector gestureDetector;

    private TextView textName;

    private LinearLayout textNameLayout;

    private ImageView imageMute;

    /**
     * Last toolbar state passed to updateNamePosition; setNameVisibility reuses it, and the
     * deferred small-window repositioning reads it.
     */
    private boolean isToolbarShow;

    /**
     * Assigned in onCreate and used in onCreateView, so onCreate must run first or addAvatarView
     * fails on null.
     */
    private ILargeVideoStrategy largeVideoDifferenceHandle;

    private DragRelativeLayout localDragLayout;

    /**
     * Size of an avatar placed in the small window: 80 dp on HiCar, 40 dp otherwise.
     */
    private int localAvatarSize;

    /**
     * Size of an avatar placed in the large window: 120 dp on HiCar, 80 dp otherwise.
     */
    private int remoteAvatarSize;

    /**
     * Circle sizes used by switchCircles: 28 dp in the small window and 58 dp in the large one.
     */
    private int localCircleSize;

    private int remoteCircleSize;

    /**
     * Parent whose child at index 2 is the large-window circle swapped by switchCircles.
     */
    private ViewGroup remoteContainer;

    public LargeVideoFragment() {
        HCLog.i(TAG, " new LargeVideoFragment " + this);
    }

    /**
     * Creates the presenter right away, so onCreate already has one to forward to.
     */
    public static LargeVideoFragment newInstance() {
        LargeVideoFragment largeVideoFragment = new LargeVideoFragment();
        largeVideoFragment.setPresenter();

        return largeVideoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);

        // The host activity is known here because the fragment is attached before onCreate.
        if (getActivity() instanceof HiCarInMeetingActivity) {
            largeVideoDifferenceHandle = new HiCarLargeVideoStrategy();
        } else {
            // Strategy for the regular meeting screen; localDragLayout is null until onCreateView
            // has run, so both layout-params methods return or do nothing in that case.
            largeVideoDifferenceHandle = new ILargeVideoStrategy() {
                @Override
                public ViewGroup.LayoutParams getLocalVideoLayoutParams() {
                    if (localDragLayout == null) {
                        return null;
                    }
                    return localDragLayout.getLayoutParams();
                }

                @Override
                public void setLocalVideoLayoutParams(ViewGroup.LayoutParams params) {
                    if (localDragLayout == null) {
                        return;
                    }
                    localDragLayout.setLayoutParams(params);
                }

                @Override
                public void addAvatarView(Context context, RelativeLayout parentViewGroup,
                                          int id, boolean isRemoteAvatar) {
                    CircleImageView circleImageView = new CircleImageView(context);
                    circleImageView.setAdjustViewBounds(true);
                    circleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    circleImageView.setId(id);
                    // The avatar is a square centered in its parent: 80 dp for the remote avatar
                    // and 40 dp for the local one.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            isRemoteAvatar ? LayoutUtil.dip2px(getActivity(), 80)
                                    : LayoutUtil.dip2px(getActivity(), 40),
                            isRemoteAvatar ? LayoutUtil.dip2px(getActivity(), 80)
                                    : LayoutUtil.dip2px(getActivity(), 40));
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    parentViewGroup.addView(circleImageView, layoutParams);
                }
            };
        }

        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView start ");
        setIsPositionChanged(-1);

        // Only the first call inflates and wires the views; later calls skip straight to the
        // orientation and presenter handling.
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_large_video_layout, container, false);
            localVideoContainer = parent.findViewById(R.id.video_local_view);
            localDragLayout = parent.findViewById(R.id.video_local_view_layout);
            localDragLayout.setClickListener(() -> {
                if (mLargeVideoPresenter != null) {
                    mLargeVideoPresenter.onLocalVideoClick();
                }
            });
            localDragLayout.setDragCallback(new DragRelativeLayout.DragRelativeLayoutCallback() {
                @Override
                public void onShowOrDismissAnimationCallback(boolean isShow) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof InMeetingActivity) {
                        ((InMeetingActivity) activity).maskAnimation(isShow);
                    }
                }

                // Runs when the small window is dragged out. It counts the action, saves
                // picture-in-picture as off, restarts the multi-stream scan, hides the window and
                // shows a hint toast.
                @Override
                public void onOutCallback() {
                    Foundation.getUTHandle().addUTActionCounter("ut_event_close_pip_window", "Video");
                    ConfUIConfig.getInstance().setOpenPip(false);
                    startMultiStreamScanRequest();
                    setSmallWindowVisibility(View.GONE);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof InMeetingActivity) {
                        ((InMeetingActivity) activity).showToast(Utils.getResContext()
                                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_tips_move_small_screen),
                                2000, 17);
                    }
                }
            });
            // Matched by removeParentLayoutChangeListener in onDestroy.
            localDragLayout.addParentLayoutChangeListener();
            localAvatarContainer = parent.findViewById(R.id.video_local_view_camera);
            // The avatar image is created by the strategy with a fixed id, so the findViewById
            // call that follows only finds it because addAvatarView ran first.
            largeVideoDifferenceHandle.addAvatarView(getActivity(),
                    (RelativeLayout) localAvatarContainer, R.id.hwmconf_large_video_local_image, false);
            localAvatarImg = parent.findViewById(R.id.hwmconf_large_video_local_image);
            remoteVideoContainer = parent.findViewById(R.id.video_remote_view);
            remoteAvatarContainer = parent.findViewById(R.id.large_default_camera);
            largeVideoDifferenceHandle.addAvatarView(getActivity(),
                    (RelativeLayout) remoteAvatarContainer, R.id.hwmconf_large_video_remote_image, true);
            remoteAvatarImg = parent.findViewById(R.id.hwmconf_large_video_remote_image);
            imageMute = parent.findViewById(R.id.conf_mute_status);
            textName = parent.findViewById(R.id.text_name);
            // Limits the name width to two thirds of the screen's short edge, for example 720 px
            // on a 1080 px short edge.
            textName.setMaxWidth(LayoutUtil.getScreenShortEdge(getContext()) * 2 / 3);
            textNameLayout = parent.findViewById(R.id.text_name_wrapper);
            setNameVisibility(View.GONE);
            // The base listener handles no events; only the double-tap listener set next, this
            // fragment, reacts.
            gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener());
            gestureDetector.setOnDoubleTapListener(LargeVideoFragment.this);
            remoteVideoContainer.setOnTouchListener(LargeVideoFragment.this);
            // HiCar layout: bigger avatars, a fixed-size small window, and the name label detached
            // from its parent (the field still holds the detached view).
            if (getActivity() instanceof HiCarInMeetingActivity) {
                localAvatarSize = LayoutUtil.dip2px(getContext(), 80);
                remoteAvatarSize = LayoutUtil.dip2px(getContext(), 120);
                setDragViewLayoutParams();
                ViewGroup viewGroup = (ViewGroup) textNameLayout.getParent();
                viewGroup.removeView(textNameLayout);
            } else {
                localAvatarSize = LayoutUtil.dip2px(getContext(), 40);
                remoteAvatarSize = LayoutUtil.dip2px(getContext(), 80);
            }
            localCircleSize = LayoutUtil.dip2px(getContext(), 28);
            remoteCircleSize = LayoutUtil.dip2px(getContext(), 58);
            remoteContainer = parent.findViewById(R.id.remote_container);
        }

        // Checked on every view creation: the presenter resizes the small view for the
        // orientation, and the device is reported as unfolded in portrait and as parallel-horizon
        // otherwise.
        int orientation = LayoutUtil.getOrientation(getActivity());
        HCLog.i(TAG, "orientation: " + orientation);
        // Restores a presenter cleared by clearData, or one never set because the framework used
        // the no-arg constructor.
        if (mLargeVideoPresenter == null) {
            setPresenter();
        }
        if (null != mLargeVideoPresenter) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLargeVideoPresenter.resetLocalViewSizeByOrientation(Configuration.ORIENTATION_PORTRAIT);
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(
                        DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            } else {
                mLargeVideoPresenter.resetLocalViewSizeByOrientation(Configuration.ORIENTATION_LANDSCAPE);
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(
                        DeviceFoldedStateType.DEVICE_FOLDED_STATE_PARALLEL_HORIZON);
            }
            mLargeVideoPresenter.onCreateView();
        }

        return parent;
    }

    /**
     * Makes the HiCar small window a 240 x 135 dp box (16:9) pinned to the top-end corner with 32
     * dp top and right margins.
     */
    private void setDragViewLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutUtil.dip2px(
            getActivity(), 240), LayoutUtil.dip2px(getActivity(), 135));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        layoutParams.topMargin = LayoutUtil.dip2px(getActivity(), 32);
        layoutParams.rightMargin = LayoutUtil.dip2px(getActivity(), 32);
        localDragLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mLargeVideoPresenter != null) {
            mLargeVideoPresenter.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mLargeVideoPresenter) {
            mLargeVideoPresenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mLargeVideoPresenter) {
            mLargeVideoPresenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        HCLog.i(TAG, " enter onDestroyView " + this);
        super.onDestroyView();
        if (null != mLargeVideoPresenter) {
            mLargeVideoPresenter.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " enter onDestroy " + this);
        super.onDestroy();
        // Detaches the parent-layout listener added in onCreateView, before the presenter is
        // destroyed.
        if (localDragLayout != null) {
            localDragLayout.removeParentLayoutChangeListener();
        }
        if (null != mLargeVideoPresenter) {
            mLargeVideoPresenter.onDestroy();
        }
    }

    /**
     * Replaces any existing presenter with a new one bound to this view.
     */
    public void setPresenter() {
        mLargeVideoPresenter = new LargeVideoPresenter(this);
    }

    @Override
    public void removeSurfaceView() {
        HCLog.i(TAG, " enter remove surfaceview ");
        if (localVideoContainer != null) {
            localVideoContainer.removeAllViews();
        }

        if (remoteVideoContainer != null) {
            remoteVideoContainer.removeAllViews();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (null != mLargeVideoPresenter) {
            mLargeVideoPresenter.showOrHideToolbar();
        }

        return true;
    }

    @Override
    public void updateNamePosition(boolean isShow) {
        // The state is saved even when the fragment is not added, so a later setNameVisibility
        // applies the latest value.
        isToolbarShow = isShow;
        if (!isAdded()) {
            HCLog.e(TAG, "[updateNamePosition] fragment not added");
            return;
        }
        if (textNameLayout != null && textName != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textNameLayout.getLayoutParams();
            // The label sits 52 dp from the bottom while the toolbar is shown and 8 dp otherwise.
            if (isShow) {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_52);
            } else {
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
            }
            textNameLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        HCLog.i(TAG, " double tap change largeModeStatus ");
        if (null != mLargeVideoPresenter) {
            mLargeVideoPresenter.onDoubleTap();
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        // Returns false, so the steps inside a double-tap gesture are not consumed here.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event so the container keeps receiving the rest of the gesture after
        // the down event; the detector decides what it means.
        return true;
    }

    @Override
    public void resetLocalViewLayoutPosition() {
        // On HiCar the small window keeps its fixed place set by setDragViewLayoutParams, so no
        // repositioning is done.
        if (getActivity() instanceof HiCarInMeetingActivity) {
            HCLog.i(TAG, "On meeting in hicar, return from resetLocalViewLayoutPosition method");
            return;
        }
        if (null == localDragLayout || localDragLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Repositioning waits for the next layout pass so the measured sizes are current. The
        // listener removes itself and runs once, and it reads isToolbarShow at that moment.
        localDragLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        localDragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int[] position = MathUtil.calculateSmallViewPosition(localDragLayout, isToolbarShow);
                        localDragLayout.resetPosition(position[0], position[1]);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.i(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (null != mLargeVideoPresenter) {
            mLargeVideoPresenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void setAvatarVisibilityInLargeWindow(int visibility) {
        if (remoteAvatarContainer == null) {
            return;
        }

        HCLog.i(TAG, "setRemoteAvatarVisibility:" + visibility);
        remoteAvatarContainer.setVisibility(visibility);
    }

    @Override
    public void setAvatarVisibilityInSmallWindow(int visibility) {
        if (localAvatarContainer == null) {
            return;
        }

        HCLog.i(TAG, "setLocalAvatarVisibility:" + visibility);
        localAvatarContainer.setVisibility(visibility);
    }

    @Override
    public void setLocalAvatar() {
        // The user id defaults to 0 when self info is missing; an unknown or anonymous attendee
        // leaves all three ids empty, which makes setAvatar show the default portrait.
        int userId = 0;
        SelfConstantInfo selfConstantInfo = NativeSDK.getConfStateApi().getSelfConstantInfo();
        if (selfConstantInfo != null) {
            userId = selfConstantInfo.getUserId();
        }

        String account = "";
        String thirdAccount = "";
        String sipNumber = "";
        AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(userId);
        if (attendeeInfo != null && !attendeeInfo.getIsAnonymous()) {
            account = attendeeInfo.getUserUuid();
            thirdAccount = attendeeInfo.getThirdAccount();
            sipNumber = attendeeInfo.getNumber();
        }

        setAvatar(localAvatarImg, account, thirdAccount, sipNumber);
    }

    @Override
    public void setRemoteAvatar(String account, String thirdAccount, String sipNumber) {
        setAvatar(remoteAvatarImg, account, thirdAccount, sipNumber);
    }

    private void setAvatar(ImageView avatarImage, String account, String thirdAccount, String sipNumber) {
        if (avatarImage == null) {
            return;
        }

        // Anonymous joins, or all three identifiers empty, get the default portrait. Otherwise the
        // avatar is queried on a worker thread and set on the main thread, and an error is only
        // logged, so the image keeps what it showed before.
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)
            || (StringUtil.isEmpty(account) && StringUtil.isEmpty(thirdAccount) && StringUtil.isEmpty(sipNumber))) {
            avatarImage.setImageResource(R.drawable.hwmconf_default_headportrait);
        } else {
            Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy().queryContactAvatar(account, thirdAccount, sipNumber))
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (null != avatarImage) {
                        avatarImage.setImageBitmap(bitmap);
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    @Override
    public ViewGroup getLocalVideoContainer() {
        return localVideoContainer;
    }

    @Override
    public ViewGroup getRemoteVideoContainer() {
        return remoteVideoContainer;
    }

    @Override
    public void setNameVisibility(int visibility) {
        // Reapplies the bottom margin from the saved toolbar state each time visibility changes.
        if (null != textName && textNameLayout != null) {
            textName.setVisibility(visibility);
            textNameLayout.setVisibility(visibility);
            updateNamePosition(isToolbarShow);
        }
    }

    @Override
    public void setMuteVisibility(int visibility) {
        if (null != imageMute) {
            imageMute.setVisibility(visibility);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        if (null != mLargeVideoPresenter) {
            mLargeVideoPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.i(TAG, " startMultiStreamScanRequest ");
        if (null != mLargeVideoPresenter) {
            mLargeVideoPresenter.startMultiStreamScanRequest();
        }
    }

    @Override
    public void onPageSelected() {
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int videoAttendeeSize = attendeeSizeInfo == null ? 0 : attendeeSizeInfo.getVideoAttendeeSize();
        // The small window is shown only when picture-in-picture is on and at least two video
        // attendees are present. With one attendee it is GONE even if picture-in-picture is on;
        // missing size info counts as 0.
        setSmallWindowVisibility(!ConfUIConfig.getInstance().isOpenPip() || videoAttendeeSize < 2 ? View.GONE : View.VISIBLE);

        if (null != mLargeVideoPresenter) {
            mLargeVideoPresenter.onPageSelected();
        }
    }

    @Override
    public void setSmallWindowVisibility(int visibility) {
        if (localDragLayout != null) {
            HCLog.i(TAG, "setLocalVideoVisibility: " + visibility + " (0: VISIBLE 8: GONE) ");
            localDragLayout.setVisibility(visibility);
        }

        // The visibility is also set on the container's first child, the local render view, not
        // only on the enclosing drag layout.
        if (localVideoContainer != null) {
            View surfaceView = localVideoContainer.getChildAt(0);
            if (surfaceView != null) {
                HCLog.i(TAG, "set surfaceView Visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
                surfaceView.setVisibility(visibility);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams getLocalVideoLayoutParams() {
        // Regular screens read the drag layout's params through the anonymous strategy; HiCar uses
        // HiCarLargeVideoStrategy.
        return largeVideoDifferenceHandle.getLocalVideoLayoutParams();
    }

    @Override
    public void setLocalVideoLayoutParams(ViewGroup.LayoutParams params) {
        largeVideoDifferenceHandle.setLocalVideoLayoutParams(params);
    }

    @Override
    public void setConfName(String confName) {
        // The tag holds the last name applied, so repeating the same name skips setText and emoji
        // ellipsizing; since the tag starts as null, a null name is ignored before any name is
        // set.
        if (null != textName && !Objects.equals(confName, textName.getTag())) {
            textName.setText(confName);
            textName.setTag(confName);
            TextViewUtil.ellipsizeEmoji(textName, confName);
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        if (getActivity() != null) {
            // Requires the host activity to implement InMeetingView; the cast is not checked.
            return ((InMeetingView) (getActivity())).getCurrentFragment();
        }
        return null;
    }

    /**
     * Without a presenter, lifecycle forwarding does nothing until onCreateView creates a new one;
     * the containers are emptied of render views as well.
     */
    public void clearData() {
        mLargeVideoPresenter = null;
        if (null != localVideoContainer) {
            localVideoContainer.removeAllViews();
        }
        if (null != remoteVideoContainer) {
            remoteVideoContainer.removeAllViews();
        }
    }

    @Override
    public boolean isSmallWindowDragged() {
        if (localDragLayout == null) {
            return false;
        }

        return localDragLayout.isDragged();
    }

    @Override
    public void addLocalAvatarInLargeWindow() {
        HCLog.i(TAG, "addLocalAvatarInLargeWindow");
        // Moving an avatar to another container also resizes it for that container; for example,
        // on a regular screen the local avatar grows from 40 dp to 80 dp in the large window.
        LayoutUtil.addViewToContainNotSetVisibility(localAvatarImg, remoteAvatarContainer);
        setAvatarSize(localAvatarImg, false);
    }

    @Override
    public void addLocalAvatarInSmallWindow() {
        HCLog.i(TAG, "addLocalAvatarInSmallWindow");
        LayoutUtil.addViewToContainNotSetVisibility(localAvatarImg, localAvatarContainer);
        setAvatarSize(localAvatarImg, true);
    }

    @Override
    public void addRemoteAvatarInLargeWindow() {
        HCLog.i(TAG, "addRemoteAvatarInLargeWindow");
        LayoutUtil.addViewToContainNotSetVisibility(remoteAvatarImg, remoteAvatarContainer);
        setAvatarSize(remoteAvatarImg, false);
    }

    @Override
    public void addRemoteAvatarInSmallWindow() {
        HCLog.i(TAG, "addRemoteAvatarInSmallWindow");
        // In the small window the remote avatar takes the small size, 40 dp on a regular screen
        // and 80 dp on HiCar.
        LayoutUtil.addViewToContainNotSetVisibility(remoteAvatarImg, localAvatarContainer);
        setAvatarSize(remoteAvatarImg, true);
    }

    private void setAvatarSize(ImageView avatarImg, boolean small) {
        // A true flag selects the small-window size and false the large-window size, wherever the
        // avatar came from.
        int avatarSize = small ? localAvatarSize : remoteAvatarSize;
        LayoutUtil.setViewSize(avatarImg, avatarSize);
    }

    @Override
    public void switchCircles() {
        // Swaps the circle at index 2 of the large-window container with the one at index 2 of the
        // small window's first child. Nothing changes unless both are ImageViews.
        View remoteCircle = remoteContainer.getChildAt(2);
        if (!(remoteCircle instanceof ImageView)) {
            HCLog.e(TAG, "switchCircles remote circle is not ImageView， so return");
            return;
        }
        ViewGroup localCircleParent = (ViewGroup) localDragLayout.getChildAt(0);
        View localCircle = localCircleParent.getChildAt(2);
        if (!(localCircle instanceof ImageView)) {
            HCLog.e(TAG, "switchCircles local circle is not ImageView， so return");
            return;
        }
        remoteContainer.removeView(remoteCircle);
        localCircleParent.removeView(localCircle);
        // addView appends, so each circle is back at index 2 for the next swap only while each
        // parent holds three children.
        remoteContainer.addView(localCircle);
        localCircleParent.addView(remoteCircle);
        // The circle now in the small window takes 28 dp and the one now in the large window 58
        // dp.
        setCircleSize(remoteCircle, true);
        setCircleSize(localCircle, false);
        HCLog.i(TAG, "switchCircles end");
    }

    private void setCircleSize(View circleView, boolean circleInSmallWindow) {
        // A true flag selects the 28 dp small-window size, false the 58 dp large-window size.
        int circleSize = circleInSmallWindow ? localCircleSize : remoteCircleSize;
        LayoutUtil.setViewSize(circleView, circleSize);
    }
}
