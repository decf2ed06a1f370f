/*
 * Names the phase of an incoming SIM-card call, with code 0 while the call comes in and code 1
 * after it ends. enumOf and getValue convert between codes and constants.
 */
package com.huawei.hwmsdk.enums;

public enum SimCallPhase {

    ON_SIM_CALL(0, "Indicates the phase on sim call in.:sim卡来电时"),
    AFTER_SIM_CALL(1, "Indicates the phase after sim call end.:sim卡来电挂断后");

    private int value;

    private String description;

    private SimCallPhase(int value, String description) {
        this.value = value;
        this.description = description;

    }

    /**
     * enumOf(0) returns ON_SIM_CALL; any code other than 0 or 1 returns null.
     */
    public static SimCallPhase enumOf(int value) {
        SimCallPhase[] simCallPhaseList = SimCallPhase.values();
        for (SimCallPhase simCallPhase : simCallPhaseList) {
            if (simCallPhase.value == value) {
                return simCallPhase;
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
