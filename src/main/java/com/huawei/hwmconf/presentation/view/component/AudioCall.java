/*
 * Builds the audio-only meeting screen. It inflates a layout, sizes a status bar spacer and wires
 * click listeners, then fills a bottom toolbar with buttons built from the menu items the toolbar
 * menu proxy supplies. Callers drive it through setters that change visibility, text and icons;
 * most toolbar setters look their button up by id on every call, so they still work after the
 * toolbar is edited or rebuilt. Each click goes through onClick, which wraps it in a join point
 * for the UI hook aspect, and the aspect's closure calls handleClickAroundBody to route it by view
 * id. The mute flag that updateMicBtn sets decides whether updateMicImage animates the mic button.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.ParticipantMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.view.drawable.MicImageDrawable;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as the one click listener for the exit area, the signal image, the hang-up button and every
 * toolbar button it creates itself.
 */
public class AudioCall extends LinearLayout implements View.OnClickListener {
    /**
     * Built once in the static block, before any instance exists, and reused by onClick for every
     * click.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    private static final String TAG;
    private TextView mAudioCallTitle;
    private TextView mAudioCallDesc;
    private ImageView mQosImg;
    ImageView mExitBtn;
    private RelativeLayout mConfAudioCallToolBar;
    private LinearLayout mConfCtdHint;
    private TextView mConfCtdNumberHint;
    private ImageView mLeaveBtn;
    View mContextView;
    private TextView mIdtitle;
    private ImageView mLockImage;
    private RelativeLayout encryptCall;
    private ImageView mAudioCallAvatar;
    private TextView infoEcryptView;
    /**
     * Starts true, so updateMicImage ignores audio levels until updateMicBtn(false) reports that
     * the user is unmuted.
     */
    private boolean isSelfMute = true;

    /**
     * Field initializers run after the LinearLayout super constructor, so getContext() already
     * returns the constructing context here. The drawable turns an audio level into a mic icon
     * resource in updateMicImage.
     */
    private MicImageDrawable micImageDrawable = new MicImageDrawable(getContext(), 0);

    private View mBottomBackgroundView;

    /**
     * Receives toolbar clicks; while it is null, handleClickAroundBody drops every click, custom
     * menu items included.
     */
    ConfToolbarListener mListener;

    /**
     * Holds the toolbar buttons in menu order; addMenu appends to it, and
     * transInviteToParticipantMenu, hideCTDMenu and reloadMenu edit its children.
     */
    private ConfToolbarLayout mConfMenuContainer;

    static {
        initJoinPoints();
        TAG = AudioCall.class.getSimpleName();
    }

