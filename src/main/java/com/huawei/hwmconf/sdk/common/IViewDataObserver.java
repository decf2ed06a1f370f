/*
 * Declares an observer that receives keyed data changes and has hooks to register and unregister
 * listeners.
 */
package com.huawei.hwmconf.sdk.common;

public interface IViewDataObserver {
    void viewDataChanged(int indKey, Object obj);

    void registerListenerService();

    void unRegisterListenService();
}
