/*
 * Holds a name and a code that are given once at construction and then only read.
 */
package com.zalrelio.rd.taoyuan.ui.szx;

public class SzxItemInfo {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public SzxItemInfo(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
