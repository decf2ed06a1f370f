/*
 * Builds the contact form in code inside a ScrollView: a vertical list of single-line fields plus
 * a phone row whose country-code label asks the Listener to open the country picker. On confirm,
 * onOkClick trims the inputs and marks the first empty required field with an error and stops.
 * Otherwise it copies every field and the current country code into a new ContactParam. For
 * editing, a caller calls setEditContact(true) before setContactParam, which splits a stored
 * number into country code and local part. The title ActualHelper gives also follows the edit
 * flag.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;

/**
 * 添加 / 编辑外部联系人的表单: 姓名、国家码与手机号、邮箱、公司、部门、职位、地址.
 * 姓名与手机号必填; 点击确定把表单交给 Listener.inputOk.
 */
public class EditContact extends ScrollView {
    /**
     * Used until setCountryCode, directly or through setContactParam, picks another.
     */
    private static final String DEFAULT_COUNTRY_CODE = "+86";

    private final ComponentHelper componentHelper = new ActualHelper(this);

    private EditText mNameEdit;

    private TextView mCountryCodeText;

    private EditText mPhoneEdit;

    private EditText mEmailEdit;

    private EditText mCompanyEdit;

    private EditText mDepartmentEdit;

    private EditText mJobEdit;

    private EditText mAddressEdit;

    private String mCountryCode = DEFAULT_COUNTRY_CODE;

    private String mCountryStr = "";

    /**
     * Must be true before setContactParam, which ignores the model otherwise; also chooses the add
     * or edit title.
     */
    private boolean isEditContact;

    /**
     * May stay null; then a label click does nothing and confirm stops after validation.
     */
    private Listener mListener;

    public EditContact(Context context) {
        this(context, null);
    }

