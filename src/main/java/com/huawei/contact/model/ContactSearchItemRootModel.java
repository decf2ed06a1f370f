/*
 * Search result row carrying a description and top and bottom divider flags. Each setter returns
 * this typed as the subclass, so a builder chain must call these before the inherited setters,
 * whose return type is the base class.
 */
package com.huawei.contact.model;

public class ContactSearchItemRootModel extends ContactSearchResultModel{

    private String description;
    /**
     * Both divider flags default to false until set.
     */
    private boolean showDividerTop;
    private boolean showDividerBottom;

    public String getDescription() {
        return description;
    }

    public ContactSearchItemRootModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean isShowDividerTop() {
        return showDividerTop;
    }

    public ContactSearchItemRootModel setShowDividerTop(boolean showDividerTop) {
        this.showDividerTop = showDividerTop;
        return this;
    }

    public boolean isShowDividerBottom() {
        return showDividerBottom;
    }

    public ContactSearchItemRootModel setShowDividerBottom(boolean showDividerBottom) {
        this.showDividerBottom = showDividerBottom;
        return this;
    }
}
