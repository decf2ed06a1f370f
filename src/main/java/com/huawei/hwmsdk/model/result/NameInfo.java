/*
 * Wraps a single name string; the setter returns this so it can be chained.
 */
package com.huawei.hwmsdk.model.result;

public class NameInfo {

    private String name;

    public NameInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }

}
