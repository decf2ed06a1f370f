/*
 * Holds one department code, set at construction and returned unchanged by getDeptCode.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 部门联系人更新
 *
 */
public class DepartmentContactUpdateState {

    private String deptCode;

    public DepartmentContactUpdateState(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptCode() {
        return deptCode;
    }
}
