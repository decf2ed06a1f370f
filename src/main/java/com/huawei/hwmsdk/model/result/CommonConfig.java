package com.huawei.hwmsdk.model.result;

/**
 * SDK公共配置参数对象
 *
 */
public class CommonConfig {

    /**
     * 公共配置key
     */
    private String key;

    /**
     * 公共配置value
     */
    private String value;

    /**
     * {@link #key} 的get方法.<br>
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * {@link #key} 的set方法.<br>
     * @param key {@link #key}
     * @return CommonConfig
     */
    public CommonConfig setKey(String key) {
        // Neither key nor value is checked for null or emptiness.
        this.key = key;
        return CommonConfig.this;
    }

    /**
     * {@link #value} 的get方法.<br>
     * @return value
     */
    public String getValue() {
        return value;
    }

    /**
     * {@link #value} 的set方法.<br>
     * @param value {@link #value}
     * @return CommonConfig
     */
    public CommonConfig setValue(String value) {
        // Kept as a plain String, so any parsing is left to the reader.
        this.value = value;
        return CommonConfig.this;
    }
}
