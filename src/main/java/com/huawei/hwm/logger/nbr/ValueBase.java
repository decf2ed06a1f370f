/*
 * Common view of parsed values: simple() tells a leaf read through value_string from a nested
 * value that answers has, get and value_list.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.istr;
import com.huawei.hwm.logger.util.Dumpable;

import java.util.List;

public interface ValueBase extends Dumpable {

  boolean simple();

  boolean has(int _tag);

  ValueBase get(int _tag);

  // access
  istr value_string();
  List<ValueItem> value_list();

}
