package com.huawei.hwmsdk.model.param;

/**
 * 邀请三方终端参会
 */
public class InviteHardTerminalParam {


    /**
     * 会议ID
     */
    private String confId;


    /**
     * 会议密码
     */
    private String confPwd;


    /**
     * 终端所属的组织ID
     */
    private String orgId;


    /**
     * 终端号码
     */
    private String number;


    /**
     * 终端号码类型
     */
    private int numberType;

    /**
     * 设置会议ID
     *
     * @param confId 会议ID
     * @return InviteHardTerminalParam InviteHardTerminalParam
     */
    public InviteHardTerminalParam setConfId(String confId) {
        // Setters store values as given and return this; nothing checks for null or empty strings.
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID
     *
     * @return String 会议ID
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置会议密码
     *
     * @param confPwd 会议密码
     * @return InviteHardTerminalParam InviteHardTerminalParam
     */
    public InviteHardTerminalParam setConfPwd(String confPwd) {
        // The password is held as a plain String in memory for the life of this object.
        this.confPwd = confPwd;
        return this;
    }

    /**
     * 获取会议密码
     *
     * @return String 会议密码
     */
    public String getConfPwd() {
        return confPwd;
    }

    /**
     * 设置终端所属组织ID
     *
     * @param orgId 终端所属组织ID
     * @return InviteHardTerminalParam InviteHardTerminalParam
     */
    public InviteHardTerminalParam setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    /**
     * 获取终端所属组织ID
     *
     * @return String 终端所属组织ID
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     * 设置终端号码
     *
     * @param number 终端号码
     * @return InviteHardTerminalParam InviteHardTerminalParam
     */
    public InviteHardTerminalParam setNumber(String number) {
        // Stored as a string so its formatting is kept exactly as supplied.
        this.number = number;
        return this;
    }

    /**
     * 获取终端号码
     *
     * @return String 终端号码
     */
    public String getNumber() {
        return number;
    }

    /**
     * 设置终端号码类型
     *
     * @param type 终端号码类型
     * @return InviteHardTerminalParam InviteHardTerminalParam
     */
    public InviteHardTerminalParam setNumberType(int type) {
        // The type is a raw int with no check against any defined set of values.
        this.numberType = type;
        return this;
    }

    /**
     * 获取终端号码类型
     *
     * @return int 终端号码类型
     */
    public int getNumberType() {
        return numberType;
    }

}
