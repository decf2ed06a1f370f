/*
 * Wraps one ConfMediaType; getConfMediaType returns null until the setter runs, and the setter
 * returns the same instance.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;

public class AcceptConfResultInfo {
    private ConfMediaType confMediaType;
    public AcceptConfResultInfo setConfMediaType(ConfMediaType data) {
        this.confMediaType = data;
        return this;
    }
    public ConfMediaType getConfMediaType() {
        return this.confMediaType;
    }
}
