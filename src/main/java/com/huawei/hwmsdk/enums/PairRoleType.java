/*
 * Names the two pairing roles, with server as code 0 and client as code 1. enumOf and getValue
 * convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum PairRoleType {

    HWM_CONF_PAIR_ROLE_SERVER(0, " TODO "),
    HWM_CONF_PAIR_ROLE_CLIENT(1, " TODO ");

    private int value;
    private String description;

    private PairRoleType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(1) returns HWM_CONF_PAIR_ROLE_CLIENT; any code other than 0 or 1 returns null.
     */
    public static PairRoleType enumOf(int value) {
        PairRoleType[] pairRoleTypeList = PairRoleType.values();
        for (PairRoleType pairRoleType : pairRoleTypeList) {
            if (pairRoleType.value == value) {
                return pairRoleType;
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
