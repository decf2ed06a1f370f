/*
 * Holds the app edition string passed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class AppEditionState {

    /**
     * Package-private, so other classes in this package can reassign it after construction.
     */
    String appEdition;

    public AppEditionState(String appEdition) {
        this.appEdition = appEdition;
    }

    public String getAppEdition() {
        return appEdition;
    }
}
