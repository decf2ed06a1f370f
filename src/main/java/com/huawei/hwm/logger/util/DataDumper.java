/*
 * Formats a byte array as a hex dump: a header, then one line per 16 bytes showing the offset, the
 * bytes in hex and an ASCII column. The constructor fixes how many bytes to show, toString builds
 * the text, and print does both in one call.
 */
package com.huawei.hwm.logger.util;

public class DataDumper {

    private byte[] data;

    private int size;

    public DataDumper(byte[] data, int size) {

        this.data = data;
        // A negative size, or one at least the array length, means the whole array; e.g. size -1
        // or 100 on 20 bytes shows all 20.
        this.size = (size < 0 || size >= data.length) ? data.length : size;
    }

    public static String print(byte[] data, int size) {

        return new DataDumper(data, size).toString();
    }

    @Override
    public String toString() {

        StringBuilder s = new StringBuilder(size * 4);
        s.append('\n');
        s.append("     00 01 02 03 04 05 06 07 08 09 0a 0b 0c 0d 0e 0f  0123456789abcdef\n");
        s.append("---- -- -- -- -- -- -- -- -- -- -- -- -- -- -- -- --  ----------------\n");
        final Character BLANK = ' ';
        for (int i = 0; i < size; i += 16) {
            s.append(Util.int2hexstr(i, 2));
            for (int j = 0; j < 16; ++j) {
                s.append(BLANK);
                if (i + j < size) {
                    s.append(Util.int2hexstr(data[i + j], 1));
                    continue;
                }
                // Positions past size get a blank plus two more blanks in place of the byte's
                // digits, so a short last line keeps the column layout.
                s.append(BLANK);
                s.append(BLANK);
            }

            s.append(BLANK);
            s.append(BLANK);
            for (int j = 0; j < 16; ++j) {
                char c;
                if (i + j < size) {
                    c = (char)data[i + j];
                }
                else {
                    c = BLANK;
                }
                // A negative byte widens to a char at 0xff80 or above, so it fails the range check
                // and shows as '.', as control bytes do; padding blanks pass the check and show as
                // spaces.
                s.append((c >= 0x20 && c < 0x7f) ? c : '.');
            }
            s.append('\n');
        }
        return s.toString();
    }
}
