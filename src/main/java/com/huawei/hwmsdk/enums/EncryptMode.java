package com.huawei.hwmsdk.enums;

/**
 * Define the value of encryption type
 */
public enum EncryptMode {
    /**
     * Indicates auto encrypt mode:自适应加密
     */
    ENCRYPT_MODE_AUTO(0, "Indicates auto encrypt mode:自适应加密"),
    /**
     * Indicates must encrypt mode:强制加密
     */
    ENCRYPT_MODE_MUST(1, "Indicates must encrypt mode:强制加密"),
    /**
     * Indicates none encrypt:不加密
     */
    ENCRYPT_MODE_NONE(2, "Indicates none encrypt:不加密");

    /**
     * The code here is what enumOf matches on, so it must stay unique and stable across the enum.
     */
    private int value;
    private String description;

    EncryptMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * @param value value
     * @return EncryptMode
     */
    public static EncryptMode enumOf(int value) {
        EncryptMode[] encryptModeList = EncryptMode.values();
        for (EncryptMode encryptMode : encryptModeList) {
            // The match uses the numeric code, not ordinal(); both happen to coincide here (0, 1,
            // 2).
            if (encryptMode.value == value) {
                return encryptMode;
            }
        }
        // An unmatched code, for example 3 or -1, returns null rather than a default mode.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

}
