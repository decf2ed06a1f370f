/*
 * Shows a conference recording badge that follows the cloud and local recording states from the
 * conference state API, and lets hosts tap it to open or close a recording control menu. When the
 * view is attached it draws the badge from queried state. A state callback is registered on attach
 * and removed on detach; it pushes later role and recording changes through setRecordingView.
 * Clicks pass through the UiHook around-advice into onClick_aroundBody0, which toggles the
 * activated state of the wrapper and switch icon and asks the linked RecordOperateComponent to
 * animate. Toolbar visibility and outside taps come back in through the public update methods.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * *************************************************************************
 * <p/>
 * description: 会议录制组件
 * <p/>
 * **************************************************************************
 */
public class RecordStatusComponent extends LinearLayout implements View.OnClickListener {
    /**
     * Static description of onClick's execution, built once in the static block and passed into
     * every join point that onClick creates.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static final String TAG = RecordStatusComponent.class.getSimpleName();

    static {
        // Runs during class initialization, so the static part exists before the first click
        // arrives.
        ajc$preClinit();
    }

    /**
     * Last known toolbar visibility, starting as true; used to restore the selected background
     * whenever the menu is collapsed.
     */
    boolean isShowToolbar = true;

    private View recordingView;

    private ImageView recordStatusImage;

    private TextView recordStatusText;

    private ImageView recordSwitchImage;

    /**
     * Set by the host screen and may stay null; when it is null, clicks only toggle states and no
     * animation plays.
     */
    private RecordOperateComponent recordOperateComponent;

