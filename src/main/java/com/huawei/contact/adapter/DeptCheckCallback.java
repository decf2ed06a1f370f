/*
 * Receives the outcome of a department add or remove asked for by DeptCheckClickListener. Success
 * leaves the check box as the user left it; failure, with any code, unticks it and shows the
 * over-limit message in the adapter's activity.
 */
package com.huawei.contact.adapter;

import com.huawei.cloudlink.permission.R;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;

class DeptCheckCallback implements HwmCallback {
    final DeptCheckClickListener owner;

    DeptCheckCallback(DeptCheckClickListener listener) {
        owner = listener;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailed(int errorcode, String reason) {
        // A CheckBox flips its own state before its click listener runs, so this undoes the change
        // the user made.
        owner.deptViewHolder.checkBox.setChecked(false);
        ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_contact_add_exceed),
                owner.adapter.mContext);
    }
}
