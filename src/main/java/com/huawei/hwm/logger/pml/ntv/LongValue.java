/*
 * Turns decimal text into a Long and back, with null for absent text.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.pml.CodecException;

/**
 * Converts between a Long and its decimal text form.
 */
public class LongValue {

  public static Long decode(String _s) throws CodecException {
    if (_s == null || _s.length() == 0) {
      return null;
    }
    try {
      // Trimmed first; values beyond long range, e.g. "9223372036854775808", throw CodecException.
      return Long.valueOf(_s.trim());
    } catch (NumberFormatException e) {
      throw new CodecException("not a long: " + _s);
    }
  }

  public static String encode(Long _v) {
    return _v == null ? null : _v.toString();
  }
}
