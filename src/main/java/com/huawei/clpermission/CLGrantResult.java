/*
 * Per-permission outcome with fixed integer codes, read through getValue: GRANT 0, DENIED -1,
 * IGNORE -2.
 */
package com.huawei.clpermission;

public enum CLGrantResult {
    GRANT(0),
    DENIED(-1),
    IGNORE(-2);

    private int type;

    private CLGrantResult(int type) {
        this.type = type;
    }

    public int getValue() {
        return this.type;
    }
}
