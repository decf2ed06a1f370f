/*
 * Lists background codes, with BG_ERROR_ constants on 0 to 5 and BG_STATUS_ constants on 6 to 9,
 * and resolves a code back to its constant.
 */
package com.huawei.hwmsdk.enums;

public enum BgTypeErr {

    BG_ERROR_IMG_PATH(0, "TODO"),

    BG_ERROR_IMG_TYPE(1, "TODO"),

    BG_ERROR_IMG_SIZE(2, "TODO"),

    BG_ERROR_SEGMENT_PATH(3, "TODO"),

    BG_ERROR_LOADING_SEGMENT_PROCESS(4, "TODO"),

    BG_ERROR_RELOADING_SEGMENT(5, "TODO"),

    /**
     * The BG_STATUS_ constants start here at 6, following the BG_ERROR_ codes 0 to 5.
     */
    BG_STATUS_LOADING_MODEL_SUCCESS(6, "TODO"),

    BG_STATUS_LOADING_MODEL_OVERTIME(7, "TODO"),

    BG_STATUS_LOADING_MODEL_FAILED(8, "TODO"),

    BG_STATUS_LOADING_MODEL(9, "TODO");

    private int value;
    private String description;

    BgTypeErr(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans in order; enumOf(7) returns BG_STATUS_LOADING_MODEL_OVERTIME, and codes above 9 or
     * below 0 return null.
     */
    public static BgTypeErr enumOf(int value) {
        BgTypeErr bgTypeErrList[] = BgTypeErr.values();
        for (BgTypeErr bgTypeErr : bgTypeErrList) {
            if (bgTypeErr.value == value) {
                return bgTypeErr;
            }
        }
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
