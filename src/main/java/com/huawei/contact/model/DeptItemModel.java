/*
 * A department row in the contact list, extending ContactModel with a department code, a contact
 * count and a self-department flag.
 */
package com.huawei.contact.model;

public class DeptItemModel extends ContactModel {

    private String deptCode;

    /**
     * Shadows ContactModel's deptName. The overridden getter and setter use this field with no
     * null guard, so it starts null, and ContactModel's getJSON, which calls getDeptName, writes
     * this value.
     */
    private String deptName;

    private int deptContactCount;

    private boolean isSelfDept;

    @Override
    public String getDeptName() {
        return deptName;
    }

    @Override
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getDeptContactCount() {
        return deptContactCount;
    }

    public void setDeptContactCount(int deptContactCount) {
        this.deptContactCount = deptContactCount;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public boolean isSelfDept() {
        return isSelfDept;
    }

    public void setSelfDept(boolean selfDept) {
        isSelfDept = selfDept;
    }
}
