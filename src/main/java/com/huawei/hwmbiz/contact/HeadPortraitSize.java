/*
 * Pairs each avatar size with a numeric code and a lowercase text form; the codes run 0, 1 and 2
 * in declaration order.
 */
package com.huawei.hwmbiz.contact;

/**
 * 头像尺寸
 */
public enum HeadPortraitSize {
    SMALL(0, "small"),
    MIDDLE(1, "middle"),
    LARGE(2, "large");

    private int code;

    private String describe;

    HeadPortraitSize(int code, String describe) {
        this.code = code;
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public int getCode() {
        return code;
    }
}
