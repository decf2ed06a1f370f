/*
 * Callback contract for losing connectivity and for connecting with a given NetworkType.
 */
package com.huawei.allplatform.network;

public interface NetworkChangeObserver {

    void onNetworkDisconnected();

    void onNetworkConnected(NetworkType networkType);
}
