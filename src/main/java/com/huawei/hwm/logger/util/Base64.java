package com.huawei.hwm.logger.util;

public class Base64
{

    /**
     * Index 64 is the pad character, used for output positions with no input bytes.
     */
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();

    /**
     * Reverse lookup from a character to its 6-bit value. -1 marks characters that carry no data,
     * the pad included.
     */
    private static byte[] codes = new byte[256];

    static
    {
        for (int i = 0x0; i < 0x100; i++)
        {
            codes[i] = -1;
        }
        for (int i = 0x41; i <= 0x5a; i++)
        {
            codes[i] = (byte) (i - 0x41);
        }
        for (int i = 0x61; i <= 0x7a; i++)
        {
            codes[i] = (byte) (i - 0x61 + 0x1a);
        }
        for (int i = 0x30; i <= 0x39; i++)
        {
            // Digits follow the 52 letters, so '0' maps to 0x34, which is 52.
            codes[i] = (byte) (i - 0x30 + 0x34);
        }
        codes[0x2b] = 62;
        codes[0x2f] = 63;
    }

    public static String encode(byte[] data)
    {
        return encode(data, data.length);
    }

    /**
     * Encodes the first length bytes. Every 3 input bytes give 4 characters, rounded up, so length
     * 4 gives 8 characters ending in two pads.
     */
    public static String encode(byte[] data, int length)
    {
        char[] out = new char[((length + 2) / 3) * 4];
        int i = 0;
        for (int index = 0; i < length; index += 4)
        {
            boolean quad = false;
            boolean trip = false;
            // Packs up to three bytes into 24 bits, with the first byte in the highest position.
            int val = (0xFF & (int) data[i]);
            val <<= 8;
            if ((i + 1) < length)
            {
                val |= (0xFF & (int) data[i + 1]);
                trip = true;
            }
            val <<= 8;
            if ((i + 2) < length)
            {
                val |= (0xFF & (int) data[i + 2]);
                quad = true;
            }
            // trip and quad record whether the second and third bytes exist. A missing byte turns
            // its position into a pad, so one trailing byte ends in two pads.
            out[index + 3] = alphabet[(quad ? (val & 0x3F) : 64)];
            val >>= 6;
            out[index + 2] = alphabet[(trip ? (val & 0x3F) : 64)];
            val >>= 6;
            out[index + 1] = alphabet[val & 0x3F];
            val >>= 6;
            out[index + 0] = alphabet[val & 0x3F];
            i += 3;
        }
        return new String(out);
    }

    public static byte[] decode(String data)
    {
        if (data == null)
        {
            return new byte[0];
        }

        // Counts only data characters so the output size is exact. A character above 255 is tested
        // first because it would index past the table.
        int tempLen = data.length();
        for (int k = 0; k < data.length(); k++)
        {
            if (((data.charAt(k) > 255) || codes[data.charAt(k)] < 0))
            {
                tempLen--;
            }
        }
        // Every 4 data characters give 3 bytes. A remainder of 3 characters adds 2 bytes and a
        // remainder of 2 adds 1; for example, 7 data characters give 5 bytes.
        int len = (tempLen / 4) * 3;
        if ((tempLen % 4) == 3)
        {
            len += 2;
        }
        if ((tempLen % 4) == 2)
        {
            len += 1;
        }

        final byte[] out = new byte[len];

        int shift = 0; // # of excess bits stored in accum
        int accum = 0; // excess bits
        int index = 0;

        // we now go through the entire string
        for (int k = 0; k < data.length(); k++)
        {
            int value = (data.charAt(k) > 255) ? -1 : codes[data.charAt(k)];

            if (value >= 0)
            { // skip illegal characters
                accum <<= 6; // bits shift up by 6 each time thru
                shift += 6; // loop, with new bits being put in
                accum |= value; // at the bottom.
                if (shift >= 8)
                { // whenever there are 8 or more shifted in,
                    shift -= 8; // write them out (from the top, leaving any
                    out[index++] = // excess at the bottom for next iteration.
                    (byte) ((accum >> shift) & 0xff);
                }
            }
            // padding characters ('=') are skipped here as well, since they
            // have no code; they only pad to an even length and never carry
            // encoded data, so no output byte is produced for them
        }

        // Checks that the loop filled exactly the computed length.
        if (index != out.length)
            throw new Error("wrote " + index + " instead of " + out.length);

        return out;
    }
}
