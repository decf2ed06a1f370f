/*
 * Builds analytics events for conference sharing and for switching the video view, and sends them
 * through Foundation's UT handle. It also builds the pair of outgoing display numbers for the CN
 * line and the CN/EN line.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.share.model.CopyShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.EmailShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.QRCodeShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.SmsShareModel;
import com.huawei.hwmconf.presentation.dependency.share.model.WeChatShareModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfShareUtils {

    public static final String TAG = ConfShareUtils.class.getSimpleName();

    /**
     * Default numbers used only when a CN/EN number is configured but the CN number is not.
     */
    private static final String DIAL_CONF_CN_AND_EN = "000-00000002";

    private static final String DIAL_CONF_CN = "000-00000001";

    /**
     * 会中分享相关埋点，包括分享窗口显示及分享
     * 
     * @param shareModel shareType
     * @param confInfo   会议信息
     * @param sharePage  会中分享page
     */
    public static void confShareTrack(IShareModel shareModel, ConfInfo confInfo, String sharePage, ConfRole confRole) {
        if (shareModel == null || confInfo == null || confRole == null) {
            HCLog.e(TAG, " shareModel or confInfo obj is null ");
            return;
        }
        // The model's class decides the label, and any other model type is reported as "Invalid
        // type".
        String shareType = getShareType(shareModel);
        String confType = String.valueOf(confInfo.getConfType().getType());
        String role = String.valueOf(confRole.getValue());
        String audienceStatus = "";
        // A null password does not equal "", so it counts as "audience"; only an exact empty
        // string gives "panelist".
        if ("".equals(confInfo.getAudienceJoinPwd())) {
            audienceStatus = "panelist";
        } else {
            audienceStatus = "audience";
        }

        Foundation.getUTHandle().addUTConfShare(confType, role, sharePage, shareType, audienceStatus);
    }

    private static String getShareType(IShareModel shareModel) {
        String shareType = "";
        // The instanceof checks run in order and the first match wins.
        if (shareModel instanceof WeChatShareModel) {
            shareType = "WeChat";
        } else if (shareModel instanceof SmsShareModel) {
            shareType = "SMS";
        } else if (shareModel instanceof EmailShareModel) {
            shareType = "Email";
        } else if (shareModel instanceof CopyShareModel) {
            shareType = "Copy link";
        } else if (shareModel instanceof QRCodeShareModel) {
            shareType = "QR code";
        } else {
            shareType = "Invalid type";
        }
        return shareType;
    }

    /**
     * Always returns two entries, CN first and CN/EN second. If CN/EN is empty, only CN/EN is
     * replaced, by the virtual-number string, and CN stays as configured, even if empty. If CN/EN
     * is set and CN is empty, both are replaced by the defaults.
     */
    public static List<String> getOutGoingShowNumbers() {
        List<String> outGoingShowNumberList = new ArrayList<>();

        String outGoingShowNumberCN = ConfUIConfig.getInstance().getOutGoingShowNumberCN();
        String outGoingShowNumberCNAndEN = ConfUIConfig.getInstance().getOutGoingShowNumberCNAndEN();

        if (TextUtils.isEmpty(outGoingShowNumberCNAndEN)) {
            outGoingShowNumberCNAndEN = Utils.getResContext().getString(R.string.hwmconf_virtual_no);
        } else if (TextUtils.isEmpty(outGoingShowNumberCN)) {
            outGoingShowNumberCN = DIAL_CONF_CN;
            outGoingShowNumberCNAndEN = DIAL_CONF_CN_AND_EN;
        }

        outGoingShowNumberList.add(outGoingShowNumberCN);
        outGoingShowNumberList.add(outGoingShowNumberCNAndEN);
        return outGoingShowNumberList;
    }

    /**
     * 切换视频视图事件上报
     */
    public static void switchVideoViewTrack() {
        // The count stays 0 when the SDK returns no attendee size, and the event is still sent.
        int participantCount = 0;
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        if (attendeeSizeInfo == null) {
            HCLog.e(TAG, "getConfAttendeeSize null struct");
        } else {
            participantCount = attendeeSizeInfo.getVideoAttendeeSize();
        }

        final String moduleName = "InMeeting";
        final String oprName = "share_window_switch";
        // Status is 1 when the share window is switched and 0 otherwise.
        int videoViewStatus = ConfUIConfig.getInstance().isShareWindowSwitched() ? 1 : 0;
        // The flag lets the info log run only when the event was built and handed to the UT
        // handle.
        boolean flag = true;
        try {
            JSONObject jsonObject = new JSONObject()
                    .put("participant_count", participantCount)
                    .put("status", videoViewStatus);
            Foundation.getUTHandle().addUTUiUserClick(moduleName, oprName, jsonObject);
        } catch (JSONException e) {
            // JSONException can only come from the put calls, so in that case no event is sent.
            flag = false;
            HCLog.e(TAG, "[switchVideoViewTrack] exception");
        }
        if (flag) {
            HCLog.i(TAG, "[switchVideoViewTrack] participant_count:" + participantCount + " status:"
              + ConfUIConfig.getInstance().isWindowSwitched());
        }
    }
}
