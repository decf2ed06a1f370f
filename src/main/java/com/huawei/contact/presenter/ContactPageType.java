/*
 * Lists the contact list tabs, each with a numeric code and a string key, and resolves a tab from
 * its key.
 */
package com.huawei.contact.presenter;

public enum ContactPageType {

    //通讯录列表类型‘全部’
    CONTACT_PAGE_TYPE_ALL(1, "all"),
    //通讯录列表类型‘我的收藏’
    CONTACT_PAGE_TYPE_MY_FAVOURITE(2, "my_favourite"),
    //通讯录列表类型‘手机通讯录’
    CONTACT_PAGE_TYPE_PHONE_CONTACT(3, "phone_contact"),
    //通讯录列表类型‘企业通讯录’
    CONTACT_PAGE_TYPE_ENTERPRISE(4, "enterprise"),
    //通讯录列表类型‘硬终端通讯录’
    CONTACT_PAGE_TYPE_HARD_TERMINAL(5, "hard_terminal"),
    //通讯录列表类型‘企业外部联系人’
    CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL(6, "enterprise_external");

    private int type;
    private String typeDesc;

    ContactPageType(int type, String typeDesc) {
        this.type = type;
        this.typeDesc = typeDesc;
    }

    public String getTypeDesc() {
        return this.typeDesc;
    }

    /**
     * Compares keys with equals, so matching is case-sensitive; a null or unknown value such as
     * "All" falls back to CONTACT_PAGE_TYPE_MY_FAVOURITE, not the all tab.
     */
    public static ContactPageType valueOfDesc(String value) {
        ContactPageType contactPageType = CONTACT_PAGE_TYPE_MY_FAVOURITE;
        for (ContactPageType type : ContactPageType.values()) {
            if (type.typeDesc.equals(value)) {
                contactPageType = type;
                break;
            }
        }
        return contactPageType;
    }
}