    public EditContact(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels for this screen's density, used as the form's padding and as
        // the gap after the country code.
        int padding = DensityUtil.dp2px(context, 16);
        form.setPadding(padding, padding, padding, padding);
        // A ScrollView takes a single direct child, so every field goes into this one
        // LinearLayout.
        addView(form, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mNameEdit = addField(form, com.huawei.cloudlink.permission.R.string.hwmconf_contact_name,
                InputType.TYPE_CLASS_TEXT);
        LinearLayout phoneRow = new LinearLayout(context);
        phoneRow.setOrientation(LinearLayout.HORIZONTAL);
        mCountryCodeText = new TextView(context);
        mCountryCodeText.setText(mCountryCode);
        mCountryCodeText.setPadding(0, 0, padding, 0);
        // The listener is read at click time, so one set after construction still gets the click.
        mCountryCodeText.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.showCountryCodePage();
            }
        });
        phoneRow.addView(mCountryCodeText);
        mPhoneEdit = new EditText(context);
        mPhoneEdit.setHint(com.huawei.cloudlink.permission.R.string.hwmconf_contact_phone);
        mPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // Width 0 with weight 1 lets the phone field fill the row width left after the country
        // code.
        phoneRow.addView(mPhoneEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        form.addView(phoneRow);
        mEmailEdit = addField(form, com.huawei.cloudlink.permission.R.string.hwmconf_contact_email,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mCompanyEdit = addField(form, com.huawei.cloudlink.permission.R.string.hwmconf_contact_company,
                InputType.TYPE_CLASS_TEXT);
        mDepartmentEdit = addField(form, com.huawei.cloudlink.permission.R.string.hwmconf_contact_department,
                InputType.TYPE_CLASS_TEXT);
        mJobEdit = addField(form, com.huawei.cloudlink.permission.R.string.hwmconf_contact_job,
                InputType.TYPE_CLASS_TEXT);
        mAddressEdit = addField(form, com.huawei.cloudlink.permission.R.string.hwmconf_contact_address,
                InputType.TYPE_CLASS_TEXT);

        Button okButton = new Button(context);
        okButton.setText(com.huawei.cloudlink.permission.R.string.hwmconf_confirm);
        okButton.setOnClickListener(v -> onOkClick());
        form.addView(okButton);
    }

    /**
     * Appends one full-width single-line EditText; the hint is its only caption, as no separate
     * label view is added.
     */
    private EditText addField(LinearLayout form, int hintRes, int inputType) {
        EditText editText = new EditText(getContext());
        editText.setHint(hintRes);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        form.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    private void onOkClick() {
        // Trimmed, so input of only spaces counts as empty and spaces around a saved value are
        // dropped.
        String name = mNameEdit.getText().toString().trim();
        String phone = mPhoneEdit.getText().toString().trim();
        // Name is checked first: with both empty, only mNameEdit shows an error and the method
        // returns before the phone is checked.
        if (TextUtils.isEmpty(name)) {
            // The error text is the field's own hint string.
            mNameEdit.setError(getContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_name));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            mPhoneEdit.setError(getContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_contact_phone));
            return;
        }
        // Validation runs even with no listener, so errors still show; only the hand-off is
        // skipped.
        if (mListener == null) {
            return;
        }
        ContactParam param = new ContactParam();
        // ContactParam fields are private, but the outer class may set them directly.
        param.name = name;
        param.countryCode = mCountryCode;
        param.countryStr = mCountryStr;
        param.phone = phone;
        param.email = mEmailEdit.getText().toString().trim();
        param.company = mCompanyEdit.getText().toString().trim();
        param.department = mDepartmentEdit.getText().toString().trim();
        param.job = mJobEdit.getText().toString().trim();
        param.address = mAddressEdit.getText().toString().trim();
        mListener.inputOk(param);
    }

    /**
     * 编辑时以联系人现有信息填充表单
     */
    public void setContactParam(ContactDetailModel model) {
        if (model == null || !isEditContact) {
            return;
        }
        mNameEdit.setText(model.getName());
        // A null mobile becomes empty so startsWith below has a string to test.
        String mobile = model.getMobile() == null ? "" : model.getMobile();
        // The number is kept with its country code in front, as doOkLogic saves it.
        String country = TextUtils.isEmpty(model.getMobileCountry()) ? mCountryCode : model.getMobileCountry();
        // Example: mobileCountry "+44" and mobile "+441234" set the label to "+44" and the field
        // to "1234"; with an empty mobileCountry the current code is tried instead; a number not
        // starting with it goes in whole and the label is unchanged.
        if (mobile.startsWith(country)) {
            setCountryCode(country);
            mobile = mobile.substring(country.length());
        }
        mPhoneEdit.setText(mobile);
        mEmailEdit.setText(model.getEmail());
        mCompanyEdit.setText(model.getCorpName());
        mDepartmentEdit.setText(model.getDeptName());
        mJobEdit.setText(model.getTitle());
        mAddressEdit.setText(model.getAddress());
    }

    public void setEditContact(boolean isEdit) {
        isEditContact = isEdit;
    }

    /**
     * Null or empty codes are ignored, keeping the previous code and label.
     */
    public void setCountryCode(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return;
        }
        // Trimmed, so " +44 " is stored and shown as "+44".
        mCountryCode = countryCode.trim();
        // mCountryCodeText exists from init, which both constructors run.
        mCountryCodeText.setText(mCountryCode);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    /**
     * An inner, not static, class, so getTitle reads isEditContact when called rather than when
     * the helper was built.
     */
    class ActualHelper extends ComponentHelper {
        ActualHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return Utils.getResContext().getString(isEditContact
                    ? com.huawei.cloudlink.permission.R.string.hwmconf_edit_contact
                    : com.huawei.cloudlink.permission.R.string.hwmconf_add_contact);
        }
    }

    /**
     * 表单内容
     */
    public static class ContactParam {
        /**
         * Fields have getters only: outside code can read the form, and only EditContact fills it.
         */
        private String name;

        private String countryCode;

        private String countryStr;

        private String phone;

        private String email;

        private String company;

        private String department;

        private String job;

        private String address;

        public String getName() {
            return name;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryStr() {
            return countryStr;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getCompany() {
            return company;
        }

        public String getDepartment() {
            return department;
        }

        public String getJob() {
            return job;
        }

        public String getAddress() {
            return address;
        }
    }

    public interface Listener {
        void inputOk(ContactParam value);

        void showCountryCodePage();
    }
}
