/*
 * Holds a two-valued activation status, 0 for inactive and 1 for activated, with a lookup from
 * code back to constant.
 */
package com.huawei.hwmsdk.enums;

public enum CommercialStatusType {

    /**
     * Indicates commercial inactive.:未激活
     */
    COMMERCIAL_STATUS_INACTIVE(0, "Indicates commercial inactive.:未激活"),
    /**
     * Indicates commercial activate.:已激活
     */
    COMMERCIAL_STATUS_ACTIVATE(1, "Indicates commercial activate.:已激活");

    private int value;
    private String description;

    CommercialStatusType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Iterates a fresh array from values() on every call; any code other than 0 or 1 yields null,
     * so null is a third outcome beside the two states.
     */
    public static CommercialStatusType enumOf(int value) {
        CommercialStatusType[] commercialStatusTypeList = CommercialStatusType.values();
        for (CommercialStatusType commercialStatusType : commercialStatusTypeList) {
            if (commercialStatusType.getValue() == value) {
                return commercialStatusType;
            }
        }

        return null;
    }
}
