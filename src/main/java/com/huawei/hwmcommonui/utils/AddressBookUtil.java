/*
 * Looks up device contacts that match a keyword and asks for READ_CONTACTS first when needed.
 * query stores its arguments in fields; the permission callback and doQuery read those fields
 * later. It either runs the search at once or requests the permission on the UI thread. On a
 * grant, the search runs inside a task handed to Foundation's thread handle. The result or a
 * failure code (-3 for a denied permission, 0 for a failed query) reaches the HwmCallback given to
 * query.
 */
package com.huawei.hwmcommonui.utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLGrantResult;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.clpermission.CLPermissionRequestListener;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.contact.Contacts;
import com.huawei.hwmfoundation.utils.contact.Query;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取通讯录
 */

public class AddressBookUtil {

    private static final String TAG = AddressBookUtil.class.getSimpleName();

    /**
     * Request code passed with the READ_CONTACTS request made by requestContactPermission.
     */
    private static final int REQUEST_CODE = 13432;
    /**
     * Query state written by query and read later by onGrant and doQuery. Each call overwrites it,
     * so a second query started before the first finishes replaces the callback that both will
     * report to.
     */
    private HwmCallback<List<Contact>> requestHandler;
    private Activity mContext;
    private String mKeyword;
    private boolean hasPhoneNumber;
    private boolean showPermissionDialog;

    /**
     * Runs the search at once only when READ_CONTACTS is already held and keyword is non-empty. An
     * empty or null keyword, or a missing permission, goes through requestContactPermission on the
     * UI thread instead. There a granted permission still leads to doQuery.
     */
    public void query(Activity context, String keyword, boolean hasPhoneNumber, boolean showPermissionDialog,
            HwmCallback<List<Contact>> callback) {
        HCLog.i(TAG, "get contact, enter ");
        requestHandler = callback;
        mContext = context;
        mKeyword = keyword;
        this.hasPhoneNumber = hasPhoneNumber;
        this.showPermissionDialog = showPermissionDialog;
        if (permissionsGranted() && !TextUtils.isEmpty(keyword)) {
            doQuery();
            return;
        }
        context.runOnUiThread(this::requestContactPermission);
    }


    /**
     * 申请通讯录权限
     */
    private void requestContactPermission() {
        CLEasyPermission.with(mContext).addPermission(Manifest.permission.READ_CONTACTS).setRequestCode(
                REQUEST_CODE).request(new CLPermissionRequestListener() {
                    // A cancelled request reports nothing to requestHandler.
                    @Override
                    public void onCancel(String stopPermission) {
                    }

                    @Override
                    public void onGrant(Map<String, CLGrantResult> result, int requestCode) {
                        // The permission is read again from the system rather than from result, so
                        // the outcome matches what permissionsGranted sees.
                        if (permissionsGranted()) {
                            doQuery();
                        } else {
                            // The settings dialog appears only when CLEasyPermission says no
                            // rationale should be shown and the caller passed
                            // showPermissionDialog. It cannot be dismissed by back or an outside
                            // touch. Its confirm action closes it and hands a fixed package name
                            // to DeviceUtil.showInstalledAppDetails.
                            if (!CLEasyPermission.shouldShowRationalDialog(mContext, Manifest.permission.READ_CONTACTS) && showPermissionDialog) {
                                new BaseDialogBuilder(mContext)
                                        .setMessage(String.format(
                                                Utils.getResContext().getString(R.string.hwmconf_permission_go_setting3),
                                                Utils.getResContext().getString(R.string.hwmconf_contacts)))
                                        .setMessageSize(14).setCancelable(false).setCanceledOnTouchOutside(false)
                                        .addAction(Utils.getResContext().getString(R.string.hwmconf_cancel_text),
                                                com.mapp.hccommonui.R.style.hwmconf_ClBtnBlueNoBg, null).addAction(
                                                Utils.getResContext().getString(R.string.hwmconf_confirm),
                                                com.mapp.hccommonui.R.style.hwmconf_ClBtnBlueNoBg, (dialog, button, index) -> {
                                                    dialog.dismiss();
                                                    DeviceUtil.showInstalledAppDetails(mContext,
                                                            "com.huawei.CloudLink");
                                                }).show();
                            }
                            // Failure is reported with code -3 whether or not the dialog appeared;
                            // it does not wait for the user's choice in the dialog.
                            requestHandler.onFailed(-3, "permission denied!");
                        }
                    }
                });
    }

    private boolean permissionsGranted() {
        return CLPermissionHelper.hasPermissionWithPerm(mContext, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Builds one Query from the stored fields and runs find() inside the task given to
     * Foundation's thread handle, so the callback fires from that task rather than from this call.
     */
    private void doQuery() {
        Contacts.initialize(mContext);
        Query contactsQuery;
        HCLog.i(TAG, "get contact");
        contactsQuery = Contacts.getQuery();
        if (hasPhoneNumber) {
            HCLog.i(TAG, "get contact, has phone number");
            contactsQuery.hasPhoneNumber();
        }
        if (!TextUtils.isEmpty(mKeyword)) {
            List<Query> queries = new ArrayList<>();
            // The same seven fields are loaded into each Contact and used as search targets. The
            // loop adds one whereContains(field, keyword) query per included field and combines
            // them through or().
            contactsQuery.include(Contact.Field.ContactId, Contact.Field.DisplayName, Contact.Field.FamilyName,
                    Contact.Field.GivenName, Contact.Field.PhoneNumber, Contact.Field.PhoneNormalizedNumber,
                    Contact.Field.Email);
            for (Contact.Field field : contactsQuery.getInclude()) {
                queries.add(Contacts.getQuery().whereContains(field, mKeyword));
                contactsQuery.or(queries);
            }
        }
        Query finalContactsQuery = contactsQuery;
        Foundation.getThreadHandle().start(() -> {
            try {
                List<Contact> contacts = finalContactsQuery.find();
                requestHandler.onSuccess(contacts);
            } catch (Exception e) {
                // Any exception from find() or from the onSuccess callback itself ends here and is
                // reported with code 0.
                requestHandler.onFailed(0, "failed to query contact data.");
                HCLog.e(TAG, "failed to doQuery. Exception: " + e.toString());
            }
        });
    }
}
