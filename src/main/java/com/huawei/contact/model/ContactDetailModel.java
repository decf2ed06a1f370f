/*
 * Holds one contact's full detail record and converts it to and from org.json objects. The
 * JSONObject constructor fills the first group of fields itself and hands the rest to
 * initDetailModelSub, turning absent string keys into empty strings. getJSON writes most fields
 * back under their keys, with the two flags as 1 or 0. getBindNumber derives its value from the
 * office phones when it is empty, and getJSON reads through it, so the exported bind_no can come
 * from an office phone.
 */
package com.huawei.contact.model;

import android.text.TextUtils;

import com.huawei.hwmfoundation.base.BaseModel;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contact Detail Model
 *
 */
public class ContactDetailModel extends BaseModel implements Serializable {
    /**
     * Fixed stream version; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4456624887165499570L;
    private boolean isHardTerminal;
    private String name;
    private String pingYing;
    private String contactId;
    private String account;
    private String showAccount;
    private String email;
    private String mobile;
    private String officePhone;
    private String officePhone2;
    private String deptName;
    private String deptNameEn;
    private String deptNameCN;
    private String deptId;
    /**
     * May be replaced on read: getBindNumber stores an office phone here when this is empty.
     */
    private String bindNumber;
    private String corpName;
    private String vmrId;
    private String signature;
    private String timeStamp;
    private String modifyTime;
    private String address;
    private String title;
    /**
     * Like modifyTime and deptId, this is set only through its setter: neither the JSON
     * constructor nor getJSON touches it.
     */
    private String statusCode;
    private boolean isExternalContact;
    private String externalType;
    private int id;
    private boolean isCollected;
    private String mobileCountry;
    /**
     * Not part of the JSON form; it is filled only through setMobilePhones.
     */
    private List<String> mobilePhones;

    public boolean isHardTerminal() {
        return isHardTerminal;
    }

    public void setHardTerminal(boolean hardTerminal) {
        isHardTerminal = hardTerminal;
    }

    public boolean isExternalContact() {
        return isExternalContact;
    }

