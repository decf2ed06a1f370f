/*
 * Turns PML boolean text into a Boolean and back, with null standing for absent text both ways.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.pml.CodecException;
import com.huawei.hwm.logger.pml.PML;

/**
 * Converts between a Boolean and its text form, "true" or "false".
 */
public class BooleanValue {

  public static Boolean decode(String _s) throws CodecException {
    // Empty text counts as absent, not as an error.
    if (_s == null || _s.length() == 0) {
      return null;
    } else if (PML.TRUE_TAG.equalsIgnoreCase(_s)) {
      return Boolean.TRUE;
    } else if (PML.FALSE_TAG.equalsIgnoreCase(_s)) {
      return Boolean.FALSE;
    }
    throw new CodecException("not a boolean: " + _s);
  }

  public static String encode(Boolean _v) {
    if (_v == null) {
      return null;
    }
    return _v ? PML.TRUE_TAG : PML.FALSE_TAG;
  }
}
