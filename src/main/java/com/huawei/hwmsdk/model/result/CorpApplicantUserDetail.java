/*
 * Holds one applicant's record: id, name, department path, contact, application time, a
 * CorpApplicantStatus, a description, the auditor and audit time, and the inviter's name. Each of
 * the ten fields has a setter that stores the value unchanged and returns this, and a getter that
 * returns it. Times are plain long values with no unit or zone handling here, and an unset time
 * reads as 0.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CorpApplicantStatus;

/**
 * 企业申请人详细信息展示
 */
public class CorpApplicantUserDetail {
    /**
     * 参数说明：申请人ID
     * 取值范围：不限
     */
    private String id;
    /**
     * 参数说明：申请人名称
     * 取值范围：不限
     */
    private String inviteeName;
    /**
     * 参数说明：申请人所在公司的全部层级名称
     * 取值范围：不限
     */
    private String deptFullName;
    /**
     * 参数说明：申请人主信息
     * 取值范围：不限
     */
    private String inviteeContact;
    /**
     * 参数说明：申请人申请的时间
     * 取值范围：不限
     */
    private long applicationTime;
    /**
     * 参数说明：申请人的资质申请状态
     * 取值范围：参照枚举类CorpApplicantStatus
     */
    private CorpApplicantStatus status;
    /**
     * 参数说明：申请人的描述
     * 取值范围：不限
     */
    private String descript;
    /**
     * 参数说明：审核人
     * 取值范围：不限
     */
    private String auditor;
    /**
     * 参数说明：审查时间
     * 取值范围：不限
     */
    private long auditTime;
    /**
     * 参数说明：邀请人姓名
     * 取值范围：不限
     */
    private String inviterName;

    public CorpApplicantUserDetail setId(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return id;
    }

    public CorpApplicantUserDetail setInviteeName(String inviteeName) {
        this.inviteeName = inviteeName;
        return this;
    }

    public String getInviteeName() {
        return inviteeName;
    }

    public CorpApplicantUserDetail setDeptFullName(String deptFullName) {
        this.deptFullName = deptFullName;
        return this;
    }

    public String getDeptFullName() {
        return deptFullName;
    }

    public CorpApplicantUserDetail setInviteeContact(String inviteeContact) {
        this.inviteeContact = inviteeContact;
        return this;
    }

    public String getInviteeContact() {
        return inviteeContact;
    }

    public CorpApplicantUserDetail setApplicationTime(long applicationTime) {
        this.applicationTime = applicationTime;
        return this;
    }

    public long getApplicationTime() {
        return applicationTime;
    }

    /**
     * The status is not tied to auditor or auditTime. Setting a status leaves the audit fields
     * unchanged, so a record can show a status with no auditor, or an auditor with auditTime 0
     * when the time was never set.
     */
    public CorpApplicantUserDetail setStatus(CorpApplicantStatus status) {
        this.status = status;
        return this;
    }

    public CorpApplicantStatus getStatus() {
        return status;
    }

    public CorpApplicantUserDetail setDescript(String descript) {
        this.descript = descript;
        return this;
    }

    public String getDescript() {
        return descript;
    }

    public CorpApplicantUserDetail setAuditor(String auditor) {
        this.auditor = auditor;
        return this;
    }

    public String getAuditor() {
        return auditor;
    }

    /**
     * No ordering check is made between auditTime and applicationTime, so an audit time earlier
     * than the application time is stored as given.
     */
    public CorpApplicantUserDetail setAuditTime(long auditTime) {
        this.auditTime = auditTime;
        return this;
    }

    public long getAuditTime() {
        return auditTime;
    }

    /**
     * inviterName and inviteeName are separate fields, and setting one does not affect the other.
     */
    public CorpApplicantUserDetail setInviterName(String inviterName) {
        this.inviterName = inviterName;
        return this;
    }

    public String getInviterName() {
        return inviterName;
    }
}
