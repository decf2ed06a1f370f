/*
 * Lists the firewall traversal modes as integer codes 0 to 3 with bilingual labels. enumOf
 * converts a code to its constant and getValue converts back.
 */
package com.huawei.hwmsdk.enums;

/**
 * Defines the type of the firewall mode.
 */
public enum FirewallModeType {

    /**
     * Indicates xxxx.:只开放TCP 443
     */
    FIREWALL_MODE_TYPE_STG(0, "Indicates xxxx.:只开放TCP 443"),

    /**
     * Indicates xxxx.:只开放 TCP/UDP443
     */
    FIREWALL_MODE_TYPE_SVN(1, "Indicates xxxx.:只开放 TCP/UDP443"),

    /**
     * Indicates xxxx.:SBC代理
     */
    FIREWALL_MODE_TYPE_SBC(2, "Indicates xxxx.:SBC代理"),

    /**
     * Indicates xxxx.:直连SC
     */
    FIREWALL_MODE_TYPE_NULL(3, "Indicates xxxx.:直连SC");
    private int value;
    private String description;

    FirewallModeType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * @param value value
     * @return FirewallModeType
     */
    public static FirewallModeType enumOf(int value) {
        // Returns the first constant whose code equals the argument, and the codes are unique, so
        // declaration order does not change the result. A code such as 4 yields null rather than
        // an exception.
        FirewallModeType[] firewallModeTypeList = FirewallModeType.values();
        for (FirewallModeType firewallModeType : firewallModeTypeList) {
            if (firewallModeType.value == value) {
                return firewallModeType;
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
