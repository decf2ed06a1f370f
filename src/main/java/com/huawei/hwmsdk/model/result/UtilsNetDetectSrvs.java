/*
 * Groups four server address strings, one per field, each set by a setter that returns this
 * instance and read by a matching getter.
 */
package com.huawei.hwmsdk.model.result;

/*
 * Information about servers.
 */
public class UtilsNetDetectSrvs {
    /**
     * The four fields are independent and null until set; no format is checked, so any string
     * passed in is returned as given.
     */
    private String internetSrv;
    private String middleSrv;
    private String msSrv;
    private String sbcSrv;

    public UtilsNetDetectSrvs setInternetSrv(String internetSrv) {
        this.internetSrv = internetSrv;
        return this;
    }

    public String getInternetSrv() {
        return internetSrv;
    }

    public UtilsNetDetectSrvs setMiddleSrv(String middleSrv) {
        this.middleSrv = middleSrv;
        return this;
    }

    public String getMiddleSrv() {
        return middleSrv;
    }

    public UtilsNetDetectSrvs setMsSrv(String msSrv) {
        this.msSrv = msSrv;
        return this;
    }

    public String getMsSrv() {
        return msSrv;
    }

    public UtilsNetDetectSrvs setSbcSrv(String sbcSrv) {
        this.sbcSrv = sbcSrv;
        return this;
    }

    public String getSbcSrv() {
        return sbcSrv;
    }
}
