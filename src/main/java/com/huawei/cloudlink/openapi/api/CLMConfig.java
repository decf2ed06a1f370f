/*
 * Holds one public mutable string field, config, with no behavior of its own.
 */
package com.huawei.cloudlink.openapi.api;

public class CLMConfig {
    public String config;
}
