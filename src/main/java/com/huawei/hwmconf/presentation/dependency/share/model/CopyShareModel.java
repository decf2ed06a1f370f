/*
 * Share entry that copies its content to the clipboard and then shows a toast. The caller sets the
 * content, and optionally the toast message, before the click.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.mapp.hccommonui.R;

public class CopyShareModel implements IShareModel {
    private String content;
    private String toastMsg;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_participant_meeting_link_copy;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_clipboard;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_invite_copy;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    @Override
    public void handleShareAction(Context context) {
        // A null message falls back to the default copy-success string. That string is written
        // into the field, so it stays as the message on later clicks unless setToastMsg replaces
        // it.
        if (toastMsg == null) {
            toastMsg = Utils.getResContext().getString(
                    com.huawei.cloudlink.permission.R.string.hwmconf_share_cloudlink_to_copy_success_default);
        }
        // The copy runs before the toast, and the toast is shown after the copy call returns.
        ClipboardUtil.doCopy(content, context);
        ToastBuilder.getInstance()
                .setmContextReference(context)
                .setmText(toastMsg)
                .showToast();
    }
}