    public void setExternalContact(boolean externalContact) {
        isExternalContact = externalContact;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptNameEn() {
        return deptNameEn;
    }

    public void setDeptNameEn(String deptNameEn) {
        this.deptNameEn = deptNameEn;
    }

    public String getDeptNameCN() {
        return deptNameCN;
    }

    public void setDeptNameCN(String deptNameCN) {
        this.deptNameCN = deptNameCN;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getShowAccount() {
        return showAccount;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Falls back first to officePhone, then to officePhone2, and writes the chosen value into
     * bindNumber, so the fallback sticks for later calls even if the office phones change
     * afterwards. Example: bindNumber "", officePhone null, officePhone2 "8001" returns "8001",
     * and bindNumber is now "8001". The JSON constructor never sets officePhone, so after it only
     * officePhone2 can supply the fallback. If all three are empty, officePhone2's value, possibly
     * null, is stored and returned.
     */
    public String getBindNumber() {
        if (TextUtils.isEmpty(bindNumber)) {
            bindNumber = getOfficePhone();
        }
        if (TextUtils.isEmpty(bindNumber)) {
            bindNumber = getOfficePhone2();
        }
        return bindNumber;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPingYing() {
        return pingYing;
    }

    public void setPingYing(String pingYing) {
        this.pingYing = pingYing;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getOfficePhone2() {
        return officePhone2;
    }

    public void setOfficePhone2(String officePhone2) {
        this.officePhone2 = officePhone2;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getMobileCountry() {
        return mobileCountry;
    }

    public void setMobileCountry(String mobileCountry) {
        this.mobileCountry = mobileCountry;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public List<String> getMobilePhones() {
        return mobilePhones;
    }

    public void setMobilePhones(List<String> mobilePhones) {
        this.mobilePhones = mobilePhones;
    }

    /**
     * Builds a new object on each call. Android's JSONObject.put removes a key whose value is
     * null, so unset fields are simply absent. Both flags go out as 1 or 0, which the JSON
     * constructor reads back as Integer, while isCollect is written as a boolean. office_phone,
     * time_stamp, mobileCountry and isCollect are written here but not read by the JSON
     * constructor.
     */
    public JSONObject getJSON() {
        try {
            return new JSONObject()
                    .put("account", getAccount())
                    .put("contact_id", getContactId())
                    .put("name", getName())
                    .put("email", getEmail())
                    .put("address", getAddress())
                    .put("signature", getSignature())
                    .put("title", getTitle())
                    .put("vmrId", getVmrId())
                    .put("isHardTerminal", isHardTerminal() ? 1 : 0)
                    .put("show_account", getShowAccount())
                    .put("dept_name", getDeptName())
                    .put("dept_name_cn", getDeptNameCN())
                    .put("dept_name_en", getDeptNameEn())
                    .put("crop_name", getCorpName())
                    .put("time_stamp", getTimeStamp())
                    .put("q_pin_yin", getPingYing())
                    .put("bind_no", getBindNumber())
                    .put("mobile", getMobile())
                    .put("isExternalContact", !isExternalContact() ? 0 : 1)
                    .put("externalType", getExternalType())
                    .put("office_phone2", getOfficePhone2())
                    .put("id", getId())
                    .put("isCollect", isCollected())
                    .put("mobileCountry", getMobileCountry())
                    .put("office_phone", getOfficePhone());
        } catch (JSONException jsonException) {
            // Callers receive an empty object rather than null if any put fails.
            return new JSONObject();
        }
    }

    /**
     * Leaves every field at its Java default: strings and the phone list null, flags false, id 0.
     */
    public ContactDetailModel() {
    }

    /**
     * Returns with all fields at their defaults when given null. Each present key is read with
     * getString, and each absent one becomes an empty string rather than null. office_phone is not
     * read here.
     */
    public ContactDetailModel(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        setAccount(jsonObject.has("account") ? jsonObject.getString("account") : "");
        setAddress(jsonObject.has("address") ? jsonObject.getString("address") : "");
        setContactId(jsonObject.has("contact_id") ? jsonObject.getString("contact_id") : "");
        // "contactid" takes precedence; otherwise keep the value read from "contact_id"
        setContactId(jsonObject.has("contactid") ? jsonObject.getString("contactid") : getContactId());
        setName(jsonObject.has("name") ? jsonObject.getString("name") : "");
        setPingYing(jsonObject.has("q_pin_yin") ? jsonObject.getString("q_pin_yin") : "");
        setMobile(jsonObject.has("mobile") ? jsonObject.getString("mobile") : "");
        setOfficePhone2(jsonObject.has("office_phone2") ? jsonObject.getString("office_phone2") : "");
        setEmail(jsonObject.has("email") ? jsonObject.getString("email") : "");
        setDeptName(jsonObject.has("dept_name") ? jsonObject.getString("dept_name") : "");
        setTitle(jsonObject.has("title") ? jsonObject.getString("title") : "");
        setSignature(jsonObject.has("signature") ? jsonObject.getString("signature") : "");
        initDetailModelSub(jsonObject);
    }

    /**
     * Reads the remaining string keys with the same empty-string default, then the id and the two
     * flags.
     */
    private void initDetailModelSub(JSONObject jsonObject) throws JSONException {
        setBindNumber(jsonObject.has("bind_no") ? jsonObject.getString("bind_no") : "");
        setVmrId(jsonObject.has("vmrId") ? jsonObject.getString("vmrId") : "");
        setCorpName(jsonObject.has("crop_name") ? jsonObject.getString("crop_name") : "");
        setDeptNameCN(jsonObject.has("dept_name_cn") ? jsonObject.getString("dept_name_cn") : "");
        setDeptNameEn(jsonObject.has("dept_name_en") ? jsonObject.getString("dept_name_en") : "");
        setShowAccount(jsonObject.has("show_account") ? jsonObject.getString("show_account") : "");
        setExternalType(jsonObject.has("externalType") ? jsonObject.getString("externalType") : "");

        // Both encodings are accepted: an Integer counts as true only when it is 1, so 1 gives
        // true and 2 gives false, and a Boolean is taken as is. Any other type, such as the string
        // "1" or 1.0 parsed as a Double, leaves the flag unchanged, which is false on a new
        // object.
        if (jsonObject.has("isExternalContact")) {
            if (jsonObject.get("isExternalContact") instanceof Integer) {
                setExternalContact(jsonObject.optInt("isExternalContact") == 1);
            } else if (jsonObject.get("isExternalContact") instanceof Boolean) {
                setExternalContact(jsonObject.optBoolean("isExternalContact"));
            }
        }
        // getInt throws JSONException when the value cannot be read as an int, which aborts the
        // whole constructor; an absent id becomes 0.
        setId(jsonObject.has("id") ? jsonObject.getInt("id") : 0);

        // Same Integer-or-Boolean handling as the external-contact flag above.
        if (jsonObject.has("isHardTerminal")) {
            if (jsonObject.get("isHardTerminal") instanceof Integer) {
                setHardTerminal(jsonObject.optInt("isHardTerminal") == 1);
            } else if (jsonObject.get("isHardTerminal") instanceof Boolean) {
                setHardTerminal(jsonObject.optBoolean("isHardTerminal"));
            }
        }
    }

}
