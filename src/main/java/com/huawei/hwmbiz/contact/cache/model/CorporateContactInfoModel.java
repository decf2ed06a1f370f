/*
 * Holds one corporate contact as a flat set of mostly string fields, filled either through
 * setters, by copying another instance, or from a USG user entry via CorporateContactInfoV1Model.
 * Department codes are kept as JSON text and turned back into a JSONArray on read. getJSON writes
 * a fixed subset of the fields under the keys ContactDetailModel reads. compareTo gives the sort
 * order by pinyin, falling back to name. The nested Type enum maps the account kind text to a
 * constant and never yields an unknown value.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmfoundation.base.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A corporate contact as cached in the private DB and shown by the contact pages.
 */
public class CorporateContactInfoModel extends BaseModel implements Comparable<CorporateContactInfoModel>, Serializable {
    /**
     * Written under key "id" by getJSON; the USG conversion never sets it, so parsed entries keep
     * 0.
     */
    private int id;
    /**
     * The string fields start as empty strings, so getters return non-null text unless a setter is
     * handed null.
     */
    private String account = "";
    private String name = "";
    private String englishName = "";
    private String mobile = "";
    private String mobiles = "";
    private String officePhone = "";
    private String shortPhone = "";
    private String email = "";
    private String bindNum = "";
    private String corpName = "";
    private String deptName = "";
    private String deptNameCn = "";
    private String deptNameEn = "";
    /**
     * The text is parsed again on each getDeptCodes call, so edits to the returned array do not
     * reach the model until they are passed back through setDeptCodes.
     */
    private String deptCodes = "[]"; // kept as text, so the model stays serializable
    private String contactId = "";
    private String showAccount = "";
    private String title = "";
    private String address = "";
    private String description = "";
    private String signature = "";
    private String pinYin = "";
    private String timeStamp = "";
    private String sipNumber = "";
    private String vmrId = "";
    private String thirdAccountId = "";
    /**
     * Changed only through setType, which maps text to a constant, so an unknown kind reads back
     * as NORMAL_USER.
     */
    private Type type = Type.NORMAL_USER;
    /**
     * The USG conversion stores 1 when isHardTerminal is true and 0 otherwise; getJSON writes it
     * under isHardTerminal.
     */
    private int hardTerminal;
    private int isRestrictedUser;
    /**
     * getJSON writes this as 1 or 0 under isExternalContact, while collected goes out as a plain
     * boolean under isCollect.
     */
    private boolean externalContact;
    private int externalType;
    private boolean collected;

    public CorporateContactInfoModel() {
    }

    /**
     * From an entry of the USG user APIs.
     */
    public CorporateContactInfoModel(JSONObject json) throws JSONException {
        // The V1 model reads statusCode but it is not kept here. id, contactId, officePhone,
        // shortPhone, timeStamp, isRestrictedUser, externalContact, externalType and collected are
        // not filled by the conversion, so they keep their defaults.
        this(new CorporateContactInfoV1Model(json).toCorporateContactInfoModel());
    }

