/*
 * Turns decimal text into an Integer and back, with null for absent text.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.pml.CodecException;

/**
 * Converts between a Integer and its decimal text form.
 */
public class IntegerValue {

  public static Integer decode(String _s) throws CodecException {
    if (_s == null || _s.length() == 0) {
      return null;
    }
    try {
      // Trimmed first; a leading + or - is accepted, and values beyond int range, e.g.
      // "2147483648", throw CodecException.
      return Integer.valueOf(_s.trim());
    } catch (NumberFormatException e) {
      throw new CodecException("not a integer: " + _s);
    }
  }

  public static String encode(Integer _v) {
    return _v == null ? null : _v.toString();
  }
}
