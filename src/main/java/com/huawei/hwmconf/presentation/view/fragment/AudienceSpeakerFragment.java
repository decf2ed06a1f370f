/*
 * Shows a meeting's video in a large view plus a draggable small window, with a name label,
 * avatars, a watermark and a zero-attendees layout. It forwards its lifecycle callbacks to an
 * AudienceSpeakerPresenter, which drives the UI back through the AudienceSpeakerView methods here.
 * Taps on the large layout or the SDK share view toggle the toolbar, and a click on the small
 * window swaps the two containers. Whether the layout should be swapped comes from
 * ConfUIConfig.isShareWindowSwitched together with ConfShareUtil.isOtherSharing. onCreateView,
 * onStartData and checkAndResetWindow compare that with where mSmallContainer currently sits and
 * call doChangeContainer to bring the layout in line.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.presenter.AudienceSpeakerPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MathUtil;
import com.huawei.hwmconf.presentation.view.AudienceSpeakerView;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.DragRelativeLayout;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AudienceSpeakerFragment extends BaseFragment implements AudienceSpeakerView, View.OnClickListener {
    private static final String TAG = AudienceSpeakerFragment.class.getSimpleName();

    /**
     * Created lazily by isFastClick with an interval of 600; null until the first click.
     */
    private FastClickJudge fastClickJudge;

    /**
     * Package-private so the share-view listener and the static performOnClick can reach it. It
     * becomes null after clearData, which turns the null-guarded presenter calls here into no-ops
     * until onCreateView creates a new one.
     */
    AudienceSpeakerPresenter mAudienceSpeakerPresenter;

    /**
     * Root view, inflated once and kept. Later onCreateView calls return the same tree, so views
     * are looked up and listeners attached only the first time.
     */
    private View parent;
    private FrameLayout mSmallView;

    private DragRelativeLayout mSmallViewLayout;

    private ViewGroup mLargeViewLayout;
    private FrameLayout mLargeView;
    private RelativeLayout mLargeViewImgLayout;
    private CircleImageView mLargeViewImg;
    private RelativeLayout mSmallViewImgLayout;
    private CircleImageView mSmallViewImg;
    private ConstraintLayout mZeroAttendeesViewLayout;

    private TextView mTextName;
    private LinearLayout mTextNameLayout;

    private ImageView mWatermarkImg;

    private boolean isToolbarShow;  // true: 底部控制工具栏显示
    /**
     * Both stay 0 until the first successful doChangeContainer, which fills them with 40dp and
     * 80dp converted to pixels.
     */
    private int smallAvatarSize = 0;
    private int bigAvatarSize = 0;

    /**
     * The two containers that doChangeContainer swaps between their parents. Whether
     * mSmallContainer still sits directly inside mSmallViewLayout tells which arrangement is
     * active.
     */
    private ViewGroup mLargeContainer;
    private ViewGroup mSmallContainer;

    /**
     * Builds no presenter. newInstance adds one, and onCreateView creates it if it is still
     * missing.
     */
    public AudienceSpeakerFragment() {
        HCLog.i(TAG, " new AudienceSpeakerFragment " + this);
    }

    public static AudienceSpeakerFragment newInstance() {
        AudienceSpeakerFragment audienceSpeakerFragment = new AudienceSpeakerFragment();
        audienceSpeakerFragment.setPresenter();
        return audienceSpeakerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);
        // Null when the fragment came through the no-arg constructor alone, because then the
        // presenter only appears in onCreateView.
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView start ");
        setIsPositionChanged(-1);
        // Views are inflated and wired only on the first call; a later view creation reuses the
        // same tree.
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_audience_speaker_layout, container, false);
            mSmallView = parent.findViewById(R.id.small_view);
            mLargeViewLayout = parent.findViewById(R.id.hwmconf_large_view_layout);

            mSmallViewLayout = parent.findViewById(R.id.small_view_layout);
            // Paired with removeParentLayoutChangeListener in onDestroy.
            mSmallViewLayout.addParentLayoutChangeListener();

            mSmallViewImgLayout = parent.findViewById(R.id.small_view_img_layout);
            mSmallViewImg = parent.findViewById(R.id.small_view_img);
            mLargeView = parent.findViewById(R.id.large_view);
            mLargeViewImgLayout = parent.findViewById(R.id.large_view_img_layout);
            mLargeViewImg = parent.findViewById(R.id.large_view_img);
            mZeroAttendeesViewLayout = parent.findViewById(R.id.large_view_audience_zero_layout);

            mTextName = parent.findViewById(R.id.text_name);
            // Caps the name label at two thirds of the screen's short edge; a 1080 px short edge
            // gives 720 px.
            mTextName.setMaxWidth(LayoutUtil.getScreenShortEdge(getContext()) * 2 / 3);
            mTextNameLayout = parent.findViewById(R.id.text_name_wrapper);
            mWatermarkImg = parent.findViewById(R.id.watermark_img);

            mLargeViewLayout.setOnClickListener(this);
            // The name label starts hidden until the presenter shows it through setNameVisibility.
            setNameVisibility(View.GONE);

            mLargeContainer = parent.findViewById(R.id.hwmconf_large_view_container);
            mSmallContainer = parent.findViewById(R.id.hwmconf_small_view_container);
            // Taps on the SDK share view go to AudienceSpeakerFragment$1, which toggles the
            // toolbar just like a tap on the large layout.
            NativeSDK.getConfShareApi().getShareView().setOnClickListener(new AudienceSpeakerFragment$1(this));
            initSmallLayout();
        }
        int rotation = LayoutUtil.getRotation(getActivity());
        HCLog.i(TAG, "rotation: " + rotation);
        // Covers fragments built without newInstance or emptied by clearData.
        if (mAudienceSpeakerPresenter == null) {
            setPresenter();
        }


        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onOrientationChange();
            // Rotations of 90 or 270 degrees report the device as folded parallel-horizontal, and
            // 0 or 180 report it as unfolded. The presenter hears about the orientation change
            // before the folded state is set, and its onCreateView runs after.
            if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_180) {
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(
                    DeviceFoldedStateType.DEVICE_FOLDED_STATE_PARALLEL_HORIZON);
            } else {
                // 将折叠状态设置成展开
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(
                    DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            }
            mAudienceSpeakerPresenter.onCreateView();
        }

        // Aligns the containers with the stored state. If the windows are switched and someone
        // else is sharing, the layout is swapped in when needed; otherwise it is swapped back when
        // needed.
        if (ConfUIConfig.getInstance().isShareWindowSwitched() && ConfShareUtil.isOtherSharing()) {
            initSwitchedWindow();
        } else {
            checkAndResetWindow();
        }

        return parent;
    }

    /**
     * Makes the small window take its touch events, turns a click on it into a window swap and
     * reacts to its drag callbacks.
     */
    private void initSmallLayout() {
        mSmallViewLayout.setForceToInterceptEvent(true);
        mSmallViewLayout.setClickListener(()-> switchWindow());
        mSmallViewLayout.setDragCallback(new DragRelativeLayout.DragRelativeLayoutCallback() {
            @Override
            public void onShowOrDismissAnimationCallback(boolean isShow) {
                FragmentActivity activity = getActivity();
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity) activity).maskAnimation(isShow);
                }
            }

            @Override
            public void onOutCallback() {
                // Dragging the small window out closes picture-in-picture. The flag is cleared in
                // ConfUIConfig, a multi-stream scan is requested through the presenter, the window
                // is hidden, and a centred toast shows for 2000 ms.
                Foundation.getUTHandle().addUTActionCounter("ut_event_close_pip_window", "AudienceData");
                ConfUIConfig.getInstance().setOpenPip(false);
                startMultiStreamScanRequest();
                setSmallViewLayoutVisibility(View.GONE);
                FragmentActivity activity = getActivity();
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity) activity).showToast(Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_tips_move_small_screen), 2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * The presenter is told only when the containers actually moved; if either one is detached,
     * nothing happens.
     */
    private void switchWindow() {
        if (doChangeContainer(false)) {
            mAudienceSpeakerPresenter.switchWindow();
        }
    }

    /**
     * Callers invoke this only while the windows are switched and someone else is sharing. It
     * swaps when mSmallContainer still sits in the small window, meaning the layout is still
     * unswitched.
     */
    private void initSwitchedWindow() {
        ViewGroup smallParent = (ViewGroup) mSmallContainer.getParent();
        if (mSmallViewLayout == smallParent) {
            doChangeContainer(true);
        }
    }

    @Override
    public void checkAndResetWindow() {
        // The reverse of initSwitchedWindow. When the switch is off or no one else is sharing, the
        // containers are moved back if mSmallContainer has left mSmallViewLayout.
        if (!ConfUIConfig.getInstance().isShareWindowSwitched() || !ConfShareUtil.isOtherSharing()) {
            ViewGroup smallParent = (ViewGroup) mSmallContainer.getParent();
            //还原上次的位置
            if (mSmallViewLayout != smallParent) {
                doChangeContainer(true);
            }
        }
    }

    @Override
    public void onStartData() {
        checkAndRestoreSwitchedWindow();
    }

    /**
     * Removes both containers and appends each to the other's former parent, then resizes the
     * small-view avatar. It returns false and changes nothing if either container is detached.
     * restoreOrInit is true when aligning with the stored state. It is false for a user click,
     * where the flag is read before the presenter's switchWindow runs, so its negation is used.
     */
    private boolean doChangeContainer(boolean restoreOrInit) {
        ViewGroup largeParent = (ViewGroup) mLargeContainer.getParent();
        ViewGroup smallParent = (ViewGroup) mSmallContainer.getParent();
        if (largeParent != null && smallParent != null) {
            largeParent.removeView(mLargeContainer);
            smallParent.removeView(mSmallContainer);
            largeParent.addView(mSmallContainer);
            smallParent.addView(mLargeContainer);

            // 0 means not yet computed. Converting dp needs a Context, so both sizes are filled on
            // first use and then reused.
            if (smallAvatarSize == 0) {
                smallAvatarSize = LayoutUtil.dip2px(getContext(), 40);
                bigAvatarSize = LayoutUtil.dip2px(getContext(), 80);
            }
            // Examples: a click while unswitched gives true, so the avatar becomes 80dp. Restoring
            // while switched also gives true. Restoring while unswitched gives false, so the
            // avatar becomes 40dp.
            boolean changeSize = restoreOrInit ?
                    ConfUIConfig.getInstance().isShareWindowSwitched() : 
                    !ConfUIConfig.getInstance().isShareWindowSwitched();
            LayoutUtil.setViewSize(mSmallViewImg, changeSize ? bigAvatarSize : smallAvatarSize);
            return true;
        }
        HCLog.i(TAG, "switchWindow parent null");
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // The parent-layout listener from onCreateView is removed here rather than in
        // onDestroyView, matching the root view that is kept across view recreation.
        super.onDestroy();
        if (mSmallViewLayout != null) {
            mSmallViewLayout.removeParentLayoutChangeListener();
        }
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onDestroyView();
        }
    }

    @Override
    public void restoreView() {
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.restoreView();
        }
    }

    public void setPresenter() {
        mAudienceSpeakerPresenter = new AudienceSpeakerPresenter(this);
    }

    /**
     * 根据底部控制栏是否显示, 调整人名位置
     *
     * @param isToolBarShow 底部控制栏是否显示
     */
    @Override
    public void updateNamePosition(boolean isToolBarShow) {
        // Stored before the isAdded check, so setNameVisibility and resetSmallViewLayoutPosition
        // use the latest toolbar state even while the fragment is detached.
        isToolbarShow = isToolBarShow;
        if (!isAdded()) {
            HCLog.e(TAG, "[updateNamePosition] fragment not added");
            return;
        }

        if (mTextNameLayout == null || mTextName == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTextNameLayout.getLayoutParams();
        // Lifts the name above the toolbar: a 58dp bottom margin while the toolbar shows, 8dp
        // otherwise.
        if (isToolBarShow) {
            params.bottomMargin = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_58);
        } else {
            params.bottomMargin = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
        }
        mTextNameLayout.setLayoutParams(params);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.i(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void setLargeViewImgLayoutVisibility(int visibility) {
        if (null != mLargeViewImgLayout) {
            mLargeViewImgLayout.setVisibility(visibility);
        }

        if (null != mLargeViewImg) {
            mLargeViewImg.setVisibility(visibility);
        }
    }

    @Override
    public void setSmallViewImgLayoutVisibility(int visibility) {
        if (null != mSmallViewImgLayout) {
            mSmallViewImgLayout.setVisibility(visibility);
        }

        if (null != mSmallViewImg) {
            mSmallViewImg.setVisibility(visibility);
        }
    }

    @Override
    public void setZeroAttendeesLayoutVisibility(int visibility) {
        if (null != mZeroAttendeesViewLayout) {
            mZeroAttendeesViewLayout.setVisibility(visibility);
        }
    }

    @Override
    public void setSmallViewImg(String account, String thirdAccount, String sipNumber) {
        setAvatar(mSmallViewImg, account, thirdAccount, sipNumber);
    }

    @Override
    public void setLargeViewImg(String account, String thirdAccount, String sipNumber) {
        setAvatar(mLargeViewImg, account, thirdAccount, sipNumber);
    }

    private void setAvatar(CircleImageView imageView, String account, String thirdAccount, String sipNumber) {
        if (null != imageView) {
            // Anonymous joiners, and members with none of the three identifiers, get the default
            // portrait without any lookup.
            if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)
                || (StringUtil.isEmpty(account) && StringUtil.isEmpty(thirdAccount) && StringUtil.isEmpty(sipNumber))) {
                imageView.setImageResource(R.drawable.hwmconf_default_headportrait);
            } else {
                // The contact query runs on the foundation's worker scheduler, and the bitmap is
                // set on the main thread. A failed query is only logged, so the image keeps
                // whatever it showed before.
                Observable.fromCallable(() ->
                        ConfUI.getQueryContactInfoStrategy().queryContactAvatar(account, thirdAccount, sipNumber))
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            if (imageView != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }, throwable -> HCLog.e(TAG, throwable.toString()));
            }
        }
    }

    @Override
    public FrameLayout getSmallView() {
        return mSmallView;
    }

    @Override
    public FrameLayout getLargeView() {
        return mLargeView;
    }

    @Override
    public void setNameVisibility(int isVisibility) {
        // Needs both name views. Afterwards the bottom margin is reapplied from the stored toolbar
        // flag.
        if (mTextName == null || mTextNameLayout == null) {
            return;
        }
        mTextName.setVisibility(isVisibility);
        mTextNameLayout.setVisibility(isVisibility);
        updateNamePosition(isToolbarShow);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onPageSelected() {
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.i(TAG, " startMultiStreamScanRequest ");
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.startMultiStreamScanRequest();
        }
    }

    @Override
    public void setSmallViewLayoutVisibility(int visibility) {
        HCLog.i(TAG, "setSmallViewLayoutVisibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        if (null != mSmallViewLayout) {
            mSmallViewLayout.setVisibility(visibility);
        }

        // While the windows are switched and someone else is sharing, mLargeView is toggled
        // instead of mSmallView. Its first child, logged as the surface view, is toggled along
        // with it.
        FrameLayout surfaceLayout = mSmallView;
        if (ConfUIConfig.getInstance().isShareWindowSwitched() && ConfShareUtil.isOtherSharing()) {
            surfaceLayout = mLargeView;
        }
        if (null != surfaceLayout) {
            surfaceLayout.setVisibility(visibility);
            View surfaceView = surfaceLayout.getChildAt(0);
            if (surfaceView != null) {
                HCLog.i(TAG, "set surfaceView Visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
                surfaceView.setVisibility(visibility);
            }
        }
    }

    public Fragment getCurrentFragment() {
        if (getActivity() != null) {
            // Assumes the host activity implements InMeetingView; returns null while detached.
            return ((InMeetingView) getActivity()).getCurrentFragment();
        }
        return null;
    }

    /**
     * Drops the presenter and empties both render views. The guarded presenter calls stay no-ops
     * until onCreateView sets a new presenter.
     */
    public void clearData() {
        mAudienceSpeakerPresenter = null;
        if (mSmallView != null) {
            mSmallView.removeAllViews();
        }
        if (mLargeView != null) {
            mLargeView.removeAllViews();
        }
    }

    @Override
    public void removeAllLargeViews() {
        if (mLargeView != null) {
            mLargeView.removeAllViews();
        }
    }

    @Override
    public void setShareName(String name) {
        HCLog.i(TAG, " setShareName name: " + StringUtil.formatName(name));
        if (mTextName != null) {
            mTextName.setText(name);
            mTextName.setCompoundDrawablesWithIntrinsicBounds(Utils.getApp().getDrawable(R.drawable.hwmconf_vector_drawable_datashare), null, null, null);
            mTextName.setCompoundDrawablePadding(LayoutUtil.dip2px(Utils.getApp(), 2));
            TextViewUtil.ellipsizeEmoji(mTextName, name);
        }
    }

    @Override
    public void setVideoName(String name) {
        HCLog.i(TAG, " setVideoName name: " + StringUtil.formatName(name));
        if (mTextName != null) {
            mTextName.setText(name);
            mTextName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            TextViewUtil.ellipsizeEmoji(mTextName, name);
        }
    }

    @Override
    public void resetSmallViewLayoutPosition() {
        // Nothing to do when the small window is missing or not visible.
        if (mSmallViewLayout == null || mSmallViewLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Waits for the next layout pass so MathUtil works on laid-out sizes. The listener removes
        // itself first, so it fires once per call.
        mSmallViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSmallViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] xAndY = MathUtil.calculateSmallViewPosition(mSmallViewLayout, isToolbarShow);
                mSmallViewLayout.resetPosition(xAndY[0], xAndY[1]);
            }
        });

    }

    @Override
    public ImageView getWatermarkImg() {
        return mWatermarkImg;
    }

    @Override
    public void setWatermarkImgVisibility(int visibility) {
        if (mWatermarkImg != null) {
            mWatermarkImg.setVisibility(visibility);
        }
    }

    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("AudienceSpeakerFragment.java", AudienceSpeakerFragment.class);
        // Join point description for onClick(View), built once per class and used by every click.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment", "android.view.View", "v", "", "void"), 541);
    }

    @Override
    public void onClick(View v) {
        try {
            // Hands a closure to UiHook's around advice, which decides whether performOnClick
            // runs; any throwable from it is rethrown unchanged.
            JoinPoint joinPointOnClick = Factory.makeJP(onClickJoinPoint, this, this, v);
            UiHook aspect = UiHook.aspectOf();
            Object[] objArr = {this, v, joinPointOnClick};
            aspect.aroundJoinClickPoint(new AudienceSpeakerFragment$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void performOnClick(AudienceSpeakerFragment audienceSpeakerFragment, View view, JoinPoint joinPoint) {
        // Rejected fast clicks are dropped. Only the large view layout, the one view this fragment
        // registers itself on, toggles the toolbar.
        if (audienceSpeakerFragment.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.hwmconf_large_view_layout) {
            if (audienceSpeakerFragment.mAudienceSpeakerPresenter != null) {
                audienceSpeakerFragment.mAudienceSpeakerPresenter.showOrHideToolbar();
            }
        }
    }

    private boolean isFastClick() {
        // The judge is built on first use with an interval of 600 and then decides whether this
        // click follows the previous one too closely.
        if (null == fastClickJudge) {
            fastClickJudge = new FastClickJudge();
            fastClickJudge.setInterval(600);
        }
        return fastClickJudge.isFastClick();
    }

    @Override
    public boolean isSmallWindowDragged() {
        // Returns false before the view tree exists.
        if (null == this.mSmallViewLayout) {
            return false;
        }
        return this.mSmallViewLayout.isDragged();
    }

    @Override
    public void onResume() {
        // The presenter runs before super here and in onStop, while onCreate and onActivityCreated
        // call super first.
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.fragmentOnResume();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onStop();
        }
        super.onStop();
    }

    private void checkAndRestoreSwitchedWindow() {
        // Called from onStartData. When the windows should be switched during someone else's share
        // but mSmallContainer is still in the small window, the containers are swapped.
        if (ConfUIConfig.getInstance().isShareWindowSwitched()
                && ConfShareUtil.isOtherSharing()) {
            //还原上次的位置
            ViewGroup smallParent = (ViewGroup) mSmallContainer.getParent();
            if (mSmallViewLayout == smallParent) {
                doChangeContainer(true);
            }
        }
    }

    @Override
    public boolean notZoom() {
        // notZoom, leftEdge and rightEdge all report false without a presenter.
        if (mAudienceSpeakerPresenter != null) {
            return mAudienceSpeakerPresenter.notZoom();
        }
        return false;
    }

    @Override
    public boolean leftEdge() {
        if (mAudienceSpeakerPresenter != null) {
            return mAudienceSpeakerPresenter.leftEdge();
        }
        return false;
    }

    @Override
    public boolean rightEdge() {
        if (mAudienceSpeakerPresenter != null) {
            return mAudienceSpeakerPresenter.rightEdge();
        }
        return false;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
