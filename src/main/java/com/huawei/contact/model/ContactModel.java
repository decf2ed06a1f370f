/*
 * Represents one contact as a list or search row. It carries identity and phone fields, a
 * department code array, the row's item type and attendee type, plus display-only state for
 * expansion and dividers. Most string fields start as empty strings and their setters ignore null,
 * so equals can call their getters without null checks. compareTo orders contacts by name,
 * converting names that begin with a Chinese character to pinyin. getFirstLetter gives an A–Z
 * index letter or '#', and getJSON mostly uses the keys that ContactDetailModel's JSON constructor
 * reads.
 */
package com.huawei.contact.model;

import android.text.TextUtils;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmfoundation.base.BaseModel;
import com.huawei.hwmpinyin.HWMPinYin;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contact Model
 *
 */
public class ContactModel extends BaseModel implements Cloneable, Comparable<ContactModel> {

    private static final long serialVersionUID = -4314124123315432310L;

    private String address = "";
    private String title = "";
    private String company = "";
    /**
     * Unlike the fields around it, contactId and pinYin start null; setContactId still ignores
     * null, so once set it cannot be cleared through the setter.
     */
    private String contactId;
    private String pinYin;
    private String sipNumber = "";
    private String mobileNumber = "";
    private String email = "";
    /**
     * Starts as an empty array and setDeptCodes ignores null, so getDeptCodes does not return null
     * on objects built here.
     */
    private JSONArray deptCodes = new JSONArray();
    private String name = "";
    private String deptName = "";
    private String account = "";
    private String showAccount = "";
    private int id;
    private List<String> mobilePhones;
    private String externalType;
    private boolean isExternalContact;
    private boolean isHardTerminal;
    /**
     * Display state only: isExpanded and the two divider flags are not copied by the copy
     * constructor, not exported by getJSON and not part of equals.
     */
    private boolean isExpanded;
    private boolean showDividerTop;
    private boolean showDividerBottom;
    private ContactSearchResultItemType type = ContactSearchResultItemType.ITEM_TYPE_CONTENT;
    private HwmAttendeeType hwmAttendeeType = HwmAttendeeType.ATTENDEE_TYPE_NORMAL;

    public ContactModel() {

    }

    /**
     * Copies fields one by one. deptCodes and mobilePhones are assigned by reference, so the copy
     * and the source share the same JSONArray and list, and a change through either is seen by
     * both. showAccount and the display flags are not copied and keep their defaults.
     */
    public ContactModel(ContactModel addContactModel) {
        this.id = addContactModel.getId();
        this.account = addContactModel.getAccount();
        this.contactId = addContactModel.getContactId();
        this.deptCodes = addContactModel.getDeptCodes();
        this.deptName = addContactModel.getDeptName();
        this.email = addContactModel.getEmail();
        this.isHardTerminal = addContactModel.isHardTerminal();
        this.isExternalContact = addContactModel.isExternalContact();
        this.externalType = addContactModel.getExternalType();
        this.mobileNumber = addContactModel.getMobileNumber();
        this.name = addContactModel.getName();
        this.pinYin = addContactModel.getPinYin();
        this.type = addContactModel.getType();
        this.sipNumber = addContactModel.getSipNumber();
        this.hwmAttendeeType = addContactModel.getHwmAttendeeType();
        this.mobilePhones = addContactModel.getMobilePhones();
        this.address = addContactModel.getAddress();
        this.title = addContactModel.getTitle();
        this.company = addContactModel.getCompany();
    }

    public ContactSearchResultItemType getType() {
        return type;
    }

    public void setType(ContactSearchResultItemType type) {
        this.type = type;
    }

    public boolean isShowDividerTop() {
        return showDividerTop;
    }

    public void setShowDividerTop(boolean showDividerTop) {
        this.showDividerTop = showDividerTop;
    }

    public boolean isShowDividerBottom() {
        return showDividerBottom;
    }

    public void setShowDividerBottom(boolean showDividerBottom) {
        this.showDividerBottom = showDividerBottom;
    }

    public boolean isHardTerminal() {
        return isHardTerminal;
    }

    public void setHardTerminal(boolean hardTerminal) {
        isHardTerminal = hardTerminal;
    }

    public String getSipNumber() {
        return sipNumber;
    }

    /**
     * Like the other guarded setters below, a null argument is ignored and the previous value
     * kept, so a freshly built object returns "" rather than null.
     */
    public void setSipNumber(String sipNumber) {
        if (sipNumber != null) {
            this.sipNumber = sipNumber;
        }
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        if (contactId != null) {
            this.contactId = contactId;
        }
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        if (mobileNumber != null) {
            this.mobileNumber = mobileNumber;
        }
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        if (email != null) {
            this.email = email;
        }
    }

