/*
 * Pairs a conference id with a password for a basic info query. Both start null, and the chained
 * setters store whatever string they receive.
 */
package com.huawei.hwmsdk.model.param;

public class QueryBasicInfoPara {


    /**
     * 会议ID
     */
    private String confId;

    /**
     * 密码
     */
    private String password;

    public QueryBasicInfoPara setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return this.confId;
    }

    public QueryBasicInfoPara setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return this.password;
    }
}
