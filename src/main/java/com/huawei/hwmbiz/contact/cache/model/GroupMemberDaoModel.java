/*
 * Holds one group member row: an int id plus the group id, account and display account. The
 * strings all start empty, so a fresh row carries no null text until a setter is given null.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmfoundation.base.BaseModel;

/**
 * Row model for a group member, stored in the private DB as JSON.
 */
public class GroupMemberDaoModel extends BaseModel {
    /**
     * Stays 0 until setId is called; the constructor does not touch it.
     */
    private int id;
    private String groupid;
    private String account;
    private String showaccount;

    public GroupMemberDaoModel() {
        groupid = "";
        account = "";
        showaccount = "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getShowaccount() {
        return showaccount;
    }

    public void setShowaccount(String showaccount) {
        this.showaccount = showaccount;
    }
}
