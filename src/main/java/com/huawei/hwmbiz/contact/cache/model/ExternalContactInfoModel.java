/*
 * Carries one external contact. The JSON constructor reads an API entry and marks it as external.
 * getJsonToAdd writes the editable fields back as a request body, and compareTo orders contacts by
 * name. The no-argument constructor instead leaves every string and updateTime null and
 * externalContact false, so a contact built by hand must set these itself.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmfoundation.base.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An external contact of the user, as the USG external-contact API returns and takes it.
 * Ordered by name.
 */
public class ExternalContactInfoModel extends BaseModel implements Comparable<ExternalContactInfoModel> {
    private String id;
    private String name;
    private String phone;
    private String otherNumber;
    private String customNumber;
    private String email;
    private String corpName;
    private String deptName;
    private String position;
    private String address;
    private String country;
    private String type;
    /**
     * Boxed, so it is null on a hand-built contact; the JSON constructor always fills it, with 0
     * when the key is missing.
     */
    private Long updateTime;
    /**
     * Neither read from nor written to JSON; only the JSON constructor sets it to true.
     */
    private boolean externalContact;

    public ExternalContactInfoModel() {
    }

    public ExternalContactInfoModel(JSONObject json) {
        // A missing key gives "" rather than null, so parsed contacts never carry null strings.
        id = json.optString("id");
        name = json.optString("name");
        phone = json.optString("phone");
        otherNumber = json.optString("otherNumber");
        customNumber = json.optString("customNumber");
        email = json.optString("email");
        corpName = json.optString("corpName");
        deptName = json.optString("deptName");
        position = json.optString("position");
        address = json.optString("address");
        country = json.optString("country");
        type = json.optString("type");
        updateTime = json.optLong("updateTime");
        // Any contact built from an API entry counts as external, whatever its type field says.
        externalContact = true;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOtherNumber() {
        return otherNumber;
    }

    public void setOtherNumber(String otherNumber) {
        this.otherNumber = otherNumber;
    }

    public String getCustomNumber() {
        return customNumber;
    }

    public void setCustomNumber(String customNumber) {
        this.customNumber = customNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isExternalContact() {
        return externalContact;
    }

    public void setExternalContact(boolean externalContact) {
        this.externalContact = externalContact;
    }

    /**
     * The body of an add or modify request.
     */
    public JSONObject getJsonToAdd() throws JSONException {
        // Sends ten keys and leaves out id, type, updateTime and externalContact. Unlike
        // CorporateContactInfoModel.getJSON, a JSONException reaches the caller. With org.json, a
        // null field, as on a hand-built contact, drops its key instead of sending null.
        return new JSONObject()
                .put("name", name)
                .put("phone", phone)
                .put("otherNumber", otherNumber)
                .put("customNumber", customNumber)
                .put("email", email)
                .put("corpName", corpName)
                .put("deptName", deptName)
                .put("position", position)
                .put("address", address)
                .put("country", country);
    }

    /**
     * Orders by name, with null read as "". The comparison is case-sensitive by UTF-16 code unit,
     * so "Zoe" sorts before "adam", and equal names compare as 0.
     */
    @Override
    public int compareTo(ExternalContactInfoModel other) {
        String self = name == null ? "" : name;
        String that = other.name == null ? "" : other.name;
        return self.compareTo(that);
    }
}
