package com.huawei.hwmpinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pinyin syllables (lower case, toneless, u-umlaut as v) that the GBK code tables point at;
 * entry 0 is "" for codes that are no hanzi. The syllables and the codes are read from pinyin4j.
 */
public class PinYinTable {
    /**
     * GBK rows: lead bytes 0x81..0xfe (0x7e rows), trail bytes 0x40..0xfe (0xbf columns).
     */
    static final int ROWS = 0x7e;
    /**
     * 0xfe - 0x40 + 1 = 0xbf (191) trail bytes. Codes that don't decode get 0.
     */
    static final int COLUMNS = 0xbf;

    private static final List<String> SYLLABLES = new ArrayList<>();
    private static final Map<String, Integer> SYLLABLE_INDEX = new HashMap<>();
    /**
     * CODES[row][column] is the code with bytes (row + 0x81, column + 0x40).
     */
    private static final int[][] CODES = new int[ROWS][COLUMNS];

    public static String[] pinYinCodeMap;

    static {
        // Index 0 is reserved for "" so every non-hanzi code maps to it.
        SYLLABLES.add("");
        SYLLABLE_INDEX.put("", 0);
        // One decoder is reused: decode(ByteBuffer) resets it on each call and throws on malformed
        // input.
        CharsetDecoder gbk = Charset.forName("GBK").newDecoder();
        byte[] bytes = new byte[2];
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                bytes[0] = (byte) (row + 0x81);
                bytes[1] = (byte) (column + 0x40);
                // Indices are given in order of first appearance during this scan, so changing the
                // loop order renumbers them.
                CODES[row][column] = indexOf(decode(gbk, bytes));
            }
        }
        pinYinCodeMap = SYLLABLES.toArray(new String[0]);
    }

    /**
     * The rows [from, to) of the GBK code table.
     */
    static int[][] rows(int from, int to) {
        int[][] part = new int[to - from][];
        // Only the row references are copied, so a part shares its rows with CODES.
        System.arraycopy(CODES, from, part, 0, to - from);
        return part;
    }

    /**
     * The first reading pinyin4j gives for the hanzi, or "" when it has none.
     */
    static String toPinyin(char ch) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
            // A hanzi with several readings keeps only the first.
            return readings == null || readings.length == 0 ? "" : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "";
        }
    }

    private static int indexOf(char ch) {
        if (!HWMPinYin.isChinese(ch)) {
            return 0;
        }
        String syllable = toPinyin(ch);
        if (syllable.isEmpty()) {
            // a hanzi without a reading keeps itself
            syllable = String.valueOf(ch);
        }
        Integer index = SYLLABLE_INDEX.get(syllable);
        if (index == null) {
            index = SYLLABLES.size();
            SYLLABLES.add(syllable);
            SYLLABLE_INDEX.put(syllable, index);
        }
        return index;
    }

    private static char decode(CharsetDecoder gbk, byte[] bytes) {
        try {
            CharBuffer chars = gbk.decode(ByteBuffer.wrap(bytes));
            // Anything but exactly one char, or malformed bytes, gives char 0.
            return chars.length() == 1 ? chars.get(0) : 0;
        } catch (CharacterCodingException e) {
            return 0;
        }
    }
}
