/*
 * Turns decimal text into a Double and back, with null for absent text.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.pml.CodecException;

/**
 * Converts between a Double and its decimal text form.
 */
public class DoubleValue {

  public static Double decode(String _s) throws CodecException {
    if (_s == null || _s.length() == 0) {
      return null;
    }
    try {
      // Trimmed first; whatever Double.valueOf accepts parses, such as "NaN", "1e3" or "1.5d".
      return Double.valueOf(_s.trim());
    } catch (NumberFormatException e) {
      throw new CodecException("not a double: " + _s);
    }
  }

  public static String encode(Double _v) {
    return _v == null ? null : _v.toString();
  }
}
