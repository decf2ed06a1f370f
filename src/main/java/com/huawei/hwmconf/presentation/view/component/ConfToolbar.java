/*
 * Builds and drives the in-meeting overlay: a top bar with title, signal, lock and encryption
 * icons, an expandable meeting-detail panel over a dim overlay, a bottom menu row built from the
 * menu proxy, and two tip bubbles. Every constructor runs init, which inflates the layout, wires
 * the views and loads the slide and fade animations. Clicks pass through three id dispatchers to
 * the ConfToolbarListener and otherwise fall back to the global custom menu listener. Visibility
 * changes go through showOrHideToolbar, which records isToolbarShow, arms or cancels an auto-hide
 * posted on this view, and reports each change to the listener, while presenters push state in
 * through the update and set methods.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.util.VirtualBackgroundUtils;
import com.huawei.hwmconf.presentation.view.drawable.MicImageDrawable;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.util.Collections;
import java.util.List;

/**
 * 会议内工具栏
 */
public class ConfToolbar extends FrameLayout implements View.OnClickListener {
    /**
     * Log tag used by every HCLog call in this class.
     */
    static final String TAG = ConfToolbar.class.getSimpleName();

    /**
     * Auto-hide delay in milliseconds; clicks restart the hide timer with it, and so does a show
     * call that passes no explicit period.
     */
    private static final int TOOLBAR_SHOWING_PERIOD = 5000;

    /**
     * Context given to the constructor; showToolbar checks it for a finishing Activity, and
     * onOrientationChanged returns early when it is null.
     */
    Context mContext;

    FrameLayout mSpeakerArea;

    private ImageView mBtnSpeaker;

    private ImageView mSignalImg2;

    private ImageView mBtnExit;

    private ViewGroup mExitArea;

    private TextView mBtnLeave;

    private TextView mTitle;

    private TextView mConfTopSubject;

    /**
     * Bottom menu row; addMenu fills it with one button per menu item, and the waiting-room switch
     * detaches it from toolbarContainer and reattaches it.
     */
    ConfToolbarLayout mConfMenuContainer;

    /**
     * Expandable meeting-detail panel; isDetailBarShow reports its visibility, and
     * showOrHideToolbar() collapses it before the bars are toggled.
     */
    private ScrollView mConfDetailExpand;

    /**
     * Dim overlay behind the detail panel; it fades in with enterAlphaAnim and is set GONE only by
     * the listener on exitAlphaAnim.
     */
    private View mMulchView;

    ViewGroup mTopBar;

    View mContextView;

    private LinearLayout mBtnConfDetail;

    private LinearLayout mConfEncryptionArea;

    private FastClickJudge fastClickJudge;

    private ImageView mEncryptionImg;

    ImageView mSignalImg;

    private LinearLayout mExtTitleBarMenuArea;

    private TextView mConfId;

    private LinearLayout mConfSubjectArea;

    private TextView mConfSubject;

    private ImageView mConfLockImg;

    private View mConfQrImage;

    ConstraintLayout mConfIdArea;

    LinearLayout mChairManPwdArea;

    TextView mConfGuestPwd;

    LinearLayout mConfGuestPwdArea;

    LinearLayout mConfLockArea;

    View mConfChairPwdShowSwitch;

    /**
     * Raw guest password from the last updateConfInfo.
     */
    String mGuestPwdStr;

    /**
     * Raw host password from the last updateConfInfo; setChairPwdShow shows it either plain or
     * with its digits masked.
     */
    String mChairPwdStr;

    TextView mConfChairPwd;

    private ImageView mConfBtnCopy;

    private Animation enterTopAnim;

    private Animation exitTopAnim;

    private Animation enterRightAnim;

    private Animation exitRightAnim;

    private Animation enterAlphaAnim;

    private Animation exitAlphaAnim;

    /**
     * Last known orientation; it decides whether the detail panel slides from the top or from the
     * right.
     */
    int orientation;

    RelativeLayout mBtnShowQos;

    /**
     * Parent of the bottom menu, looked up once in init and used when entering or leaving the
     * attendee waiting room.
     */
    private ViewGroup toolbarContainer;

    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() already
     * returns the constructor's context here; updateMicImage asks this drawable for the level
     * image.
     */
    private MicImageDrawable micImageDrawable = new MicImageDrawable(getContext(), 0);

    private FrameLayout mBubbleArea;

    private TextView mBubbleText;

    private LinearLayout mParticipantBubbleArea;

    /**
     * Set only by showBubbleTips and cleared only by hideBubbleTips; isBubbleTipsShowing returns
     * it.
     */
    private boolean isBubbleTipsShowing = false;

    /**
     * Container handed to the popwindow handle's build call each time the detail panel is shown.
     */
    private ConfTitlebarPopwindow titleBarPopWindow;

    LinearLayout mConfPicEnhancedArea;

    /**
     * Every click restarts the auto-hide timer first, then the top-bar, first bottom-bar and
     * second bottom-bar dispatchers are tried in that order, and the first one that recognises the
     * id consumes the click. Ids none of them handle, and every click while mListener is null,
     * reach the custom menu listener, but only when the view is an IConfMenu.
     */
    @Override
    public void onClick(View v) {
        startAutoHide(TOOLBAR_SHOWING_PERIOD);
        if (onTopBarClick(v)) {
            return;
        }
        if (onBottomBarPartOneClick(v)) {
            return;
        }
        if (onBottomBarPartTwoClick(v)) {
            return;
        }
        // Meeting info is read fresh from the SDK for each unhandled click, so the custom handler
        // sees the current meeting state.
        ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
        OnMenuItemClickListener listener = ConfUI.getOnMenuItemClickListener();
        if (listener != null && v instanceof IConfMenu) {
            listener.onCustomMenuItemClick((IConfMenu) v, confInfo);
        }
    }


    /**
     * Receiver of all toolbar events; while it is null the built-in dispatchers return false and
     * no toolbar or detail visibility changes are reported.
     */
    ConfToolbarListener mListener;


    /**
     * Each constructor ends in init, so all views and animations exist once construction returns.
     */
    public ConfToolbar(Context context) {
        super(context);
        init(context);
    }

    public ConfToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Posted by startAutoHide; when it runs it hides the bars with animation and notifies the
     * listener.
     */
    Runnable autoHidden = () -> showOrHideToolbar(false);

    Runnable autoShow = () -> showOrHideToolbar(true);

    /**
     * Removing the pending hide before posting keeps at most one hide queued, so repeated clicks
     * push the deadline out instead of stacking hides. Example: clicks at 0 ms and 3000 ms hide
     * the bars at 8000 ms, not at 5000 ms.
     */
    void startAutoHide(int millisecond) {
        stopAutoHide();
        postDelayed(autoHidden, millisecond);
    }

    /**
     * Called when the bars are hidden, so a hide queued earlier does not run again against bars
     * that are already hidden.
     */
    void stopAutoHide() {
        removeCallbacks(autoHidden);
    }

    public void setListener(ConfToolbarListener listener) {
        mListener = listener;
    }

