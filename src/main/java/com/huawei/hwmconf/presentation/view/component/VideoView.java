/*
 * A RelativeLayout tile that shows one conference attendee: a video surface, an avatar, a name
 * with a network icon, a hand-up or mute icon, a delayed loading spinner and a highlight frame.
 * The constructor inflates the layout and caches the child views. Callers then call setUserId,
 * attach a SurfaceView or avatar view, and drive the update methods. mUserId is shared state: the
 * loading timer, the avatar lookup and the double-tap handler all read it, so it should be set
 * before those run. Touches on the video area feed a GestureDetector. A single tap broadcasts a
 * toolbar toggle, and a double tap broadcasts a watch request for this user.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.TimerUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.TimerTask;

/**
 * 摄像头层描述
 *
 */
public class VideoView extends RelativeLayout implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {
    private static final String TAG = VideoView.class.getSimpleName();

    private RelativeLayout mVideoContainerLayout;

    private RelativeLayout mAvatarContainerLayout;

    private ImageView mAvatarImg;

    private RelativeLayout mStatusContainerLayout;

    private ImageView mProcessImg;

    private TextView mNameTv;

    private ImageView mStatusImg;

    //静音图标
    private Drawable mMuteDrawable;

    //举手图标
    private Drawable mHandUpDrawable;

    /**
     * -1 means no user is set. onDoubleTap ignores taps while it is -1, but the loading check and
     * the avatar lookup pass it to the SDK unchanged.
     */
    private int mUserId = -1;
    /**
     * mName keeps the raw name from the last update and is used to skip repeated updates.
     * mDisplayName keeps the name with the self suffix, which onOrientationChange applies again.
     */
    private String mName = "";
    private String mDisplayName = "";

    private View foregroundLayout;

    // 视频进度定时器
    private TimerUtil mProcessCircleTimer = null;
    /**
     * Created on first show and dropped on hide, so each show after a hide builds a fresh
     * animator.
     */
    private ObjectAnimator mCircleAnimator = null;

