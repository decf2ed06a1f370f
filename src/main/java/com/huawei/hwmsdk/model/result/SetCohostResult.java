/*
 * Reports a co-host change as a flag plus the affected user id. The setters return this, so a
 * result can be built in one chained expression.
 */
package com.huawei.hwmsdk.model.result;

public class SetCohostResult {
    private boolean isSetCoHost;

    private int userId;

    public SetCohostResult setIsSetCoHost(boolean isSetCoHost) {
        this.isSetCoHost = isSetCoHost;
        return this;
    }

    public boolean getIsSetCoHost() {
        return isSetCoHost;
    }

    public SetCohostResult setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }
}
