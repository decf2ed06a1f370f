/*
 * Adds a new external contact or edits an existing one, with an in-page country code picker. The
 * "isEditContact" and optional "contactDetail" extras decide the mode and prefill the form. When
 * the form reports valid input, doOkLogic builds an ExternalContactInfoModel and calls modify or
 * add; the result comes back on the main thread and goes to doOperateResult. On success that sets
 * RESULT_OK, closes the page and posts a contact-list reload event. The isCountryCodePage and
 * isKeyBoardShow flags decide, through titleChange, which title text and which of the two title
 * views is shown.
 */
package com.huawei.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.util.ContactUtil;
import com.huawei.contact.view.EditContact;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmclink.R;
import com.huawei.hwmcommonui.ui.view.ComponentUtil;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.KeyboardListener;
import com.huawei.hwmconf.presentation.view.component.CountryCode;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hcmobileframework.eventbus.SnoRequestEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加/编辑联系人
 *
 */
@CloudlinkRouter("cloudlink://hwmeeting/EditContactActivity")
public class EditContactActivity extends BaseActivity {

    /**
     * Starts true, but initParamsFromIntent overwrites it with false whenever an intent exists
     * without the extra.
     */
    private boolean isEditContact = true;

    private EditContact mEditContact;

    private ContactDetailModel contactDetailModel;

    private static final String TAG = EditContactActivity.class.getSimpleName();

    /**
     * True while the country code picker replaces the form; a back press then returns to the form
     * instead of closing.
     */
    private boolean isCountryCodePage;

    private CountryCode mCountryCodePage;

    private ImageView backIv;

    private TextView titleTv1;
    private TextView titleTv2;
    /**
     * Kept in step with the soft keyboard by the KeyboardListener registered in initView.
     */
    private boolean isKeyBoardShow = false;

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        // The bundle argument is not used; the extras are read from the activity's own intent.
        Intent mIntent = getIntent();
        if (mIntent == null) {
            return;
        }

        // Reading a serializable extra can throw at runtime, so any failure is logged and the
        // defaults are kept.
        try {
            isEditContact = mIntent.getBooleanExtra("isEditContact", false);
            // 获取要编辑的联系人信息
            Serializable serializableExtra = mIntent.getSerializableExtra("contactDetail");
            // Any other type, or a missing extra, leaves contactDetailModel null, which
            // setContactParam then receives.
            if (serializableExtra instanceof ContactDetailModel) {
                contactDetailModel = (ContactDetailModel) serializableExtra;
            }
        } catch (Exception e) {
            HCLog.e(TAG, e.toString());
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_edit_contact_activity;
    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
        setNavigationBackgroundColor(R.color.hwmconf_white);
    }

