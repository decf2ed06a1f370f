/*
 * Types of rows in the contact search result list, each with a numeric code and a description,
 * plus a lookup from a code.
 */
package com.huawei.contact.presenter;

public enum ContactSearchResultItemType {

    //搜索项顶部Item
    ITEM_TYPE_TITLE(0, "顶部Item"),
    //搜索项内容Item（名称-部门）
    ITEM_TYPE_CONTENT(1, "内容Item"),
    //搜索项中间手机号Item（手机号）
    ITEM_TYPE_PHONE_NUMBER(2, "手机号Item"),
    //搜索项中间邮箱Item（邮箱）
    ITEM_TYPE_EMAIL(3, "邮箱"),
    //搜索项手机通讯录Item（备注-姓名）
    ITEM_TYPE_PHONE_CONTACT(4, "手机通讯录Item"),
    //搜索项我的收藏查看全部（我的收藏）查看全部）
    ITEM_TYPE_SHOW_ALL_MINE_CONTACT(5, "我的收藏查看全部"),
    //搜索项企业通讯录查看全部（企业通讯录）查看全部）
    ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT(6, "企业通讯录查看全部"),
    //搜索项手机通讯录查看全部（手机通讯录）查看全部）
    ITEM_TYPE_SHOW_ALL_PHONE_CONTACT(7, "手机通讯录查看全部"),
    //搜索项部门Item（部门图标-部门名称）
    ITEM_TYPE_DEPARTMENT(8, "部门Item"),
    //搜索项手机号查看全部（手机号）查看全部）
    ITEM_TYPE_SHOW_ALL_PHONE_NUMBER(9, "手机号码查看全部"),
    //搜索项企业外部联系人查看全部
    ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL(10, "企业外部联系人查看全部"),
    //搜索项成员加入审核item
    ITEM_TYPE_NEW_INVITEE_JOIN(11, "成员加入审核Item");


    private final String describe;
    /**
     * The row-type code returned by getType and matched by valueOf.
     */
    private final int type;

    ContactSearchResultItemType(int type, String describe) {
        this.type = type;
        this.describe = describe;
    }

    public String getDescribe() {
        return this.describe;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Codes 0 to 11 are unique, so at most one constant matches. Any other value, such as -1 or
     * 12, returns ITEM_TYPE_TITLE, the same as code 0, so an unknown code cannot be told apart
     * from a title row.
     */
    public static ContactSearchResultItemType valueOf(int value) {
        ContactSearchResultItemType returnType = ITEM_TYPE_TITLE;
        for (ContactSearchResultItemType itemType : ContactSearchResultItemType.values()) {
            if (itemType.type == value) {
                returnType = itemType;
                break;
            }
        }
        return returnType;
    }
}
