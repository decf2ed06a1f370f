/*
 * Turns decimal text into a Short and back, with null for absent text.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.pml.CodecException;

/**
 * Converts between a Short and its decimal text form.
 */
public class ShortValue {

  public static Short decode(String _s) throws CodecException {
    if (_s == null || _s.length() == 0) {
      return null;
    }
    try {
      // Trimmed first; values outside -32768..32767, e.g. "40000", throw CodecException.
      return Short.valueOf(_s.trim());
    } catch (NumberFormatException e) {
      throw new CodecException("not a short: " + _s);
    }
  }

  public static String encode(Short _v) {
    return _v == null ? null : _v.toString();
  }
}