    /**
     * The layout is inflated first because every later lookup searches it, and the detail panel
     * must be found before configConfDetailLayoutParams resizes it at the end.
     */
    private void init(Context context) {
        mContext = context;
        inflateLayout(context);
        initConfDetailLayout();
        initTopBar(context);
        initBubbleArea();
        initBottomBar();
        initSpeakerLayout();
        initTipsLayout();
        toolbarContainer = (ViewGroup) mContextView.findViewById(R.id.toolbar_container);
        enterTopAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_enter_top);
        exitTopAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_top);
        enterRightAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_enter_right);
        exitRightAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_right);
        enterAlphaAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_enter_alpha);
        exitAlphaAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_alpha);
        // The overlay goes GONE only when its fade-out ends, so the fade stays visible; every exit
        // path shares this one animation and therefore this listener.
        exitAlphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mMulchView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The starting orientation comes from the resource configuration; later changes arrive
        // through onOrientationChanged.
        Configuration config = context.getResources().getConfiguration();
        orientation = config.orientation;
        configConfDetailLayoutParams(orientation);
        initParticipantBubbleArea();
    }

    /**
     * A tap on this bubble goes through onClick, where onBottomBarPartTwoClick hides it and
     * reports the tap.
     */
    private void initBubbleArea() {
        mBubbleArea = findViewById(R.id.conf_bubble_layout);
        mBubbleText = findViewById(R.id.conf_bubble_text);
        if (mBubbleArea != null) {
            mBubbleArea.setOnClickListener(this);
        }
    }

    /**
     * A tap on the invite bubble goes through onClick, which reports it and then hides the whole
     * toolbar.
     */
    private void initParticipantBubbleArea() {
        mParticipantBubbleArea = findViewById(R.id.hwmconf_toolbar_participant_invite_bubble);
        if (mParticipantBubbleArea != null) {
            mParticipantBubbleArea.setOnClickListener(this);
        }
    }

    /**
     * Show bubble tips
     *
     * @param bubbleText 文本
     */
    public void showBubbleTips(String bubbleText) {
        //按钮未加载出来，不需显示
        ConfToolbarButton mBtnMore = findViewById(R.id.hwmconf_inmeeting_more_btn);
        // The tip points at the more button, so nothing happens when that button is not in the
        // menu or the text is empty; the showing flag is set only when both bubble views exist.
        if (mBtnMore == null || TextUtils.isEmpty(bubbleText)) {
            return;
        }
        if (mBubbleArea != null && mBubbleText != null) {
            isBubbleTipsShowing = true;
            mBubbleArea.setVisibility(VISIBLE);
            mBubbleText.setText(bubbleText);
        }
    }

    /**
     * hide bubble tips
     */
    public void hideBubbleTips() {
        // INVISIBLE keeps the bubble's layout space, whereas the participant bubble is set GONE.
        if (mBubbleArea != null) {
            isBubbleTipsShowing = false;
            mBubbleArea.setVisibility(INVISIBLE);
        }
    }

    /**
     * show Participant bubble tips
     */
    public void showParticipantInviteBubbleTips() {
        // Shown only when participant invite is supported and the bubble has already been placed;
        // an x of 0 or less means the layout listener in initBottomBar has not yet centered it
        // under the participant button.
        if (mParticipantBubbleArea == null || !ConfUI.isSupportParticipantInvite()) {
            return;
        }
        if (mParticipantBubbleArea.getX() <= 0) {
            HCLog.i(TAG, "mParticipantBubbleArea position Error");
            return;
        }
        // The display is counted in usage statistics before the bubble is made visible.
        Foundation.getUTHandle().addUTActionCounter("ut_event_show_invite_bubble", "");
        mParticipantBubbleArea.setVisibility(VISIBLE);
    }

    private void hideParticipantInviteBubbleTips() {
        if (mParticipantBubbleArea != null) {
            mParticipantBubbleArea.setVisibility(GONE);
        }
    }

    public boolean isBubbleTipsShowing() {
        return isBubbleTipsShowing;
    }

    /**
     * Inflating with attachToRoot false and then calling addView makes the inflated root a direct
     * child of this frame, so later lookups find its views.
     */
    void inflateLayout(Context context) {
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_toolbar_layout, this, false);
        addView(mContextView);
    }

    void initTipsLayout() {
        HCLog.d(TAG, " initTipsLayout do nothing ");
    }

    private void initSpeakerLayout() {
        mSpeakerArea = (FrameLayout) findViewById(R.id.conf_toolbar_speaker_area);
        mBtnSpeaker = findViewById(R.id.btn_speaker);
        if (mBtnSpeaker != null) {
            // Speaker taps use ThrottleOnClickListener instead of onClick, so they reach
            // onClickSpeaker directly and restart the hide timer themselves.
            mBtnSpeaker.setOnClickListener(new ThrottleOnClickListener() {
                @Override
                public void onFasterClick(View v) {
                    if (mListener != null) {
                        mListener.onClickSpeaker();
                    }
                    startAutoHide(TOOLBAR_SHOWING_PERIOD);
                }
            });
        }
    }

    private void initTopBar(Context context) {
        mTopBar = findViewById(R.id.top_bar);
        mBtnConfDetail = findViewById(R.id.hwmconf_inmeeting_conf_info);
        mBtnExit = findViewById(R.id.hwmconf_inmeeting_window_minimize);
        mExitArea = findViewById(R.id.hwmconf_minimize_layout);
        mBtnLeave = findViewById(R.id.hwmconf_inmeeting_leave_btn);
        mExtTitleBarMenuArea = findViewById(R.id.conf_ext_area);

        // Extra title-bar views supplied by the host app are appended to the ext area in the order
        // they are returned.
        if (ConfUI.getInMeetingTitleBarMenu() != null) {
            List<View> titleBatExtMenus = ConfUI.getInMeetingTitleBarMenu().getOtherExtMenu(context);
            for (View view : titleBatExtMenus) {
                mExtTitleBarMenuArea.addView(view);
            }
        }
        mSignalImg = findViewById(R.id.signal_image);
        if (mBtnConfDetail != null) {
            mBtnConfDetail.setOnClickListener(this);
        }
        if (mBtnExit != null) {
            mBtnExit.setOnClickListener(this);
        }
        if (mBtnLeave != null) {
            mBtnLeave.setOnClickListener(this);
        }
        // Needs mTopBar, found above, whose height depends on the orientation.
        setLayoutParams(context);
        mConfLockImg = findViewById(R.id.conf_lock_image);
        // The lock icon, the lock row and the participant lock icon all start from the stored
        // locked state through updateLockImageVisibility.
        if (ConfUIConfig.getInstance().isConfLocked()) {
            updateLockImageVisibility(View.VISIBLE);
        } else {
            updateLockImageVisibility(View.GONE);
        }
        mTitle = findViewById(R.id.conf_title);
        // The title starts as the conf-id template with an empty id until updateConfInfo or
        // updateWaitingRoomInfo fills it.
        mTitle.setText(
            Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_tool_bar_conf_id, ""));
        mConfTopSubject = findViewById(R.id.hwmconf_conf_subject);
        mEncryptionImg = findViewById(R.id.conf_encryption_image);
        if (mTopBar != null) {
            mTopBar.setOnClickListener(this);
        }
    }

    /**
     * The top bar is 50dp tall in portrait and 45dp otherwise, plus the status bar height, so it
     * reaches under the status bar; when the context is not an Activity the existing height is
     * applied again unchanged.
     */
    private void setLayoutParams(Context context) {
        RelativeLayout.LayoutParams upBarLayoutParams = (RelativeLayout.LayoutParams) mTopBar.getLayoutParams();
        if (getResources() != null && context instanceof Activity) {
            if (LayoutUtil.getOrientation((Activity) context) == Configuration.ORIENTATION_PORTRAIT) {
                upBarLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50) + LayoutUtil.getStatusBarHeight(context);
            } else {
                upBarLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_45) + LayoutUtil.getStatusBarHeight(context);
            }
        }
        mTopBar.setLayoutParams(upBarLayoutParams);
    }

    /**
     * The QR entry starts hidden, and only qrImageVisibilityLogic makes it visible again.
     */
    void initConfDetailLayout() {
        mConfDetailExpand = findViewById(R.id.toolbar_conf_detail);
        mMulchView = findViewById(R.id.toolbar_mulch);
        titleBarPopWindow = findViewById(R.id.conf_titlebar_popwindow_content);
        // A top padding equal to the status bar height keeps the popwindow content below the
        // status bar; onOrientationChanged sets it to 0 in landscape.
        titleBarPopWindow.setPadding(0, LayoutUtil.getStatusBarHeight(Utils.getApp()), 0, 0);
        mConfSubject = findViewById(R.id.conf_subject);
        // The subject size can be chosen only after the view has a width and a subject is set, so
        // this listener retries on each layout pass and removes itself after the first successful
        // calculation.
        mConfSubject.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (calculateTextSize()) {
                    mConfSubject.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        mConfQrImage = findViewById(R.id.hwmconf_conf_detail_qr);
        if (mConfQrImage != null) {
            mConfQrImage.setVisibility(GONE);
            mConfQrImage.setOnClickListener(this);
        }
        mConfSubjectArea = findViewById(R.id.conf_subject_layout);
        mConfEncryptionArea = findViewById(R.id.conf_encryption_layout);
        mConfPicEnhancedArea = findViewById(R.id.conf_pic_enhanced_layout);
        showOrHidePicEnhancedArea();
        mConfIdArea = findViewById(R.id.conf_id_layout);
        mConfId = findViewById(R.id.conf_id);
        mConfBtnCopy = findViewById(R.id.hwmconf_inmeeting_meeting_ID_copy);
        mConfBtnCopy.setOnClickListener(this);
        mConfChairPwd = findViewById(R.id.conf_chairman_pwd);
        mConfChairPwdShowSwitch = findViewById(R.id.hwmconf_inmeeting_host_password);
        mConfChairPwdShowSwitch.setOnClickListener(this);
        mChairManPwdArea = findViewById(R.id.conf_chairman_pwd_layout);
        mConfGuestPwd = findViewById(R.id.conf_pwd);
        mConfGuestPwdArea = findViewById(R.id.conf_pwd_layout);
        mConfLockArea = findViewById(R.id.conf_lock_layout);
        mBtnShowQos = findViewById(R.id.hwmconf_inmeeting_check_network);
        if (mBtnShowQos != null) {
            mBtnShowQos.setOnClickListener(this);
        }
        mSignalImg2 = (ImageView) findViewById(R.id.signal_image_2);
    }

    /**
     * Menu buttons must exist before the layout listeners below can be attached to the more and
     * participant buttons.
     */
    void initBottomBar() {
        mConfMenuContainer = findViewById(R.id.bottom_bar);
        addMenu();
        // Assumes the last menu child is the more button. With no items getChildAt(-1) returns
        // null and no listener is attached.
        View moreBtn = mConfMenuContainer.getChildAt(mConfMenuContainer.getChildCount() - 1);
        if (moreBtn != null) {
            moreBtn.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBootom) -> {
                //位置未改变，直接返回
                if (mBubbleArea == null || (left == oldLeft && top == oldTop && right == oldRight
                    && bottom == oldBootom)) {
                    return;
                }
                // The bubble's right margin is half the more button's width minus 32dp. Example: a
                // 200 px wide button at density 2.0 gives 100 - 64 = 36 px; the margin is
                // recomputed only when the button's bounds change.
                int rightMargin = (int) (moreBtn.getWidth() / 2 - getContext().getResources().getDisplayMetrics().density * 32);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBubbleArea.getLayoutParams();
                params.rightMargin = rightMargin;
                mBubbleArea.setLayoutParams(params);
            });
        }
        ConfToolbarButton mBtnParticipant = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (mBtnParticipant != null) {
            mBtnParticipant.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight,
                oldBottom) -> {
                //位置未改变，直接返回
                if (mParticipantBubbleArea == null || (left == oldLeft && top == oldTop && right == oldRight
                    && bottom == oldBottom)) {
                    return;
                }
                // Measuring with unspecified specs gives the bubble's natural width even before it
                // has been laid out, which the centering needs.
                mParticipantBubbleArea.measure(0, 0);
                int viewWidth = mParticipantBubbleArea.getMeasuredWidth();
                // Centers the bubble over the participant button's horizontal span. Example: left
                // 300, right 420 and width 200 give (720 - 200) / 2 = 260, and the integer
                // division drops half pixels.
                mParticipantBubbleArea.setX((left + right - viewWidth) / 2);
            });
        }
    }

    /**
     * The picture-enhanced row needs super resolution enabled on the device and a video meeting;
     * with no meeting info the meeting counts as video, so the row then follows the device setting
     * alone.
     */
    private void showOrHidePicEnhancedArea() {
        boolean isEnabledSuperRes = PrivateNativeSDK.getPrivateDeviceMgrApi().getIsEnableSuperResolution();
        HCLog.i(TAG, "getEnableSuperResolution: " + isEnabledSuperRes);
        // 判断会议媒体类型
        boolean isVideoConf = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideoConf = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }
        boolean isEnablePicEnhanced = isVideoConf && isEnabledSuperRes;
        mConfPicEnhancedArea.setVisibility(isEnablePicEnhanced ? View.VISIBLE : View.GONE);
    }

    /**
     * Measures the subject in one line at 22sp and divides by the view width to estimate the line
     * count; more than two lines drops the text to 16sp. Example: 1500 px of text in a 600 px view
     * gives ceil(2.5) = 3, so 16sp, while 1100 px gives 2 and stays at 22sp. Returns false and
     * changes nothing while the width is 0 or no subject is set.
     */
    private boolean calculateTextSize() {
        if (mConfSubject.getWidth() == 0 || TextUtils.isEmpty(confSubject)) {
            return false;
        }
        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
            mContext.getResources().getDisplayMetrics()));
        textPaint.getTextBounds(confSubject, 0, confSubject.length(), bounds);
        int maxLines = (int) Math.ceil((float) bounds.width() / mConfSubject.getWidth());
        HCLog.i(TAG, "max lines: " + maxLines + " width: " + mConfSubject.getWidth()
            + " bounds: " + bounds.width());
        mConfSubject.setTextSize(TypedValue.COMPLEX_UNIT_SP, (maxLines > 2 ? 16 : 22));
        return true;
    }

    /**
     * Builds a wrap-content, focusable button that carries the menu item's id, which the click
     * dispatchers later match on.
     */
    private ConfToolbarButton buildToolBarBtn(int id, int image, int text) {
        ConfToolbarButton btn = new ConfToolbarButton(getContext());
        btn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btn.setFocusable(true);
        btn.setId(id);
        btn.setImageResource(image);
        btn.setText(text);
        return btn;
    }

    void showConfToolbar() {
        if (mTopBar != null) {
            mTopBar.setVisibility(VISIBLE);
        }
        if (mConfMenuContainer != null) {
            // In the waiting room the bottom menu stays hidden even while the top bar is shown.
            boolean isEnterWaitingRoom = NativeSDK.getConfStateApi().getConfIsEnterWaitingRoom();
            HCLog.i(TAG, "showConfToolbar IsEnterWaitingRoom: " + isEnterWaitingRoom);
            if (isEnterWaitingRoom) {
                mConfMenuContainer.setVisibility(View.GONE);
            } else {
                mConfMenuContainer.setVisibility(VISIBLE);
                // Clearing the listener keeps an unfinished hide animation's end callback from
                // setting the container GONE after it has been shown again.
                mConfMenuContainer.animate().alpha(1f).setDuration(250).setListener(null);
            }
        }
        boolean isVideo = true;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            isVideo = meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        }
        // The speaker area appears for video calls or video meetings, and with no meeting info the
        // meeting counts as video; hideConfToolbar hides it again on every hide.
        if (PrivateNativeSDK.getPrivateCallApi().isVideoCall() || isVideo) {
            setSpeakerAreaVisibility(VISIBLE);
        }
        // The stored flag lets the invite bubble appear at most once, and only when self is host
        // and the attendee count is 1; the flag is set even when showParticipantInviteBubbleTips
        // returns early.
        if (!ConfUIConfig.getInstance().isHasInviteBubbleShowed()) {
            boolean isHostRole = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
            //只展示一次，并且只有host且自己的时候展示
            if (ConfUIConfig.getInstance().getAttendeeSize() == 1 && isHostRole) {
                HCLog.i(TAG, " showConfToolbar isHost and attendeeSize is 1");
                showParticipantInviteBubbleTips();
                ConfUIConfig.getInstance().setHasInviteBubbleShowed(true);
            }
        }
    }

    void hideConfToolbar() {
        hideConfToolbar(true);
    }

    /**
     * The top bar hides at once, while the menu either fades to alpha 0 over 200 ms and then goes
     * GONE or goes GONE immediately; the speaker area and both bubbles are hidden as well.
     */
    void hideConfToolbar(boolean isAnimate) {
        if (mTopBar != null) {
            mTopBar.setVisibility(GONE);
        }
        if (mConfMenuContainer != null) {
            if (isAnimate) {
                mConfMenuContainer.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mConfMenuContainer.setVisibility(GONE);
                    }
                });
            } else {
                mConfMenuContainer.setVisibility(GONE);
            }
        }
        setSpeakerAreaVisibility(GONE);
        hideBubbleTips();
        hideParticipantInviteBubbleTips();
    }

    /**
     * The varargs period is optional, and only its first value is read.
     */
    void showOrHideToolbar(boolean isShow, int... period) {
        showOrHideToolbar(isShow, true, period);
    }

    /**
     * When showing, period[0] replaces the 5000 ms delay if it is given. isToolbarShow is updated
     * before the views change, and the listener is notified on every call, even when the state was
     * already the same.
     */
    void showOrHideToolbar(boolean isShow, boolean isAnimate, int... period) {
        if (isShow) {
            startAutoHide(period.length == 0 ? TOOLBAR_SHOWING_PERIOD : period[0]);
            isToolbarShow = true;
            showConfToolbar();
        } else {
            stopAutoHide();
            isToolbarShow = false;
            hideConfToolbar(isAnimate);
        }

        if (mListener != null) {
            mListener.onToolbarVisibilityChanged(isShow);
        }
    }

    /**
     * true - 工具条显示；false - 工具条隐藏
     */
    private boolean isToolbarShow = true;

    public boolean isToolbarShow() {
        return isToolbarShow;
    }

    /**
     * @return true - 详情栏显示；false - 详情栏隐藏
     */
    public boolean isDetailBarShow() {
        return mConfDetailExpand != null ? mConfDetailExpand.getVisibility() == VISIBLE : false;
    }

    /**
     * A single judge is created lazily with a 1000 ms interval, so every caller shares one window.
     */
    boolean isFastClick() {
        if (fastClickJudge == null) {
            fastClickJudge = new FastClickJudge();
            fastClickJudge.setInterval(1000L);
        }
        return fastClickJudge.isFastClick();
    }

    public void hideToolbar(boolean isAnimate) {
        showOrHideToolbar(false, isAnimate);
    }

    /**
     * Ignored while the hosting Activity is finishing; in a connected call the bars appear only
     * for video calls, and outside a connected call they always appear.
     */
    public void showToolbar(int... period) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            HCLog.i(TAG, "showToolbar activity isFinishing return");
            return;
        }

        if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                showOrHideToolbar(true, period);
            } else {
                HCLog.i(TAG, "is audio call");
            }
        } else {
            showOrHideToolbar(true, period);
        }
    }

    public void showOrHideToolbar() {
        if (mConfDetailExpand.getVisibility() == View.VISIBLE) {
            // With the detail panel open, it slides out first and the overlay fades; only when the
            // slide ends is the panel set GONE, the bars forced visible and the listener told that
            // the detail bar closed.
            Animation animation = getConfDetailAnimation(orientation, GONE);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mConfDetailExpand.setVisibility(GONE);
                    showOrHideToolbar(true);
                    if (mListener != null) {
                        mListener.onDetailBarVisibilityChanged(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mConfDetailExpand.startAnimation(animation);
            mMulchView.startAnimation(exitAlphaAnim);
        } else {
            // With the detail panel closed, the bar visibility simply flips.
            showOrHideToolbar(!isToolbarShow);
        }
    }

    /**
     * The share icon is locked when sharing is unsupported for self; otherwise it is locked only
     * when isLock is true and self is neither host nor cohost. The label is reset to the share
     * text in both cases.
     */
    public void setShareLockStatus(boolean isLock) {
        ConfToolbarButton mBtnShare = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (mBtnShare != null) {
            if (NativeSDK.getConfStateApi().getSelfShareMode() == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
                HCLog.i(TAG, "set share locked cause share mode is MODE_NOT_SUPPORT_SHARE");
                mBtnShare.setImageResource(R.drawable.hwmconf_toolbar_btn_sharing_locked);
            } else {
                boolean isHostOrCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST
                    || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
                mBtnShare.setImageResource(isLock && !isHostOrCoHost
                    ? R.drawable.hwmconf_toolbar_btn_sharing_locked
                    : R.drawable.hwmconf_toolbar_btn_share);
            }
            mBtnShare.setText(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_share_str);
        }
    }

    /**
     * While sharing, the icon and label switch to stop-share; otherwise the locked icon depends
     * only on the unsupported share mode, not on the lock flag that setShareLockStatus uses.
     */
    public void updateShareBtn(boolean share) {
        ConfToolbarButton mBtnShare = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (mBtnShare == null) {
            return;
        }
        if (share) {
            mBtnShare.setImageResource(R.drawable.hwmconf_toolbar_btn_sharing);
            mBtnShare.setText(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_stop_share_str);
        } else {
            boolean isLock = NativeSDK.getConfStateApi().getSelfShareMode() == ConfShareMode.MODE_NOT_SUPPORT_SHARE;
            mBtnShare.setImageResource(isLock ?
                R.drawable.hwmconf_toolbar_btn_sharing_locked :
                R.drawable.hwmconf_toolbar_btn_share);
            mBtnShare.setText(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_share_str);
        }
    }

    /**
     * Has no effect when TupConfig reports that screen sharing is not needed.
     */
    public void setShareBtnVisibility(int visibility) {
        if (!TupConfig.isNeedScreenShare()) {
            return;
        }
        ConfToolbarButton mBtnShare = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (mBtnShare != null) {
            mBtnShare.setVisibility(visibility);
        }
    }

    public void setShareBtnEnable(boolean enable) {
        ConfToolbarButton mBtnShare = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (mBtnShare != null) {
            mBtnShare.setEnabled(enable);
        }
    }

    /**
     * Levels 0 to 4 map to one through five bars on both the small and the big signal icons; any
     * other value, negatives included, shows five bars and is logged.
     */
    public void updateSignalImg(int level) {
        int oneLevel = R.drawable.hwmconf_topbar_img_signal_one;
        int twoLevel = R.drawable.hwmconf_topbar_img_signal_two;
        int threeLevel = R.drawable.hwmconf_topbar_img_signal_three;
        int fourLevel = R.drawable.hwmconf_topbar_img_signal_four;
        int fiveLevel = R.drawable.hwmconf_topbar_img_signal_five;

        int oneLevelBig = R.drawable.hwmconf_topbar_img_signal_one_big;
        int twoLevelBig = R.drawable.hwmconf_topbar_img_signal_two_big;
        int threeLevelBig = R.drawable.hwmconf_topbar_img_signal_three_big;
        int fourLevelBig = R.drawable.hwmconf_topbar_img_signal_four_big;
        int fiveLevelBig = R.drawable.hwmconf_topbar_img_signal_five_big;

        int id;
        int idBig;
        if (level == 0) {
            id = oneLevel;
            idBig = oneLevelBig;
        } else if (level == 1) {
            id = twoLevel;
            idBig = twoLevelBig;
        } else if (level == 2) {
            id = threeLevel;
            idBig = threeLevelBig;
        } else if (level == 3) {
            id = fourLevel;
            idBig = fourLevelBig;
        } else if (level == 4) {
            id = fiveLevel;
            idBig = fiveLevelBig;
        } else {
            id = fiveLevel;
            idBig = fiveLevelBig;
            HCLog.i(TAG, " updateSignalImg run else");
        }
        if (mSignalImg != null) {
            mSignalImg.setImageDrawable(getResources().getDrawable(id));
        }
        if (mSignalImg2 != null) {
            mSignalImg2.setImageDrawable(getResources().getDrawable(idBig));
        }
    }

    public void setCameraBtnEnable(boolean enable) {
        ConfToolbarButton mBtnCamera = findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (mBtnCamera != null) {
            mBtnCamera.setEnabled(enable);
        }
    }

    public void setCameraBtnImage(int image) {
        ConfToolbarButton mBtnCamera = findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (mBtnCamera != null) {
            mBtnCamera.setImageResource(image);
        }
    }

    public void setInviteBtnEnable(boolean enable) {
        ConfToolbarButton btnInvite = findViewById(R.id.hwmconf_menu_invite);
        if (btnInvite != null) {
            btnInvite.setEnabled(enable);
        }
    }

    public void setCameraBtnVisibility(int visibility) {
        ConfToolbarButton mBtnCamera = findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (mBtnCamera != null) {
            mBtnCamera.setVisibility(visibility);
        }
    }

    public void setParticipantBtnEnable(boolean enable) {
        ConfToolbarButton mBtnParticipant = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (mBtnParticipant != null) {
            mBtnParticipant.setEnabled(enable);
        }
    }

    public void setParticipantBtnVisibility(int visibility) {
        ConfToolbarButton mBtnParticipant = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (mBtnParticipant != null) {
            mBtnParticipant.setVisibility(visibility);
        }
    }

    public void setParticipantBtnImg(int res) {
        ConfToolbarButton mBtnParticipant = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (mBtnParticipant != null) {
            mBtnParticipant.setImageResource(res);
        }
    }

    public void setParticipantBtnText(String text) {
        ConfToolbarButton mBtnParticipant = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (mBtnParticipant != null) {
            mBtnParticipant.setText(text);
        }
    }

    public void setLeaveBtnText(String text) {
        mBtnLeave.setText(text);
    }

    public void setMoreBtnEnable(boolean enable) {
        ConfToolbarButton mBtnMore = findViewById(R.id.hwmconf_inmeeting_more_btn);
        if (mBtnMore != null) {
            mBtnMore.setEnabled(enable);
        }
    }

    /**
     * The more button's red point combines unread chat messages with the virtual-background flag,
     * and show can only turn it off.
     */
    public void showMoreRedPoint(boolean show) {
        List<IConfMenu> confMoreMenus = ConfUI.getToolBarMenuProxy().buildMoreMenuItems();
        boolean isHasChat = false;
        boolean isHasVirtualBackground = false;
        if (confMoreMenus != null) {
            for (IConfMenu confMoreMenu : confMoreMenus) {
                // The chat entry counts only if checkHasChat passes, while the virtual-background
                // entry counts just by being present.
                if (confMoreMenu.getId() == R.id.hwmconf_inmeeting_chat_btn) {
                    isHasChat = checkHasChat();
                } else if (confMoreMenu.getId() == R.id.hwmconf_inmeeting_virtual_bg) {
                    isHasVirtualBackground = true;
                }
            }
        }
        boolean isVirtualRedPoint = false;
        if (VirtualBackgroundUtils.isSupportVirtualBackground()) {
            // The stored preference defaults to true when it has never been written.
            isVirtualRedPoint =
                (boolean) PreferenceUtils.read("mjet_preferences", "VIRTUAL_BACKGROUND_ENABLE", true,
                    Utils.getApp())
                    && isHasVirtualBackground;
        }

        // Red point when unread messages exist and chat is available, or, when virtual background
        // is supported, when its flag is on; without virtual-background support only messages
        // count.
        boolean isMessageRedPoint = TupConfig.isNeedConfChat() && ImChatManager.getInstance().getUnReadCount() > 0
            && isHasChat;
        //是否支持虚拟背景功能
        if (VirtualBackgroundUtils.isSupportVirtualBackground()) {
            //虚拟背景功能显示
            isMessageRedPoint = isVirtualRedPoint || isMessageRedPoint;
        }
        isMessageRedPoint = isMessageRedPoint && show;
        ConfToolbarButton mBtnMore = findViewById(R.id.hwmconf_inmeeting_more_btn);
        if (mBtnMore != null) {
            mBtnMore.showRedPoint(isMessageRedPoint);
        }
    }

    /**
     * The IM group id stays 0 when there is no meeting info, and also when StringUtil falls back
     * to its 0 default; a 0 id disables chat. Chat further needs the feature flag, being in a
     * meeting and not being an audience member.
     */
    private boolean checkHasChat() {
        long imGroupId = 0;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            imGroupId = StringUtil.string2Long(meetingInfo.getImGroupId(), 0);
        }
        return TupConfig.isNeedConfChat() && NativeSDK.getConfMgrApi().isInConf() && imGroupId != 0
            && !ConfUIConfig.getInstance().isAudience();
    }

    public void setMicBtnEnable(boolean enable) {
        ConfToolbarButton mBtnMic = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (mBtnMic != null) {
            mBtnMic.setEnabled(enable);
        }
    }

    public void setSpeakerBtnEnable(boolean enable) {
        if (mBtnSpeaker != null) {
            mBtnSpeaker.setEnabled(enable);
        }
    }

    public void setSpeakerAreaVisibility(int visibility) {
        if (mSpeakerArea != null) {
            mSpeakerArea.setVisibility(visibility);
        }
    }

    public void setSpeakerMenuVisibility(int visibility) {
        ConfToolbarButton btnSpeaker = findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        if (btnSpeaker != null) {
            btnSpeaker.setVisibility(visibility);
        }
    }

    public void setLeaveBtnEnable(boolean enable) {
        if (mBtnLeave != null) {
            mBtnLeave.setEnabled(enable);
        }
    }

    public void setExitBtnEnable(boolean enable) {
        if (mBtnExit != null) {
            mBtnExit.setEnabled(enable);
        }
    }

    public void setChatBtnEnable(boolean enable) {
        ConfToolbarButton mBtnChat = findViewById(R.id.hwmconf_inmeeting_chat_btn);
        if (mBtnChat != null) {
            mBtnChat.setEnabled(enable);
        }
    }

    public void setExitBtnVisibility(int visibility) {
        if (mExitArea != null) {
            mExitArea.setVisibility(visibility);
        }
    }

    /**
     * Updates both the top-bar speaker image and the speaker menu button; any route other than
     * speaker or bluetooth, null included, is treated as earpiece, and the content descriptions
     * are fixed English words.
     */
    public void updateSpeakerBtn(AudioRouteType type) {
        String speaker;
        if (type == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            speaker = "speaker";
        } else if (type == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
            speaker = "bluetooth";
        } else {
            speaker = "earpiece";
        }
        if (mBtnSpeaker != null) {
            mBtnSpeaker.setImageResource(getSpeakerBtnImg(type));
            mBtnSpeaker.setContentDescription(speaker);
        }
        ConfToolbarButton mSpeakerBtn = findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        if (mSpeakerBtn != null) {
            mSpeakerBtn.setImageResource(getSpeakerBtnImg(type));
            mSpeakerBtn.setText(getSpeakerBtnText(type));
            mSpeakerBtn.setImageContentDescription(speaker);
        }
    }

    private int getSpeakerBtnText(AudioRouteType type) {
        int text;
        if (type == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            text = com.huawei.cloudlink.permission.R.string.hwmconf_speaker;
        } else if (type == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
            text = com.huawei.cloudlink.permission.R.string.hwmconf_bluetooth;
        } else {
            text = com.huawei.cloudlink.permission.R.string.hwmconf_earpiece;
        }

        return text;
    }

    private int getSpeakerBtnImg(AudioRouteType type) {
        int id;
        if (type == AudioRouteType.AUDIO_ROUTE_SPEAK) {
            id = R.drawable.hwmconf_topbar_btn_speaker;
        } else if (type == AudioRouteType.AUDIO_ROUTE_BLUETOOTH) {
            id = R.drawable.hwmconf_topbar_btn_bluetooth;
        } else {
            id = R.drawable.hwmconf_topbar_btn_earpiece;
        }
        return id;
    }

    public void updateCameraBtn(boolean open) {
        ConfToolbarButton mBtnCamera = findViewById(R.id.hwmconf_inmeeting_video_btn);
        if (mBtnCamera != null) {
            mBtnCamera.setImageResource(open
                ? R.drawable.hwmconf_toolbar_btn_camera
                : R.drawable.hwmconf_toolbar_btn_camera_close);
            mBtnCamera.setImageContentDescription(open ? "openCamera" : "closeCamera");
        }
    }

    /**
     * The icon and label show the action a tap would take, so the hands-down image appears while
     * the hand is up.
     */
    public void updateHandsBtn(boolean isHandsUp) {
        ConfToolbarButton mHandsBtn = findViewById(R.id.hwmconf_menu_hands);
        if (mHandsBtn != null) {
            mHandsBtn.setImageResource(isHandsUp ?
                R.drawable.hwmconf_toolbar_btn_hands_down :
                R.drawable.hwmconf_toolbar_btn_hands_up);
            mHandsBtn.setImageContentDescription(isHandsUp ? "HandsUp" : "HandsDown");
            mHandsBtn.setText(isHandsUp ? R.string.hwmconf_put_hands_down : R.string.hwmconf_handup);
        }
    }

    public void updateAudienceJoinBtn(boolean isJoined) {
    }

    public void setAudienceJoinBtnEnable(boolean enable) {
    }

    public void updateWaitingAudienceSize(int count) {
    }

    public void setMessageNum(int num) {
        ConfToolbarButton mBtnChat = findViewById(R.id.hwmconf_inmeeting_chat_btn);
        if (mBtnChat != null) {
            mBtnChat.setNumberView(num);
        }
    }

    public void setHandsBtnEnable(boolean enable) {
        ConfToolbarButton mHandsBtn = findViewById(R.id.hwmconf_menu_hands);
        if (mHandsBtn != null) {
            mHandsBtn.setEnabled(enable);
        }
    }

    /**
     * Stores the mute state that updateMicImage checks before it draws voice levels.
     */
    public void updateMicBtn(boolean isMute) {
        HCLog.i(TAG, " updateMicBtn " + isMute);
        isSelfMute = isMute;
        ConfToolbarButton mBtnMic = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (mBtnMic != null) {
            mBtnMic.setImageResource(isMute ? R.drawable.hwmconf_toolbar_btn_mic_mute
                : R.drawable.hwmconf_toolbar_btn_mic);
            mBtnMic.setImageContentDescription(isMute ? "mute" : "unMute");
        }
    }

    public void updateParticipantBtn(boolean isLock) {
        HCLog.i(TAG, "conf tool participant lock : " + isLock);
        ConfToolbarButton mBtnParticipant = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (mBtnParticipant != null) {
            mBtnParticipant.setImageResource(isLock
                ? R.drawable.hwmconf_toolbar_btn_participan_lock
                : R.drawable.hwmconf_toolbar_btn_participant);
        }
    }

    /**
     * Lock visibility also drives the participant button's lock icon, where VISIBLE means locked.
     */
    public void updateLockImageVisibility(int visibility) {
        HCLog.i(TAG, "updateLockImageVisibility " + " visibility : " + visibility);
        if (mConfLockImg != null) {
            mConfLockImg.setVisibility(visibility);
        }
        if (mConfLockArea != null) {
            mConfLockArea.setVisibility(visibility);
        }
        updateParticipantBtn(visibility == View.VISIBLE);
    }

    public void updateConfInfo(MeetingInfo confInfo) {
        if (confInfo == null) {
            HCLog.e(TAG, "meetingInfo is null");
            return;
        }
        HCLog.i(TAG, "updateConfInfo");
        // The VMR conf id is preferred, and the plain conf id is used when the VMR one is empty.
        String confId = TextUtils.isEmpty(confInfo.getVmrConfId()) ? confInfo.getConfId() : confInfo.getVmrConfId();
        if (!TextUtils.isEmpty(confId)) {
            mTitle.setText(String.format(Utils.getResContext().getString(
                com.huawei.cloudlink.permission.R.string.hwmconf_tool_bar_conf_id), StringUtil.formatConfId(confId)));
            mConfId.setText(StringUtil.formatConfId(confId));
            if (mConfIdArea != null) {
                mConfIdArea.setVisibility(View.VISIBLE);
            }
            mTitle.requestLayout();
        }
        if (!TextUtils.isEmpty(confInfo.getConfSubject())) {
            confSubject = confInfo.getConfSubject();
            mConfSubject.setText(confSubject);
            mConfTopSubject.setText(confSubject);
            // Recalculated because the subject text just changed; it returns false until the view
            // has a width, a case the layout listener covers.
            calculateTextSize();
            if (mConfSubjectArea != null) {
                mConfSubjectArea.setVisibility(View.VISIBLE);
            }
        }
        // The guest password row is always shown, with the no-password text when the password is
        // empty.
        mGuestPwdStr = confInfo.getGuestPwd();
        if (!TextUtils.isEmpty(confInfo.getGuestPwd())) {
            mConfGuestPwd.setText(StringUtil.formatConfId(confInfo.getGuestPwd()));
        } else {
            mConfGuestPwd.setText(com.huawei.cloudlink.permission.R.string.hwmconf_no_pwd);
        }
        if (mConfGuestPwdArea != null) {
            mConfGuestPwdArea.setVisibility(View.VISIBLE);
        }
        // The host password starts masked, with each digit replaced by '*', while the raw value is
        // kept for setChairPwdShow; the row is hidden when there is no host password.
        mChairPwdStr = confInfo.getHostPwd();
        if (!TextUtils.isEmpty(confInfo.getHostPwd())) {
            mChairManPwdArea.setVisibility(View.VISIBLE);
            mConfChairPwd.setText(StringUtil.formatConfId(confInfo.getHostPwd().replaceAll("\\d", "*")));
        } else {
            mChairManPwdArea.setVisibility(View.GONE);
        }
        if (mConfEncryptionArea != null) {
            mConfEncryptionArea.setVisibility(View.VISIBLE);
        }
        if (mEncryptionImg != null) {
            mEncryptionImg.setVisibility(View.VISIBLE);
        }
        if (mConfPicEnhancedArea != null) {
            // 判断是否开启超分
            showOrHidePicEnhancedArea();
        }
        // The QR entry can only be made visible here and is never hidden again.
        qrImageVisibilityLogic(confInfo);
    }

    /**
     * Needs QR sharing support, a guest or audience join URI, a conf id and a subject.
     */
    private void qrImageVisibilityLogic(MeetingInfo confInfo) {
        if (confInfo != null && mConfQrImage != null && ConfUI.isSupportQrShare() && (
            !TextUtils.isEmpty(confInfo.getGuestJoinUri()) || !TextUtils.isEmpty(confInfo.getAudienceJoinUri()))
            && !TextUtils.isEmpty(confInfo.getConfId()) && !TextUtils.isEmpty(confInfo.getConfSubject())) {
            mConfQrImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Waiting-room info updates only the title and the top subject and leaves the detail rows
     * unchanged.
     */
    public void updateWaitingRoomInfo(WaitingRoomInfo confInfo) {
        if (!TextUtils.isEmpty(confInfo.getConfId())) {
            mTitle.setText(String.format(Utils.getResContext().getString(
                com.huawei.cloudlink.permission.R.string.hwmconf_tool_bar_conf_id),
                StringUtil.formatConfId(confInfo.getConfId())));
            mTitle.requestLayout();
        }
        if (!TextUtils.isEmpty(confInfo.getConfSubject())) {
            confSubject = confInfo.getConfSubject();
            mConfTopSubject.setText(confSubject);
        }
    }

    /**
     * A call reuses the toolbar: the top subject shows the connected or calling-out title, the
     * title line is cleared, leave becomes hang up, and the meeting-only rows and the encryption
     * icon are hidden. With an empty call name the title texts stay as they were.
     */
    public void updateCallInfo(CallInfoModel callInfo) {
        if (!TextUtils.isEmpty(callInfo.getCallName())) {
            int title;
            if (callInfo.isCallConnected()) {
                title = com.huawei.cloudlink.permission.R.string.hwmconf_call_title;
            } else {
                title = com.huawei.cloudlink.permission.R.string.hwmconf_call_title_callout;
            }
            mConfTopSubject.setText(Utils.getResContext().getString(title, callInfo.getCallName()));
            mTitle.setText("");
        }
        mBtnLeave.setText(com.huawei.cloudlink.permission.R.string.hwmconf_hang_up);
        if (mConfSubjectArea != null) {
            mConfSubjectArea.setVisibility(View.GONE);
        }
        if (mConfGuestPwdArea != null) {
            mConfGuestPwdArea.setVisibility(View.GONE);
        }
        if (mChairManPwdArea != null) {
            mChairManPwdArea.setVisibility(View.GONE);
        }
        if (mConfLockArea != null) {
            mConfLockArea.setVisibility(View.GONE);
        }
        if (mConfIdArea != null) {
            mConfIdArea.setVisibility(View.GONE);
        }
        if (mConfEncryptionArea != null) {
            mConfEncryptionArea.setVisibility(View.GONE);
        }
        if (mEncryptionImg != null) {
            mEncryptionImg.setVisibility(View.GONE);
        }
    }

    /**
     * Starts true, so the mic image does not animate until updateMicBtn reports unmuted.
     */
    boolean isSelfMute = true;

    /**
     * Voice level updates are dropped while muted or while the bars are hidden, so the mute icon
     * is never overwritten by a level image.
     */
    public void updateMicImage(int currentWave) {
        ConfToolbarButton mBtnMic = findViewById(R.id.hwmconf_inmeeting_mic_btn);

        //is mute or not visible return
        if (mBtnMic == null || isSelfMute || !isToolbarShow) {
            return;
        }

        if (micImageDrawable != null) {
            mBtnMic.setImageResource(micImageDrawable.getMicImageResource(currentWave));
        }
    }

    private void setThrottleOnclickListener(ConfToolbarButton confToolbarButton) {
        confToolbarButton.setOnClickListener(new ThrottleOnClickListener() {
            @Override
            public void onFasterClick(View v) {
                // The global menu listener may claim the click first; if it does, nothing else
                // runs and the hide timer is not restarted.
                boolean confOnClickEvent = ConfUI.getOnMenuItemClickListener()
                    .isConfToolBarMenuItemClick(
                        (IConfMenu) v, NativeSDK.getConfStateApi().getMeetingInfo());
                if (confOnClickEvent) {
                    return;
                }
                startAutoHide(TOOLBAR_SHOWING_PERIOD);
                // Otherwise the timer restarts and the click goes to the handler object built with
                // this toolbar.
                new ConfToolbar$7(ConfToolbar.this).onClick(v);
            }
        });
    }

    /**
     * Handles top-bar and detail-panel ids; returns true when a listener call was made, and false
     * for unknown ids or when no listener is set.
     */
    private boolean onTopBarClick(View v) {
        int id = v.getId();
        if (mListener == null) {
            return false;
        }
        if (id == R.id.hwmconf_inmeeting_conf_info) {
            mListener.onClickConfDetail();
            return true;
        } else if (id == R.id.hwmconf_inmeeting_window_minimize) {
            mListener.onClickExit();
            return true;
        } else if (id == R.id.hwmconf_inmeeting_check_network) {
            mListener.onClickQos();
            return true;
        } else if (id == R.id.hwmconf_inmeeting_leave_btn) {
            mListener.onClickLeave();
            return true;
        } else if (id == R.id.hwmconf_inmeeting_host_password) {
            // The switch's current selected state is inverted and sent as the requested
            // visibility; the switch itself changes only when setChairPwdShow is called.
            boolean isSelected = v.isSelected();
            mListener.onClickShowOrHideChairmanPwd(!isSelected);
            return true;
        } else if (id == R.id.hwmconf_inmeeting_meeting_ID_copy) {
            String confId = null;
            if (mConfId != null) {
                // Copies the displayed, formatted id rather than the raw one.
                confId = mConfId.getText().toString();
            }
            mListener.onClickCopy(confId);
            return true;
        } else if (id == R.id.hwmconf_conf_detail_qr) {
            mListener.onClickQrShare();
            return true;
        }
        return false;
    }

    /**
     * Handles camera switch, mic and participant ids, with the same return rules as the top-bar
     * dispatcher.
     */
    private boolean onBottomBarPartOneClick(View v) {
        int id = v.getId();
        if (mListener == null) {
            return false;
        }
        if (id == R.id.hwmconf_more_menu_switch_camera) {
            mListener.onClickSwitchCamera();
            return true;
        }
        if (id == R.id.hwmconf_inmeeting_mic_btn) {
            mListener.onClickMic();
            return true;
        }
        if (id == R.id.hwmconf_inmeeting_participants_btn) {
            mListener.onClickParticipant();
            return true;
        }
        return false;
    }

    /**
     * Handles the remaining menu ids and both bubbles, again returning false when no listener is
     * set.
     */
    private boolean onBottomBarPartTwoClick(View v) {
        int id = v.getId();
        if (mListener == null) {
            return false;
        }
        if (id == R.id.hwmconf_menu_invite) {
            mListener.onClickInvite();
            return true;
        }
        if (id == R.id.hwmconf_inmeeting_chat_btn) {
            mListener.onClickChat();
            return true;
        }
        if (id == R.id.hwmconf_menu_hands) {
            mListener.onClickHands();
            return true;
        }
        if (id == R.id.hwmconf_menu_share_conf_link) {
            mListener.onClickShareConfLink();
            return true;
        }
        if (id == R.id.hwmconf_menu_audience_join) {
            mListener.onClickAudienceJoin();
            return true;
        }
        if (id == R.id.conf_bubble_layout) {
            // The bubble is hidden before the tap is reported.
            hideBubbleTips();
            mListener.onClickBubbleTips();
            return true;
        }
        if (id == R.id.hwmconf_toolbar_participant_invite_bubble) {
            mListener.onClickInviteBubbleTips();
            // After the invite bubble tap the whole toolbar hides, which hides this bubble too.
            showOrHideToolbar(false);
            return true;
        }
        return false;
    }


    /**
     * Showing makes the panel and overlay visible before their enter animations and reports the
     * open at once. Hiding starts the exit animations and only sets the panel to the given
     * visibility, and reports the close, when the slide ends, so the panel stays visible while it
     * slides out.
     */
    public void setConfDetailVisibility(final int visibility) {
        if (mConfDetailExpand != null) {
            if (visibility == VISIBLE) {
                mConfDetailExpand.setVisibility(VISIBLE);
                mMulchView.setVisibility(VISIBLE);
                if (mListener != null) {
                    mListener.onDetailBarVisibilityChanged(true);
                }
                mMulchView.startAnimation(enterAlphaAnim);
            } else {
                mMulchView.startAnimation(exitAlphaAnim);
            }
            Animation animation = getConfDetailAnimation(orientation, visibility);
            if (visibility == VISIBLE) {
                mConfDetailExpand.setVisibility(VISIBLE);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (visibility != VISIBLE) {
                        mConfDetailExpand.setVisibility(visibility);
                        if (mListener != null) {
                            mListener.onDetailBarVisibilityChanged(false);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mConfDetailExpand.startAnimation(animation);
            if (visibility == VISIBLE) {
                // After the enter animation starts, the popwindow handle, when one is set, fills
                // the title popwindow.
                if (ConfUI.getConfTitlePopwindowHandle() != null) {
                    ConfUI.getConfTitlePopwindowHandle().buildConfTitleBarPopwindow(titleBarPopWindow);
                }
            }
        }
    }

    /**
     * Portrait slides from the top and landscape from the right, matching the panel's right-side
     * placement in landscape; the Animation objects are shared, and each caller replaces their
     * listener.
     */
    private Animation getConfDetailAnimation(int orientation, int visibility) {
        Animation animation = visibility == VISIBLE ? enterTopAnim : exitTopAnim;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            animation = visibility == VISIBLE ? enterRightAnim : exitRightAnim;
        }
        return animation;
    }

    /**
     * Reapplies every orientation-dependent size: the top bar height, the detail panel placement,
     * the popwindow padding and the top subject width.
     */
    public void onOrientationChanged(int orientation) {
        if (getResources() == null || mContext == null) {
            return;
        }
        this.orientation = orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // 更新顶部状态栏位置和高度
        if (mTopBar != null) {
            ViewGroup.LayoutParams upBarLayoutParams = mTopBar.getLayoutParams();
            int showHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_45);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                showHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_50);
            }
            // Same sizing as setLayoutParams: 50dp in portrait or 45dp otherwise, plus the status
            // bar height.
            upBarLayoutParams.height = showHeight + LayoutUtil.getStatusBarHeight(mContext);
            mTopBar.setLayoutParams(upBarLayoutParams);
        }
        // 更新会话详情
        if (mConfDetailExpand != null) {
            configConfDetailLayoutParams(orientation);
        }

        if (titleBarPopWindow != null) {
            titleBarPopWindow.setPadding(0, isLandscape ? 0 : LayoutUtil.getStatusBarHeight(Utils.getApp()), 0, 0);
        }

        // 更新顶部会议主题宽度
        if (mConfTopSubject != null) {
            if (isLandscape) {
                int dp = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_410);
                mConfTopSubject.setMaxWidth(dp);
            } else {
                // In landscape the subject is capped at 410dp; in portrait its layout width is set
                // back to wrap content.
                mConfTopSubject.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        // screenshare floatwindow
        FloatWindowsManager.getInstance().resetScreenShareFloatWindowPosition();
    }

    /**
     * In landscape the panel fills the height and takes the right half of the screen width, and in
     * portrait it is full width, content height and left aligned. Example: a 2400 px wide
     * landscape screen gives a 1200 px panel.
     */
    private void configConfDetailLayoutParams(int orientation) {
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mConfDetailExpand.getLayoutParams();
        layoutParams.height = isLandscape ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        layoutParams.width =
            isLandscape ? LayoutUtil.getScreenWidth(Utils.getApp()) / 2 : LayoutParams.MATCH_PARENT;
        // The opposite alignment rule is removed first so that left and right alignment are never
        // set together.
        layoutParams.removeRule(isLandscape ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(isLandscape ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        mConfDetailExpand.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the invite button in place with a participant button at the same index; the child
     * count does not change, so the loop bound stays valid. The new button uses plain onClick, not
     * the throttled listener.
     */
    public void transInviteToParticipantMenu() {
        int count = mConfMenuContainer.getChildCount();
        ConfToolbarButton inviteBtn = findViewById(R.id.hwmconf_menu_invite);
        for (int index = 0; index < count; index++) {
            View v = mConfMenuContainer.getChildAt(index);
            if (inviteBtn == v) {
                mConfMenuContainer.removeViewAt(index);
                IConfMenu confMenu = new ParticipantMenu();
                ConfToolbarButton confToolbarButton = buildToolBarBtn(
                    confMenu.getId(),
                    confMenu.getImage(),
                    confMenu.getTextRes());
                confToolbarButton.setOnClickListener(this);
                confToolbarButton.setClickable(true);
                mConfMenuContainer.addView(confToolbarButton, index);
            }
        }
    }

    /**
     * Text is reformatted only when a chair password exists; hiding it replaces each digit with
     * '*'.
     */
    public void setChairPwdShow(boolean isShow) {
        if (mConfChairPwdShowSwitch != null) {
            mConfChairPwdShowSwitch.setSelected(isShow);
        }
        if (mConfChairPwd != null && !TextUtils.isEmpty(mChairPwdStr)) {
            mConfChairPwd.setText(StringUtil.formatConfId(isShow ? mChairPwdStr
                : mChairPwdStr.replaceAll("\\d", "*")));
        }
    }

    public void setGuestPwdShow(boolean isShow) {
        HCLog.d(TAG, " setGuestPwdShow do nothing ");
    }

    /**
     * Latest subject from updateConfInfo or updateWaitingRoomInfo; calculateTextSize measures this
     * value.
     */
    private String confSubject;

    /**
     * 重新加载菜单栏
     */
    public void reloadMenu() {
        // Rebuilds the menu from the proxy's current item list.
        if (mConfMenuContainer != null) {
            mConfMenuContainer.removeAllViews();
            addMenu();
        }
    }

    /**
     * Items come from the proxy in order; the video, share, more and speaker buttons get the
     * throttled listener and every other item goes to onClick. A null or empty list leaves the
     * container empty.
     */
    private void addMenu() {
        List<IConfMenu> confMenus = getConfMenuList();
        if (confMenus == null || confMenus.size() <= 0) {
            return;
        }
        for (IConfMenu confMenu : confMenus) {
            ConfToolbarButton confToolbarButton = buildToolBarBtn(
                confMenu.getId(),
                confMenu.getImage(),
                confMenu.getTextRes()
            );

            if (confMenu.getId() == R.id.hwmconf_inmeeting_video_btn
                || confMenu.getId() == R.id.hwmconf_inmeeting_share_screen
                || confMenu.getId() == R.id.hwmconf_inmeeting_more_btn
                || confMenu.getId() == R.id.hwmconf_inmeeting_speaker_btn) {
                setThrottleOnclickListener(confToolbarButton);
            } else {
                confToolbarButton.setOnClickListener(this);
            }
            confToolbarButton.setClickable(true);
            mConfMenuContainer.addView(confToolbarButton);
        }
    }

    /**
     * An empty list is returned when no menu proxy is set.
     */
    List<IConfMenu> getConfMenuList() {
        return ConfUI.getToolBarMenuProxy() != null
            ? ConfUI.getToolBarMenuProxy().buildMenuItems() : Collections.emptyList();
    }


    /**
     * Compares raw screen coordinates with the bubble's on-screen box using strict bounds, so the
     * edges do not count. Example: a bubble at (100, 200) sized 50 by 30 matches x in (100, 150)
     * and y in (200, 230).
     */
    public boolean isInBubbleTipsArea(float x, float y) {

        if (mBubbleArea != null) {
            int[] location = new int[2];
            mBubbleArea.getLocationOnScreen(location);

            int startX = location[0];
            int startY = location[1];
            int endY = startY + mBubbleArea.getHeight();
            int endX = startX + mBubbleArea.getWidth();
            if (startX < x && x < endX && startY < y && y < endY) {
                return true;
            }
        }

        return false;
    }

    /**
     * update confJoinTime
     *
     * @param confJoinTime confJoinTime
     */
    public void updateCallTime(String confJoinTime) {
        // The title line also serves as the call-time display.
        if (mTitle != null) {
            mTitle.setText(confJoinTime);
        }
    }

    public void updateChatMenuStatus(boolean chatLock) {
        HCLog.d(TAG, " updateChatMenuStatus do nothing ");
    }

    public void setAttendeeMenuBadgeText(String invisibleNum) {
        if (mConfMenuContainer != null) {
            // The lookup searches only the menu container.
            ConfToolbarButton button = mConfMenuContainer.findViewById(R.id.hwmconf_inmeeting_participants_btn);
            if (button != null) {
                button.setBadgeViewText(invisibleNum);
            }
        }
    }

    public void setAttendeeMenuBadgeVisibility(int visibility) {
        if (mConfMenuContainer != null) {
            ConfToolbarButton button = mConfMenuContainer.findViewById(R.id.hwmconf_inmeeting_participants_btn);
            if (button != null) {
                button.setBadgeViewVisibility(visibility);
            }
        }
    }

    /**
     * The menu and top-bar contents are switched first, then the title icons are updated for the
     * same mode.
     */
    public void switchAttendeeWaitingRoomToolbar(boolean isAttendeeWaitingRoom) {
        if (isAttendeeWaitingRoom) {
            switchToAttendeeWaitingRoomToolbar();
        } else {
            switchToNormalToolbar();
        }
        updateTitleArea(isAttendeeWaitingRoom);
    }

    private void updateTitleArea(boolean isAttendeeWaitingRoom) {
        if (mEncryptionImg != null) {
            mEncryptionImg.setVisibility(isAttendeeWaitingRoom ? View.GONE : View.VISIBLE);
        }
        if (mSignalImg != null) {
            mSignalImg.setVisibility(isAttendeeWaitingRoom ? View.GONE : View.VISIBLE);
        }
        if (mConfLockImg != null) {
            // The lock icon returns only outside the waiting room and only when the meeting is
            // locked.
            mConfLockImg.setVisibility(!isAttendeeWaitingRoom && ConfUIConfig.getInstance().isConfLocked()
                ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each view is re-added only if it is missing, so repeated calls never add it twice; addView
     * appends it as the last child of its parent.
     */
    private void switchToNormalToolbar() {
        if (mConfMenuContainer != null && toolbarContainer != null && (toolbarContainer.indexOfChild(mConfMenuContainer)
            == -1)) {
            toolbarContainer.addView(mConfMenuContainer);
        }

        if (mSpeakerArea != null && mTopBar != null && (mTopBar.indexOfChild(mSpeakerArea) == -1)) {
            mTopBar.addView(mSpeakerArea);
        }

        if (mConfTopSubject != null) {
            mConfTopSubject.setCompoundDrawablesWithIntrinsicBounds(null, null,
                mContext.getDrawable(R.drawable.hwmconf_topbar_btn_extend), null);
        }

        if (mBtnConfDetail != null) {
            mBtnConfDetail.setClickable(true);
        }

        if (mExitArea != null && mBtnExit != null && (mExitArea.indexOfChild(mBtnExit) == -1)) {
            mExitArea.addView(mBtnExit);
        }
    }

    /**
     * Detaches the bottom menu, the speaker area and the minimize button, drops the subject's
     * expand arrow and makes the detail button unclickable; switchToNormalToolbar undoes each
     * step.
     */
    private void switchToAttendeeWaitingRoomToolbar() {
        if (mConfMenuContainer != null && toolbarContainer != null) {
            toolbarContainer.removeView(mConfMenuContainer);
        }
        if (mSpeakerArea != null && mTopBar != null) {
            mTopBar.removeView(mSpeakerArea);
        }
        if (mConfTopSubject != null) {
            mConfTopSubject.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (mBtnConfDetail != null) {
            mBtnConfDetail.setClickable(false);
        }
        if (mExitArea != null && mBtnExit != null) {
            mExitArea.removeView(mBtnExit);
        }
    }

    /**
     * The more menu is searched only for non-audience users and the main menu for everyone; the
     * first chat entry found returns true.
     */
    public static boolean isHasChatMenu() {
        if (ConfUI.getToolBarMenuProxy() == null) {
            return false;
        }
        List<IConfMenu> confMoreMenus = ConfUI.getToolBarMenuProxy().buildMoreMenuItems();
        List<IConfMenu> confMenus = ConfUI.getToolBarMenuProxy().buildMenuItems();
        if (confMoreMenus != null && !ConfUIConfig.getInstance().isAudience()) {
            for (IConfMenu confMoreMenu : confMoreMenus) {
                if (confMoreMenu.getId() == R.id.hwmconf_inmeeting_chat_btn) {
                    return true;
                }
            }
        }
        if (confMenus != null) {
            for (IConfMenu confMenu : confMenus) {
                if (confMenu.getId() == R.id.hwmconf_inmeeting_chat_btn) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the main menu list contains the participant button, and false when there is no
     * proxy or no list.
     */
    public static boolean isHasParticipantMenu() {
        if (ConfUI.getToolBarMenuProxy() == null) {
            return false;
        }
        List<IConfMenu> confMenus = ConfUI.getToolBarMenuProxy().buildMenuItems();
        if (confMenus == null) {
            return false;
        }
        for (IConfMenu confMenu : confMenus) {
            if (confMenu.getId() == R.id.hwmconf_inmeeting_participants_btn) {
                return true;
            }
        }
        return false;
    }
}
