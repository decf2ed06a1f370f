/*
 * Maps server types to enum constants, MCU as 0, RTC as 1 and UNKNOWN as 255, and maps an int back
 * to a constant; the enum is marked deprecated.
 */
package com.huawei.hwmbiz.login.model;

@Deprecated
public enum ConfServerType {

    CONF_SERVER_MCU(0, "MCU"),
    CONF_SERVER_RTC(1, "RTC"),
    CONF_SERVER_UNKNOWN(255, "UNKNOWN");

    private int type;
    private String description;

    ConfServerType(int type, String description) {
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
     * Returns the constant whose type equals value, so 1 gives RTC; any other number, 2 included,
     * falls back to CONF_SERVER_UNKNOWN and never to null.
     */
    public static ConfServerType valueOf(int value) {
        ConfServerType reason = CONF_SERVER_UNKNOWN;
        for (ConfServerType confServerType : ConfServerType.values()) {
            if (confServerType.type == value) {
                reason = confServerType;
                break;
            }
        }

        return reason;
    }
}
