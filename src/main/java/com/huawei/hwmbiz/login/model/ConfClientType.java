/*
 * Maps the numeric client types 0, 1, 2, 3 and 99 to enum constants, each with a text label, and
 * maps an int back to a constant through valueOf.
 */
package com.huawei.hwmbiz.login.model;

public enum ConfClientType {

    CONF_CLIENT_TYPE_DESKTOP(0, "DESKTOP"),
    CONF_CLIENT_TYPE_MOBILE(1, "MOBILE"),
    CONF_CLIENT_TYPE_PAD(2, "PAD"),
    CONF_CLIENT_TYPE_OTHERS(3, "OTHERS"),
    CONF_CLIENT_TYPE_UNKNOWN(99, "UNKNOWN");

    private int type;
    private String description;

    ConfClientType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public int getType() {
        return this.type;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Scans values() in order and takes the first constant whose type equals value, so valueOf(2)
     * gives PAD, while any unmatched number such as 5 gives UNKNOWN rather than null or an
     * exception.
     */
    public static ConfClientType valueOf(int value) {
        ConfClientType reason = CONF_CLIENT_TYPE_UNKNOWN;
        for (ConfClientType confServerType : ConfClientType.values()) {
            if (confServerType.type == value) {
                reason = confServerType;
                break;
            }
        }

        return reason;
    }
}