    private static void ajc$preClinit() {
        Factory factory = new Factory("RecordStatusComponent.java", RecordStatusComponent.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.RecordStatusComponent", "android.view.View",
                        "v", "", "void"), 115);
    }

    public RecordStatusComponent(Context context) {
        super(context);
        init(context);
    }

    public RecordStatusComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordStatusComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setRecordOperateComponent(RecordOperateComponent component) {
        recordOperateComponent = component;
    }

    private void init(Context context) {
        // Inflates directly into this layout, so the findViewById calls below find the children.
        LayoutInflater.from(context).inflate(R.layout.hwmconf_component_record_layout, this, true);

        recordingView = findViewById(R.id.recording_component_wrapper);
        recordStatusImage = findViewById(R.id.recording_component_image);
        // 录制状态文字需要限制最大宽度
        recordStatusText = findViewById(R.id.recording_component);
        // Example: a 1080-pixel short edge gives 540 pixels, minus the pixel size of 54dp.
        recordStatusText.setMaxWidth((LayoutUtil.getScreenShortEdge(context) / 2) - DensityUtil.dp2px(54.0f));

        recordSwitchImage = findViewById(R.id.recording_pause_and_stop);
        // 录制状态需要在会议界面最上层
        recordingView.bringToFront();

        // Only the wrapper is given this listener, and onClick_aroundBody0 acts only on the
        // wrapper's id.
        recordingView.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Draws the current state first, so changes made while detached are not missed, then
        // subscribes for later changes.
        initRecordLayout();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the add in onAttachedToWindow, so the SDK stops calling back into a detached
        // view.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    private void initRecordLayout() {
        setRecordingView(getCloudRecordState(), getLocalRecordState());
    }

    /**
     * Field initializers run before any constructor body, so this is set before attach or detach
     * uses it. Each recording handler rebuilds the view from the one state it is given and a fresh
     * query of the other.
     */
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            // Role decides who sees the switch icon and the paused badge, so both states are
            // queried again.
            initRecordLayout();
        }

        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo recordInfo) {
            HCLog.i(TAG, " onConfCloudRecordChanged CloudRecordState: " + recordInfo.getCloudRecordState());
            setRecordingView(recordInfo.getCloudRecordState(), getLocalRecordState());
        }

        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo recordInfo) {
            HCLog.i(TAG, " onConfLocalRecordChanged LocalRecordState: " + recordInfo.getLocalRecordState());
            setRecordingView(getCloudRecordState(), recordInfo.getLocalRecordState());
        }
    };

    /**
     * Target of the click advice. The tap is ignored unless it hits the wrapper, the user is host
     * or co-host, and cloud recording is not stopped. With no cloud info the state reads as
     * stopped, so the tap is ignored then too.
     */
    static final void onClick_aroundBody0(RecordStatusComponent component, View view, JoinPoint point) {
        if (view == null) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.recording_component_wrapper) {
            if (!component.isHostOrCoHost() || CloudRecordState.CLOUD_RECORD_STOPPED == component.getCloudRecordState()) {
                return;
            }
            // Toggle first, so the animation below receives the new open state of the switch icon.
            component.updateRecordStatusViewClick();
            if (component.recordOperateComponent != null) {
                component.recordOperateComponent.playAnimation(component.recordSwitchImage.isActivated());
            }
        }
    }

    // 点击事件经由UiHook切面分发到onClick_aroundBody0
    @Override
    public void onClick(View view) {
        try {
            // Arguments are the static part, this as both the executing object and the target, and
            // the clicked view.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, point};
            // UiHook's around advice receives the closure; running the closure calls
            // onClick_aroundBody0 with this, the view and the join point, in that order.
            hook.aroundJoinClickPoint(new RecordStatusComponent$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes checked throwables through without wrapping them.
            throw rethrow(throwable);
        }
    }

    /**
     * ToolBar显隐时如果录制菜单未展开，需要更新非选中态的背景
     * @param isShowToolbar 是否显示toolbar
     */
    public void updateRecordBackgroundByToolBar(boolean isShowToolbar) {
        this.isShowToolbar = isShowToolbar;
        // 录制选择菜单未展开时背景需要改变
        if (!recordingView.isActivated()) {
            // While the menu is open, the activated background applies, so selected is changed
            // only for the collapsed badge; updateRecordStatusViewClick applies it again on close.
            recordingView.setSelected(isShowToolbar);
        }
    }

    /**
     * 是否显示录制的View
     * @param x   x轴坐标
     * @param y   Y轴坐标
     * @return   是否显示录制的View
     */
    public boolean isShowRecordStatusButtonView(float x, float y) {
        if (recordingView == null || recordOperateComponent == null) {
            return false;
        }
        // A touch on the badge itself returns false and is left to the badge's own click; any
        // other point is decided by the operate component.
        if (LayoutUtil.isTouchView(recordingView, x, y)) {
            return false;
        }
        return recordOperateComponent.isShowRecordOperateButtonView(x, y);
    }

    /**
     * 点击界面后更新录制菜单面板，录制引导面板激活态
     */
    public void updateActivatedAfterClickOperateComponent() {
        if (recordSwitchImage == null || recordingView == null) {
            return;
        }

        // Collapses the menu in every case, unlike the toggle in updateRecordStatusViewClick.
        recordingView.setActivated(false);
        // 录制未展开时兼容ToolBar切换情况
        recordingView.setSelected(isShowToolbar);
        recordSwitchImage.setActivated(false);
    }

    /**
     * 更新录制激活态
     */
    private void updateRecordStatusViewClick() {
        if (recordSwitchImage == null || recordingView == null) {
            return;
        }
        // Flips between open and closed; a collapsed badge becomes activated, and the next tap
        // collapses it again.
        recordingView.setActivated(!recordingView.isActivated());
        // 录制未展开时兼容ToolBar切换情况
        if (!recordingView.isActivated()) {
            recordingView.setSelected(isShowToolbar);
        }
        // The switch icon mirrors the wrapper, so its open or closed drawing stays in step.
        recordSwitchImage.setActivated(recordingView.isActivated());
    }

    /**
     * Cloud state takes precedence. Local state is shown only when cloud recording is stopped, or
     * when it is suspended and the viewer may not see the paused badge.
     */
    private void setRecordingView(CloudRecordState cloudRecordState, LocalRecordState localRecordState) {
        switch (cloudRecordState) {
            case CLOUD_RECORD_RUNNING:
                recordingView.setVisibility(VISIBLE);
                recordStatusText.setText(
                    Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_tip));
                recordStatusImage.setImageResource(R.drawable.hwmconf_cloud_recording);
                // Everyone sees the running badge, but only hosts get the switch icon that opens
                // the menu.
                recordSwitchImage.setVisibility(isHostOrCoHost() ? VISIBLE : GONE);
                break;
            case CLOUD_RECORD_SUSPEND:
                // The paused badge is shown only to hosts in MCU conferences; everyone else falls
                // through to the local-recording display.
                if (isHostOrCoHost() && isMcu()) {
                    recordingView.setVisibility(VISIBLE);
                    recordStatusText.setText(
                        Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_record_pause_tip));
                    recordStatusImage.setImageResource(R.drawable.hwmconf_cloud_record_pause);
                    recordSwitchImage.setVisibility(VISIBLE);
                } else {
                    updateLocalRecording(localRecordState);
                }
                break;
            case CLOUD_RECORD_STOPPED:
                updateLocalRecording(localRecordState);
                break;
            default:
                // Any other cloud state hides the badge.
                hideRecordViewAndRecordStatusButton();
        }
    }

    // 根据本地录制状态更新录制视图
    private void updateLocalRecording(LocalRecordState localRecordState) {
        if (localRecordState == LocalRecordState.LOCAL_RECORD_RUNNING) {
            recordingView.setVisibility(VISIBLE);
            recordStatusText.setText(
                Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_tip));
            recordStatusImage.setImageResource(R.drawable.hwmconf_recording);
            // Local recording has no menu here, so the switch icon is hidden.
            recordSwitchImage.setVisibility(GONE);
        } else {
            hideRecordViewAndRecordStatusButton();
        }
    }

    private void hideRecordViewAndRecordStatusButton() {
        if (recordingView != null) {
            // Hiding the wrapper also hides the icon, text and switch inside it.
            recordingView.setVisibility(GONE);
        }
    }

    /**
     * 是否是mcu会议
     */
    private boolean isMcu() {
        // Defaults to MCU when no meeting info is available, so the check then passes.
        ConfServerType confServerType = ConfServerType.MCU;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            confServerType = meetingInfo.getConfServerType();
        }
        return confServerType == ConfServerType.MCU;
    }

    /**
     * 是否主持人或联席主持人
     */
    private boolean isHostOrCoHost() {
        ConfRole selfConfRole = NativeSDK.getConfStateApi().getSelfRole();
        return selfConfRole == ConfRole.ROLE_COHOST || selfConfRole == ConfRole.ROLE_HOST;
    }

    private CloudRecordState getCloudRecordState() {
        // Reads as stopped when the SDK has no cloud record info.
        CloudRecordState state = CloudRecordState.CLOUD_RECORD_STOPPED;
        CloudRecordInfo cloudRecordInfo = NativeSDK.getConfStateApi().getConfCloudRecord();
        if (cloudRecordInfo != null) {
            state = cloudRecordInfo.getCloudRecordState();
        }
        return state;
    }

    private LocalRecordState getLocalRecordState() {
        // Reads as stopped when the SDK has no local record info.
        LocalRecordState state = LocalRecordState.LOCAL_RECORD_STOPPED;
        LocalRecordInfo info = NativeSDK.getConfStateApi().getConfLocalRecord();
        if (info != null) {
            state = info.getLocalRecordState();
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