    @Override
    public void initData() {
        mEditContact.setContactParam(contactDetailModel);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void onBackPressed() {
        hideSoftInput();
        // Nothing happens if the form view was never found.
        if (mEditContact != null) {
            if (isCountryCodePage) {
                showCountryCodePage(false);
            } else {
                finish();
            }
        }
    }

    @Override
    public void initView() {
        mEditContact = findViewById(R.id.edit_contact);
        mCountryCodePage = findViewById(R.id.conf_country_code_page);
        backIv = findViewById(R.id.common_top_back);
        titleTv1 = findViewById(R.id.common_top_title1);
        titleTv2 = findViewById(R.id.common_top_title2);
        // The country list is requested up front, so it is ready when the picker is first shown.
        mCountryCodePage.getCountryList();
        mEditContact.setEditContact(isEditContact);
        // Both title views start with the form title; titleChange later decides which one is
        // visible.
        titleTv1.setText(mEditContact.getComponentHelper().getTitle());
        titleTv2.setText(mEditContact.getComponentHelper().getTitle());
        // Picking a country fills the form's code and swaps back to the form.
        mCountryCodePage.setListener((item) -> {
            mEditContact.setCountryCode(item);
            showCountryCodePage(false);
        });
        titleTv1.setOnClickListener(v -> {
            onBackPressed();
        });
        backIv.setOnClickListener(v -> {
            onBackPressed();
        });
        mEditContact.setListener(new EditContact.Listener() {
            @Override
            public void inputOk(EditContact.ContactParam value) {
                // A null value is dropped before the loading indicator appears, so nothing is left
                // to hide.
                if (value == null) {
                    return;
                }
                hideSoftInput();
                // The indicator stays up until doOperateResult hides it, in both the success and
                // the failure path.
                showLoading(true);
                doOkLogic(value);
            }

            @Override
            public void showCountryCodePage() {
                hideSoftInput();
                EditContactActivity.this.showCountryCodePage(true);
            }
        });
        KeyboardListener.setListener(this, new KeyboardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                isKeyBoardShow = true;
                titleChange();
            }

            @Override
            public void keyBoardHide(int height) {
                isKeyBoardShow = false;
                titleChange();
            }
        });
    }

    /**
     * Copies the form fields into a contact model and sends an edit or an add request, depending
     * on the mode read from the intent.
     */
    private void doOkLogic(EditContact.ContactParam value) {
        if (value == null) {
            return;
        }
        ExternalContactInfoModel contactInfo = new ExternalContactInfoModel();
        contactInfo.setAddress(value.getAddress());
        contactInfo.setCorpName(value.getCompany());
        contactInfo.setCountry(value.getCountryStr());
        // The country code and number are joined with no separator, e.g. code 86 and number 12345
        // are stored as 8612345.
        contactInfo.setPhone(value.getCountryCode() + value.getPhone());
        // Contacts saved from this page are always sent as PERSONAL external contacts.
        contactInfo.setType("PERSONAL");
        contactInfo.setDeptName(value.getDepartment());
        contactInfo.setEmail(value.getEmail());
        contactInfo.setExternalContact(true);
        // The id is taken from the existing contact only when a "contactDetail" extra was given.
        if (contactDetailModel != null) {
            contactInfo.setId(contactDetailModel.getContactId());
        }
        contactInfo.setName(value.getName());
        contactInfo.setPosition(value.getJob());
        if (isEditContact) {
            ExternalContactInfoImpl.getInstance(getApplication())
                    .modifyExternalContact(contactInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        ContactUtil.showToast(Utils.getResContext()
                                .getString(
                                        com.huawei.cloudlink.permission.R.string
                                                .hwmconf_edit_contact_success_tips),
                                this);
                        doOperateResult(true);
                    }, throwable -> {
                        ContactUtil.showToast(
                                Utils.getResContext().getString(
                                        com.huawei.cloudlink.permission.R.string
                                                .hwmconf_edit_contact_fail_tips),
                                this);
                        doOperateResult(false);
                    });
        } else {
            ExternalContactInfoImpl.getInstance(getApplication())
                    .addExternalContact(contactInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        ContactUtil.showToast(Utils.getResContext()
                                        .getString(
                                                com.huawei.cloudlink.permission.R.string
                                                        .hwmconf_add_contact_success_tips),
                                this);
                        doOperateResult(true);
                    }, throwable -> {
                        ContactUtil.showToast(
                                Utils.getResContext().getString(
                                        com.huawei.cloudlink.permission.R.string
                                                .hwmconf_add_contact_fail_tips),
                                this);
                        doOperateResult(false);
                    });
        }
    }

    private void titleChange() {
        // The title follows whichever component is on screen: the picker's title or the form's.
        titleTv1.setText((isCountryCodePage ? mCountryCodePage.getComponentHelper()
                : mEditContact.getComponentHelper()).getTitle());
        // The one-line title view is used while the keyboard or the picker is up; otherwise the
        // second title view is shown.
        if (isKeyBoardShow || isCountryCodePage) {
            titleTv1.setVisibility(View.VISIBLE);
            titleTv2.setVisibility(View.GONE);
        } else {
            titleTv1.setVisibility(View.GONE);
            titleTv2.setVisibility(View.VISIBLE);
        }
    }

    private void reloadContactList() {
        HCLog.i(TAG, "reloadContactList ");
        // Asks other parts of the app to reload contacts, tagged with a freshly built sequence
        // number and no payload.
        EventBus.getDefault()
                .post(new SnoRequestEvent("reloadContactList",
                        Sno.buildSno(),
                        null));
    }

    private void showCountryCodePage(boolean isShow) {
        // The outgoing component is hidden first, then the incoming one is shown.
        ComponentUtil.setComponentVisibility(this,
                isShow ? mEditContact.getComponentHelper() : mCountryCodePage.getComponentHelper(),
                View.GONE);
        ComponentUtil.setComponentVisibility(this,
                isShow ? mCountryCodePage.getComponentHelper() : mEditContact.getComponentHelper(),
                View.VISIBLE);
        // The flag is set before titleChange so that the title reads the new state.
        isCountryCodePage = isShow;
        titleChange();
    }

    private void doOperateResult(boolean isSuccess) {
        hideSoftInput();
        // On failure the page stays open with the entered values, so the user can retry after the
        // error toast.
        if (isSuccess) {
            Intent value = new Intent();
            setResult(RESULT_OK, value);
            finish();
            // The reload event is posted even though finish has already been called, since posting
            // does not depend on this activity.
            reloadContactList();
        }
        hideLoading();
    }
}
