/*
 * Maps administrator categories to integer codes and back through enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum AdminType {
    /* Indicates unknow.:无效值 */
    ADMIN_INVILD(-1, "Indicates unknow.:\u65e0\u6548\u503c"),

    /* Indicates default administrator.:默认管理员 */
    ADMIN_DEFAULT(0, "Indicates default administrator.:\u9ed8\u8ba4\u7ba1\u7406\u5458"),

    /* Indicates administrator.:普通管理员 */
    ADMIN_NORMAL(1, "Indicates administrator.:\u666e\u901a\u7ba1\u7406\u5458"),

    /* Indicates user.:非管理员 */
    ADMIN_USER(2, "Indicates user.:\u975e\u7ba1\u7406\u5458");

    /**
     * Code set once in the constructor; ADMIN_INVILD holds -1, the others 0 to 2.
     */
    private int value;
    private String description;

    AdminType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear scan of values() by code: enumOf(1) returns ADMIN_NORMAL.
     */
    public static AdminType enumOf(int value) {
        AdminType adminTypeList[] = AdminType.values();
        for (AdminType adminType : adminTypeList) {
            if (adminType.value == value) {
                return adminType;
            }
        }
        // An unmatched code such as 3 yields null, not an exception, so callers must check the
        // result.
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
