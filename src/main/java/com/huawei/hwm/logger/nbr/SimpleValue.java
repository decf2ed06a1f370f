/*
 * Leaf of a parsed tree holding one value's raw bytes and whether its header marked it as text;
 * tag lookups find nothing, and value_list is null.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.istr;
import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Dumper;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SimpleValue implements ValueBase {

  SimpleValue() {
    this(null, false);
  }

  SimpleValue(istr _data, boolean _textual) {
    data_ = _data;
    textual_ = _textual;
  }

  @Override
  public boolean simple() {
    return true;
  }

  @Override
  public boolean has(int _tag) {
    return false;
  }

  @Override
  public ValueBase get(int _tag) {
    return null;
  }

  @Override
  public istr value_string() {
    return data_;
  }

  @Override
  public List<ValueItem> value_list() {
    return null;
  }

  public istr data() {
    return data_;
  }

  public boolean textual() {
    return textual_;
  }

  /**
   * Text is decoded with DEFAULT_CHARSET, and text with no data prints null; a decoding error is
   * only logged, so nothing is written for the value. Other data goes to the dumper as raw bytes.
   */
  @Override
  public void dump(Dumper _os) {
    if (_os == null) return;

    if (textual_) { // using UTF-8
      if (data_ == null) {
        _os.raw("null");
      }
      else {
        try {
          String s = new String(
              data_.buf(), data_.pos(), data_.len(), BinaryStream.DEFAULT_CHARSET);
          _os.p(s);
        }
        catch (UnsupportedEncodingException e) {
          Logger.beginError().p(e).end();
        }
      }
    }
    else {
      _os.p(data_);
    }
  }

  /**
   * Null when the encoded length was 0 or the input ended before the data.
   */
  private istr data_;
  private boolean textual_;

} // class
