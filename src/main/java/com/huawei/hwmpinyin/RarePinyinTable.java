package com.huawei.hwmpinyin;

import java.util.Map;

/**
 * Pinyin of the rare characters, in the order of RareChineseTable (index from its codeMap).
 */
public class RarePinyinTable {
    public static String[] pinyinArray;

    static {
        // Each codeMap value must be a distinct index below its size, and a gap stays null. Keys
        // are cast to char, keeping the low 16 bits.
        pinyinArray = new String[RareChineseTable.codeMap.size()];
        for (Map.Entry<Integer, Integer> entry : RareChineseTable.codeMap.entrySet()) {
            String pinyin = PinYinTable.toPinyin((char) entry.getKey().intValue());
            // a character without a reading keeps itself
            pinyinArray[entry.getValue()] = pinyin.isEmpty()
                ? String.valueOf((char) entry.getKey().intValue()) : pinyin;
        }
    }
}
