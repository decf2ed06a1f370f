/*
 * Carries the vmr id, subject and two passwords for a vmr modification request, set through
 * chained setters that return the same instance and read through getters.
 */
package com.huawei.hwmsdk.model.param;

public class ModifyVmrParam {


    /**
     * Both password fields stay null until set, and the setters store the given string without any
     * check.
     */
    private String guestPwd;
    private String hostPwd;

    /**
     * vmr id
     */
    private String vmrId;

    /**
     * subject
     */
    private String subject;

    public ModifyVmrParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public String getVmrId() {
        return this.vmrId;
    }

    public ModifyVmrParam setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getSubject() {
        return this.subject;
    }

    public ModifyVmrParam setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
        return this;
    }

    public String getHostPwd() {
        return this.hostPwd;
    }

    public ModifyVmrParam setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public String getGuestPwd() {
        return this.guestPwd;
    }
}
