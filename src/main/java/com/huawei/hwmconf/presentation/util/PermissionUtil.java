/*
 * Requests runtime permissions by type through the CLEasyPermission library and reports the
 * outcome to a CLPPermissionGrentListener as onGrant or onDeny. requestPermission turns the type
 * into concrete permissions and a request code. When the library answers, handlePermissionGranted
 * checks the permission again and picks a branch by request code. On denial,
 * handlePermissionReject shows at most one dialog, for the first denied permission, and that
 * dialog posts a PermissionCancel event on EventBus. Camera grants on some devices pass through
 * checkAndRequestFrontCameraPermission, which can wait for a content-provider change before
 * answering.
 */
package com.huawei.hwmconf.presentation.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLGrantResult;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.clpermission.CLPermConstant;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.clpermission.CLPermissionRequestListener;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.eventbus.PermissionCancel;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.rom.VivoUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PermissionUtil {
    private final static String TAG = PermissionUtil.class.getSimpleName();

    /**
     * Shorthand that keeps the rejection dialogs enabled by passing showDialog as true.
     */
    public static void requestPermission(Activity activity, String pType,
        int requestCode, CLPPermissionGrentListener clpPermissionGrentListener) {
        requestPermission(activity, pType, requestCode, true, clpPermissionGrentListener);
    }

    public static void requestPermission(final Activity activity, String pType, final int requestCode,
            final boolean showDialog, final CLPPermissionGrentListener clpPermissionGrentListener) {
        HCLog.i(TAG, "call requestPermissions. type: " + pType);
        try {
            // Without an activity or a listener, nothing is requested and no callback runs. An
            // IllegalArgumentException thrown during the request is only logged, again with no
            // callback.
            if (activity == null || clpPermissionGrentListener == null) {
                HCLog.e(TAG, " requestPermission activity or clpPermissionGrentListener is null ");
                return;
            }

            // A request code of 0 means the library default for the type. handlePermissionGranted
            // picks its branch from the request code in the callback, and a code that matches none
            // of the defaults there ends in onDeny.
            final int mRequestCode = requestCode == 0
                ? CLPermissionHelper.getDefaultRequestCodeFromType(pType) : requestCode;

            final String[] perms = CLPermissionHelper.convertPermissionType2Perm(activity, pType);

            CLEasyPermission.with(activity)
                    .addPermissions(perms)
                    .setRequestCode(mRequestCode)
                    .request(new CLPermissionRequestListener() {
                        // The result map can hold DENIED entries, so the outcome is decided again
                        // by handlePermissionGranted rather than by this callback.
                        @Override
                        public void onGrant(Map<String, CLGrantResult> map, int requestCode) {

                            HCLog.i(TAG, "request permission on grant:" + map.toString());
                            HCLog.i(TAG, "on grant requestCode" + requestCode);
                            handlePermissionGranted(activity, showDialog, map, requestCode, clpPermissionGrentListener);
                        }

                        // Cancellation posts PermissionCancel(true, code), the same event the
                        // dialog's cancel button sends, and then calls onDeny.
                        @Override
                        public void onCancel(String stopPermission) {
                            HCLog.w(TAG, "requestPermission onCancel");
                            EventBus.getDefault().post(new PermissionCancel(true, mRequestCode));
                            clpPermissionGrentListener.onDeny();
                        }
                    });
        } catch (IllegalArgumentException iae) {
            HCLog.e(TAG, iae.toString());
        }
    }

    private static void handlePermissionGranted(final Activity activity, boolean showDialog, Map<String,
        CLGrantResult> map, final int requestCode, CLPPermissionGrentListener clpPermissionGrentListener) {
        // PartOne handles the audio, camera and audio-plus-camera codes and returns true when it
        // took the code. PartTwo handles every other code.
        if (handlePermissionPartOne(activity, showDialog, map, requestCode, clpPermissionGrentListener)) {
            return;
        }
        handlePermissionPartTwo(activity, showDialog, map, requestCode, clpPermissionGrentListener);
    }

    /**
     * Checks the current state against the application context, so it needs no activity.
     */
    static public boolean hasPermission(String pType) {
        return CLPermissionHelper.hasPermissionWithType(Utils.getApp(), pType);
    }

    private static boolean handlePermissionPartOne(Activity activity,
                         boolean showDialog, Map<String, CLGrantResult> map, int requestCode,
                         CLPPermissionGrentListener clpPermissionGrentListener) {
        // Audio goes through handlePermission, which shows the rejection dialog on denial whatever
        // showDialog says.
        if (requestCode == CLPermConstant.RequestCode.DEFAULT_AUDIO) {
            handlePermission(activity, map, requestCode, clpPermissionGrentListener,
                "AUDIO_PERMISSION");
            return true;
        }
        // For the camera code the dialog is optional, and a grant skips the extra front-camera
        // step that the audio-plus-camera and front-camera codes use.
        if (requestCode == CLPermConstant.RequestCode.DEFAULT_CAMERA) {
            if (!hasPermission("CAMERA_PERMISSION")) {
                if (showDialog) {
                    handlePermissionReject(activity, map, requestCode, false);
                }
                clpPermissionGrentListener.onDeny();
            } else {
                clpPermissionGrentListener.onGrant();
            }
            return true;
        }
        // When showDialog is false, CAMERA is taken out of the result map. A denied camera alone
        // then brings no dialog, and only the remaining denied permissions can; onDeny is sent
        // either way.
        if (requestCode == CLPermConstant.RequestCode.DEFAULT_AUDIO_CAMERA) {
            if (!hasPermission("AUDIO_AND_CAMERA_PERMISSION")) {
                if (!showDialog) {
                    map.remove(Manifest.permission.CAMERA);
                }
                handlePermissionReject(activity, map, requestCode, false);
                clpPermissionGrentListener.onDeny();
            } else {
                handleCameraPermissionGranted(clpPermissionGrentListener, showDialog);
            }
            return true;
        }
        return false;
    }

    private static void handleCameraPermissionGranted(CLPPermissionGrentListener clpPermissionGrentListener,
                                                      boolean showDialog) {
        // When VivoUtils.isPopFrontCamPhone() is true, the grant waits for the extra front-camera
        // check, which may still deny.
        if (VivoUtils.isPopFrontCamPhone()) {
            checkAndRequestFrontCameraPermission(clpPermissionGrentListener, showDialog);
        } else {
            clpPermissionGrentListener.onGrant();
        }
    }

    private static void handlePermissionPartTwo(Activity activity, boolean showDialog,
                         Map<String, CLGrantResult> map, int requestCode,
                         CLPPermissionGrentListener clpPermissionGrentListener) {
        if (requestCode == CLPermConstant.RequestCode.DEFAULT_AUDIO_CAMERA) {
            if (!hasPermission("AUDIO_AND_CAMERA_PERMISSION")) {
                if (!showDialog) {
                    map.remove(Manifest.permission.CAMERA);
                }
                handlePermissionReject(activity, map, requestCode, false);
                clpPermissionGrentListener.onDeny();
            } else {
                handleCameraPermissionGranted(clpPermissionGrentListener, showDialog);
            }
        } else if (requestCode == CLPermConstant.RequestCode.DEFAULT_STORAGE) {
            // Storage, picture-taking and the remaining access type all use handlePermission. It
            // checks the type again, shows the rejection dialog on denial, and then answers the
            // listener.
            handlePermission(activity, map, requestCode, clpPermissionGrentListener,
                "STORAGE_PERMISSION");
        } else if (requestCode == CLPermConstant.RequestCode.DEFAULT_TAKE_PICTURE) {
            handlePermission(activity, map, requestCode, clpPermissionGrentListener,
                "TAKE_PICTURE_PERMISSION");
        } else if (requestCode == CLPermConstant.RequestCode.DEFAULT_HICAR_ACCESS) {
            handlePermission(activity, map, requestCode, clpPermissionGrentListener,
                "HICAR_ACCESS_PERMISSION");
        } else if (requestCode ==
            CLPermConstant.RequestCode.FRONT_CAMERA) {
            // Checks the plain camera permission, then applies the same extra front-camera step as
            // an audio-plus-camera grant.
            if (!hasPermission("CAMERA_PERMISSION")) {
                if (showDialog) {
                    handlePermissionReject(activity, map, requestCode, false);
                }
                clpPermissionGrentListener.onDeny();
            } else {
                handleCameraPermissionGranted(clpPermissionGrentListener, showDialog);
            }
        } else {
            // Any other code denies, so a new permission type needs its own branch here or in
            // PartOne.
            HCLog.i(TAG, "unknown request code");
            clpPermissionGrentListener.onDeny();
        }
    }

    private static void handlePermission(Activity activity, Map<String, CLGrantResult> map, int requestCode,
                         CLPPermissionGrentListener clpPermissionGrentListener, String permissionType) {
        // The fresh check decides the result, not the map. The map only selects which dialog
        // appears.
        if (!hasPermission(permissionType)) {
            handlePermissionReject(activity, map, requestCode, false);
            clpPermissionGrentListener.onDeny();
        } else {
            clpPermissionGrentListener.onGrant();
        }
    }

    private static void handlePermissionReject(final Activity activity, Map<String, CLGrantResult> map,
                       final int requestCode, final boolean showRationalDialog) {
        if (activity == null) {
            return;
        }
        /* 遍历所有请求权限的grantResult */
        for (String perm : map.keySet()) {
            final CLGrantResult pResult = map.get(perm);
            if (pResult == null) {
                continue;
            }
            if (pResult.getValue() == CLGrantResult.DENIED.getValue()) {
                // 判断权限是否被拒绝并且不再询问
                if (CLEasyPermission.shouldShowRationalDialog(activity, perm) && showRationalDialog) {  // true表示明确暂时拒绝，需要推送提示框，说明权限的用处
                    showPermissionRationaleDialog(activity, perm, requestCode);
                } else {
                    showPermissionSettingDialog(activity, perm, requestCode);
                }
                break;
            }
        }
    }

    private static void showPermissionRationaleDialog(final Activity activity, final String perm,
        final int requestCode) {
        if (activity == null) {
            return;
        }
        String requestRationale =
            Utils.getResContext().getString(R.string.hwmconf_permission_rationale);
        // Only audio, camera and storage have a rationale text, and any other permission returns
        // without a dialog. The format string takes the permission's display name as its argument.
        switch (perm) {
            case Manifest.permission.RECORD_AUDIO:
                requestRationale =
                    String.format(Locale.getDefault(),
                        requestRationale, Utils.getResContext()
                            .getString(R.string.hwmconf_permission_audio));
                break;
            case Manifest.permission.CAMERA:
                requestRationale =
                    String.format(Locale.getDefault(),
                        requestRationale, Utils.getResContext()
                            .getString(R.string.hwmconf_permission_camera));
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                requestRationale =
                    String.format(Locale.getDefault(),
                        requestRationale, Utils.getResContext()
                            .getString(R.string.hwmconf_launcher_permission_storage));
                break;
            default:
                return;
        }
        CLPermissionHelper.showRequestPermissionRationale(activity,
            requestRationale,
            Utils.getResContext().getString(R.string.hwmconf_permission_dialog_confirm_string),
            Utils.getResContext().getString(R.string.hwmconf_permission_dialog_cancel_string),
            com.huawei.hwmmobileconfui.R.style.hwmconf_PermissionTheme, requestCode, perm);
    }

    private static void showPermissionSettingDialog(final Activity activity, final String perm,
         final int requestCode) {
        HCLog.i(TAG, "showPermissionSettingDialog ENTER");
        if (activity == null) {
            return;
        }
        // Returning here shows nothing. Every caller answers the listener with onDeny on its own
        // path, so no result is lost.
        if (CLEasyPermission.shouldShowRationalDialog(activity, perm)) {  // true表示明确暂时拒绝
            HCLog.i(TAG, "not should setting alert");
            return;
        } else {
            // 无法再弹出系统权限申请弹框,只能进入设置界面手动授予权限
            String settingText =  Utils.getResContext().getString(R.string.hwmconf_permission_go_setting);
            String requestRationale;
            // Audio uses the hwmconf_permission_go_setting text, while camera, storage and phone
            // state use hwmconf_permission_go_setting3. Any other permission logs an error and
            // shows no dialog.
            if (Manifest.permission.RECORD_AUDIO.equals(perm)) {
                requestRationale = String.format(Locale.getDefault(),
                    settingText, Utils.getResContext().getString(R.string.hwmconf_permission_audio));
            } else if (Manifest.permission.CAMERA.equals(perm)) {
                settingText =  Utils
                    .getResContext().getString(R.string.hwmconf_permission_go_setting3);
                requestRationale = String.format(Locale.getDefault(),
                    settingText, Utils.getResContext().getString(R.string.hwmconf_permission_camera));
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(perm)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                settingText =  Utils
                    .getResContext().getString(R.string.hwmconf_permission_go_setting3);
                requestRationale = String.format(Locale.getDefault(), settingText,
                    Utils.getResContext().getString(R.string.hwmconf_launcher_permission_storage));
            } else if (Manifest.permission.READ_PHONE_STATE.equals(perm)) {
                settingText =  Utils
                    .getResContext().getString(R.string.hwmconf_permission_go_setting3);
                requestRationale = String.format(Locale.getDefault(), settingText,
                    Utils.getResContext().getString(R.string.hwmconf_launcher_permission_phone));
            } else {
                HCLog.e(TAG, "perm error");
                return;
            }
            showDoalog(activity, requestCode, requestRationale);
        }
    }

    private static void showDoalog(Activity activity, final int requestCode, String requestRationale) {
        // The dialog has no title. Cancel posts PermissionCancel(true, code). Confirm opens this
        // app's details page in system settings through startActivityForResult under the same
        // request code, then posts PermissionCancel(false, code).
        ConfUI.getInstance().getiBaseDailogHandle().twoButtonAlertDialog(
                null,
                requestRationale,
                Utils.getResContext().getString(R.string.hwmconf_cancel_text),
                (dialog, button, index) -> {
                    dialog.dismiss();
                    // 发出消息通知 true为不跳转权限设置界面
                    EventBus.getDefault().post(new PermissionCancel(true, requestCode));
                },
                Utils.getResContext().getString(R.string.hwmconf_confirm),
                (dialog, button, index) -> {
                    // 用户选择设置允许
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                    // 发出消息通知 false为跳转权限设置界面
                    EventBus.getDefault().post(new PermissionCancel(false, requestCode));
                    dialog.dismiss();
                },
                activity);
    }

    public static void checkAndRequestPermission(Activity activity,
        String permission, CLPPermissionGrentListener listener) {
        checkAndRequestPermission(activity, permission, true, listener);
    }

    /**
     * With the permission already held, the listener is answered at once. The exception is a
     * front-camera-related type while RomUtils.checkIsVivoRom() is true, which adds the
     * front-camera check. Otherwise a request starts with code 0, so the type's default code is
     * used.
     */
    public static void checkAndRequestPermission(Activity activity, String permission,
        final boolean showDialog, CLPPermissionGrentListener listener) {
        if (hasPermission(permission)) {
            if (("FRONT_CAMERA_PERMISSION".equals(permission)
                 || "AUDIO_AND_CAMERA_PERMISSION".equals(permission)
                 || "AUDIO_CAMERA_PHONE_STATE_PERMISSION".equals(permission))
                && RomUtils.checkIsVivoRom()) {
                checkAndRequestFrontCameraPermission(listener, showDialog);
            } else {
                listener.onGrant();
            }
        } else {
            requestPermission(activity, permission, 0, showDialog, listener);
        }
    }

    /**
     * 权限检查，含vivo前置摄像头权限检查
     *
     * @return true:权限检查通过 false:无权限
     */
    public static boolean hasCamPermission() {
        boolean ret = hasPermission("CAMERA_PERMISSION");
        // When RomUtils.checkIsVivoRom() is true, the camera counts as allowed only if
        // getFrontCamState returns 0, so the camera permission alone is not enough.
        if (ret && RomUtils.checkIsVivoRom()) {
            if (VivoUtils.getFrontCamState(Utils.getApp()) == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return ret;
        }
    }

    static List<String> getManifestPermissions(Context context){
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS);
            // Any failure returns null instead of throwing. This includes a null
            // requestedPermissions array, which makes Arrays.asList throw.
            return Arrays.asList(packageInfo.requestedPermissions);
        } catch (Exception e) {
            return null;
        }
    }

    public static void requestPhoneStatePermission(final Activity context, Bundle params,
                                                   final CLPPermissionGrentListener listener) {
        List<String> manifestPerms = getManifestPermissions(context);
        // A null or empty manifest list skips the manifest check and carries on. Only a list that
        // lacks READ_PHONE_STATE stops here, and it stops without calling the listener.
        if (manifestPerms == null || manifestPerms.size() == 0) {
        } else if (!manifestPerms.contains(Manifest.permission.READ_PHONE_STATE)) {
            HCLog.e(TAG, "you must add this permission:" + "PHONE_PERMISSION"
                + " to AndroidManifest");
            return;
        }
        // A null bundle also returns without calling the listener, so in both early returns the
        // caller gets no answer.
        if (params == null) {
            HCLog.e(TAG, "[requestPhoneStatePermission] empty bundle.");
            return;
        }
        boolean isFromNewIntent = params.getBoolean("from_new_intent");
        // 若从新intent跳转过来, 就不重复请求权限
        if (!isFromNewIntent && !hasPermission("PHONE_PERMISSION")) {
            requestPermission(context, "PHONE_PERMISSION", 0, new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            listener.onGrant();
                        }

                        @Override
                        public void onDeny() {
                            listener.onDeny();
                        }
                    }
            );
        } else {
            listener.onGrant();
        }
    }

    private static void checkAndRequestFrontCameraPermission(final CLPPermissionGrentListener listener,
                                                             final boolean showDialog) {
        if (listener == null) {
            HCLog.e(TAG, "checkAndRequestFrontCameraPermission listener is null");
            return;
        }
        int ret;
        // A camera permission that already passes the front-camera state check grants straight
        // away.
        if (hasCamPermission()) {
            listener.onGrant();
            return;
        }
        ret = VivoUtils.getFrontCamState(Utils.getApp());
        // State -1 denies at once. When allowed, the settings dialog opens on the current activity
        // with request code 0, so its settings result comes back under code 0.
        if (ret == -1) {
            HCLog.i(TAG, "checkAndRequestPermission vivo front cam:" + ret);
            listener.onDeny();
            if (showDialog) {
                showPermissionSettingDialog(HCActivityManager.getInstance().getCurActivity(),
                    Manifest.permission.CAMERA, 0);
            }
            return;
        } else {
            Camera camera;
            try {
                // The front camera is opened and released right away, and a RuntimeException from
                // open denies.
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } catch (RuntimeException e) {
                HCLog.e(TAG, "open front camera failed");
                listener.onDeny();
                return;
            }
            camera.release();
            Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission"
                + "/pop_camera_control");
            // The answer then waits for a change at the provider URI, delivered on the global
            // handler. On the first change the observer unregisters itself and decides from
            // hasCamPermission, so the listener is called once per registration.
            Utils.getApp().getContentResolver().registerContentObserver(uri,
                true, new ContentObserver(
                    ConfMsgHandler.getInstance().getGlobalHandler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    Utils.getApp().getContentResolver().unregisterContentObserver(this);
                    if (hasCamPermission()) {
                        listener.onGrant();
                    } else {
                        listener.onDeny();
                    }
                }
            });
        }
    }

}
