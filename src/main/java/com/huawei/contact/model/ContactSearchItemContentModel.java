/*
 * Search result row with a name and a description line. Its setters return this typed as the
 * subclass, so in a chain they must come before setType or setmContactDetail, which return the
 * base type.
 */
package com.huawei.contact.model;

public class ContactSearchItemContentModel extends ContactSearchResultModel{

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public ContactSearchItemContentModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ContactSearchItemContentModel setDescription(String description) {
        this.description = description;
        return this;
    }
}
