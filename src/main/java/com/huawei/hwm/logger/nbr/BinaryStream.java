/*
 * Writes and reads a tagless, length-prefixed byte encoding over a ByteStream. Each value starts
 * with a header byte: its low nibble is the number of length bytes that follow, and its high
 * nibble is 0xF only for text. A lone 0 byte means null. Integers use header 1, a one-byte count
 * and then minimal little-endian bytes from writeInt, which readInt reverses. Readers must run in
 * the same order and with the same types as the writers, and each reader returns its argument
 * unchanged once the stream is at its end.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.ByteStream;
import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.base.istr;
import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

import java.io.UnsupportedEncodingException;

public class BinaryStream implements Dumpable {

  public static final byte TAG_DUMMY = (byte) 0;
  /**
   * Leading byte of both nest markers; Parser matches the full three-byte marker before it would
   * read a value header.
   */
  public static final byte TAG_INVALID = (byte) 0xFF;

  /**
   * Charset used for string encoding and decoding here and by SimpleValue.dump, so both sides
   * agree.
   */
  public static final String DEFAULT_CHARSET = new String("UTF-8");

  /**
   * Three-byte markers that bracket a nested value; BinaryOutStream writes them raw and Parser
   * recognises them by exact match.
   */
  public static final byte[] NEST_BEGIN = { TAG_INVALID, 0x01, 0x28 };
  public static final byte[] NEST_END = { TAG_INVALID, 0x01, 0x29 };

  public static long readInt(istr _buf) {
    if (_buf == null) return 0;
    return readInt(_buf.buf(), _buf.pos(), _buf.len());
  }
  public static long readInt(byte[] _buf) {
    return readInt(_buf, _buf == null ? 0 : _buf.length);
  }
  public static long readInt(byte[] _buf, int _size) {
    return readInt(_buf, 0, _size);
  }
  /**
   * Little-endian decode that takes bytes from the last one back to the first, so [2C, 01] gives
   * 0x012C = 300. Only the first 8 bytes survive in the long, and a length of 0 or less returns 0
   * without touching _buf.
   */
  public static long readInt(byte[] _buf, int _pos, int _len) {
    long val = 0;
    if (_len <= 0) return val;
    while (_len > 0) {
      long nextByte = _buf[_pos + --_len] & 0xFF;
      val <<= 8;
      val |= nextByte;
    }
    return val;
  }

  /**
   * Writes _val little-endian and returns the byte count. It stops once the remaining value is 0
   * and the last byte written has its top bit clear, or when _buf is full. So 0 gives [00], 300
   * gives [2C, 01], and 200 gives [C8, 00] because C8 has its top bit set. A negative int is
   * sign-extended and fills the whole buffer, so -1 in a 4-byte buffer gives four FF bytes.
   */
  public static byte writeInt(byte[] _buf, long _val) {
    byte pos = (byte) 0;
    for (;;) {
      byte lowByte = (byte) (0xFF & _val);
      _buf[pos++] = lowByte;
      _val >>>= 8;
      if (_val == 0 && lowByte >= 0 || pos >= _buf.length) break;
    }
    return pos;
  }

  public BinaryStream() {
    bs_ = new ByteStream();
  }

  public BinaryStream(byte[] _in) {
    bs_ = new ByteStream(new istr(_in));
  }

  public BinaryStream(istr _in) {
    bs_ = new ByteStream(_in);
  }

  // getter
  public byte[] getBytes() {
    return str().getBytes();
  }

  public istr str() {
    return bs_.str();
  }

  public void reset() {
    bs_.reset();
  }

  public boolean eof() {
    return bs_.eof();
  }

  // writer
  public void writeRaw(int _v) {
    bs_.write((byte) (_v & 0xFF));
  }

  public void writeRaw(istr _buf) {
    bs_.write(_buf);
  }

  public void writeRaw(byte[] _buf) {
    bs_.write(_buf);
  }

  public void writeRaw(byte[] _buf, int _len) {
    bs_.write(_buf, _len);
  }

  public void writeRaw(byte[] _buf, int _pos, int _len) {
    bs_.write(_buf, _pos, _len);
  }

  // read
  public byte readByte() throws CodecException {
    return bs_.readByte();
  }

  public istr readBytes(int _len) throws CodecException {
    return bs_.readBytes(_len);
  }

  // writer
  public void write(boolean _val) {
    // Header 1, count 1, then 0 or 1, so true encodes as 01 01 01.
    writeRaw(1);
    writeRaw(1);
    writeRaw(_val ? 1 : 0);
  }

  /**
   * Encoded as a 16-bit value, so char 0xFFFF becomes -1 and is written as FF FF; read(char) casts
   * it back to 0xFFFF.
   */
  public void write(char _val) {
    write((short) _val); // delegate
  }
  
  /**
   * A negative byte is sign-extended, so (byte) -1 takes two bytes, FF FF, on the wire.
   */
  public void write(byte _val) {
    write((short) _val); // delegate
  }

  /**
   * Same layout as int and long but with a 2-byte scratch buffer, so the count byte is 1 or 2.
   */
  public void write(short _val) {
    writeRaw(1);
    byte buf[] = new byte[2];
    byte sz = writeInt(buf, _val);
    writeRaw(sz);
    writeRaw(buf, sz);
  }

  public void write(int _val) {
    writeRaw(1);
    byte buf[] = new byte[4];
    byte sz = writeInt(buf, _val);
    writeRaw(sz);
    writeRaw(buf, sz);
  }

  /**
   * Up to 8 value bytes; any negative long takes all 8 because the unsigned shift needs 8 steps to
   * reach 0.
   */
  public void write(long _val) {
    writeRaw(1);
    byte buf[] = new byte[8];
    byte sz = writeInt(buf, _val);
    writeRaw(sz);
    writeRaw(buf, sz);
  }

  /**
   * A single 0 byte, which readers see as a header whose low nibble is 0.
   */
  public void writeNull() {
    writeRaw(0);
  }

  public void write(Boolean _val) {
    if (_val == null) writeNull();
    else write(_val.booleanValue()); // delegate
  }

  public void write(Character _val) {
    if (_val == null) writeNull();
    else write(_val.charValue()); // delegate
  }
  
  public void write(Byte _val) {
    if (_val == null) writeNull();
    else write(_val.byteValue()); // delegate
  }

  public void write(Short _val) {
    if (_val == null) writeNull();
    else write(_val.shortValue()); // delegate
  }

  public void write(Integer _val) {
    if (_val == null) writeNull();
    else write(_val.intValue()); // delegate
  }

  public void write(Long _val) {
    if (_val == null) writeNull();
    else write(_val.longValue()); // delegate
  }

  /**
   * Strings go out as UTF-8 text; if the conversion throws, bytes stays null and the null marker
   * is written instead.
   */
  public void write(String _val) {
    if (_val == null) {
      writeNull();
    }
    else {
      byte[] bytes = null;
      try {
        bytes = _val.getBytes(DEFAULT_CHARSET);
      }
      catch (UnsupportedEncodingException e) {
        Logger.beginError().p(e).end();
      }
      writeText(bytes);
    }
  }

  public void write(Bytes _val) {
    if (_val == null) writeNull();
    else write(_val.str()); // delegate
  }

  public void write(istr _val) {
    if (_val == null) writeNull();
    else write(_val.buf(), _val.pos(), _val.len()); // delegate
  }

  public void write(byte[] _buf) {
    if (_buf == null) writeNull();
    else write(_buf, _buf.length); // delegate
  }

  public void writeText(byte[] _buf) {
    if (_buf == null) writeNull();
    else writeText(_buf, _buf.length); // delegate
  }

  public void write(byte[] _buf, int _len) {
    write(_buf, 0, _len);
  }

  public void writeText(byte[] _buf, int _len) {
    writeText(_buf, 0, _len);
  }

  public void write(byte[] _buf, int _pos, int _len) {
    writeBuf(_buf, _pos, _len, false);
  }

  public void writeText(byte[] _buf, int _pos, int _len) {
    writeBuf(_buf, _pos, _len, true);
  }

  /**
   * The header byte holds the number of length bytes in its low nibble, plus 0xF0 when _text,
   * followed by the length and then the data. A 200-byte text gives F2 C8 00 and then the data. A
   * zero length is written as 01 00 whatever _text is, so empty text reads back without the text
   * mark.
   */
  public void writeBuf(byte[] _buf, int _pos, int _len, boolean _text) {
    if (_buf == null) {
      writeNull();
    }
    else {
      if (_len == 0) {
        writeRaw(1);
        writeRaw(0);
      }
      else {
        byte[] szbuf = new byte[4];
        byte los = writeInt(szbuf, _len);
        byte tag = (byte) (los & 0xF);
        if (_text) tag |= (byte) 0xF0; // high nibble marks text
        writeRaw(tag);
        writeRaw(szbuf, los);
        writeRaw(_buf, _pos, _len);
      }
    }
  }

  // reader
  private byte readLos() throws CodecException {
    // Reads the header byte and drops the text nibble, so the String, Bytes and byte[] readers
    // accept text and binary alike.
    if (eof()) return (byte) 0;

    byte los = readByte();
    return (byte) (los & (byte) 0xF);
  }

  /**
   * Returns _val untouched at the end of the stream; otherwise the header and the count must both
   * be 1, or AssertionError is thrown.
   */
  public boolean read(boolean _val) throws CodecException {
    if (eof()) return _val; // early quit

    byte los = readLos();
    if (los != 1) throw new AssertionError();

    byte len = readByte();
    if (len != 1) throw new AssertionError();

    return readByte() == 0 ? false : true;
  }

  public char read(char _val) throws CodecException {
    if (eof()) return _val; // early quit

    return (char) read((short) _val); // delegate
  }

  public byte read(byte _val) throws CodecException {
    if (eof()) return _val; // early quit

    return (byte) read((short) _val); // delegate
  }

  /**
   * Accepts 1 to 8 value bytes and keeps the low 16 bits, so FF FF reads back as -1, and a null
   * marker fails the header check.
   */
  public short read(short _val) throws CodecException {
    if (eof()) return _val; // early quit

    byte los = readLos();
    if (los != 1) throw new AssertionError();

    byte len = readByte();
    if (len <= 0 || len > 8) throw new AssertionError();

    return (short) readInt(readBytes(len));
  }

  public int read(int _val) throws CodecException {
    if (eof()) return _val; // early quit

    byte los = readLos();
    if (los != 1) throw new AssertionError();

    byte len = readByte();
    if (len <= 0 || len > 8) throw new AssertionError();

    return (int) readInt(readBytes(len));
  }

  public long read(long _val) throws CodecException {
    if (eof()) return _val; // early quit

    byte los = readLos();
    if (los != 1) throw new AssertionError();

    byte len = readByte();
    if (len <= 0 || len > 8) throw new AssertionError();

    return readInt(readBytes(len));
  }

  /**
   * Boxed readers also accept header 0 and return null for it; any header other than 0 or 1 fails.
   */
  public Boolean read(Boolean _val) throws CodecException {
    if (eof()) return _val; // early quit

    byte los = readLos();
    if (los != 0 && los != 1) throw new AssertionError();
    if (los == 0) return null;

    byte len = readByte();
    if (len != 1) throw new AssertionError();

    return readByte() == 0 ? false : true;
  }

  public Character read(Character _val) throws CodecException {
    if (eof()) return _val; // early quit
    
    byte los = readLos();
    if (los != 0 && los != 1) throw new AssertionError();
    if (los == 0) return null;
    
    byte len = readByte();
    if (len <= 0 || len > 8) throw new AssertionError();
    return (char) readInt(readBytes(len));
  }

  public Byte read(Byte _val) throws CodecException {
    if (eof()) return _val; // early quit
    
    byte los = readLos();
    if (los != 0 && los != 1) throw new AssertionError();
    if (los == 0) return null;
    
    byte len = readByte();
    if (len <= 0 || len > 8) throw new AssertionError();
    return (byte) readInt(readBytes(len));
  }

  public Short read(Short _val) throws CodecException {
    if (eof()) return _val; // early quit
    
    byte los = readLos();
    if (los != 0 && los != 1) throw new AssertionError();
    if (los == 0) return null; // null
    
    byte len = readByte();
    if (len <= 0 || len > 8) throw new AssertionError();
    return (short) readInt(readBytes(len));
  }

  public Integer read(Integer _val) throws CodecException {
    if (eof()) return _val; // early quit

    byte los = readLos();
    if (los != 0 && los != 1) throw new AssertionError();
    if (los == 0) return null; // null

    byte len = readByte();
    if (len <= 0 || len > 8) throw new AssertionError();
    return (int) readInt(readBytes(len));
  }

  public Long read(Long _val) throws CodecException {
    if (eof()) return _val; // early quit

    byte los = readLos();
    if (los != 0 && los != 1) throw new AssertionError();
    if (los == 0) return null; // null

    byte len = readByte();
    if (len <= 0 || len > 8) throw new AssertionError();
    return readInt(readBytes(len));
  }

  /**
   * The header's low nibble says how many length bytes follow, and that length selects the data,
   * which is decoded as UTF-8. A header of 0 returns null, and a charset failure is logged and
   * rethrown as CodecException.
   */
  public String read(String _val) throws CodecException {
    if (eof()) return _val; // early quit
    
    byte los = readLos();
    if (los == 0) return null; // null
    
    int len = (int) readInt(readBytes(los));
    istr data = readBytes(len);
    try {
      return new String(
          data.buf(), data.pos(), data.len(), DEFAULT_CHARSET);
    }
    catch (UnsupportedEncodingException e) {
      Logger.beginError().p(e).end();
      throw new CodecException(e.toString());
    }
  }

  public Bytes read(Bytes _val) throws CodecException {
    if (eof()) return _val; // early quit
    
    byte los = readLos();
    if (los == 0) return null; // null
    
    int len = (int) readInt(readBytes(los));
    return new Bytes(readBytes(len));
  }

  public byte[] read(byte[] _val) throws CodecException {
    if (eof()) return _val; // early quit
    
    byte los = readLos();
    if (los == 0) return null; // null
    
    int len = (int) readInt(readBytes(los));
    return readBytes(len).getBytes();
  }

  // dump
  @Override
  public void dump(Dumper _os) {
    if (_os == null) return;
    _os.p(bs_);
  }

  /**
   * Underlying buffer that every reader and writer here goes through.
   */
  private ByteStream bs_;

} // class
