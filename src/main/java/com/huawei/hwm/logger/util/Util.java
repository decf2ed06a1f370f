/*
 * Static helpers for null-tolerant string and array sizes, byte pattern matching, hexadecimal
 * conversion between characters, bytes, byte arrays and ints, min/max over primitive types, bit
 * counting, boolean text, null-aware equality and reflective instance creation. The hex helpers
 * build on each other: int2hexchar and hexchar2int convert one nibble, and the byte, array and int
 * forms loop over them. No state is held, and the private constructor keeps the class from being
 * instantiated.
 */
package com.huawei.hwm.logger.util;

import com.huawei.hwm.logger.log.Logger;

/**
 * <li>功能描述：工具类</li>
 */
public final class Util
{
    private Util()
    {

    }

    // ---------- Memory and String Operation --------------------
    public static boolean empty(String _str)
    {
        return _str == null || _str.length() == 0;
    }

    public static int size(String _str)
    {
        return _str == null ? 0 : _str.length();
    }

    public static int size(byte[] _s)
    {
        return _s == null ? 0 : _s.length;
    }

    /**
     * Compares _pattern with _buf starting at _pos. The caller must keep _pos + _pattern.length
     * within _buf, or the array indexing throws. An empty pattern matches at any position.
     */
    public static boolean equal(byte[] _buf, int _pos, byte[] _pattern)
    {
        if (_buf == null || _pattern == null)
        {
            throw new AssertionError();
        }
        for (int i = 0; i < _pattern.length; ++i)
        {
            if (_buf[_pos + i] != _pattern[i])
            {
                return false;
            }
        }
        return true;
    }

    public static char int2hexchar(int _v)
    {
        // Only the low four bits are used, so 0x1B gives 'B' (11 - 10 + 'A').
        _v &= 0xF;
        return (char)(_v < 10 ? '0' + _v : 'A' + _v - 10);
    }

    public static int hexchar2int(char _v)
    {
        if (_v >= '0' && _v <= '9')
        {
            return _v - '0';
        }
        else if (_v >= 'A' && _v <= 'F')
        {
            return _v - 'A' + 10;
        }
        else if (_v >= 'a' && _v <= 'f')
        {
            return _v - 'a' + 10;
        }
        else
        {
            // Any character outside 0-9, A-F and a-f yields -1.
            return -1;
        }
    }

    public static char[] byte2hexstr(byte _b)
    {
        // The mask after each shift removes sign extension. For (byte)0xA5, _b >> 4 is negative,
        // but & 0x0F leaves 0xA, giving {'A','5'}.
        return new char[] { int2hexchar((_b >> 4) & 0x0F), int2hexchar((_b >> 0) & 0x0F) };
    }

    public static byte hexstr2byte(char _c1, char _c2)
    {
        int b = hexchar2int(_c1);
        b <<= 4;
        b += hexchar2int(_c2);
        return (byte)b;
    }

    /**
     * Produces two upper-case hex digits per byte in array order, so {0x01, (byte)0xFF} becomes
     * "01FF".
     */
    public static String bytes2hexstr(byte[] _bin)
    {
        StringBuilder sb = new StringBuilder(_bin.length * 2);
        for (int i = 0; i < _bin.length; ++i)
        {
            sb.append(int2hexchar((_bin[i] >> 4) & 0x0F));
            sb.append(int2hexchar((_bin[i] >> 0) & 0x0F));
        }
        return sb.toString();
    }

    public static String int2hexstr(int value, int numofBytes)
    {
        byte[] bytes = new byte[numofBytes];
        for (int i = 0; i < numofBytes; ++i)
        {
            // Takes bytes from most to least significant. For value 0x1234 and numofBytes 2, i=0
            // shifts by 8 giving 0x12 and i=1 shifts by 0 giving 0x34, so the result is "1234".
            // With numofBytes 1 only "34" remains.
            bytes[i] = (byte)((value >> ((numofBytes - i - 1) << 3)) & 0xFF);
        }
        return bytes2hexstr(bytes);
    }

    public static int hexstr2int(String chars, int beg, int end)
    {
        if (chars == null)
        {
            return 0;
        }
        // Each character shifts the running value left one nibble, so "1F" over [0,2) gives 1,
        // then 0x1F = 31. A null string gives 0 whatever the range.
        int value = 0;
        for (int i = beg; i < end; ++i)
        {
            value <<= 4;
            value |= hexchar2int(chars.charAt(i));
        }
        return value;
    }

    public static long min(long _a, long _b)
    {
        return _a < _b ? _a : _b;
    }

    public static int min(int _a, int _b)
    {
        return _a < _b ? _a : _b;
    }

    public static short min(short _a, short _b)
    {
        return _a < _b ? _a : _b;
    }

    public static byte min(byte _a, byte _b)
    {
        return _a < _b ? _a : _b;
    }

    public static long max(long _a, long _b)
    {
        return _a > _b ? _a : _b;
    }

    public static int max(int _a, int _b)
    {
        return _a > _b ? _a : _b;
    }

    public static short max(short _a, short _b)
    {
        return _a > _b ? _a : _b;
    }

    public static byte max(byte _a, byte _b)
    {
        return _a > _b ? _a : _b;
    }

    //返回表示该整数所需的二进制位数，负数返回32。
    public static int maxBits(int _v)
    {
        if (_v < 0)
        {
            return 32;
        }
        // Counts right shifts until the value reaches zero: 5 (binary 101) gives 3, and 0 gives 0.
        int bits = 0;
        while (_v != 0)
        {
            _v >>= 1;
            ++bits;
        }
        return bits;
    }

    public static String boolString(boolean _v)
    {
        return _v ? "true" : "false";
    }

    public static String boolString(long _v)
    {
        return boolString(_v != 0);
    }

    public static boolean objectEquals(Object _a, Object _b)
    {
        if (_a == null && _b == null)
        {
            return true;
        }
        if (_a == null || _b == null)
        {
            return false;
        }
        return _a.equals(_b);
    }

    /**
     * Uses the no-argument constructor through Class.newInstance. Access and instantiation
     * failures are logged as errors, and null is returned instead.
     */
    public static <T> T createInstance(Class<T> _cls)
    {
        T o = null;
        try
        {
            o = _cls.newInstance();
        }
        catch (IllegalAccessException ex)
        {
            Logger.beginError().p(ex).end();
        }
        catch (InstantiationException ex)
        {
            Logger.beginError().p(ex).end();
        }
        return o;
    }

    public static String[] getHostAdressesByDomainName(String _name)
    {
        return null;
    }
}
