/*
 * Holds eight SIP conference values as plain fields. Every setter returns this, so a full record
 * can be built in one chained expression.
 */
package com.huawei.hwmsdk.model.result;

public class SipConfInfo {
    private String impu;

    private String impi;

    /**
     * An int kept apart from passwd. This class never reads it, so how passwd is interpreted is
     * left to the code that consumes the pair.
     */
    private int pwdtype;

    /**
     * Stored and returned as the same String reference, with no transformation.
     */
    private String passwd;

    private String domain;

    private String accesscode;

    private String confid;

    /**
     * Separate from passwd: the two are set by different setters, and neither falls back to the
     * other when null.
     */
    private String confpwd;

    public SipConfInfo setImpu(String impu) {
        this.impu = impu;
        return this;
    }

    public String getImpu() {
        return impu;
    }

    public SipConfInfo setImpi(String impi) {
        this.impi = impi;
        return this;
    }

    public String getImpi() {
        return impi;
    }

    public SipConfInfo setPwdtype(int pwdtype) {
        this.pwdtype = pwdtype;
        return this;
    }

    public int getPwdtype() {
        return pwdtype;
    }

    public SipConfInfo setPasswd(String passwd) {
        this.passwd = passwd;
        return this;
    }

    public String getPasswd() {
        return passwd;
    }

    public SipConfInfo setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getDomain() {
        return domain;
    }

    public SipConfInfo setAccesscode(String accesscode) {
        this.accesscode = accesscode;
        return this;
    }

    public String getAccesscode() {
        return accesscode;
    }

    public SipConfInfo setConfid(String confid) {
        this.confid = confid;
        return this;
    }

    public String getConfid() {
        return confid;
    }

    public SipConfInfo setConfpwd(String confpwd) {
        this.confpwd = confpwd;
        return this;
    }

    public String getConfpwd() {
        return confpwd;
    }
}
