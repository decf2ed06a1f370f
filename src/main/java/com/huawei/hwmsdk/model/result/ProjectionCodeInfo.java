/*
 * Holds a project code, a tmpKey string and an int validTime, each set by a setter that returns
 * this.
 */
package com.huawei.hwmsdk.model.result;

public class ProjectionCodeInfo {

    private String projectCode;

    public ProjectionCodeInfo setProjectCode(String projectCode) {
        this.projectCode = projectCode;
        return this;
    }

    public String getProjectCode() {
        return this.projectCode;
    }


    private String tmpKey;

    public ProjectionCodeInfo setTmpKey(String tmpKey) {
        this.tmpKey = tmpKey;
        return this;
    }

    public String getTmpKey() {
        return this.tmpKey;
    }


    /**
     * No unit is fixed by this class; the int is stored as given and reads 0 when unset.
     */
    private int validTime;

    public ProjectionCodeInfo setValidTime(int validTime) {
        this.validTime = validTime;
        return this;
    }

    public int getValidTime() {
        return this.validTime;
    }
}
