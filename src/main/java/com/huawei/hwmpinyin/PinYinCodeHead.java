package com.huawei.hwmpinyin;

/**
 * GBK code table, lead bytes from 0x81 + 0: for each code the index of its syllable in
 * PinYinTable.pinYinCodeMap.
 */
public class PinYinCodeHead {
    /**
     * Rows 0..0x29 hold lead bytes 0x81..0xaa. The rows are shared with PinYinTable, not copied.
     */
    public static int[][] pinYinCode = PinYinTable.rows(0, 0x2a);
}
