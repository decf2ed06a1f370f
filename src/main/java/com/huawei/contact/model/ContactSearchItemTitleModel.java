/*
 * Search result row holding only a title string, set through a chainable setter.
 */
package com.huawei.contact.model;

public class ContactSearchItemTitleModel extends ContactSearchResultModel{

    private String title;

    public String getTitle() {
        return title;
    }

    public ContactSearchItemTitleModel setTitle(String title) {
        this.title = title;
        return this;
    }
}
