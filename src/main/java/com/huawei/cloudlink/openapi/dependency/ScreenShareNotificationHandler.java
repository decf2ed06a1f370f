/*
 * Builds the Message used for the screen-share notification. configNotification looks up the
 * in-meeting activity class through the router, loads it reflectively and wraps it in a
 * PendingIntent, then fills in the small icon, the share text and the title. The title comes from
 * incoming call or conference info, but the live meeting subject replaces it whenever meeting info
 * exists. The result is null when there is no current activity or the routed class cannot be
 * loaded, and an exception is thrown when the route is missing.
 */
package com.huawei.cloudlink.openapi.dependency;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.dependency.IScreenShareNotificationHandle;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.MeetingInfo;

/**
 * 通知处理类
 *
 */

public class ScreenShareNotificationHandler implements IScreenShareNotificationHandle {

    private static final String TAG = ScreenShareNotificationHandler.class.getSimpleName();

    public ScreenShareNotificationHandler() {

    }

    /**
     * 设置会议主体内容
     *
     * @param message 消息
     */
    private void setContentTitle(Message message) {
        // Stays null when neither incoming source applies, so the title is only set by a later
        // branch.
        String contentText = null;

        if (ConfUIConfig.getInstance().isCallIncoming()) {
            contentText = ConfUIConfig.getInstance().getCallInComingInfo().getDisplayName();
        } else if (ConfUIConfig.getInstance().isConfIncoming()) {
            contentText = ConfUIConfig.getInstance().getConfIncommingInfo().getSubject();
        } else {
            HCLog.e(TAG, "getInComingCallModel is null");
        }

        // Checked after the incoming branches on purpose: when meeting info is present its subject
        // overwrites any display name or incoming subject chosen above.
        MeetingInfo info = NativeSDK.getConfStateApi().getMeetingInfo();
        if (info != null) {
            contentText = info.getConfSubject();
        } else {
            HCLog.e(TAG, "getCallOrConfConnectModel is null");
        }

        // If both sources gave nothing, setContentTitle is skipped and the message keeps no
        // explicit title.
        if (null != contentText) {
            message.setContentTitle(contentText);
        }
    }

    private void setSmallIcon(Message message) {
        // Fallback launcher icon, replaced only when the notification strategy returns something
        // other than -1.
        int smallIcon = R.mipmap.hwmconf_ic_launcher;

        ConfUI.getInstance();
        if (ConfUI.getNotificationStrategy().resSmallIcon() != -1) {
            ConfUI.getInstance();
            smallIcon = ConfUI.getNotificationStrategy().resSmallIcon();
        } else {
            HCLog.e(TAG, "resSmallIcon is -1");
        }
        message.setSmallIcon(smallIcon);
    }

    @Override
    public Message configNotification() {
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (null != activity) {
            // The router maps this in-meeting URI to a class name, which Class.forName loads
            // below.
            final String confRouterPath = RouterMap.getInstance().getActivityPackageName("cloudlink://hwmeeting/conf?action=inmeeting");

            // An empty route means the router has not been set up; this case propagates as an
            // exception instead of the null returned for the other failures.
            if (TextUtils.isEmpty(confRouterPath)) {
                throw new IllegalArgumentException("can not find router for inmeetingactivity，"
                        + " check has init router");
            }
            HCLog.e(TAG, "activityName is not null");
            try {
                Message message = new Message();
                Intent intent = new Intent(activity, Class.forName(confRouterPath));
                // Request code 1 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
                // PendingIntent and replace its extras rather than stacking new ones.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(
                        activity, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                message.setIntent(resultPendingIntent);
                setSmallIcon(message);
                message.setContentText(Utils.getResContext()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_float_share_notify));
                this.setContentTitle(message);
                return message;
            } catch (ClassNotFoundException e) {
                // Class.forName fails when the routed name is not on the classpath; returning null
                // tells the caller no notification could be built.
                HCLog.e(TAG, "ScreenShareNotificationHandler configNotification failed : " + e.toString());
                return null;
            }
        } else {
            HCLog.e(TAG, "activity is null");
            return null;
        }

    }
}
