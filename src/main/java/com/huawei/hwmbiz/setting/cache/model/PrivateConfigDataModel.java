/*
 * Holds one private setting as a mutable pair of strings, given to the constructor and changed
 * later through setters, where setConfigItem is the setter that replaces the key.
 */
package com.huawei.hwmbiz.setting.cache.model;

/**
 * 一条私有配置：key 与字符串值
 */
public class PrivateConfigDataModel {
    private String key;

    private String value;

    public PrivateConfigDataModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setConfigItem(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
