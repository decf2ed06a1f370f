/*
 * Holds the string key naming the data QoS query API.
 */
package com.huawei.hwmconf.sdk.constant;

public class ApiConstants {
    /**
     * 获取数据QoS
     */
    public static final String HWMCONF_API_GET_DATA_QOS = "HWMCONF_API_GET_DATA_QOS";
}
