/*
 * Handles conference-manager events for the host. Conference connect and end drive the external
 * video frame strategy much as call events do. Changes to the conference list are converted to
 * ConfBaseInfo items and passed to the BizNotificationHandler. Each handler first checks that the
 * HWMBizSdk configuration and the specific handler it needs are set, and otherwise ignores the
 * event.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.ConfListInfo;

import java.util.Collections;
import java.util.List;

public class BizConfMrgListener extends ConfMgrNotifyCallback {
    public void onConfConnectedNotify(ConfConnectedInfo confConncectedInfo) {
        if(HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() == null) {
            return;
        }

        // A missing connect payload is treated as video, so pushing still starts; only a non-video
        // media type suppresses it.
        boolean isVideo = true;
        if (confConncectedInfo != null) {
            isVideo = (confConncectedInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO);
        }
        if (isVideo) {
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onSetLocalVideoMirrorTypeNotify();
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onStartPushExternalVideoFrameNotify();
        }
    }
    public void onConfListInfoChanged(ConfListInfo confListInfo) {
        if(HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getBizNotificationHandler() == null) {
            return;
        }
        List<ConfBaseInfo> confBaseInfoList;
        // A null list info is reported as an empty list rather than skipped, so the handler still
        // learns the list changed.
        if(confListInfo == null) {
            confBaseInfoList = Collections.emptyList();
        } else {
            confBaseInfoList = ConfBaseInfo.transformFrom(confListInfo.getConfListItem());
        }
        HWMBizSdk.getBizSdkConfig().getBizNotificationHandler().onConfListChanged(confBaseInfoList);
    }

    @Override
    public void onConfEndedNotify(SDKERR reason, String reasonDesc, ConfEndInfo confEndInfo) {
        if(HWMBizSdk.getBizSdkConfig() == null
                || HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() == null) {
            return;
        }
        HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onEndPushExternalVideoFrameNotify();
    }
}
