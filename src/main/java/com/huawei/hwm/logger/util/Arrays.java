/*
 * Byte-array helpers: copyOf and copyOfRange allocate a new array of the requested length and copy
 * what the source holds, leaving the rest zero, and bytesEqual compares two arrays by content.
 */
package com.huawei.hwm.logger.util;

public class Arrays {
    public static byte[] copyOf (byte[] _original, int _newLength) {
        byte[] copy = new byte[_newLength];
        int n = _original == null ? 0 : _original.length;
        // Copies min(n, _newLength) bytes, so a longer target ends in zeros and a shorter one
        // truncates the source.
        System.arraycopy(_original, 0, copy, 0, Math.min(n, _newLength));
        return copy;
    }
    
    public static byte[] copyOfRange (byte[] _original, int _from, int _to)
    {
        // A range may run past the source end; e.g. length 5, from 3, to 8 gives a 5-byte array
        // whose first 2 bytes are copied and whose last 3 stay zero.
        int newLength = _to - _from;
        if (newLength < 0)
            throw new IllegalArgumentException(_from + " > " + _to);
        byte[] copy = new byte[newLength];
        int n = _original == null ? 0 : _original.length;
        System.arraycopy(_original, _from, copy, 0,
                         Math.min(n - _from, newLength));
        return copy;
    }
    
    public static boolean bytesEqual(byte[] bytes1, byte[] bytes2) {
        // Two nulls count as equal, exactly one null as unequal.
        if (bytes1 == null && bytes2 == null) {
            return true;
        }
        
        if (bytes1 == null || bytes2 == null) {
            return false;
        }
        
        if (bytes1.length != bytes2.length) {
            return false;
        }
        
        for (int i = 0; i < bytes1.length; i++) {
            if (bytes1[i] != bytes2[i]) {
                return false;
            }
        }
        
        return true;
    }
}
