/*
 * Lets the user pick the camera orientation: automatic, or a fixed 0, 90, 180 or 270 rotation,
 * held as a DisplayRotation index in directionLabel. initView loads the saved index from
 * preferences, attaches the SDK's local video view and updates the buttons. Clicks pass through
 * UiHook's click advice into onClick_aroundBody0, which switches mode and logs a usage event.
 * Changes reach the device manager through modifyCameraOrient. The index is saved only when
 * leaving through onBackClicked, which back presses and JoinConfFailedState events both use.
 * setPresenter registers with EventBus and destroy unregisters.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.DeviceOrient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@CloudlinkRouter("cloudlink://hwmeeting/cameradirection")
public class CameraDirectionActivity extends ConfBaseActivity implements View.OnClickListener {
    private static final String TAG = CameraDirectionActivity.class.getSimpleName();
    /**
     * Built once at class load and reused by every onClick to describe the join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("CameraDirectionActivity.java", CameraDirectionActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig(
            "1", "onClick", "com.huawei.hwmconf.presentation.view.activity.CameraDirectionActivity", "android.view.View",
            "v", "", "void"), 76);
    }
    private FrameLayout localVideoFL;

    private Button autoBT;

    private ImageView rotationIV;

    /**
     * Defaults to automatic until initPreferenceDate replaces it with the stored value.
     */
    private int directionLabel = DisplayRotation.ROTATION_AUTO.getIndex();

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_camera_direction;
    }

    @Override
    public void initView() {
        HCLog.i(TAG, "initView ");
        localVideoFL = (FrameLayout) findViewById(R.id.camera_direction_local_video);
        autoBT = (Button) findViewById(R.id.camera_direction_auto);
        rotationIV = (ImageView) findViewById(R.id.camera_direction_rotation);
        autoBT.setOnClickListener(this);
        rotationIV.setOnClickListener(this);

        // The saved index must be loaded before updateCameraDirectionButton reads it.
        initPreferenceDate();
        initViewToContain();
        // On open, a stored fixed direction is sent to the SDK here; automatic only updates the
        // buttons.
        updateCameraDirectionButton();
    }

    @Override
    public void initNavigation() {
        initNavigationBar(Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_camera_direction), "");
    }

    @Override
    public void setPresenter() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        try {
            UiHook.aspectOf().aroundJoinClickPoint(
                    new CameraDirectionActivity$AjcClosure1(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(
                            69648)
            );
        } catch (Throwable throwable) {
            // Checked exceptions from the advice or the click body leave unwrapped.
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(CameraDirectionActivity activity, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.camera_direction_auto) {
            activity.autoOnClick();
        } else if (id == R.id.camera_direction_rotation) {
            activity.rotationOnClick();
        }

        // Reports the click with the direction after the switch, e.g. the ROTATION_90 description
        // after the first rotation tap from automatic. desc stays empty when the index has no enum
        // value.
        try {
            String desc = "";
            if (DisplayRotation.enumOf(activity.directionLabel) != null) {
                desc = DisplayRotation.enumOf(activity.directionLabel).getDescription();
            }
            Foundation.getUTHandle()
                    .addUTUiUserClick(activity.getClass().getSimpleName(), Integer.toString(id),
                            new JSONObject().put("direction", desc));
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTUi] json exception:" + e.toString());
        }
    }

    @Override
    protected void onBackClicked() {
        HCLog.i(TAG, "onBackClicked, directionLabel: " + directionLabel);
        // The only place the choice is persisted; destroy alone does not save it.
        PreferenceUtils.save("mjet_preferences", "CAMERA_DIRECTION", directionLabel,
                getApplication());

        runOnUiThread(() -> finish());
    }

    @Override
    public void onBackPressed() {
        // System back takes the same save-and-finish path.
        onBackClicked();
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        // Removes the SDK local view that initViewToContain added.
        if (localVideoFL != null) {
            localVideoFL.removeAllViews();
        }
    }

    /**
     * 终止会议消息通知
     *
     * @param joinConfFailedState joinConfFailedState
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeConfEndNotify(JoinConfFailedState joinConfFailedState) {
        if (joinConfFailedState == null) {
            return;
        }
        HCLog.i(TAG, "subscribeConfEndNotify: " + joinConfFailedState.getDesc());

        // Any non-null JoinConfFailedState saves the current choice and closes the screen.
        onBackClicked();
    }

    private void initPreferenceDate() {
        final String CAMERA_DIRECTION_ENABLE_TEXT = "CAMERA_DIRECTION_ENABLE";
        boolean isShowNewImage = PreferenceUtils.read("mjet_preferences", CAMERA_DIRECTION_ENABLE_TEXT, true,
                getApplication());

        // CAMERA_DIRECTION_ENABLE reads as true until the first visit clears it; this class only
        // writes it.
        if (isShowNewImage) {
            PreferenceUtils.save("mjet_preferences", CAMERA_DIRECTION_ENABLE_TEXT, false, getApplication());
        }

        directionLabel = PreferenceUtils.read("mjet_preferences", "CAMERA_DIRECTION",
                DisplayRotation.ROTATION_AUTO.getIndex(), getApplication());
        // Stored values outside the ROTATION_0 to ROTATION_AUTO index range fall back to
        // automatic.
        if (directionLabel < DisplayRotation.ROTATION_0.getIndex()
                || directionLabel > DisplayRotation.ROTATION_AUTO.getIndex()) {
            HCLog.w(TAG, " initPreferenceDate directionLabel is invalid: " + directionLabel);
            directionLabel = DisplayRotation.ROTATION_AUTO.getIndex();
        }
    }

    private void autoOnClick() {
        autoBT.setSelected(true);
        // The SDK is called only when switching from a fixed direction. The camera then follows
        // the current display rotation read by LayoutUtil.
        if (directionLabel != DisplayRotation.ROTATION_AUTO.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_AUTO.getIndex();
            final int currRotation = LayoutUtil.getCurrDispalyRotation(CameraDirectionActivity.this);
            NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(currRotation));
        }

        // Restores the plain fixed icon, matching what updateCameraDirectionButton shows in
        // automatic mode.
        rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed);
    }

    private void rotationOnClick() {
        autoBT.setSelected(false);
        // Each tap advances one step: automatic to 90, 0 to 90, 90 to 180, 180 to 270, 270 to 0.
        // So from automatic four taps reach 0 and a fifth returns to 90.
        if (directionLabel == DisplayRotation.ROTATION_AUTO.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_90.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_0.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_90.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_90.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_180.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_180.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_270.getIndex();
        } else if (directionLabel == DisplayRotation.ROTATION_270.getIndex()) {
            directionLabel = DisplayRotation.ROTATION_0.getIndex();
        }

        updateCameraDirectionButton();
    }

    private void updateCameraDirectionButton() {
        // Automatic mode selects the auto button and returns before the SDK call; autoOnClick
        // makes that call itself.
        if (directionLabel == DisplayRotation.ROTATION_AUTO.getIndex()) {
            autoBT.setSelected(true);
            rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed);

            return;
        }

        if (directionLabel == DisplayRotation.ROTATION_0.getIndex()) {
            rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_0);
        } else if (directionLabel == DisplayRotation.ROTATION_90.getIndex()) {
            rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_90);
        } else if (directionLabel == DisplayRotation.ROTATION_180.getIndex()) {
            rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_180);
        } else if (directionLabel == DisplayRotation.ROTATION_270.getIndex()) {
            rotationIV.setBackgroundResource(R.drawable.hwmconf_camera_direction_fixed_270);
        }

        // rotationOnClick always leaves a fixed index, so every rotation tap reaches this call
        // with that index passed to DeviceOrient.enumOf.
        NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(directionLabel));
    }

    private void initViewToContain() {

        // When the SDK has no local view, the preview container stays empty.
        SurfaceView localVV = NativeSDK.getRenderApi().getLocalView();
        if (localVV != null){
            LayoutUtil.addViewToContain(localVV, localVideoFL);
        }

    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast to T does no check, so the throwable leaves as is. The return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }

}