    /**
     * Copy constructor.
     */
    public CorporateContactInfoModel(CorporateContactInfoModel other) {
        // Copies all 32 fields; strings and the enum are immutable, so sharing them is enough. A
        // field added to the class must also be added here, or copies will carry its default
        // instead.
        this.id = other.id;
        this.account = other.account;
        this.name = other.name;
        this.englishName = other.englishName;
        this.mobile = other.mobile;
        this.mobiles = other.mobiles;
        this.officePhone = other.officePhone;
        this.shortPhone = other.shortPhone;
        this.email = other.email;
        this.bindNum = other.bindNum;
        this.corpName = other.corpName;
        this.deptName = other.deptName;
        this.deptNameCn = other.deptNameCn;
        this.deptNameEn = other.deptNameEn;
        this.deptCodes = other.deptCodes;
        this.contactId = other.contactId;
        this.showAccount = other.showAccount;
        this.title = other.title;
        this.address = other.address;
        this.description = other.description;
        this.signature = other.signature;
        this.pinYin = other.pinYin;
        this.timeStamp = other.timeStamp;
        this.sipNumber = other.sipNumber;
        this.vmrId = other.vmrId;
        this.thirdAccountId = other.thirdAccountId;
        this.type = other.type;
        this.hardTerminal = other.hardTerminal;
        this.isRestrictedUser = other.isRestrictedUser;
        this.externalContact = other.externalContact;
        this.externalType = other.externalType;
        this.collected = other.collected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobiles() {
        return mobiles;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBindNum() {
        return bindNum;
    }

    public void setBindNum(String bindNum) {
        this.bindNum = bindNum;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptNameCn() {
        return deptNameCn;
    }

    public void setDeptNameCn(String deptNameCn) {
        this.deptNameCn = deptNameCn;
    }

    public String getDeptNameEn() {
        return deptNameEn;
    }

    public void setDeptNameEn(String deptNameEn) {
        this.deptNameEn = deptNameEn;
    }

    public JSONArray getDeptCodes() {
        try {
            // A fresh array is built from the stored text on every call; text that is not a JSON
            // array yields an empty array rather than an exception.
            return new JSONArray(deptCodes);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void setDeptCodes(JSONArray deptCodes) {
        // A null argument is stored as "[]", so it reads back as an empty array.
        this.deptCodes = deptCodes == null ? "[]" : deptCodes.toString();
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getShowAccount() {
        return showAccount;
    }

    public void setShowAccount(String showAccount) {
        this.showAccount = showAccount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSipNumber() {
        return sipNumber;
    }

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }

    public Type getType() {
        return type;
    }

    public void setType(String type) {
        // Takes text rather than a Type; unknown or null text becomes NORMAL_USER instead of
        // failing.
        this.type = Type.fromString(type);
    }

    public int getHardTerminal() {
        return hardTerminal;
    }

    public void setHardTerminal(int hardTerminal) {
        this.hardTerminal = hardTerminal;
    }

    public int getIsRestrictedUser() {
        return isRestrictedUser;
    }

    public void setIsRestrictedUser(int isRestrictedUser) {
        this.isRestrictedUser = isRestrictedUser;
    }

    public boolean isExternalContact() {
        return externalContact;
    }

    public void setExternalContact(boolean externalContact) {
        this.externalContact = externalContact;
    }

    public int getExternalType() {
        return externalType;
    }

    public void setExternalType(int externalType) {
        this.externalType = externalType;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * The keys that ContactDetailModel reads back from its JSON constructor.
     */
    public JSONObject getJSON() {
        // Writes 23 keys that mix snake_case and camelCase and must match the reader as they
        // stand. englishName, mobiles, shortPhone, deptCodes, description, sipNumber,
        // thirdAccountId, type and isRestrictedUser are left out. With org.json, putting a null
        // string removes that key rather than writing null.
        try {
            return new JSONObject()
                    .put("account", account)
                    .put("contact_id", contactId)
                    .put("name", name)
                    .put("email", email)
                    .put("address", address)
                    .put("signature", signature)
                    .put("title", title)
                    .put("vmrId", vmrId)
                    .put("isHardTerminal", hardTerminal)
                    .put("show_account", showAccount)
                    .put("dept_name", deptName)
                    .put("dept_name_cn", deptNameCn)
                    .put("dept_name_en", deptNameEn)
                    .put("crop_name", corpName)
                    .put("time_stamp", timeStamp)
                    .put("q_pin_yin", pinYin)
                    .put("bind_no", bindNum)
                    .put("mobile", mobile)
                    .put("isExternalContact", externalContact ? 1 : 0)
                    .put("externalType", externalType)
                    .put("id", id)
                    .put("isCollect", collected)
                    .put("office_phone", officePhone);
        } catch (JSONException e) {
            // A failing put discards everything built so far, so the caller gets an empty object,
            // never a partial one.
            return new JSONObject();
        }
    }

    /**
     * Sorted by pinyin, then by name.
     */
    @Override
    public int compareTo(CorporateContactInfoModel other) {
        // pinYin is used even when empty; name is read only when pinYin is null, and "" when both
        // are null. Name is not a tie-break, so equal pinyin compares as 0. Because pinYin starts
        // as "", a contact without pinyin sorts before any contact with pinyin. The comparison is
        // case-sensitive: "Zhang" sorts before "li" because 'Z' (90) is below 'l' (108).
        String self = pinYin == null ? (name == null ? "" : name) : pinYin;
        String that = other.pinYin == null ? (other.name == null ? "" : other.name) : other.pinYin;
        return self.compareTo(that);
    }

    /**
     * The kind of account behind a contact.
     */
    public enum Type {
        NORMAL_USER("NORMAL_USER"),
        HARD_TERMINAL("HARD_TERMINAL"),
        HW_VISION_MEMBER("HW_VISION_MEMBER");

        /**
         * The exact text fromString matches and getType returns; each equals its constant's own
         * name.
         */
        private String type;

        Type(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Scans the three constants for an exact, case-sensitive match. Null or any other text,
         * e.g. "hard_terminal", falls through to NORMAL_USER.
         */
        public static Type fromString(String type) {
            for (Type item : values()) {
                if (item.type.equals(type)) {
                    return item;
                }
            }
            return NORMAL_USER;
        }
    }
}