    public JSONArray getDeptCodes() {
        return deptCodes;
    }

    public void setDeptCodes(JSONArray deptCodes) {
        if (deptCodes != null) {
            this.deptCodes = deptCodes;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name != null) {
            this.name = name;
        }
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        if (deptName != null) {
            this.deptName = deptName;
        }
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        if (account != null) {
            this.account = account;
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public HwmAttendeeType getHwmAttendeeType() {
        return hwmAttendeeType;
    }

    public void setHwmAttendeeType(HwmAttendeeType hwmAttendeeType) {
        this.hwmAttendeeType = hwmAttendeeType;
    }

    public String getShowAccount() {
        return showAccount;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public boolean isExternalContact() {
        return isExternalContact;
    }

    public void setExternalContact(boolean externalContact) {
        isExternalContact = externalContact;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getMobilePhones() {
        return mobilePhones;
    }

    public void setMobilePhones(List<String> mobilePhones) {
        this.mobilePhones = mobilePhones;
    }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getCompany() { return company; }

    public void setCompany(String company) { this.company = company; }

    /**
     * Writes contactid, bind_no for the SIP number and crop_name for the company, keys the
     * ContactDetailModel JSON constructor reads, but uses showAccount where that constructor
     * expects show_account. isExternalContact is written as a Boolean, which that constructor
     * accepts. Null values such as an unset externalType are left out by put.
     */
    public JSONObject getJSON() {
        try {
            return new JSONObject()
                    .put("address", getAddress())
                    .put("title", getTitle())
                    .put("crop_name", getCompany())
                    .put("contactid", getContactId())
                    .put("email", getEmail())
                    .put("bind_no", getSipNumber())
                    .put("mobile", getMobileNumber())
                    .put("name", getName())
                    .put("dept_name", getDeptName())
                    .put("account", getAccount())
                    .put("showAccount", getShowAccount())
                    .put("attendeeType", getHwmAttendeeType())
                    .put("externalType", getExternalType())
                    .put("isExternalContact", isExternalContact())
                    .put("deptCodes", getDeptCodes());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Hashes the same fields that equals compares, so equal contacts land in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(account, mobileNumber, name, sipNumber);
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false; DeptItemModel instances
        // pass this check and are compared by the same four fields.
        if (!(object instanceof ContactModel)) {
            return false;
        }
        ContactModel addContactModel = (ContactModel) object;
        // Compares the argument's getters with this object's fields; all four start as "" and
        // their setters reject null. Example: two contacts sharing account "a1" and the same
        // mobile, name and SIP number are equal even if contactId or dept differ.
        return  addContactModel.getAccount().equals(this.account)
                && addContactModel.getMobileNumber().equals(this.mobileNumber)
                && addContactModel.getName().equals(this.name)
                && addContactModel.getSipNumber().equals(this.sipNumber);
    }

    @Override
    public int compareTo(ContactModel another) {
        // A null argument compares as equal rather than throwing.
        if (another == null) {
            return 0;
        }
        // Empty names sort first, because Boolean.compare(false, true) is -1. Example: this name
        // "" against "Li" gives -1, "Li" against "" gives 1, and two empty names give 0.
        if (TextUtils.isEmpty(getName()) || TextUtils.isEmpty(another.getName())) {
            return Boolean.compare(!TextUtils.isEmpty(getName()), !TextUtils.isEmpty(another.getName()));
        }
        // Only the first character decides the conversion. A name starting with a Chinese
        // character is turned whole into pinyin with no separator, and any other name is
        // upper-cased; the two keys are then compared as plain strings, so "Zhang" against "abc"
        // compares "ZHANG" with "ABC" and is positive.
        String name1 = HWMPinYin.isChinese(getName().charAt(0)) ?
                HWMPinYin.toPinyin(getName(), "") : getName().toUpperCase();
        String name2 = HWMPinYin.isChinese(another.getName().charAt(0)) ?
                HWMPinYin.toPinyin(another.getName(), "") : another.getName().toUpperCase();
        return name1.compareTo(name2);
    }

    /**
     * The whole name goes through the pinyin conversion and is upper-cased, so "bob" gives 'B'. An
     * empty name, an empty conversion, or a first character outside A–Z such as a digit gives '#'.
     */
    public char getFirstLetter() {
        if (TextUtils.isEmpty(name)) {
            return '#';
        }

        String pinyin = HWMPinYin.toPinyin(name, "").toUpperCase();
        if (TextUtils.isEmpty(pinyin)) {
            return '#';
        }

        char letter = pinyin.charAt(0);
        if (letter >= 'A' && letter <= 'Z') {
            return letter;
        }

        return '#';
    }
}
