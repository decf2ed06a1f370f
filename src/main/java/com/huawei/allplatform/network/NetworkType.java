package com.huawei.allplatform.network;

/**
 * Kind of the active network, as NetworkUtils reads it.
 */
public enum NetworkType {
    /**
     * Only this value counts as disconnected; UNKNOWN is reported as connected.
     */
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK_ETHERNET,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_5G,
    NETWORK_UNKNOWN
}
