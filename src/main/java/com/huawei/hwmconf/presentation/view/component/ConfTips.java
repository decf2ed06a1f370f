/*
 * Shows the in-meeting tips strip that sits below the status bar: an audience count or watch/pause
 * notice, a recording indicator, an interpreting notice and a camera switch. Each update method
 * reads the current conference state from NativeSDK, so the shown tips follow the SDK rather than
 * any copy kept here. Apart from the view references, the only state kept between calls is
 * isShowToolbar, which updateTipsLayout and updateShowToolBar write and the visibility and
 * background methods read. updateTipsLayout is the main refresh path, and onConfigurationChanged
 * replays it with the stored flag.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudienceSizeShowMode;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LocalRecordState;

public class ConfTips extends LinearLayout {

    private ImageView audienceWatchOrPauseImage;
    private TextView audienceWatchOrPauseText;
    private View audienceWatchOrPauseView;
    private TextView interpretingTipsText;
    private ImageView interpretingTipsImage;
    private View interpretingView;
    private RecordOperateComponent recordOperateComponentView;
    private RecordStatusComponent recordStatusComponentView;
    private SwitchCameraComponent switchCameraComponent;
    /**
     * Starts true so tips behave as if the toolbar is shown until a caller says otherwise;
     * setAudienceSizeVisible and updateConfTipsBackgroundByToolBar both depend on it.
     */
    boolean isShowToolbar = true;

    public ConfTips(Context context) {
        super(context);
        init(context);
    }

    public ConfTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this makes every findViewById below resolve inside the inflated layout, so
        // init must run before any other method touches the child views.
        LayoutInflater.from(context).inflate(R.layout.hwmconf_top_tips_layout, this, true);
        audienceWatchOrPauseView = findViewById(R.id.audience_watch_or_pause_tips_wrapper);
        audienceWatchOrPauseImage = findViewById(R.id.audience_watch_or_pause_image);
        audienceWatchOrPauseText = findViewById(R.id.audience_watch_or_pause_tips);
        recordStatusComponentView = findViewById(R.id.recording_tips_wrapper);
        recordOperateComponentView = findViewById(R.id.recording_operate_component_wrapper);
        switchCameraComponent = findViewById(R.id.hwmconf_switch_camera);
        interpretingView = findViewById(R.id.interpreting_tips_wrapper);
        interpretingTipsText = findViewById(R.id.interpreting_tip_text);
        // Caps the interpreting text at half the short screen edge minus 54 dp, e.g. a 1080 px
        // short edge at density 3 gives 540 - 162 = 378 px.
        interpretingTipsText.setMaxWidth(LayoutUtil.getScreenShortEdge(context) / 2
            - DensityUtil.dp2px(54.0f));
        interpretingTipsImage = findViewById(R.id.interpreting_tip_image);
        // The status and operate components get references to each other so either one can drive
        // the other, as hideRecordButtonView and isNeedHideRecordButtonView rely on.
        recordStatusComponentView.setRecordOperateComponent(recordOperateComponentView);
        recordOperateComponentView.setRecordStatusComponent(recordStatusComponentView);
    }

    public void updateShowToolBar(Boolean isShowToolbar) {
        this.isShowToolbar = isShowToolbar;
    }

    public void updateTipsLayout(boolean isShowToolbar) {
        this.isShowToolbar = isShowToolbar;
        // Top margin is the status bar height plus one of two dimensions chosen by toolbar state,
        // e.g. a 72 px status bar with a 198 px dimension gives 270 px.
        int position = LayoutUtil.getStatusBarHeight(Utils.getApp()) + getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_66);
        if (!isShowToolbar) {
            position = LayoutUtil.getStatusBarHeight(Utils.getApp()) + getResources()
                .getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        }
        // Needs layout params that extend MarginLayoutParams, so this only works once the view has
        // been given such params by its parent; the start margin is kept while end and bottom are
        // reset to zero.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.setMargins(layoutParams.getMarginStart(), position, 0, 0);
        setLayoutParams(layoutParams);

        // Recording and waiting-room visibility is settled first so the audience tip below can
        // also check the waiting room and stay hidden there.
        handleEnterWaitingRoom();
        // The audience tip is only touched for an audience member in the count-showing mode; other
        // roles keep whatever visibility they had.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE
            && NativeSDK.getConfStateApi().getAudienceSizeInfo().getAudienceSizeShowMode()
            == AudienceSizeShowMode.AUDIENCE_SHOW_MODE) {
            setAudienceSizeVisible(isShowToolbar);
        }

        updateConfTipsBackgroundByToolBar();
    }

    public void updateConfTipsBackgroundByToolBar() {
        // Any missing child view skips all three updates, so backgrounds never end up half
        // switched.
        if (audienceWatchOrPauseView == null || recordStatusComponentView == null
            || interpretingView == null) {
            HCLog.i("ConfTips", " updateConfTipsBackgroundByToolBar view is null ");
            return;
        }
        // Selected state mirrors toolbar visibility, letting the drawables show a different
        // background with and without the toolbar.
        audienceWatchOrPauseView.setSelected(isShowToolbar);
        recordStatusComponentView.updateRecordBackgroundByToolBar(isShowToolbar);
        interpretingView.setSelected(isShowToolbar);
    }

    /**
     * Returns false when the status component is absent; otherwise the answer comes from the
     * status component's hit test at x, y.
     */
    public boolean isNeedHideRecordButtonView(float x, float y) {
        if (recordStatusComponentView != null) {
            return recordStatusComponentView.isShowRecordStatusButtonView(x, y);
        }
        return false;
    }

    public void hideRecordButtonView() {
        if (recordOperateComponentView != null) {
            recordOperateComponentView.playAnimation(false);
        }
    }

    public void setRecordingView() {
        if (recordOperateComponentView != null) {
            recordStatusComponentView.setVisibility(VISIBLE);
        }
    }

    public void setSwitchCameraVisibility(int visibility) {
        if (switchCameraComponent != null) {
            switchCameraComponent.setVisibility(visibility);
        }
    }

    /**
     * In the waiting room both the audience tip and the recording indicator are hidden and nothing
     * else is checked; otherwise the recording indicator visibility is rebuilt from role and
     * record states.
     */
    private void handleEnterWaitingRoom() {
        boolean isWaitingRoom = NativeSDK.getConfStateApi().getConfIsEnterWaitingRoom();
        HCLog.i("ConfTips", "handleEnterWaitingRoom IsEnterWaitingRoom: " + isWaitingRoom);
        if (isWaitingRoom) {
            if (audienceWatchOrPauseView != null) {
                audienceWatchOrPauseView.setVisibility(GONE);
            }

            if (recordStatusComponentView != null) {
                recordStatusComponentView.setVisibility(GONE);
            }
            return;
        }
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        // Both states default to stopped when the SDK has no record info, which keeps the
        // indicator hidden.
        CloudRecordState cloudRecordState = CloudRecordState.CLOUD_RECORD_STOPPED;
        if (NativeSDK.getConfStateApi().getConfCloudRecord() != null) {
            cloudRecordState = NativeSDK.getConfStateApi().getConfCloudRecord().getCloudRecordState();
        }
        LocalRecordState localRecordState = LocalRecordState.LOCAL_RECORD_STOPPED;
        if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
            localRecordState = NativeSDK.getConfStateApi().getConfLocalRecord().getLocalRecordState();
        }
        HCLog.i("ConfTips", "handleEnterWaitingRoom cloudRecordState: " + cloudRecordState
            + ", localRecordState : " + localRecordState);

        if (recordStatusComponentView != null) {
            boolean isVisible = false;
            // Hosts and cohosts also see paused recordings: a cohost with cloud suspended and
            // local stopped gets VISIBLE, while an ordinary attendee in the same state gets GONE.
            if (role == ConfRole.ROLE_HOST || role == ConfRole.ROLE_COHOST) {
                if (cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING
                    || localRecordState == LocalRecordState.LOCAL_RECORD_RUNNING
                    || cloudRecordState == CloudRecordState.CLOUD_RECORD_SUSPEND
                    || localRecordState == LocalRecordState.LOCAL_RECORD_SUSPEND) {
                    isVisible = true;
                }
            } else {
                if (cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING
                    || localRecordState == LocalRecordState.LOCAL_RECORD_RUNNING) {
                    isVisible = true;
                }
            }
            recordStatusComponentView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Status bar height and screen size can change with rotation, so the margin and tips are
        // recomputed using the last stored toolbar flag.
        updateTipsLayout(isShowToolbar);
    }

    public void setAudienceSizeVisible(boolean visible) {
        if (audienceWatchOrPauseView != null) {
            boolean waitingRoom = NativeSDK.getConfStateApi().getConfIsEnterWaitingRoom();
            // Shown only when the caller allows it, the toolbar is shown and the user is not in
            // the waiting room; any one false hides it.
            audienceWatchOrPauseView.setVisibility(visible && isShowToolbar && !waitingRoom ? VISIBLE : GONE);
        }
    }

    public void updateAudienceSize(int size) {
        // Visibility uses the same audience-role and show-mode test as updateTipsLayout before the
        // count text is refreshed.
        setAudienceSizeVisible(NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE
            && NativeSDK.getConfStateApi()
            .getAudienceSizeInfo()
            .getAudienceSizeShowMode() == AudienceSizeShowMode.AUDIENCE_SHOW_MODE);
        if (audienceWatchOrPauseImage != null && audienceWatchOrPauseText != null) {
            audienceWatchOrPauseImage.setImageResource(R.drawable.hwmconf_webinar_view);
            // Formats size into the attendee-count string, and the icon is reset to the viewing
            // image in case a paused image was set earlier.
            audienceWatchOrPauseText.setText(String.format(Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_weninar_attendees), size));
        }
    }

    public void updateAudienceWatchTips(boolean isAllowWatch, boolean isPaused) {
        if (audienceWatchOrPauseView != null) {
            boolean waitingRoom = NativeSDK.getConfStateApi().getConfIsEnterWaitingRoom();
            // Unlike the audience count, this ignores isShowToolbar and depends only on permission
            // and the waiting room.
            audienceWatchOrPauseView.setVisibility(isAllowWatch && !waitingRoom ? VISIBLE : GONE);
        }

        // When watching is not allowed the tip is hidden and its image and text are left
        // unchanged.
        if (!isAllowWatch) {
            return;
        }
        if (audienceWatchOrPauseImage == null || audienceWatchOrPauseText == null) {
            return;
        }
        audienceWatchOrPauseImage.
            setImageResource(isPaused ? R.drawable.hwmconf_webinar_pause : R.drawable.hwmconf_webinar_view);
        audienceWatchOrPauseText.setText(isPaused
            ? com.huawei.cloudlink.permission.R.string.hwmconf_weninar_attendee_view_disable
            : com.huawei.cloudlink.permission.R.string.hwmconf_weninar_attendee_view_enabled);
    }

    public void setInterpretingViewVisibility(int visibility) {
        interpretingView.setVisibility(visibility);
    }

    public void setInterpretingTipsImage(int resourceId) {
        interpretingTipsImage.setImageResource(resourceId);
    }

    public void setInterpretingTipsText(String text) {
        interpretingTipsText.setText(text);
    }

}
