/*
 * Holds a VMR count and a list of VmrInfo records. The list is stored by reference, and the count
 * is set separately rather than taken from the list size.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/*
 * List of VMRs.
 */
public class VmrInfoList {
    private int numOfVmrs;
    private List<VmrInfo> vmrs;

    public VmrInfoList setNumOfVmrs(int numOfVmrs) {
        this.numOfVmrs = numOfVmrs;
        return this;
    }

    public int getNumOfVmrs() {
        return numOfVmrs;
    }

    public VmrInfoList setVmrs(List<VmrInfo> vmrs) {
        this.vmrs = vmrs;
        return this;
    }

    public List<VmrInfo> getVmrs() {
        return vmrs;
    }
}
