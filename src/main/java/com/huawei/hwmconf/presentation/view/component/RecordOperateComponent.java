/*
 * Shows a pull-down cloud recording button inside a conference view and turns clicks on it into
 * cloud recording commands. When attached, it reads the current record state from the conference
 * state API, sets the button label and icon, and listens for role and record-state changes until
 * detached. A click passes through the UiHook around advice, which is given a closure that runs
 * onClickBody. That path hides the button and either asks for confirmation before ending the
 * recording or sends the matching start, pause or continue command at once. playAnimation shows or
 * hides the button and tells the linked RecordStatusComponent when it hides.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 录制状态按钮
 *
 */
public class RecordOperateComponent extends LinearLayout implements View.OnClickListener {
    private static final String TAG = RecordOperateComponent.class.getSimpleName();

    /**
     * Built once in the static block; every onClick reuses it to create that click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPointStaticParts();
    }

    /**
     * Clickable pull-down layout whose visibility playAnimation drives: it is made VISIBLE before
     * the show animation and GONE when the hide animation ends.
     */
    private View recordStatusButtonView;

    /**
     * Partner view set from outside; it is told to update each time this button hides, and skipped
     * while null.
     */
    private RecordStatusComponent recordStatusComponent;

    private Animation visibleScanAnim;
    private Animation goneScanAnim;

    /**
     * Its text also marks the state: recordStatusButtonClick compares it with the end-record
     * string to decide whether to ask for confirmation first.
     */
    private TextView recordStatusButtonText;

    /**
     * Last value passed to playAnimation; isShowRecordOperateButtonView reports it for touches
     * outside the button.
     */
    boolean isShowStatusButton = false;

