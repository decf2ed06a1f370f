/*
 * Screen-sharing helpers: one reports whether the native SDK's watching-share status is START or
 * RECV; the other starts the system screen-capture consent activity and records a tracking entry
 * when that launch throws.
 */
package com.huawei.hwmconf.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmfoundation.utils.ActivityUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;

public class ConfShareUtil {
    private static final String TAG = ConfShareUtil.class.getName();

    /**
     * Request code passed to startActivityForResult; the consent result comes back to the
     * activity's onActivityResult with this code.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 115;

    public static boolean isOtherSharing() {
        ShareWatchingStatus shareWatchingStatus = NativeSDK.getConfShareApi().getWatchingShareStatus();
        return isOtherSharing(shareWatchingStatus);
    }

    /**
     * Only START and RECV count; any other status, including null, gives false.
     */
    public static boolean isOtherSharing(ShareWatchingStatus shareWatchingStatus) {
        return shareWatchingStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_START ||
                shareWatchingStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV;
    }

    public static void requestScreenSharePermission(Activity activity) {
        if (activity == null) {
            HCLog.e(TAG, " requestScreenSharePermission activity is null ");
            return;
        }
        // A null activity is logged, but a missing projection service returns quietly; neither
        // case adds a tracking entry.
        MediaProjectionManager localMediaProjectionManager =
                (MediaProjectionManager) activity.getSystemService(
                        Context.MEDIA_PROJECTION_SERVICE);
        if (null == localMediaProjectionManager) {
            return;
        }
        Intent intent = localMediaProjectionManager.createScreenCaptureIntent();
        // The intent is pinned to the calling app's package before ActivityUtil checks that
        // something can handle it; if nothing can, the method returns with no log or tracking
        // entry.
        intent.setPackage(activity.getPackageName());
        if (ActivityUtil.isIntentAvailable(activity, intent)) {
            try {
                // A launch exception is logged and tracked through ConfShareUtHelper with
                // REQUEST_MEDIA_PROJECTION_FAILED, and is not rethrown.
                activity.startActivityForResult(intent, REQUEST_MEDIA_PROJECTION);
            } catch (Exception ex) {
                HCLog.e(TAG, " requestScreenSharePermission failed ");
                ConfShareUtHelper.addStartShareScreenFailedTrack(
                        DataConfConstant.ConfShareErrorCode.REQUEST_MEDIA_PROJECTION_FAILED.getErrorCode());
            }
        }
    }
}
