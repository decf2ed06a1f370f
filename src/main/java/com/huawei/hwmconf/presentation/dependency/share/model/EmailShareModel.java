/*
 * Share entry that passes a title and body to a mail app through ShareUtil and shows a toast when
 * that cannot be done.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmmobileconfui.R;

public class EmailShareModel implements IShareModel {
    /**
     * Subject and body are passed as they are to shareToMail; set them before the click.
     */
    private String title;
    private String content;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_email_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return com.mapp.hccommonui.R.drawable.hwmconf_comui_share_to_email;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_invite_email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void handleShareAction(Context context) {
        // Nothing happens for a null context. Otherwise shareToMail runs first, and only when it
        // returns false does a toast with the mail-uninstalled string appear, with duration 2000.
        if (context != null && !ShareUtil.shareToMail(title, content, context)) {
            ToastBuilder.getInstance()
                    .setmContextReference(context)
                    .setmText(Utils.getResContext().getString(
                            com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_to_email_uninstalled))
                    .setmDuration(2000)
                    .showToast();
        }
    }
}
