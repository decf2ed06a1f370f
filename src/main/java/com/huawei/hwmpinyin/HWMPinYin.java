/*
 * Converts text to pinyin one char at a time. Characters from U+4E00 to U+9FA5 are looked up first
 * in the rare-character table. Otherwise their two-byte GBK code selects an entry in one of three
 * code tables and then a pinyin string. Other characters are copied as they are. The separator
 * goes between consecutive outputs, and the whole result is upper-cased when the static flag is
 * set, which it is by default.
 */
package com.huawei.hwmpinyin;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HWMPinYin {

    private static final String TAG = HWMPinYin.class.getSimpleName();

    private static boolean useUpperCase = true;

    private HWMPinYin() {

    }

    /**
     * Global setting: it changes the case of every later conversion in the process.
     */
    public static void setUseUpperCase(boolean isUseUpperCase) {
        useUpperCase = isUseUpperCase;
    }

    /**
     * 获取拼音
     *
     * @param words  需要查询的汉字
     * @return 汉字对应拼音
     */
    public static String toPinyin(String words) {
        return toPinyin(words, "");
    }

    /**
     * 获取拼音
     *
     * @param word  需要查询的汉字
     * @return 汉字对应拼音
     */
    public static String toPinyin(char word) {
        return toPinyin(String.valueOf(word), "");
    }

    /**
     * 获取拼音
     *
     * @param words  需要查询的汉字
     * @param separator  拼音之间的分隔符
     * @return 汉字对应拼音
     */
    public static String toPinyin(String words, String separator) {
        String ret = words;
        // Null and empty input come back unchanged, so null stays null.
        if (words == null || words.length() == 0) {
            return ret;
        }

        return convert(ret, separator);
    }

    private static final int MIN_VALUE = 19968; // 汉字的Unicode最小值（一）

    private static final int MAX_VALUE = 40869; // 汉字的Unicode最大值（龥）

    private static String convert(String words, String separator) {
        StringBuilder sb = new StringBuilder();

        char ch;
        String tempStr;
        for (int i = 0; i < words.length(); i++) {
            ch = words.charAt(i);

            // 字符数据编码不在汉字的Unicode值范围内，继续判断下个字符
            if (!isChinese(ch)) {
                sb.append(ch);
                // No separator follows the last char: toPinyin("ab", "-") gives "a-b", then "A-B"
                // with upper case on.
                if (i != words.length() - 1) {
                    sb.append(separator);
                }
                continue;
            }

            tempStr = getChinese(String.valueOf(ch));

            sb.append(tempStr);

            if (i != words.length() - 1) {
                sb.append(separator);
            }
        }

        if (useUpperCase) {
            return sb.toString().toUpperCase(Locale.ENGLISH);
        }
        return sb.toString();
    }

    public static boolean isChinese(char ch) {
        return ch >= '\u4E00' && ch <= '\u9FA5';
    }

    private static String getChinese(String word) {
        int key = word.charAt(0);
        // The rare table takes precedence over the GBK lookup for the characters it lists.
        if (RareChineseTable.codeMap.containsKey(key)) {
            return RarePinyinTable.pinyinArray[RareChineseTable.codeMap.get(key)];
        }
        String tempChys = null;
        byte[] bytes;
        try {
            bytes = word.getBytes("gbk");
            // A char whose GBK form is longer than two bytes throws here. The catch below logs it
            // and returns the char unchanged, as it also does when the encoding is unsupported.
            if (bytes == null || bytes.length > 2 || bytes.length <= 0) { // 错误
                throw new RuntimeException("illegal resource string");
            }
            if (bytes.length == 1) { // 英文或数字
                return word;
            }
            if (bytes.length == 2) { // 中文
                // Masking with 0xFF turns the signed byte into its unsigned value. This is valid for
                // every byte, including GBK trail bytes below 0x80.
                int hightByte = bytes[0] & 0xFF;
                int lowByte = bytes[1] & 0xFF;

                // Rebases the GBK code so lead byte 0x81 is row 0 and trail byte 0x40 is column 0;
                // the check keeps rows to 0..0x7d and columns to 0..0xbe, i.e. bytes up to 0xFE.
                int iFirstChar = hightByte - 0x81;
                int iSecondChar = lowByte - 0x40;

                if (iFirstChar >= 0 && iFirstChar < 0x7e && iSecondChar >= 0
                        && iSecondChar < 0xbf) {
                    int tempCode;
                    // Rows 0..0x29 use the head table, 0x2a..0x53 the middle table and the rest
                    // the tail table, each rebased to its own first row; lead byte 0xB0 gives row
                    // 0x2f, which is middle-table row 5.
                    if (iFirstChar < 0x2a) {
                        tempCode = PinYinCodeHead.pinYinCode[iFirstChar][iSecondChar];
                    } else if (iFirstChar < 0x54) {
                        tempCode = PinYinCodeMiddle.pinYinCode[iFirstChar - 0x2a][iSecondChar];
                    } else {
                        tempCode = PinYinCodeTail.pinYinCode[iFirstChar - 0x54][iSecondChar];
                    }

                    tempChys = PinYinTable.pinYinCodeMap[tempCode];
                } else {
                    return word;
                }

                return tempChys;
            }
        } catch (RuntimeException | UnsupportedEncodingException e) {
            Log.e(TAG, "ERROR:ChineseSpelling.class-getChsAscii(String chs)" + e);
        }
        return word;
    }

}
