/*
 * Supplies the resource ids and the open/close text pair for a per-attendee item, and decides for
 * each attendee whether it shows and whether it is in the checked state. isVisible combines the
 * attendee's media type and conference state, the local user's role, the camera states, and policy
 * flags read from both the conference state API and the switch config cache. It calls isChecked to
 * choose which policy pair applies. getItemType also derives from isChecked, returning one of two
 * string keys.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "CameraMenu")
public class CameraMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_video_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_state_camera_on;
    }

    @Override
    public int getTextRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_toolbar_btn_camera_str;
    }

    @Override
    public int getUnCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_open_video;
    }

    @Override
    public int getCheckedText() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_close_video;
    }

    /**
     * Every input is read before any branch, so the SDK and config cache are queried even when the
     * result is false. Example: the host looks at another attendee who is in the conference with
     * video media and an open camera, and the force-close flag and config are both on; the role
     * check passes, the host is not a cohost, and the result is isUserCamera, which is true.
     */
    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // This guard must come first, because isChecked, called below, reads attendeeInfo without
        // a null check.
        if (attendeeInfo == null) {
            return false;
        }
        boolean isMedia = attendeeInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        boolean hasCamera = attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        boolean isCohost = selfRole == ConfRole.ROLE_COHOST;
        boolean isHost = selfRole == ConfRole.ROLE_HOST;
        boolean isAttendeeHost = attendeeInfo.getRole() == ConfRole.ROLE_HOST;
        // The attendee counts as having a camera unless its state is NO_CAMERA or UNKNOW.
        boolean isUserCamera = attendeeInfo.getCameraState() != ParticipantCameraState.PARTICIPANT_CAMERA_STATE_NO_CAMERA
                && attendeeInfo.getCameraState() != ParticipantCameraState.PARTICIPANT_CAMERA_STATE_UNKNOW;
        boolean isSelfCamera = NativeSDK.getDeviceMgrApi().getCameraState() != DeviceStatus.DEVICE_NONE;
        boolean isSelf = attendeeInfo.getIsSelf();
        boolean isInfoOpenCamera =
                USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getInviteOpenCamera() == 1;
        boolean isForceCloseCamera =
                USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getForceCloseCamera() == 1;
        boolean confInfoOpenCamera = NativeSDK.getConfStateApi().getSupportInviteCamera();
        boolean confForceCloseCamera = NativeSDK.getConfStateApi().getEnableForceCloseCamera();
        // The policy pair depends on the direction of the action. When the camera is already open,
        // closing needs the conference force-close flag plus the force-close config. When it is
        // closed, opening needs the conference invite flag plus the invite config. The config values
        // count only when equal to 1.
        boolean isForceCloseCameraFlags =
                isChecked(attendeeInfo) ? confForceCloseCamera && isForceCloseCamera : confInfoOpenCamera && isInfoOpenCamera;
        if (isMedia && hasCamera) {
            // The local user sees the item for themselves whenever their device camera is anything
            // other than DEVICE_NONE, regardless of role or policy flags.
            if (isSelf && isSelfCamera) {
                return true;
            }
            // && binds tighter than ||, so this reads as (neither cohost nor host) or policy flags
            // off.
            if (!isCohost && !isHost || !isForceCloseCameraFlags) {
                return false;
            } else if (isCohost && isAttendeeHost) {
                return false;
            } else {
                return isUserCamera;
            }
        } else {
            return false;
        }
    }

    /**
     * Requires a non-null attendeeInfo. For others the state comes from the attendee record, while
     * for self it comes from the local device manager.
     */
    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        if (attendeeInfo.getIsSelf()) {
            // 本端摄像头打开
            return NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON;
        } else {
            return attendeeInfo.getCameraState() == ParticipantCameraState.PARTICIPANT_CAMERA_STATE_OPEN;
        }
    }

    /**
     * Returns the key for the action that reverses the current state: an open camera yields the
     * close key, and any other state yields the open key.
     */
    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return this.isChecked(attendeeInfo) ?
                "CONF_CONTROL_CLOSE_CAMERA" : "CONF_CONTROL_OPEN_CAMERA";
    }
}
