/*
 * Collects one report: the meeting id, report type and free-text description, plus nested holders
 * for the reported person (account and name) and for the reporter (name and contact). Every field
 * is a plain settable value that starts as null, and nothing here validates it or converts it to
 * JSON.
 */
package com.huawei.hwmbiz.report.model;

/**
 * 举报内容，以 JSON 提交给 OPS
 */
public class ReportDTO {
    private String confId;

    private String reportType;

    private String description;

    private ViolatorInfo violatorInfo;

    private ReporterInfo reporterInfo;

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ViolatorInfo getViolatorInfo() {
        return violatorInfo;
    }

    public void setViolatorInfo(ViolatorInfo violatorInfo) {
        this.violatorInfo = violatorInfo;
    }

    public ReporterInfo getReporterInfo() {
        return reporterInfo;
    }

    public void setReporterInfo(ReporterInfo reporterInfo) {
        this.reporterInfo = reporterInfo;
    }

    /**
     * The reported person; the outer object holds null here until setViolatorInfo is called.
     */
    public static class ViolatorInfo {
        private String account;

        private String name;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The person filing the report; contact is free text with no format check here.
     */
    public static class ReporterInfo {
        private String name;

        private String contact;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
    }
}
