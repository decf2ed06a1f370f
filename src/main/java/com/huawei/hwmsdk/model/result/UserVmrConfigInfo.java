/*
 * Carries a count of VMRs and a list of VmrInfo entries, each set through a setter that returns
 * this instance.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class UserVmrConfigInfo {
    private int userVmrConfigSize; // Number of VMRs.
    private List<VmrInfo> userVmrConfigList; // User-configured VMRs.

    public UserVmrConfigInfo setUserVmrConfigSize(int userVmrConfigSize) {
        this.userVmrConfigSize = userVmrConfigSize;
        return this;
    }

    public int getUserVmrConfigSize() {
        return userVmrConfigSize;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getUserVmrConfigList. The count is set separately and is not updated from the list.
     */
    public UserVmrConfigInfo setUserVmrConfigList(List<VmrInfo> userVmrConfigList) {
        this.userVmrConfigList = userVmrConfigList;
        return this;
    }

    public List<VmrInfo> getUserVmrConfigList() {
        return userVmrConfigList;
    }
}
