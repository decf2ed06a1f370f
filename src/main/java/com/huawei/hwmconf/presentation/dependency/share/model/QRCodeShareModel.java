/*
 * Share entry that starts the QR code share and then publishes the conference info it was given
 * over EventBus.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmmobileconfui.R;

import org.greenrobot.eventbus.EventBus;

public class QRCodeShareModel implements IShareModel {
    /**
     * Must be set before the click, since this object is the event that gets posted.
     */
    private ConfInfo confInfo;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_participant_meeting_qr_code;
    }

    @Override
    public int getPopupWinIconRes() {
        return com.mapp.hccommonui.R.drawable.hwmconf_comui_share_to_qr_code;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_qr_code;
    }

    @Override
    public void handleShareAction(Context context) {
        ShareUtil.shareToQRCode();
        // It is posted as sticky, so a subscriber that registers after this call still receives
        // the most recent ConfInfo; the passed context is not used.
        EventBus.getDefault().postSticky(confInfo);
    }

    public ConfInfo getConfInfo() {
        return confInfo;
    }

    public void setConfInfo(ConfInfo confInfo) {
        this.confInfo = confInfo;
    }
}
