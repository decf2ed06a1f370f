package com.huawei.hwmfoundation.utils.network;

/**
 * NetworkChangeObserver
 */
@SuppressWarnings({"SpellCheckingInspection", "PMD.DataClass"})
public interface NetworkChangeObserver {
    /**
     * Interface implementation function
     * Network connection callback
     *
     * @param type type
     */
    void onNetworkConnected(NetworkType type);

    /**
     * Interface implementation function
     * Network disconnected callback
     */
    void onNetworkDisconnected();
}
