/*
 * Holds the bound email and bound phone strings plus an int expire value; setters store values
 * unchanged and return this.
 */
package com.huawei.hwmsdk.model.result;

public class ReqVerifyCodeResultInfo {
    private String bindEmail;

    public ReqVerifyCodeResultInfo setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;
        return this;
    }

    public String getBindEmail() {
        return this.bindEmail;
    }

    private String bindPhone;

    public ReqVerifyCodeResultInfo setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
        return this;
    }

    public String getBindPhone() {
        return this.bindPhone;
    }

    /**
     * No unit is fixed here; the value reads 0 when never set.
     */
    private int expire;

    public ReqVerifyCodeResultInfo setExpire(int expire) {
        this.expire = expire;
        return this;
    }

    public int getExpire() {
        return this.expire;
    }

}
