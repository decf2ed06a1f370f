/*
 * Turns an encoded buffer into a tree of ValueBase without knowing the field types. A NEST_BEGIN
 * marker starts a ComplexValue, filled with pairs of a tag byte and a recursively parsed value up
 * to NEST_END. Anything else is read as one header, length and data into a SimpleValue, so numbers
 * come back as their raw little-endian bytes.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.ByteStream;
import com.huawei.hwm.logger.base.istr;

public class Parser {

  private Parser(istr _buf) {
    iptr_ = new ByteStream(_buf);
  }

  public static ValueBase from(istr _buf) throws CodecException {
    Parser parser = new Parser(_buf);
    return parser.parseValue();
  }

  private boolean eof() {
    return iptr_.eof();
  }

  private ValueBase parseValue() throws CodecException {
    // skip NEST_BEGIN
    if (!eof() && iptr_.match(BinaryStream.NEST_BEGIN)) {
      iptr_.advance(BinaryStream.NEST_BEGIN.length);

      ComplexValue pComplex = new ComplexValue();
      // If the buffer ends before NEST_END, the fields read so far are still returned.
      while (!eof() && !iptr_.match(BinaryStream.NEST_END)) {
        byte tag = iptr_.readByte();
        ValueBase val = parseValue();
        pComplex.add((int) tag, val); 
      }

      // skip NEST_END
      if (!eof()) {
        iptr_.advance(BinaryStream.NEST_END.length);
      }
      return pComplex;
    }
    else {
      // A null marker, a header with no length bytes, or a buffer cut short yields null, which is
      // then stored as the field's value.
      LSD lsd = readLSD();
      if (lsd == null) return null;

      return new SimpleValue(lsd.buf_, lsd.textual_);
    }
  }

  class LSD {
    boolean textual_ = false;
    istr buf_ = null;
  }

  /**
   * Returns null when the header is the last byte or its low nibble is 0. A zero size, or input
   * that ends right after the length bytes, gives an LSD whose buf_ is still null. A size that
   * decodes negative, such as FF FF FF FF, throws CodecException.
   */
  private LSD readLSD() throws CodecException {
    if (eof()) return null;

    byte lengthOfSize = iptr_.readByte();

    if (eof()) return null;

    LSD lsd = new LSD();
    lsd.textual_ = (lengthOfSize & (byte) 0xF0) == (byte) 0xF0;
    lengthOfSize &= 0xF;
    if (lengthOfSize == 0) return null;

    // read size
    istr sSize = iptr_.readBytes(lengthOfSize);

    if (eof()) return lsd;

    int size = (int) BinaryStream.readInt(sSize);
    if (size == 0) return lsd;

    if (size <= 0) throw new CodecException("invalid size: " + size);
    lsd.buf_ = iptr_.readBytes(size);
    return lsd;
  }

  private ByteStream iptr_;

} // class