    // Static join point describing onClick for the UI hook aspect
    private static void initJoinPoints() {
        // The signature built here describes the public onClick(View v) method returning void, so
        // the aspect sees each click as an execution of that method.
        Factory factory = new Factory("AudioCall.java", AudioCall.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.AudioCall",
                        "android.view.View", "v", "", "void"), 361);
    }

    public void setListener(ConfToolbarListener listener) {
        // May be set after construction; clicks that arrive before then are ignored.
        this.mListener = listener;
    }

    /**
     * Every constructor ends in init, so the child views exist however the view is created, from
     * code or from XML.
     */
    public AudioCall(Context context) {
        super(context);
        init(context);
    }

    public AudioCall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioCall(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AudioCall(Context context, AttributeSet attrs,
                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    void init(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
        // child of this view and the findViewById calls below search inside it.
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_audio_call_layout, this, false);
        addView(mContextView);

        // Gives the spacer the system status bar height so content starts below it; if the spacer
        // or its layout params are missing, the step is skipped.
        LinearLayout statusBar = findViewById(R.id.conf_audio_status_bar_layout);
        if (statusBar != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = LayoutUtil.getStatusBarHeight(Utils.getApp());
                statusBar.setLayoutParams(layoutParams);
            }
        }

        // The whole exit area, not just the exit icon, takes clicks; its id is the one
        // handleClickAroundBody maps to onClickExit.
        View mBackArea = findViewById(R.id.btn_audio_exit_layout);
        if (mBackArea != null) {
            mBackArea.setOnClickListener(this);
        }

        mExitBtn = findViewById(R.id.btn_audio_exit);
        mBottomBackgroundView = findViewById(R.id.conf_bottom_background);
        mAudioCallAvatar = findViewById(R.id.hwmconf_audio_head_avatar);
        mAudioCallTitle = findViewById(R.id.conf_audio_title);
        mAudioCallDesc = findViewById(R.id.conf_audio_desc);
        mLeaveBtn = findViewById(R.id.conf_hang_up_btn);
        mConfMenuContainer = findViewById(R.id.bottom_tool_bar);
        // Must run after the container lookup above and before the trans-video and invite lookups
        // at the end of init, because those buttons exist only if the proxy supplied them.
        addMenu(true);

        mConfAudioCallToolBar = findViewById(R.id.conf_audio_call_toolbar);
        mConfCtdHint = findViewById(R.id.conf_ctd_hint);
        mConfCtdNumberHint = findViewById(R.id.conf_ctd_number_hint);
        mQosImg = findViewById(R.id.conf_audio_signal_image);
        mIdtitle = findViewById(R.id.conf_audio_title_id);

        mLockImage = findViewById(R.id.conf_audio_title_lock);
        // Shows a lock the conference already had when this view was created; updateLockImage also
        // swaps the participant icon, which needs the toolbar built above.
        if (ConfUIConfig.getInstance().isConfLocked()) {
            updateLockImage(VISIBLE);
        }

        if (mQosImg != null) {
            mQosImg.setOnClickListener(this);
        }
        //加密通话提示
        encryptCall = findViewById(R.id.conf_audio_call_encryptinfo);
        infoEcryptView = findViewById(R.id.conf_encryption_desc);

        if (mLeaveBtn != null) {
            mLeaveBtn.setOnClickListener(this);
        }

        // Hidden from the start; setTransVideoBtnVisibility can show it later.
        ConfToolbarButton mTransVideoBtn = findViewById(R.id.hwmconf_menu_trans_video);
        if (mTransVideoBtn != null) {
            mTransVideoBtn.setVisibility(View.GONE);
        }

        // Invite also starts hidden; transInviteToParticipantMenu can later swap it for a
        // participants button.
        setInviteBtnVisibility(View.GONE);
    }

    /**
     * Returns a detached wrap-content button with the given id, icon and label. Callers attach the
     * click listener and add it to the container, and the id is what handleClickAroundBody later
     * matches.
     */
    private ConfToolbarButton buildToolBarBtn(int id, int imgRes, int textRes) {
        ConfToolbarButton confToolbarButton = new ConfToolbarButton(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        confToolbarButton.setLayoutParams(layoutParams);
        confToolbarButton.setFocusable(true);

        confToolbarButton.setId(id);
        confToolbarButton.setImageResource(imgRes);
        confToolbarButton.setText(textRes);
        return confToolbarButton;
    }

    /**
     * A null or empty title is ignored, leaving the previous title and avatar in place.
     */
    public void setAudioCallTitle(String title) {
        if (mAudioCallTitle != null && !TextUtils.isEmpty(title)) {
            mAudioCallTitle.setText(title);
            initAvatar(title);
            // Runs after setText, so it works on a view that already holds the full title.
            TextViewUtil.ellipsizeEmoji(mAudioCallTitle, title);
        }
    }

    public void setShareBtnVisibility(int visibility) {
        // With screen sharing turned off in configuration, this call never changes the share
        // button.
        if (!TupConfig.isNeedScreenShare()) {
            return;
        }
        // Looked up on each call because hideCTDMenu and reloadMenu can remove or replace toolbar
        // buttons.
        ConfToolbarButton mShareBtn = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (mShareBtn != null) {
            mShareBtn.setVisibility(visibility);
        }
    }

    public void setTransVideoBtnVisibility(int visibility) {
        ConfToolbarButton mTransVideoBtn = findViewById(R.id.hwmconf_menu_trans_video);
        if (mTransVideoBtn != null) {
            mTransVideoBtn.setVisibility(visibility);
        }
    }

    public void setInviteBtnVisibility(int visibility) {
        ConfToolbarButton inviteBtn = findViewById(R.id.hwmconf_menu_invite);
        if (inviteBtn != null) {
            inviteBtn.setVisibility(visibility);
        }
    }

    public void setShareBtnEnable(boolean isEnable) {
        ConfToolbarButton mShareBtn = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (mShareBtn != null) {
            mShareBtn.setEnabled(isEnable);
        }
    }

    public void setShareLockStatus(boolean isLock) {
        ConfToolbarButton mBtnShare = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (mBtnShare != null) {
            // When self share mode is not supported, the locked icon is shown whatever the role or
            // isLock.
            if (NativeSDK.getConfStateApi().getSelfShareMode() == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
                HCLog.i(TAG, "set share locked cause share mode is MODE_NOT_SUPPORT_SHARE");
                mBtnShare.setImageResource(R.drawable.hwmconf_toolbar_btn_sharing_locked);
            } else {
                // Hosts and co-hosts get the normal share icon even when isLock is true: an
                // attendee with isLock true sees the locked icon, while a host with isLock true
                // sees the share icon.
                boolean isHostOrCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST ||
                        NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;

                mBtnShare.setImageResource(
                        isLock && !isHostOrCoHost ? R.drawable.hwmconf_toolbar_btn_sharing_locked
                                : R.drawable.hwmconf_toolbar_btn_share);
            }

            // Runs in both branches and resets the label to share, replacing the stop-share label
            // that updateShareBtn(true) sets.
            mBtnShare.setText(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_share_str);
        }
    }

    /**
     * While sharing, shows the active icon and the stop label; otherwise picks the locked or
     * normal icon from the self share mode alone, without looking at role or conference lock.
     */
    public void updateShareBtn(boolean isSharing) {
        ConfToolbarButton mShareBtn = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (mShareBtn == null) {
            return;
        }
        if (isSharing) {
            mShareBtn.setImageResource(R.drawable.hwmconf_toolbar_btn_sharing);
            mShareBtn.setText(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_stop_share_str);
        } else {
            boolean isLock = NativeSDK.getConfStateApi().getSelfShareMode() == ConfShareMode.MODE_NOT_SUPPORT_SHARE;
            mShareBtn.setImageResource(
                    isLock ? R.drawable.hwmconf_toolbar_btn_sharing_locked
                            : R.drawable.hwmconf_toolbar_btn_share);
            mShareBtn.setText(com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_share_str);
        }
    }

    /**
     * VISIBLE shows the lock image and switches the participant icon to its locked form; any other
     * value is passed to the lock image as given and restores the normal participant icon.
     */
    public void updateLockImage(int visibility) {
        setmLockImageVisibility(visibility);
        updateParticipantBtn(visibility == View.VISIBLE);
    }

    private void updateParticipantBtn(boolean isLock) {
        ConfToolbarButton mParticipantBtn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (mParticipantBtn != null) {
            mParticipantBtn.setImageResource(
                    isLock ? R.drawable.hwmconf_toolbar_btn_participan_lock
                            : R.drawable.hwmconf_toolbar_btn_participant);
        }
    }

    /**
     * Prefixes desc with the fixed in-calling string and a space; for desc "00:05" the text
     * becomes that string, a space, then "00:05". A null or empty desc leaves the current text.
     */
    public void setAudioCallDesc(String desc) {
        if (mAudioCallDesc != null && !TextUtils.isEmpty(desc)) {
            mAudioCallDesc.setText(String.format("%s %s",
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_in_calling_fixed),
                    desc));
        }
    }

    /**
     * Replaces the whole text with the resource string after a leading space, with no fixed
     * prefix.
     */
    public void setAudioCallDesc(int stringId) {
        if (mAudioCallDesc != null) {
            mAudioCallDesc.setText(" " + Utils.getResContext().getString(stringId));
        }
    }

    public void setExitBtnVisibility(int visibility) {
        if (mExitBtn != null) {
            mExitBtn.setVisibility(visibility);
        }
    }

    public void setAudioCallDescVisibility(int visibility) {
        if (mAudioCallDesc != null) {
            mAudioCallDesc.setVisibility(visibility);
        }
    }

    public void setQosImgVisibility(int visibility) {
        if (mQosImg != null) {
            mQosImg.setVisibility(visibility);
        }
    }

    public void setConfAudioCallToolBarVisibility(int visibility) {
        if (mConfAudioCallToolBar != null) {
            mConfAudioCallToolBar.setVisibility(visibility);
        }
    }

    public void setLeaveBtnVisibility(int visibility) {
        if (mLeaveBtn != null) {
            mLeaveBtn.setVisibility(visibility);
        }
    }

    public void seConfCtdHintVisibility(int visibility) {
        if (mConfCtdHint != null) {
            mConfCtdHint.setVisibility(visibility);
        }
    }

    /**
     * Called only by updateLockImage, so the lock icon and the participant icon always change
     * together.
     */
    private void setmLockImageVisibility(int visibility) {
        if (mLockImage != null) {
            mLockImage.setVisibility(visibility);
        }
    }

    /**
     * The resource string is a format pattern, and ctdNumber is inserted into it with
     * String.format.
     */
    public void setConfCtdNumberHint(String ctdNumber) {
        if (mConfCtdNumberHint != null) {
            mConfCtdNumberHint.setText(String.format(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_ctd_number_hint), ctdNumber));
        }
    }

    /**
     * Only asks the bottom background to lay out again when the configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mBottomBackgroundView != null) {
            mBottomBackgroundView.requestLayout();
        }
    }

    /**
     * Maps levels 0 to 4 to one through five bars; any other value, negative or above 4, keeps the
     * five-bar default. For example, level 2 gives three bars.
     */
    public void updateSignalImg(int level) {
        int res = R.drawable.hwmconf_topbar_img_signal_five;
        if (level == 0) {
            res = R.drawable.hwmconf_topbar_img_signal_one;
        } else if (level == 1) {
            res = R.drawable.hwmconf_topbar_img_signal_two;
        } else if (level == 2) {
            res = R.drawable.hwmconf_topbar_img_signal_three;
        } else if (level == 3) {
            res = R.drawable.hwmconf_topbar_img_signal_four;
        } else if (level == 4) {
            res = R.drawable.hwmconf_topbar_img_signal_five;
        }

        if (mQosImg != null) {
            mQosImg.setImageDrawable(getResources().getDrawable(res));
        }
    }

    /**
     * Does nothing while muted or when the mic button is missing, so level updates never replace
     * the mute icon that updateMicBtn set.
     */
    public void updateMicImage(int audioLevel) {
        ConfToolbarButton mBtnMic = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (mBtnMic == null || isSelfMute) {
            return;
        }
        if (micImageDrawable != null) {
            mBtnMic.setImageResource(micImageDrawable.getMicImageResource(audioLevel));
        }
    }

    /**
     * Receives the view and join point from AudioCallOnClickClosure's state array and issues at
     * most one callback per click, chosen by view id.
     */
    static final void handleClickAroundBody(AudioCall audioCall, View v, JoinPoint point) {
        int id = v.getId();
        // A null listener returns before the custom menu branch as well, so custom items also need
        // a listener set.
        if (audioCall.mListener == null) {
            return;
        }

        if (id == R.id.conf_hang_up_btn) {
            audioCall.mListener.onClickLeave();
        } else if (id == R.id.hwmconf_inmeeting_share_screen) {
            audioCall.mListener.onClickShare();
        } else if (id == R.id.hwmconf_inmeeting_participants_btn) {
            audioCall.mListener.onClickParticipant();
        } else if (id == R.id.hwmconf_menu_invite) {
            audioCall.mListener.onClickInvite();
        } else if (id == R.id.hwmconf_inmeeting_mic_btn) {
            audioCall.mListener.onClickMic();
        } else if (id == R.id.hwmconf_menu_trans_video) {
            audioCall.mListener.onClickTransVideo();
        } else if (id == R.id.hwmconf_inmeeting_speaker_btn) {
            audioCall.mListener.onClickSpeaker();
        } else if (id == R.id.conf_audio_signal_image) {
            audioCall.mListener.onClickQos();
        } else if (id == R.id.btn_audio_exit_layout) {
            audioCall.mListener.onClickExit();
        } else {
            // Any other id is taken as a custom menu item: the current meeting info is read and
            // passed with the clicked view to the global menu listener, but only when that
            // listener exists and the view implements IConfMenu.
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            OnMenuItemClickListener listener = ConfUI.getOnMenuItemClickListener();
            if (null != listener && v instanceof IConfMenu) {
                listener.onCustomMenuItemClick((IConfMenu) v, confInfo);
            }
        }
    }

    // Click handling runs through the UI hook aspect
    @Override
    public void onClick(View v) {
        try {
            // Builds this click's join point from the static part, with this as both the executing
            // object and the target and v as the argument.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // The order this, view, join point must match AudioCallOnClickClosure.run, which casts
            // state entries 0, 1 and 2 in that order.
            Object[] state = {this, v, point};
            // The click body runs only through this closure, so the aspect decides whether and
            // when it runs.
            hook.aroundJoinClickPoint(new AudioCallOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect, checked ones included, are thrown on unchanged through
            // rethrow, since onClick cannot declare them.
            throw rethrow(throwable);
        }
    }

    /**
     * Chooses among speaker, bluetooth and earpiece; any other route, null included, counts as
     * earpiece. The icon, label and content description all follow the same choice.
     */
    public void updateSpeakerBtn(AudioRouteType audioRouteType) {
        ConfToolbarButton mSpeakerBtn = findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        boolean isSpeaker = audioRouteType == AudioRouteType.AUDIO_ROUTE_SPEAK;
        boolean isBluetooth = audioRouteType == AudioRouteType.AUDIO_ROUTE_BLUETOOTH;
        if (mSpeakerBtn != null) {
            mSpeakerBtn.setImageResource(isSpeaker ? R.drawable.hwmconf_topbar_btn_speaker
                    : (isBluetooth ? R.drawable.hwmconf_topbar_btn_bluetooth
                            : R.drawable.hwmconf_topbar_btn_earpiece));
            mSpeakerBtn.setText(isSpeaker ? com.huawei.cloudlink.permission.R.string.hwmconf_speaker
                    : (isBluetooth ? com.huawei.cloudlink.permission.R.string.hwmconf_bluetooth
                            : com.huawei.cloudlink.permission.R.string.hwmconf_earpiece));
            mSpeakerBtn.setImageContentDescription(isSpeaker ? "speaker" : (isBluetooth ? "bluetooth" : "earpiece"));
        }
    }

    /**
     * An empty string hides the encryption hint and any other text shows it; the text view is
     * updated either way.
     */
    public void showEncryptCallInfo(String showInfo) {
        if (encryptCall != null) {
            if (showInfo.equals("")) {
                encryptCall.setVisibility(View.GONE);
            } else {
                encryptCall.setVisibility(View.VISIBLE);
            }
            if (infoEcryptView != null) {
                infoEcryptView.setText(showInfo);
            }
        }
    }

    /**
     * Stores the mute state before the button lookup, so updateMicImage honours it even when the
     * button is missing. Unmuting resets the icon to the level-0 voice image until the next
     * updateMicImage call.
     */
    public void updateMicBtn(boolean isMute) {
        ConfToolbarButton mMicBtn = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        isSelfMute = isMute;
        if (mMicBtn != null) {
            mMicBtn.setImageResource(isMute ? R.drawable.hwmconf_toolbar_btn_mic_mute : R.drawable.hwmconf_toolbar_btn_mic_voice_0);
            mMicBtn.setImageContentDescription(isMute ? "mute" : "unMute");
        }
    }

    public void setParticipantBtnVisibility(int visibility) {
        ConfToolbarButton mParticipantBtn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (mParticipantBtn != null) {
            mParticipantBtn.setVisibility(visibility);
        }
    }

    public void setParticipantBtnImg(int imgId) {
        ConfToolbarButton participantBtn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantBtn != null) {
            participantBtn.setImageResource(imgId);
        }
    }

    public void setParticipantBtnText(String text) {
        ConfToolbarButton participantBtn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantBtn != null) {
            participantBtn.setText(text);
        }
    }

    /**
     * An empty or null id is ignored; otherwise StringUtil.formatConfId formats it and the result
     * goes into the resource format pattern.
     */
    public void setAudioConfId(String confId) {
        if (!TextUtils.isEmpty(confId)) {
            mIdtitle.setText(String.format(
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_tool_bar_conf_id),
                    StringUtil.formatConfId(confId)));
        }
    }


    public void setMicBtnEnable(boolean isEnable) {
        ConfToolbarButton mBtnMic = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (mBtnMic != null) {
            mBtnMic.setEnabled(isEnable);
        }
    }

    /**
     * Replaces the invite button in place with a participants button built from ParticipantMenu,
     * keeping its position. One child is removed and one is added at the same index, so count
     * stays valid for the loop; if invite is not in the toolbar, nothing changes.
     */
    public void transInviteToParticipantMenu() {
        int count = mConfMenuContainer.getChildCount();
        int i = 0;
        // Null when there is no invite button, and null never equals a child, so the loop then
        // edits nothing.
        ConfToolbarButton inviteBtn = findViewById(R.id.hwmconf_menu_invite);
        while (i < count) {
            View v = mConfMenuContainer.getChildAt(i);
            if (inviteBtn == v) {
                mConfMenuContainer.removeViewAt(i);
                IConfMenu confMenu = new ParticipantMenu();
                ConfToolbarButton confToolbarButton = buildToolBarBtn(confMenu.getId(), confMenu.getImage(), confMenu.getTextRes());
                confToolbarButton.setOnClickListener(this);
                confToolbarButton.setClickable(true);
                mConfMenuContainer.addView(confToolbarButton, i);
            }
            i++;
        }
    }

    public void hideCTDMenu() {
        int count = mConfMenuContainer.getChildCount();
        ConfToolbarButton transVideoBtn = findViewById(R.id.hwmconf_menu_trans_video);
        ConfToolbarButton inviteBtn = findViewById(R.id.hwmconf_menu_invite);
        ConfToolbarButton shareBtn = findViewById(R.id.hwmconf_inmeeting_share_screen);
        // Walks backwards so that removing a child does not shift the children still to be
        // visited.
        for (int i = count - 1; i >= 0; i--) {
            View v = mConfMenuContainer.getChildAt(i);
            if (transVideoBtn == v || inviteBtn == v || shareBtn == v) {
                mConfMenuContainer.removeViewAt(i);
            }
        }
    }

    /**
     * Clears every toolbar button and rebuilds from the proxy's general menu list, not the
     * call-audio list used at init; visibility and enable changes made earlier are lost.
     */
    public void reloadMenu() {
        mConfMenuContainer.removeAllViews();
        addMenu(false);
    }

    /**
     * isInit chooses the menu source; with no proxy, or a null or empty list, the toolbar stays
     * empty.
     */
    private void addMenu(boolean isInit) {
        if (ConfUI.getToolBarMenuProxy() != null) {
            List<IConfMenu> confMenus;
            if (isInit) {
                confMenus = ConfUI.getToolBarMenuProxy().getCallAudioToolbarHandle().buildMenuItems();
            } else {
                confMenus = ConfUI.getToolBarMenuProxy().buildMenuItems();
            }
            if (confMenus != null && confMenus.size() > 0) {
                for (IConfMenu confMenu : confMenus) {
                    ConfToolbarButton confToolbarButton = buildToolBarBtn(confMenu.getId(),
                            confMenu.getImage(), confMenu.getTextRes());
                    confToolbarButton.setOnClickListener(this);
                    confToolbarButton.setClickable(true);
                    mConfMenuContainer.addView(confToolbarButton);
                }
            }
        }
    }

    /**
     * Draws a circular default avatar from the name and its pinyin form; a null or empty name
     * leaves the current avatar.
     */
    private void initAvatar(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        CircleHeaderDefaultDrawable circleHeaderDefaultDrawable =
            new CircleHeaderDefaultDrawable(getContext(), HWMPinYin.toPinyin(name, ""), name);
        mAudioCallAvatar.setImageDrawable(circleHeaderDefaultDrawable);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves as it is, checked or not; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
