/*
 * Parsed nested value whose fields are kept twice: in arrival order in a list, and by tag in a
 * map.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.istr;
import com.huawei.hwm.logger.util.Dumper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ComplexValue implements ValueBase {

  ComplexValue() {
    data_ = new LinkedList<ValueItem>();
    map_ = new HashMap<Integer, ValueBase>();
  }

  @Override
  public boolean simple() {
    return false;
  }

  @Override
  public boolean has(int _tag) {
    return map_.containsKey(_tag);
  }

  @Override
  public ValueBase get(int _tag) {
    return map_.get(_tag);
  }

  @Override
  public istr value_string() {
    return null; // not supported
  }

  @Override
  public List<ValueItem> value_list() {
    return data_;
  }

  /**
   * Duplicate tags all stay in the list but the map keeps only the last one. For a collection with
   * every element under tag 0, get(0) returns the last element while value_list returns them all.
   * A null _val is stored too, so has can be true while get returns null.
   */
  public void add(int _tag, ValueBase _val) {
    data_.add(new ValueItem(_tag, _val));
    map_.put(_tag, _val);
  }

  @Override
  public void dump(Dumper _os) {
    if (_os == null) return;

    _os.enter(null);
    for (ValueItem i : data_) {
      i.dump(_os);
    }
    _os.leave();
  }

  private List<ValueItem> data_;
  private Map<Integer, ValueBase> map_;

} // class
