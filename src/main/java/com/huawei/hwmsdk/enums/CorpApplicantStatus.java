/*
 * Gives the two applicant review states, pending and rejected, the codes 1 and 2 with a
 * description each. enumOf finds a constant by its code and getValue returns that code.
 */
package com.huawei.hwmsdk.enums;

public enum CorpApplicantStatus {
    /**
     * Indicates:待审核
     */
    APPLY_APPLICANT(1, "Indicates:待审核"),
    /**
     * Indicates:已拒绝
     */
    APPLY_REJECT(2, "Indicates:已拒绝");

    private int value;
    private String description;

    CorpApplicantStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 根据int查找枚举
     * @param value int数值
     * @return 枚举值
     */
    public static CorpApplicantStatus enumOf(int value) {
        CorpApplicantStatus[] corpApplicantStatusList = CorpApplicantStatus.values();
        for (CorpApplicantStatus corpApplicantStatus : corpApplicantStatusList) {
            if (corpApplicantStatus.value == value) {
                return corpApplicantStatus;
            }
        }
        // Numbering starts at 1, so enumOf(0) finds nothing and returns null, as does any code
        // above 2.
        return null;
    }

    /**
     * 获取枚举的value
     * @return value
     */
    public int getValue() {
        return value;
    }

    /** 
     * 获取枚举的说明
     * @return description 
     */
    public String getDescription() {
        return description;
    }
}