    private GestureDetector gestureDetector;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * inflateLayout must run first, because every init method looks up its views by id in the
     * inflated tree.
     */
    public VideoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        inflateLayout(context);
        initVideoContainerLayout();
        initAvatarContainerLayout();
        initProcessLayout();
        initStatusContainerLayout();
    }

    public void setUserId(int userId) {
        HCLog.i(TAG, " userId: " + userId);
        this.mUserId = userId;
    }

    // 添加SurfaceView
    public void addSurfaceView(SurfaceView surfaceView, boolean isLocalVideo) {
        // Only the first child is compared. A surface that is already the first child is not added
        // again.
        if (mVideoContainerLayout != null && mVideoContainerLayout.getChildAt(0) == surfaceView) {
            HCLog.i(TAG, " surfaceview is already added. ");
            return;
        }
        LayoutUtil.addViewToContain(surfaceView, mVideoContainerLayout);
        if (isLocalVideo) {
            LayoutUtil.setSurfaceOutlineRound(surfaceView, false);
        }
    }

    /**
     * Clears every child of the video container, not only the surface.
     */
    public void removeSurfaceView() {
        if (mVideoContainerLayout != null) {
            mVideoContainerLayout.removeAllViews();
        }
    }

    public void updateVideoViewPosition(boolean isToolBarShow) {
        if (mStatusContainerLayout != null) {
            LayoutParams layoutParams = (LayoutParams) mStatusContainerLayout.getLayoutParams();
            if (layoutParams != null) {
                // Lifts the name and status row to 52dp above the bottom while the toolbar is
                // shown, and drops it to 8dp when the toolbar is hidden.
                layoutParams.bottomMargin = isToolBarShow ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_52) :
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
            }

            // Setting the params again makes the view lay out with the new margin.
            mStatusContainerLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * True does not show the spinner at once; it starts a delayed check. False cancels any pending
     * check and hides the spinner.
     */
    public void updateProcessCircleLayout(boolean isProcess) {
        if (isProcess) {
            startProcessCircleTimer();
        } else {
            stopProcessCircleTimer();
            setProcessCircleImg(false);
        }
    }

    private void stopProcessCircleTimer() {
        HCLog.i(TAG, " enter stopProcessCircleTimer ");
        if (mProcessCircleTimer != null) {
            mProcessCircleTimer.purge();
            mProcessCircleTimer.cancel();
            mProcessCircleTimer = null;
        }
    }

    private void startProcessCircleTimer() {
        HCLog.i(TAG, " enter startProcessCircleTimer ");
        // Cancelling first keeps at most one check pending, so repeated calls restart the wait.
        stopProcessCircleTimer();

        mProcessCircleTimer = new TimerUtil("process_circle");
        mProcessCircleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs off the main thread, so the SDK query and the spinner update are
                // posted to the main thread.
                HwmContext.getInstance().runOnMainThread(() -> {
                    // The loading state is read when the timer fires, so the spinner appears only
                    // if this user's video is still loading after the delay.
                    boolean isProcessCircle  = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(mUserId, false);
                    setProcessCircleImg(isProcessCircle);
                });
            }
        }, 10000);
    }

    private void setProcessCircleImg(boolean isProcess) {
        HCLog.i(TAG, " setProcessCircleImg userId: " + mUserId + " isProcess: " + isProcess);
        if (mProcessImg == null) {
            return;
        }

        mProcessImg.setVisibility(isProcess ? VISIBLE : GONE);
        if (isProcess) {
            if (mCircleAnimator != null) {
                mCircleAnimator.start();
            } else {
                // Rotates from 0 to 360 degrees over 2000 ms with a linear interpolator and
                // repeats forever, so the image turns once every two seconds at a constant speed.
                mCircleAnimator = ObjectAnimator.ofFloat(mProcessImg, "rotation", 0f, 360f);
                mCircleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                mCircleAnimator.setInterpolator(new LinearInterpolator());
                mCircleAnimator.setDuration(2000);
                mCircleAnimator.start();
            }
        } else {
            if (mCircleAnimator != null) {
                // Cancelling and clearing the animator stops the rotation while the image is gone.
                mCircleAnimator.cancel();
                mCircleAnimator = null;
            }
        }
    }

    public void updateNetQuality(int level) {
        if (mNameTv != null) {
            // Any old icon is cleared first, so a good level leaves the name with no icon.
            mNameTv.setCompoundDrawables(null, null, null, null);
        }

        // 网络质量好的情况下不显示图标
        if (level >= 2) {
            return;
        }

        Drawable netWorkDrawable = ConfAttendeeEntity.getSignalImage(level);
        if (netWorkDrawable == null) {
            return;
        }

        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // intrinsic size.
        netWorkDrawable.setBounds(0, 0, netWorkDrawable.getIntrinsicWidth(), netWorkDrawable.getIntrinsicHeight());
        if (mNameTv != null) {
            mNameTv.setCompoundDrawables(netWorkDrawable, null, null, null);
        }
    }

    private void inflateLayout(Context context) {
        inflate(context, R.layout.hwmconf_video_layout, this);
        foregroundLayout = findViewById(R.id.hwmconf_view_foreground);
    }

    private void initVideoContainerLayout() {
        mVideoContainerLayout = (RelativeLayout) findViewById(R.id.video_container_layout);
        mVideoContainerLayout.setOnTouchListener(this);
        // The default listener covers the plain gestures. Registering this class as the double-tap
        // listener routes confirmed single taps and double taps to the methods below.
        gestureDetector = new GestureDetector(Utils.getApp(), new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(this);
    }

    private void initAvatarContainerLayout() {
        mAvatarContainerLayout = (RelativeLayout) findViewById(R.id.avatar_contain_layout);
    }

    /**
     * Adds the view, then records the ImageView that avatars are drawn into: the view itself, or
     * its first direct ImageView child. Deeper children are not searched, and if none is found the
     * earlier value is kept.
     */
    public void addAvatarView(View avatarView, ViewGroup.LayoutParams params) {
        if (mAvatarContainerLayout == null) {
            HCLog.e(TAG, " addAvatarView mAvatarContainerLayout is null ");
            return;
        }
        mAvatarContainerLayout.addView(avatarView, params);
        if (avatarView instanceof ImageView) {
            mAvatarImg = (ImageView)avatarView;
        } else if (avatarView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) avatarView;
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view instanceof ImageView) {
                    mAvatarImg = (ImageView) view;
                    break;
                }
            }
        }
    }

    private void initProcessLayout() {
        mProcessImg = (ImageView) findViewById(R.id.decode_process_img);
    }

    private void initStatusContainerLayout() {
        mStatusContainerLayout = (RelativeLayout) findViewById(R.id.status_contain_layout);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mStatusImg = (ImageView) findViewById(R.id.status_img);
        // Both icons are loaded once with bounds set, and every later status update reuses them.
        mMuteDrawable = getResources().getDrawable(R.drawable.hwmconf_vector_drawable_mute);
        mHandUpDrawable = getResources().getDrawable(R.drawable.hwmconf_vector_drawable_hand_up);
        if (mMuteDrawable != null) {
            mMuteDrawable.setBounds(0, 0, mMuteDrawable.getIntrinsicWidth(), mMuteDrawable.getIntrinsicHeight());
        }
        if (mHandUpDrawable != null) {
            mHandUpDrawable.setBounds(0, 0, mHandUpDrawable.getIntrinsicWidth(), mHandUpDrawable.getIntrinsicHeight());
        }
    }

    public void updateNameLayout(String name, boolean isSelf) {
        // The container is shown before the null check, so even a null name makes the row visible.
        setStatusContainerLayoutVisibility(VISIBLE);

        if (name == null) {
            return;
        }

        // Compares against the raw name only. Calling again with the same name but a different
        // isSelf does not add or remove the suffix.
        if (name.equals(mName)) {
            return;
        }
        mName = name;

        if (isSelf) {
            String str = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_me_fixed);
            // For example, a name "Alice" with isSelf true becomes "Alice", a space, then the
            // localized self string.
            name = name + " " + str;
        }
        mDisplayName = name;
        setName(name);
    }

    public void updateStatusImgLayout(boolean isHandUp, boolean isMute) {
        setStatusContainerLayoutVisibility(VISIBLE);

        // Hand-up wins over mute. When both are false, null is passed and the icon is cleared.
        Drawable img = null;
        if (isHandUp) {
            img = mHandUpDrawable;
        } else if (isMute) {
            img = mMuteDrawable;
        }

        setStatusImg(img);
    }

    public void updateAvatarLayout(StreamType streamType) {
        // Only the picture stream type shows the avatar. Every other type makes it INVISIBLE,
        // which keeps its layout space.
        if (streamType == StreamType.STREAM_TYPE_PICTURE) {
            String account = "";
            String thirdAccount = "";
            String sipNumber = "";
            // If no attendee is found, the three ids stay empty and setAvatarImg falls back to the
            // default portrait.
            AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(mUserId);
            if (attendeeInfo != null) {
                account = attendeeInfo.getUserUuid();
                thirdAccount = attendeeInfo.getThirdAccount();
                sipNumber = attendeeInfo.getNumber();
            }
            setAvatarContainerLayoutVisibility(VISIBLE);
            setAvatarImg(account, thirdAccount, sipNumber);
        } else {
            setAvatarContainerLayoutVisibility(INVISIBLE);
        }
    }

    public void updateHighLightLayout(boolean isHighLight) {
        if (foregroundLayout != null) {
            // Activated is always set; selected carries the highlight, so state-dependent
            // drawables on the foreground can tell the two apart.
            foregroundLayout.setActivated(true);
            if (isHighLight) {
                foregroundLayout.setSelected(true);
            } else {
                foregroundLayout.setSelected(false);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) {
            // Every event is passed to the detector, which needs the full down/up sequence to
            // recognise taps and double taps.
            gestureDetector.onTouchEvent(event);
        }
        // Returning true consumes every touch on the video container.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Broadcasts the toolbar toggle with no payload.
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        HCLog.i(TAG, " onDoubleTap " + mUserId);
        // Audience members cannot switch who they watch, but the tap is still consumed.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            return true;
        }

        if (mUserId == -1) {
            return true;
        }

        // Builds a watch request for this tile's user, with the two numeric fields set to 1 as
        // given.
        WatchInfoModel watchInfoModel = new WatchInfoModel(mUserId, 1);
        watchInfoModel.setMode(1);
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_HANDLE_WATCH, watchInfoModel);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Events inside a double tap are not handled here.
        return false;
    }

    private void setAvatarImg(String account, String thirdAccount, String sipNumber) {
        if (mAvatarImg == null) {
            return;
        }

        // Anonymous joins, or attendees with an empty account, third account and SIP number, get
        // the default portrait with no lookup.
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF) ||
                (StringUtil.isEmpty(account) && StringUtil.isEmpty(thirdAccount) && StringUtil.isEmpty(sipNumber))) {
            mAvatarImg.setImageResource(R.drawable.hwmconf_default_headportrait);
        } else {
            // The contact query runs on a worker scheduler and the bitmap is delivered on the main
            // thread. RxJava 2's fromCallable reports a null result as an error, and errors are
            // only logged.
            Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy().queryContactAvatar(account, thirdAccount, sipNumber))
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            bitmap -> {
                                // The field is read when the result arrives, so the bitmap goes to
                                // the current avatar image.
                                if (mAvatarImg != null) {
                                    mAvatarImg.setImageBitmap(bitmap);
                                }
                            },
                            throwable -> HCLog.e(TAG, throwable.toString())
                    );
        }
    }

    private void setAvatarContainerLayoutVisibility(int visibility) {
        if (mAvatarContainerLayout != null) {
            mAvatarContainerLayout.setVisibility(visibility);
        }
    }

    private void setStatusContainerLayoutVisibility(int visibility) {
        if (mStatusContainerLayout != null) {
            mStatusContainerLayout.setVisibility(visibility);
        }
    }

    private void setName(String name) {
        if (mNameTv != null) {
            mNameTv.setText(name);
            // Called after setText on the same text.
            TextViewUtil.ellipsizeEmoji(mNameTv, name);
        }
    }

    private void setStatusImg(Drawable drawable) {
        if (mStatusImg != null) {
            mStatusImg.setImageDrawable(drawable);
        }
    }

    public void onOrientationChange() {
        if (mNameTv != null) {
            // Caps the name at a third of the screen width minus 20dp. For example, a 1080px wide
            // screen at density 3 gives 360 - 60 = 300px. The saved display name is then set again
            // so its truncation fits the new width.
            mNameTv.setMaxWidth(LayoutUtil.getScreenWidth(getContext()) / 3 - DensityUtil.dp2px(20.0F));
            setName(mDisplayName);
        }
    }
}
