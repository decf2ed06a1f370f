/*
 * Wraps a SharePopup, which is created and inflated at once in the constructor, and passes on
 * items, the click hook, a dismiss listener, show and dismiss. Item rows are built only in show,
 * which runs loadItems just before showing.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.content.Context;
import android.widget.PopupWindow;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;

import java.util.List;

public class SharePopupBuilder {
    private SharePopup sharePopup;

    public SharePopupBuilder(Context context) {
        sharePopup = new SharePopup(context);
    }

    public void setSharePopupItemClickHook(SharePopup.SharePopupItemClickHook sharePopupItemClickHook) {
        sharePopup.setSharePopupItemClickHook(sharePopupItemClickHook);
    }

    /**
     * Returns this so calls can be chained; the other methods return nothing.
     */
    public SharePopupBuilder addShareItems(List<IShareModel> shareModels) {
        sharePopup.addItems(shareModels);
        return this;
    }

    public void show() {
        sharePopup.loadItems();
        sharePopup.show();
    }

    public void dismiss() {
        sharePopup.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        sharePopup.setOnDismissListener(onDismissListener);
    }
}
