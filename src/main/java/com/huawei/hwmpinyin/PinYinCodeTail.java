package com.huawei.hwmpinyin;

/**
 * GBK code table, lead bytes from 0x81 + 0x54: for each code the index of its syllable in
 * PinYinTable.pinYinCodeMap.
 */
public class PinYinCodeTail {
    /**
     * Rows 0x54..0x7d hold lead bytes 0xd5..0xfe. The rows are shared with PinYinTable.
     */
    public static int[][] pinYinCode = PinYinTable.rows(0x54, PinYinTable.ROWS);
}
