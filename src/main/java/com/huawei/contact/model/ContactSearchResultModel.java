/*
 * Base for search result rows: type tells which row kind an instance is, and an optional
 * ContactDetailModel carries the contact behind it. Setters return this for chaining, typed as
 * this base class.
 */
package com.huawei.contact.model;

import com.huawei.contact.presenter.ContactSearchResultItemType;

public class ContactSearchResultModel {

    private ContactSearchResultItemType type;
    private ContactDetailModel mContactDetail;

    public ContactSearchResultItemType getType() {
        return type;
    }

    public ContactSearchResultModel setType(ContactSearchResultItemType type) {
        this.type = type;
        return this;
    }

    public ContactDetailModel getmContactDetail() {
        return mContactDetail;
    }

    public ContactSearchResultModel setmContactDetail(ContactDetailModel mContactDetail) {
        this.mContactDetail = mContactDetail;
        return this;
    }
}
