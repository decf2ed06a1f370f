package com.huawei.hwm.logger.pml.ntv;

/**
 * Keeps a string as the unit's simple value; the PML escaping is done when the unit is written.
 */
public class StringValue {

  public static Unit encode(String _v, Unit _u) {
    // _u must be non-null. The unit that the value call returns is handed back.
    return _u.value(_v);
  }

  /**
   * The unit's simple value, or _default when the unit holds a list.
   */
  public static String decode(Unit _u, String _default) {
    // A null unit also gives _default.
    if (_u == null || _u.valueIsList()) {
      return _default;
    }
    return _u.valueString();
  }
}