    // Static join point describing onClick, passed to the UiHook click aspect
    private static void initJoinPointStaticParts() {
        Factory factory = new Factory("RecordOperateComponent.java", RecordOperateComponent.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.RecordOperateComponent", "android.view.View",
                        "v", "", "void"), 116);
    }

    public RecordOperateComponent(Context context) {
        super(context);
        init(context);
    }

    public RecordOperateComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordOperateComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setRecordStatusComponent(RecordStatusComponent recordStatusComponent) {
        this.recordStatusComponent = recordStatusComponent;
    }

    /**
     * Every constructor calls this, so the layout, views, animations and click listener are all
     * set before the view can be attached.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hwmconf_component_operate_record_layout, this, true);
        recordStatusButtonView = findViewById(R.id.recording_status_layout);
        recordStatusButtonText = (TextView) findViewById(R.id.recording_status_text);
        visibleScanAnim = AnimationUtils.loadAnimation(context, R.anim.hwmconf_scale_visible);
        goneScanAnim = AnimationUtils.loadAnimation(context, R.anim.hwmconf_scale_gone);
        recordStatusButtonView.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Syncs the button with the current record state before subscribing, so any change made
        // while detached is picked up on attach.
        initRecordLayout();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the same callback instance that onAttachedToWindow registered.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    private void initRecordLayout() {
        setRecordOperateView(getCloudRecordState());
    }

    // Actual click handling, run by the UiHook aspect through RecordOperateComponentClickClosure
    static void onClickBody(RecordOperateComponent component, View v, JoinPoint point) {
        // A null view, or any id other than the pull-down layout, is ignored.
        if (v == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.recording_status_layout) {
            component.recordStatusButtonClick();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Packs this view, the clicked view and the join point into the closure state and
            // hands the closure to UiHook's click advice, whose run call reaches onClickBody.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, point};
            hook.aroundJoinClickPoint(new RecordOperateComponentClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice is rethrown as is, with no wrapping, even when it is
            // checked.
            throw sneakyRethrow(throwable);
        }
    }

    public void playAnimation(boolean show) {
        if (recordStatusButtonView == null) {
            return;
        }
        // true shows the button with the scale-in animation, false hides it with the scale-out
        // animation; the choice is stored before animating.
        isShowStatusButton = show;
        if (show) {
            recordStatusButtonView.setVisibility(VISIBLE);
        } else {
            // Hiding also notifies the status component, if one was set.
            if (recordStatusComponent != null) {
                recordStatusComponent.updateActivatedAfterClickOperateComponent();
            }
        }
        if (visibleScanAnim != null && goneScanAnim != null) {
            if (show) {
                // The animation about to start is cancelled first, so a repeated call restarts it
                // from the beginning.
                visibleScanAnim.cancel();
            } else {
                goneScanAnim.cancel();
            }
            recordStatusButtonView.startAnimation(show ? visibleScanAnim : goneScanAnim);
        } else {
            HCLog.e(TAG, " visibleScanAnim or goneScanAnim is null ");
            return;
        }
        // The view becomes GONE only when the hide animation ends, so it stays visible while it
        // shrinks.
        goneScanAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                recordStatusButtonView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * A touch at (x, y) inside the button gives false; any other touch gives the last shown state,
     * for example true after playAnimation(true).
     */
    public boolean isShowRecordOperateButtonView(float x, float y) {
        if (recordStatusButtonView != null && LayoutUtil.isTouchView(recordStatusButtonView, x, y)) {
            return false;
        } else {
            return isShowStatusButton;
        }
    }

    private void recordStatusButtonClick() {
        playAnimation(false);
        // The end-record label appears only while recording runs in a non-MCU conference, so only
        // stopping a recording goes through this confirmation dialog.
        if (recordStatusButtonText.getText().equals(Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_end))) {
            Foundation.getUTHandle().addUTUiUserClick("RemoveRecord", "mini_record_end", null);
            // With no current activity, no dialog is shown and no command is sent.
            Activity curActivity = HCActivityManager.getInstance().getCurActivity();
            if (curActivity != null) {
                String content = Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_tips_self_end_record);
                final MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                // When the user did not create the meeting, the message names the meeting's
                // scheduler instead of using the self-end text.
                if (meetingInfo != null && !meetingInfo.getIsCreator()) {
                    content = String.format(Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_tips_other_end_record),
                            meetingInfo.getScheduserName());
                }
                new BaseDialogBuilder(curActivity)
                        .setTitle(Utils.getResContext()
                                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_title_end_record))
                        .setMessageSize(14)
                        .setMessage(content)
                        .addAction(Utils.getResContext()
                                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str),
                                R.style.hwmconf_ClBtnTransBgGrayTxt, (dialog, which, buttonType) -> {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                })
                        .addAction(Utils.getResContext()
                                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_end), -1,
                                (dialog, which, buttonType) -> {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Only the confirm action sends the command; cancel just
                                    // dismisses the dialog.
                                    cloudRecord();
                                    Foundation.getUTHandle()
                                            .addUTUiUserClick("RemoveRecord", "dialog_record_end", null);
                                })
                        .show();
            }
        } else {
            // Pause, continue or start is sent without confirmation; getCloudRecordType picks
            // which one from the live state.
            cloudRecord();
        }
    }

    private void setRecordOperateView(CloudRecordState state) {
        // Running always shows the button; suspended shows it only to a host or co-host and hides
        // it for everyone else; stopped or any other state hides it.
        switch (state) {
            case CLOUD_RECORD_RUNNING:
                updateRecordStatusButtonPullDown(state);
                break;
            case CLOUD_RECORD_SUSPEND:
                boolean isHostOrCohost = isHostOrCoHost();
                if (isHostOrCohost) {
                    updateRecordStatusButtonPullDown(state);
                } else {
                    playAnimation(false);
                }
                break;
            case CLOUD_RECORD_STOPPED:
            default:
                playAnimation(false);
                break;
        }
    }

    private void updateRecordStatusButtonPullDown(CloudRecordState state) {
        if (recordStatusButtonText == null) {
            return;
        }
        Drawable drawable = null;
        // For running, an MCU conference gets the stop text with the pause icon and any other
        // conference gets the end text with the stop icon; suspended gets the continue text and
        // icon. Any other state leaves the text and icon unchanged.
        if (state == CloudRecordState.CLOUD_RECORD_RUNNING) {
            recordStatusButtonText.setText(isMcu()
                    ? Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_stop)
                    : Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_end));
            drawable = getResources().getDrawable(
                    isMcu() ? R.drawable.hwmconf_cloud_record_btn_pause : R.drawable.hwmconf_cloud_record_btn_stop);
        } else if (state == CloudRecordState.CLOUD_RECORD_SUSPEND) {
            recordStatusButtonText.setText(Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_go_on));
            drawable = getResources().getDrawable(R.drawable.hwmconf_cloud_record_btn_continue);
        }
        if (drawable != null) {
            // setCompoundDrawables uses the bounds set on the drawable, so the icon is sized to
            // its minimum width and height and placed above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            recordStatusButtonText.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private boolean isMcu() {
        // Starts as MCU, so this returns true whenever no meeting info is available.
        ConfServerType confServerType = ConfServerType.MCU;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            confServerType = meetingInfo.getConfServerType();
        }

        return confServerType == ConfServerType.MCU;
    }

    private boolean isHostOrCoHost() {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        return (selfRole == ConfRole.ROLE_COHOST) || (selfRole == ConfRole.ROLE_HOST);
    }

    private CloudRecordState getCloudRecordState() {
        // With no record info, the state is treated as stopped.
        CloudRecordState state = CloudRecordState.CLOUD_RECORD_STOPPED;
        CloudRecordInfo recordInfo = NativeSDK.getConfStateApi().getConfCloudRecord();
        if (recordInfo != null) {
            state = recordInfo.getCloudRecordState();
        }
        return state;
    }

    private CloudRecordType getCloudRecordType() {
        CloudRecordType type = CloudRecordType.CLOUD_RECORD_START;
        CloudRecordState recordState = getCloudRecordState();
        // Maps the live state to a command: running gives pause on MCU and stop otherwise;
        // suspended gives continue; stopped gives start; any other state keeps the start default.
        switch (recordState) {
            case CLOUD_RECORD_RUNNING:
                type = isMcu() ? CloudRecordType.CLOUD_RECORD_PAUSE : CloudRecordType.CLOUD_RECORD_STOP;
                break;
            case CLOUD_RECORD_SUSPEND:
                type = CloudRecordType.CLOUD_RECORD_CONTINUE;
                break;
            case CLOUD_RECORD_STOPPED:
                type = CloudRecordType.CLOUD_RECORD_START;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * A role change re-reads the record state, because the suspended case depends on the role; a
     * record change applies the new state directly.
     */
    private ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            initRecordLayout();
        }

        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
            HCLog.i(TAG, " onConfCloudRecordChanged CloudRecordState: " + cloudRecordInfo.getCloudRecordState());
            setRecordOperateView(cloudRecordInfo.getCloudRecordState());
        }
    };

    private void cloudRecord() {
        // The command comes from the state at send time, not from the button text; onSuccess does
        // nothing, so the view changes only through onConfCloudRecordChanged.
        NativeSDK.getConfCtrlApi().operateCloudRecord(getCloudRecordType(), new SdkCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onFailed(SDKERR sdkErr) {
                String errorTips = ErrorMessageFactory.create(sdkErr);
                // Falls back to a generic failure text when the error has no mapped message; the
                // toast is shown for 2000 ms.
                if (TextUtils.isEmpty(errorTips)) {
                    errorTips = Utils.getResContext()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_record_failed_common_tips);
                }
                ToastBuilder.getInstance()
                        .setmContextReference(Utils.getResContext())
                        .setmText(errorTips)
                        .setmDuration(2000)
                        .showToast();
            }
        });
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to the unchecked type parameter lets a checked throwable escape without a
        // throws clause; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
