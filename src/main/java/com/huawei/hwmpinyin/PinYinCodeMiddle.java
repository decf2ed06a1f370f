package com.huawei.hwmpinyin;

/**
 * GBK code table, lead bytes from 0x81 + 0x2a: for each code the index of its syllable in
 * PinYinTable.pinYinCodeMap.
 */
public class PinYinCodeMiddle {
    /**
     * Rows 0x2a..0x53 hold lead bytes 0xab..0xd4. The rows are shared with PinYinTable.
     */
    public static int[][] pinYinCode = PinYinTable.rows(0x2a, 0x54);
}
