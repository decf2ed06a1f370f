/*
 * Turns decimal text into a Byte and back, with null for absent text.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.pml.CodecException;

/**
 * Converts between a Byte and its decimal text form.
 */
public class ByteValue {

  public static Byte decode(String _s) throws CodecException {
    if (_s == null || _s.length() == 0) {
      return null;
    }
    try {
      // Trimmed first; values outside -128..127, e.g. "200", or all-space text throw
      // CodecException.
      return Byte.valueOf(_s.trim());
    } catch (NumberFormatException e) {
      throw new CodecException("not a byte: " + _s);
    }
  }

  public static String encode(Byte _v) {
    return _v == null ? null : _v.toString();
  }
}
