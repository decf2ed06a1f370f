/*
 * Turns Base64 text into a Bytes object and back, with null for absent input.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.pml.CodecException;
import com.huawei.hwm.logger.util.Base64;

/**
 * Converts bytes to and from Base64 text.
 */
public class BytesValue {

  public static Bytes decode(String _s) throws CodecException {
    // Only null counts as absent here; an empty string still goes to Base64.decode.
    if (_s == null) {
      return null;
    }
    return new Bytes(Base64.decode(_s));
  }

  public static String encode(Bytes _v) {
    return _v == null ? null : _v.toString();
  }

  public static String encode(byte[] _v) {
    // Raw arrays are Base64-encoded here directly, without first wrapping them in Bytes.
    return _v == null ? null : Base64.encode(_v);
  }
}
