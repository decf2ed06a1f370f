/*
 * Maps enterprise headcount bands to the integer codes 0 to 5 with bilingual labels. enumOf turns
 * a code back into a constant and getValue goes the other way.
 */
package com.huawei.hwmsdk.enums;

/**
 * It is enterprise scale type define
 */
public enum EnterpriseScale {
    /**
     * :未知
     */
    SCALE_UNKNOWN(0, ":未知"),
    /**
     * :1-50人
     */
    MINI(1, ":1-50人"),
    /**
     * :51-100人
     */
    SMALL(2, ":51-100人"),
    /**
     * :101-250人
     */
    MEDIUM(3, ":101-250人"),
    /**
     * :251-500人
     */
    LARGE(4, ":251-500人"),
    /**
     * :500人以上
     */
    EXTRA_LARGE(5, ":500人以上");

    private int value;
    private String description;

    EnterpriseScale(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * @param value value
     * @return EnterpriseScale
     */
    public static EnterpriseScale enumOf(int value) {
        // Scans the constants in declaration order, so enumOf(3) returns MEDIUM, the 101-250 band.
        // A code outside 0-5 returns null rather than SCALE_UNKNOWN, so callers must handle both.
        EnterpriseScale[] enterpriseScaleList = EnterpriseScale.values();
        for (EnterpriseScale enterpriseScale : enterpriseScaleList) {
            if (enterpriseScale.value == value) {
                return enterpriseScale;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

}
