/*
 * Share entry that sends a link, with title and message, to WeChat when the WeChat app is
 * installed, and otherwise shows a toast saying it is not. The caller sets the title, url and
 * message before the click.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmcommonui.utils.WxService;
import com.huawei.hwmconf.sdk.util.Utils;
import com.mapp.hccommonui.R;

public class WeChatShareModel implements IShareModel {
    private String title;
    /**
     * Link passed to shareToWeChat together with the title and message.
     */
    private String url;
    private String message;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_wechat_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_wechat;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_invite_wechat;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void handleShareAction(Context context) {
        // A null context skips everything, because both the install check and the toast need it.
        if (context != null) {
            // The install check goes through the WxService API bound to this context. Only when it
            // returns true does the share start; otherwise the not-installed toast appears with
            // duration 2000.
            if (WxService.getInstance(context).getApi().isWXAppInstalled()) {
                ShareUtil.shareToWeChat(url, title, message, context);
            } else {
                ToastBuilder.getInstance()
                        .setmContextReference(context)
                        .setmText(Utils.getResContext().getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_to_wechat_uninstalled))
                        .setmDuration(2000)
                        .showToast();
            }
        }
    }
}
