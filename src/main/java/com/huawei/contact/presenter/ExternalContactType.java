/*
 * Two kinds of external contact, personal and enterprise, each with a string code "0" or "1" and a
 * description; nothing here maps a code back to a constant.
 */
package com.huawei.contact.presenter;

public enum ExternalContactType {

    //个人外部联系人
    EXTERNAL_CONTACT_TYPE_PERSONAL("0", "个人外部联系人"),
    //企业外部联系人
    EXTERNAL_CONTACT_TYPE_ENTERPRISE("1", "企业外部联系人");

    private final String describe;
    private final String type;

    ExternalContactType(String type, String describe) {
        this.type = type;
        this.describe = describe;
    }

    public String getDescribe() {
        return this.describe;
    }


    public String getType() {
        return this.type;
    }

}
