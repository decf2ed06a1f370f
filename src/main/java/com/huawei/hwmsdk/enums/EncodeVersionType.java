package com.huawei.hwmsdk.enums;

/**
 * Defines the description of the code version type to which the data endpoint belongs and that is supported.
 */
public enum EncodeVersionType {

    /**
     * Indicates xxxx.:使用1.0编码器，且不支持解码2.0的所有数据终端
     */
    ENCODE_VERSION_TYPE_10(10, "Indicates xxxx.:使用1.0编码器，且不支持解码2.0的所有数据终端"),

    /**
     * Indicates xxxx.:使用1.0编码器，且支持解码2.0的所有数据终端
     */
    ENCODE_VERSION_TYPE_11(11, "Indicates xxxx.:使用1.0编码器，且支持解码2.0的所有数据终端"),

    /**
     * Indicates xxxx.:使用2.0编码器，且支持解码2.0的CloudLink硬终端
     */
    ENCODE_VERSION_TYPE_20(20, "Indicates xxxx.:使用2.0编码器，且支持解码2.0的CloudLink硬终端"),

    /**
     * Indicates xxxx.:使用3.0编码器的数据终端
     */
    ENCODE_VERSION_TYPE_30(30, "Indicates xxxx.:使用3.0编码器的数据终端");
    /**
     * The numeric code, not the ordinal, identifies a constant, so reordering the constants is
     * harmless but changing a number changes which constant a given integer maps to.
     */
    private int value;
    private String description;

    EncodeVersionType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * @param value value
     * @return EncodeVersionType
     */
    public static EncodeVersionType enumOf(int value) {
        // The lookup scans every constant and returns the first whose code equals the argument, so
        // each code must stay unique.
        EncodeVersionType[] encodeVersionTypeList = EncodeVersionType.values();
        for (EncodeVersionType encodeVersionType : encodeVersionTypeList) {
            if (encodeVersionType.value == value) {
                return encodeVersionType;
            }
        }
        // Any code outside 10, 11, 20 and 30, such as 0, yields null, so callers must check before
        // dereferencing.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
