/*
 * Wraps one default value of any type, which is set in the constructor and read back later.
 */
package com.huawei.hwmbiz.setting;

/**
 * 配置项默认值 model
 */
class DefaultDataModel<T> {
    private T defaultValue;

    DefaultDataModel(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    T getDefaultValue() {
        return defaultValue;
    }

}
