/*
 * A LinearLayout that inflates a single wrapper view, and tapping that wrapper records a UI click
 * event and switches the device camera through NativeSDK. A click goes through two layers of
 * UiHook advice. onClick wraps a join point in a closure and passes it to aroundJoinClickPoint.
 * Running that closure reaches onClickAround, which wraps onClickBody in a second closure and
 * passes it to throttleClickAround. Only that inner closure runs the click logic in onClickBody.
 * setVisibility is overridden so the view stays GONE unless every condition in isSwitchCameraShow
 * holds.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.model.result.CameraDetailInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SwitchCameraComponent extends LinearLayout implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused by every onClick call to make that click's
     * join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private View switchCameraView;

    static {
        // Must run before any click, because onClick reads onClickStaticPart.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SwitchCameraComponent.java", SwitchCameraComponent.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.SwitchCameraComponent", "android.view.View", "v", "",
                "void"), 57);
    }

    public SwitchCameraComponent(Context context) {
        super(context);
        init(context);
    }

    public SwitchCameraComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwitchCameraComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this layout makes the inflated children its own, so the following
        // findViewById on this finds the wrapper.
        LayoutInflater.from(context).inflate(R.layout.hwmconf_component_switch_camera_layout, this, true);
        switchCameraView = findViewById(R.id.hwmconf_switch_camera_component_wrapper);
        // Only the wrapper gets the listener, so onClickBody's id check matches only that view.
        switchCameraView.setOnClickListener(this);
    }

    static final void onClickBody(SwitchCameraComponent component, View view, JoinPoint point) {
        // A null view does nothing: no click event is recorded and the camera is not switched.
        if (view == null) {
            return;
        }

        int viewId = view.getId();
        // Any view other than the wrapper that is routed here is ignored.
        if (viewId == R.id.hwmconf_switch_camera_component_wrapper) {
            // 摄像头切换
            Foundation.getUTHandle().addUTUiUserClick("InMeeting", "video_swap", null);
            NativeSDK.getDeviceMgrApi().switchCamera();
        }
    }

    // 点击节流后再执行点击逻辑
    static final void onClickAround(SwitchCameraComponent component, View view, JoinPoint point) {
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] args = {component, view, point};
            // The args order must match the casts in OnClickBodyClosure.run: component, then view,
            // then join point.
            AroundClosure closure = new SwitchCameraComponent$OnClickBodyClosure(args);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.throttleClickAround(proceedingPoint);
                // The closure is unlinked on both the normal and the throwing path, so it never
                // stays linked after this call.
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            // Passes any throwable on unchanged, checked ones included, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    @Throttle
    public void onClick(View view) {
        try {
            // A fresh join point for each click, with this as both this and target and the clicked
            // view as the only argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, point};
            // The state order matches the casts in OnClickAroundClosure.run, which leads to
            // onClickAround.
            AroundClosure closure = new SwitchCameraComponent$OnClickAroundClosure(args);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinClickPoint(proceedingPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The requested visibility is used only when switching is allowed; otherwise GONE is
        // forced, so setVisibility(VISIBLE) cannot show the button. The conditions are checked
        // only when this method is called, not when they change later.
        if (isSwitchCameraShow()) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(View.GONE);
        }
    }

    private boolean isSwitchCameraShow() {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // A null meeting info counts as a video conference.
        boolean isVideoConf = meetingInfo == null || meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        List<CameraDetailInfo> cameraDetailInfoList = NativeSDK.getDeviceMgrApi().getCameraDevices();
        // A null camera list counts as zero cameras, which hides the button.
        int cameraNum = cameraDetailInfoList == null ? 0 : cameraDetailInfoList.size();
        // All terms must hold. Example: an audio-only meeting with no private video call makes the
        // first term false, so setVisibility applies GONE whatever visibility was asked for.
        // Having a BizSdk config with any push-external-frame strategy set also hides it.
        return (isVideoConf || PrivateNativeSDK.getPrivateCallApi().isVideoCall())
            && !ConfUIConfig.getInstance().isLowVideoBw()
            && cameraNum != 0
            && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON
            && (HWMBizSdk.getBizSdkConfig() == null || HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() == null)
            && !NativeSDK.getConfStateApi().getConfIsEnterWaitingRoom()
            && NativeSDK.getConfStateApi().getSelfRole() != ConfRole.ROLE_AUDIENCE;
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so callers need no throws clause. The
        // cast is erased, so the original throwable is thrown as it is. The return type lets
        // callers write throw rethrow(...), which marks that path as ending.
        throw (T) thrown;
    }
}
