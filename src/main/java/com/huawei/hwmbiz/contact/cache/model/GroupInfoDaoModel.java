/*
 * Carries one group record as 25 flat fields with matching getters and setters on top of
 * BaseModel, with no logic beyond storing values. String fields start as "" and int fields keep
 * Java's default 0, so a fresh instance returns no null until a setter stores one.
 */
package com.huawei.hwmbiz.contact.cache.model;

import com.huawei.hwmfoundation.base.BaseModel;

public class GroupInfoDaoModel extends BaseModel {

    /**
     * id is not set by the constructor, so it reads 0 until setId is called.
     */
    private int id;
    private String groupid;
    /**
     * Each accessor name copies its field name exactly, underscore included, so renaming a field
     * such as group_groupid means renaming its getter and setter to match.
     */
    private String group_groupid;
    private int capacity;
    private String name;
    private String enname;
    private String owner;
    private String desc;
    /**
     * Numeric fields such as grouptype, joinflag, msgpolicytype and state are plain ints; no
     * setter checks a range, so any value, negatives included, is stored.
     */
    private int grouptype;
    private int joinflag;
    private String manifesto;
    private int msgpolicytype;
    private int state;
    private int singlefilespace;
    private int settop;
    private int orderby;
    /**
     * timestamp and syncmembertime are kept as strings, with no parsing or format check here.
     */
    private String timestamp;
    private int isfixed;
    private String groupspaceid;
    private String groupspacename;
    private int isinitgroupname;
    private String syncmembertime;
    /**
     * singlefilespacestr is a separate string beside the int singlefilespace; their setters are
     * independent, so nothing keeps the two in step.
     */
    private String singlefilespacestr;
    private int teamnotifyisread;
    /**
     * exparams is an opaque string here, stored and returned unchanged.
     */
    private String exparams;


    /**
     * Only the thirteen String fields are assigned here; leaving any of them out would make its
     * getter return null instead of "".
     */
    public GroupInfoDaoModel() {
        groupid = "";
        group_groupid = "";
        name = "";
        enname = "";
        owner = "";
        desc = "";
        manifesto = "";
        timestamp = "";
        groupspaceid = "";
        groupspacename = "";
        syncmembertime = "";
        singlefilespacestr = "";
        exparams = "";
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

    /**
     * String setters also accept null, which replaces the "" default.
     */
    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroup_groupid() {
        return group_groupid;
    }

    public void setGroup_groupid(String group_groupid) {
        this.group_groupid = group_groupid;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public int getJoinflag() {
        return joinflag;
    }

    public void setJoinflag(int joinflag) {
        this.joinflag = joinflag;
    }

    public String getManifesto() {
        return manifesto;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public int getMsgpolicytype() {
        return msgpolicytype;
    }

    public void setMsgpolicytype(int msgpolicytype) {
        this.msgpolicytype = msgpolicytype;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSinglefilespace() {
        return singlefilespace;
    }

    public void setSinglefilespace(int singlefilespace) {
        this.singlefilespace = singlefilespace;
    }

    public int getSettop() {
        return settop;
    }

    public void setSettop(int settop) {
        this.settop = settop;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * isfixed, isinitgroupname and teamnotifyisread are ints, not booleans, so any integer value
     * passes through unchanged.
     */
    public int getIsfixed() {
        return isfixed;
    }

    public void setIsfixed(int isfixed) {
        this.isfixed = isfixed;
    }

    public String getGroupspaceid() {
        return groupspaceid;
    }

    public void setGroupspaceid(String groupspaceid) {
        this.groupspaceid = groupspaceid;
    }

    public String getGroupspacename() {
        return groupspacename;
    }

    public void setGroupspacename(String groupspacename) {
        this.groupspacename = groupspacename;
    }

    public int getIsinitgroupname() {
        return isinitgroupname;
    }

    public void setIsinitgroupname(int isinitgroupname) {
        this.isinitgroupname = isinitgroupname;
    }

    public String getSyncmembertime() {
        return syncmembertime;
    }

    public void setSyncmembertime(String syncmembertime) {
        this.syncmembertime = syncmembertime;
    }

    public String getSinglefilespacestr() {
        return singlefilespacestr;
    }

    public void setSinglefilespacestr(String singlefilespacestr) {
        this.singlefilespacestr = singlefilespacestr;
    }

    public int getTeamnotifyisread() {
        return teamnotifyisread;
    }

    public void setTeamnotifyisread(int teamnotifyisread) {
        this.teamnotifyisread = teamnotifyisread;
    }

    public String getExparams() {
        return exparams;
    }

    public void setExparams(String exparams) {
        this.exparams = exparams;
    }
}
