/*
 * Event carrying whether the private database finished initializing; AbsPrivateDB posts it as a
 * sticky EventBus event with true.
 */
package com.huawei.cloudlink.db.eventbus;

public class IsPrivateDbInitState {
    boolean isPrivateDbInit;

    public IsPrivateDbInitState(boolean isPrivateDbInit) {
        this.isPrivateDbInit = isPrivateDbInit;
    }

    public boolean isPrivateDbInit() {
        return isPrivateDbInit;
    }

    @Override
    public String toString() {
        return super.toString() + " isPrivateDbInit:" + isPrivateDbInit;
    }
}
