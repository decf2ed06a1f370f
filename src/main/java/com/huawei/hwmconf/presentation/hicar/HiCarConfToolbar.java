/*
 * Builds a compact in-meeting toolbar with mic, camera, audio route and leave controls, forwards
 * their clicks to a ConfToolbarListener, and shows or hides itself. Clicks go through onClick,
 * which wraps the handling in a join point and hands it to the UiHook aspect; that aspect runs the
 * closure, which calls onClick_aroundBody0. Showing the toolbar schedules autoHidden for five
 * seconds later, and every show or hide first cancels any pending run, so at most one timer is
 * queued. Each visibility change updates isToolbarShow and is reported to the listener when one is
 * set.
 */
package com.huawei.hwmconf.presentation.hicar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.view.component.ConfToolbarButton;
import com.huawei.hwmconf.presentation.view.component.ConfToolbarListener;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.enums.AudioRouteType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HiCarConfToolbar extends FrameLayout implements View.OnClickListener {
    /**
     * Static description of onClick, built once in the static block and reused for every click's
     * join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static final String TAG;
    /**
     * Starts true, so the first showOrHideToolbar() call hides the toolbar.
     */
    private boolean isToolbarShow = true;
    /**
     * Null until setListener is called; until then clicks are ignored and visibility changes go
     * unreported.
     */
    private ConfToolbarListener mListener;

    private ImageView micView;
    private View leaveView;
    private ImageView cameraView;
    private TextView audioRouterText;
    private ImageView speakerView;
    private Context mContext;

    static {
        // Runs when the class loads, so onClickStaticPart is ready before any click builds its
        // join point.
        initJoinPoints();
        TAG = HiCarConfToolbar.class.getSimpleName();
    }

    // Describes onClick for the click hook aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("HiCarConfToolbar.java", HiCarConfToolbar.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.hicar.HiCarConfToolbar",
                "android.view.View", "v", "", "void"), 78);
    }

    public HiCarConfToolbar(Context context) {
        super(context);
        init(context);
    }

    public HiCarConfToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HiCarConfToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListener(ConfToolbarListener listener) {
        this.mListener = listener;
    }

    /**
     * All three constructors end here. The views are looked up right after inflating into this
     * layout, so the four clickable ids must exist in it or the setOnClickListener calls below
     * throw.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.hwmconf_hicar_conf_toolbar_layout, this, true);
        micView = findViewById(R.id.conf_menu_mic);
        cameraView = findViewById(R.id.conf_menu_camera);
        speakerView = findViewById(R.id.conf_menu_audio_router);
        leaveView = findViewById(R.id.conf_menu_leave);
        audioRouterText = findViewById(R.id.conf_menu_audio_router_text);
        micView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        speakerView.setOnClickListener(this);
        leaveView.setOnClickListener(this);
    }

    /**
     * Click handling run by the closure. The ids are tested with separate ifs, but a view has one
     * id, so at most one callback fires; clicks on any other view, or with no listener, do
     * nothing.
     */
    static final void onClick_aroundBody0(HiCarConfToolbar toolbar, View v, JoinPoint point) {
        int id = v.getId();
        if (toolbar.mListener == null) {
            return;
        }

        if (id == R.id.conf_menu_mic) {
            toolbar.mListener.onClickMic();
        }

        if (id == R.id.conf_menu_camera) {
            toolbar.mListener.onClickCamera();
        }

        if (id == R.id.conf_menu_audio_router) {
            toolbar.mListener.onClickSpeaker();
        }

        if (id == R.id.conf_menu_leave) {
            toolbar.mListener.onClickLeave();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Records this toolbar as both this and target and the clicked view as the argument;
            // the state array order must match the casts in the closure's run.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, point};
            hook.aroundJoinClickPoint(new HiCarConfToolbar$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any failure unchanged, checked ones included, without declaring them on
            // onClick.
            throw rethrow(throwable);
        }
    }

    public void updateMicBtn(boolean isMute) {
        if (micView != null) {
            // Icon and accessibility text follow the same flag, e.g. isMute true gives the mic-off
            // drawable and the description mute.
            micView.setImageResource(isMute ? R.drawable.hwmconf_hicar_in_meeting_mic_off : R.drawable.hwmconf_hicar_in_meeting_mic_on);
            micView.setContentDescription(isMute ? "mute" : "unMute");
        }
    }

    public void updateCameraBtn(boolean isOpenCamera) {
        if (cameraView != null) {
            cameraView.setImageResource(isOpenCamera ? R.drawable.hwmconf_hicar_in_meeting_cam_on :
                R.drawable.hwmconf_hicar_in_meeting_cam_off);
            cameraView.setContentDescription(isOpenCamera ? "openCamera" : "closeCamera");
        }
    }

    /**
     * Maps the route three ways: the speaker route picks the speaker icon and text, the bluetooth
     * route the bluetooth ones, and any other value, null included, falls to the earpiece set.
     */
    public void updateSpeakerBtn(AudioRouteType audioRouteType) {
        boolean isSpeaker = (audioRouteType == AudioRouteType.AUDIO_ROUTE_SPEAK);
        boolean isBluetooth = (audioRouteType == AudioRouteType.AUDIO_ROUTE_BLUETOOTH);
        if (speakerView != null) {
            // The icon update and the label update are guarded separately, so either view can be
            // missing without skipping the other.
            speakerView.setImageResource(isSpeaker ? R.drawable.hwmconf_hicar_in_meeting_speaker
                    : isBluetooth ? R.drawable.hwmconf_hicar_in_meeting_bluetooth : R.drawable.hwmconf_hicar_in_meeting_headphone);
            speakerView.setContentDescription(isSpeaker ? "speaker" : isBluetooth ? "bluetooth" : "earpiece");
        }

        if (audioRouterText != null) {
            audioRouterText.setText(isSpeaker ? R.string.hwmconf_speaker : isBluetooth ? R.string.hwmconf_bluetooth :
                R.string.hwmconf_earpiece);
        }
    }

    /**
     * 让菜单栏消失
     */
    public void hideToolbar() {
        showOrHideToolbar(false);
    }

    /**
     * 让菜单栏展示
     */
    public void showToolbar() {
        // Does nothing while the hosting activity is finishing; a context that is not an Activity
        // skips this check.
        if (mContext instanceof Activity && ((Activity)mContext).isFinishing()) {
            HCLog.i(TAG, "showToolbar activity isFinishing return");
            return;
        }

        // With a connected call the toolbar is shown only for a video call, and an audio call
        // leaves it as it is; with no connected call it is always shown.
        if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            if (PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
                showOrHideToolbar(true);
            } else {
                HCLog.i(TAG, "is audio call");
            }
        } else {
            showOrHideToolbar(true);
        }

    }

    private void startAutoHide() {
        stopAutoHide();
        // Cancelling first makes repeated shows restart the five-second countdown instead of
        // queuing a second hide.
        postDelayed(autoHidden, 5 * 1000);//5秒后自动隐藏菜单栏
    }

    /**
     * Kept as one field instance because removeCallbacks matches by reference; a fresh lambda each
     * time could not be cancelled.
     */
    Runnable autoHidden = () -> showOrHideToolbar(false);

    private void stopAutoHide() {
        removeCallbacks(autoHidden);
    }

    /**
     * The timer is stopped before hiding so a pending auto-hide cannot fire later and report a
     * second hide. The listener is told on every call, even when the state does not change.
     */
    private void showOrHideToolbar(boolean show) {
        if (show) {
            startAutoHide();
            isToolbarShow = true;
            showConfToolbar();
        } else {
            stopAutoHide();
            isToolbarShow = false;
            hideConfToolbar();
        }

        if (mListener != null) {
            mListener.onToolbarVisibilityChanged(show);
        }
    }

    /**
     * Flips the current state, e.g. shown becomes hidden; unlike showToolbar it skips the
     * finishing-activity and call-type checks.
     */
    public void showOrHideToolbar() {
        showOrHideToolbar(!isToolbarShow);
    }

    void showConfToolbar() {
        setVisibility(View.VISIBLE);
    }

    void hideConfToolbar() {
        setVisibility(View.GONE);
    }

    public void setSpeakerMenuVisibility(int visibility) {
        // Looked up at call time rather than in init; when the inflated layout has no such view,
        // the call does nothing.
        ConfToolbarButton btnSpeaker = findViewById(R.id.hwmconf_menu_speaker);
        if (btnSpeaker != null) {
            btnSpeaker.setVisibility(visibility);
        }
    }

    public boolean isToolbarShow() {
        return isToolbarShow;
    }

    public void setSpeakerBtnEnable(boolean isEnable) {
        if (speakerView != null) {
            speakerView.setEnabled(isEnable);
        }
    }

    public void setCameraBtnVisibility(int visibility) {
        if (cameraView != null) {
            cameraView.setVisibility(visibility);
        }
    }

    public void setCameraBtnEnable(boolean isEnable) {
        if (cameraView != null) {
            cameraView.setEnabled(isEnable);
        }
    }

    public void setMicBtnEnable(boolean isEnable) {
        if (micView != null) {
            micView.setEnabled(isEnable);
        }
    }

    public void setLeaveBtnEnable(boolean isEnable) {
        if (leaveView != null) {
            leaveView.setEnabled(isEnable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast is erased and the
        // original throwable propagates; the return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
