/*
 * Turns decimal text into a Float and back, with null for absent text.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.pml.CodecException;

/**
 * Converts between a Float and its decimal text form.
 */
public class FloatValue {

  public static Float decode(String _s) throws CodecException {
    if (_s == null || _s.length() == 0) {
      return null;
    }
    try {
      // Trimmed first; values beyond float range, e.g. "1e40", become Infinity rather than
      // throwing.
      return Float.valueOf(_s.trim());
    } catch (NumberFormatException e) {
      throw new CodecException("not a float: " + _s);
    }
  }

  public static String encode(Float _v) {
    return _v == null ? null : _v.toString();
  }
}
