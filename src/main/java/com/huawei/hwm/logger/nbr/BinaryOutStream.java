/*
 * Encodes tagged fields into an owned BinaryStream and builds the nested records that Parser reads
 * back. Each public write(tag, value) emits one tag byte, then the value's encoding from
 * BinaryStream. A boxed or reference value that is null is skipped entirely, so no tag is written
 * for it. Collections, maps and BinaryCodecInterface objects are wrapped between NEST_BEGIN and
 * NEST_END, with elements under tag 0 and each map entry as a nested pair of tag 1 (key) and tag 2
 * (value). BinaryCodecInterface.encode receives this stream and writes its own fields back through
 * the same methods.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.base.istr;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

import java.util.Collection;
import java.util.Map;

public class BinaryOutStream implements Dumpable {

  public byte[] getBytes() {
    return str().getBytes();
  }

  public istr str() {
    return bs_.str();
  }

  public void reset() {
    bs_.reset();
  }

  /**
   * Only the low 8 bits of the tag reach the buffer, and Parser reads it back as a signed byte, so
   * a tag of 200 comes back as -56.
   */
  private void writeRaw(int _tag) {
    bs_.writeRaw(_tag);
  }

  private void writeRaw(byte[] _buf) {
    bs_.writeRaw(_buf);
  }

  private void nestBegin() {
    writeRaw(BinaryStream.NEST_BEGIN);
  }

  private void nestEnd() {
    writeRaw(BinaryStream.NEST_END);
  }

  /**
   * Primitive overloads always write the tag; write(3, 300) emits 03 01 02 2C 01, that is the tag,
   * the header, the byte count, then the value little-endian.
   */
  public void write(int _tag, boolean _val) {
    writeRaw(_tag);
    write(_val);
  }

  public void write(int _tag, char _val) {
    writeRaw(_tag);
    write(_val);
  }

  public void write(int _tag, byte _val) {
    writeRaw(_tag);
    write(_val);
  }

  public void write(int _tag, short _val) {
    writeRaw(_tag);
    write(_val);
  }

  public void write(int _tag, int _val) {
    writeRaw(_tag);
    write(_val);
  }

  public void write(int _tag, long _val) {
    writeRaw(_tag);
    write(_val);
  }

  /**
   * Boxed overloads write nothing at all for null, so a reader sees the field as absent rather
   * than as a null marker.
   */
  public void write(int _tag, Boolean _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  public void write(int _tag, Character _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  public void write(int _tag, Byte _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  public void write(int _tag, Short _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  public void write(int _tag, Integer _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  public void write(int _tag, Long _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  public void write(int _tag, String _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  public void write(int _tag, Bytes _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  public void write(int _tag, istr _s) {
    if (_s != null) {
      writeRaw(_tag);
      write(_s);
    }
  }

  public void write(int _tag, byte[] _buf) {
    if (_buf != null) {
      writeRaw(_tag);
      write(_buf);
    }
  }

  public void write(int _tag, byte[] _buf, int _len) {
    if (_buf != null) {
      writeRaw(_tag);
      write(_buf, _len);
    }
  }

  public void write(int _tag, byte[] _buf, int _pos, int _len) {
    if (_buf != null) {
      writeRaw(_tag);
      write(_buf, _pos, _len);
    }
  }

  public void write(int _tag, BinaryCodecInterface _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  /**
   * The whole collection becomes one nested value under _tag; an empty collection still emits both
   * markers.
   */
  public <T> void write(int _tag, Collection<T> _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  public <K, V> void write(int _tag, Map<K, V> _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  private <K, V> void write(int _tag, Map.Entry<K, V> _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  /**
   * Used for collection elements and for map keys and values: a null item is dropped along with
   * its tag, so a list [a, null, b] encodes two elements.
   */
  private <T> void write(int _tag, T _val) {
    if (_val != null) {
      writeRaw(_tag);
      write(_val);
    }
  }

  private void write(boolean _val) {
    bs_.write(_val);
  }

  private void write(char _val) {
    bs_.write(_val);
  }

  private void write(byte _val) {
    bs_.write(_val);
  }

  private void write(short _val) {
    bs_.write(_val);
  }

  private void write(int _val) {
    bs_.write(_val);
  }

  private void write(long _val) {
    bs_.write(_val);
  }

  private void write(Boolean _val) {
    bs_.write(_val);
  }

  private void write(Character _val) {
    bs_.write(_val);
  }

  private void write(Byte _val) {
    bs_.write(_val);
  }

  private void write(Short _val) {
    bs_.write(_val);
  }

  private void write(Integer _val) {
    bs_.write(_val);
  }

  private void write(Long _val) {
    bs_.write(_val);
  }

  private void write(String _val) {
    bs_.write(_val);
  }

  private void write(Bytes _val) {
    bs_.write(_val);
  }

  private void write(istr _val) {
    bs_.write(_val);
  }

  private void write(byte[] _buf) {
    bs_.write(_buf);
  }

  private void write(byte[] _buf, int _len) {
    bs_.write(_buf, _len);
  }

  private void write(byte[] _buf, int _pos, int _len) {
    bs_.write(_buf, _pos, _len);
  }

  /**
   * Every element is written under tag 0, so readers tell elements apart by order, not by tag.
   */
  private <T> void write(Collection<T> _val) {
    nestBegin();
    if (_val != null) {
      for (T item : _val) {
        write(0, item);
      }
    }
    nestEnd();
  }

  /**
   * Each entry is its own nested value under tag 0, in whatever order the map's entrySet yields.
   */
  private <K, V> void write(Map<K, V> _val) {
    nestBegin();
    if (_val != null) {
      for (Map.Entry<K, V> entry : _val.entrySet()) {
        write(0, entry);
      }
    }
    nestEnd();
  }

  /**
   * The key goes under tag 1 and the value under tag 2; a null key or value is omitted, leaving
   * only the other field between the markers.
   */
  private <K, V> void write(Map.Entry<K, V> _val) {
    nestBegin();
    if (_val != null) {
      write(1, _val.getKey());
      write(2, _val.getValue());
    }
    nestEnd();
  }

  /**
   * Dispatches on runtime type, with BinaryCodecInterface checked first so such an object is
   * always encoded through its own encode. Null writes the single 0 byte. Any type not listed
   * here, including a Collection or Map element, throws RuntimeException.
   */
  @SuppressWarnings("unchecked")
  private <T> void write(T _val) {
    if (_val == null) {
      writeRaw(0);
      return;
    }

    T obj = _val;
    if (obj instanceof BinaryCodecInterface) {
      write((BinaryCodecInterface) obj);
    }
    else if (obj instanceof Bytes) {
      write((Bytes) obj);
    }
    else if (obj instanceof byte[]) {
      write((byte[]) obj);
    }
    else if (obj instanceof String) {
      write((String) obj);
    }
    else if (obj instanceof Long) {
      write((Long) obj);
    }
    else if (obj instanceof Integer) {
      write((Integer) obj);
    }
    else if (obj instanceof Short) {
      write((Short) obj);
    }
    else if (obj instanceof Byte) {
      write((Byte) obj);
    }
    else if (obj instanceof Character) {
      write((Character) obj);
    }
    else if (obj instanceof Boolean) {
      write((Boolean) obj);
    }
    else {
      throw new RuntimeException(
          "encoding unsupported type = " +
          obj.getClass().getName());
    }
  }

  /**
   * Encodes a record without a tag: null becomes the single 0 byte, otherwise encode runs between
   * NEST_BEGIN and NEST_END so its fields form one nested value.
   */
  public void write(BinaryCodecInterface _val) {
    if (_val == null) {
      writeRaw(0);
    }
    else {
      nestBegin();
      _val.encode(this);
      nestEnd();
    }
  }

  @Override
  public void dump(Dumper _os) {
    if (_os != null) {
      _os.enter(getClass().getName());
      _os.write("buffer", bs_.str());
      _os.leave();
    }
  }

  /**
   * Every write appends to this buffer; reset clears it, and str and getBytes expose what has been
   * written so far.
   */
  private BinaryStream bs_ = new BinaryStream();

} // class
