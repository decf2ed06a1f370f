/*
 * Growable byte buffer with separate write and read positions: writes append at the end of a Bytes
 * buffer, whose size is the output size, and reads move the isize_ cursor forward from the front.
 * left() is the gap between the two positions, and readByte and readBytes throw CodecException
 * when it is too small. reset empties the buffer and rewinds the read cursor but keeps capacity;
 * set replaces the buffer and rewinds the read cursor.
 */
package com.huawei.hwm.logger.base;

import com.huawei.hwm.logger.nbr.CodecException;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;
import com.huawei.hwm.logger.util.Util;

public class ByteStream implements Dumpable {

    /**
     * Starts empty, with 256 bytes of capacity.
     */
    public ByteStream() {
        // 清空isize_
        isize(0);
        // 清空buffer_
        this.buffer_ = new Bytes(256);

        osize(0);

    }

    public ByteStream(byte[] _in) {
        set(_in);
    }

    public ByteStream(istr _in) {
        set(_in);
    }

    public void reset() {
        this.buffer_.reset();
        this.isize(0);
    }

    public void set(byte[] _in) {
        this.buffer_ = new Bytes(_in);
        this.isize(0);
    }

    public void set(istr _in) {
        this.buffer_ = new Bytes(_in);
        this.isize(0);
    }

    public istr str() {
        return this.buffer_.str();
    }

    public byte[] data() {
        return this.buffer_.data();
    }

    public int size() {
        return this.osize();
    }

    public int osize() {
        return this.buffer_.size();
    }

    public int isize() {
        return this.isize_;
    }

    public void size(int _size) {
        this.osize(_size);
    }

    public void osize(int _size) {
        this.buffer_.size(_size);
    }

    public void isize(int _size) {
        this.isize_ = _size;
    }

    public void resize(int _max_size) {
        this.buffer_.resize(_max_size);
    }

    public boolean eof() {
        return this.empty();
    }

    public boolean empty() {
        // Example: after writing 5 bytes and reading 5, left() is 0, so the stream reports both
        // empty and eof.
        return this.left() <= 0;
    }

    public int left() {
        return this.osize() - this.isize();
    }

    public int current() {
        return this.isize();
    }

    public void advance(int _off) {
        this.isize_ += _off;
    }

    public boolean match(byte[] _v) {
        // Compares _v with the data starting at the read cursor, without moving the cursor.
        return Util.equal(this.data(), this.current(), _v);
    }

    public void write(byte _v) {
        this.resize(this.size() + 1);
        this.buffer_.append(_v);
    }

    public void write(istr _v) {
        if (_v == null) {
            return;
        }
        this.resize(this.size() + _v.len());
        this.buffer_.append(_v);
    }

    public void write(byte[] _buf) {
        this.resize(this.size() + _buf.length);
        this.buffer_.append(_buf);
    }

    public void write(byte[] _buf, int _len) {
        this.resize(this.size() + _len);
        this.buffer_.append(_buf, _len);
    }

    public void write(byte[] _buf, int _pos, int _len) {
        this.resize(this.size() + _len);
        this.buffer_.append(_buf, _pos, _len);
    }

    public byte readByte() throws CodecException {
        if (left() < 1) {
            throw new CodecException("No one byte");
        }
        // The check above guarantees isize_ is below the output size, so the cursor moves forward
        // by exactly one byte.
        return this.buffer_.get(this.isize_++);
    }

    /**
     * 读取 _len 个字节，并返回读取结果
     */
    public istr readBytes(int _len) throws CodecException {
        if (left() < _len) {
            throw new CodecException("No enough bytes. left " + this.left() + ", required " + _len);
        }
        // The returned istr points into the internal array instead of copying it, so a later reset
        // and write can overwrite what it sees, while growth moves the buffer to a new array and
        // leaves the istr on the old one.
        istr ret = this.buffer_.get(this.isize_, _len);
        this.advance(_len);
        return ret;
    }

    @Override
    public void dump(Dumper _os) {
        if (_os == null) {
            return;
        }
        _os.enter(this.getClass().getName());
        _os.write("isize", this.isize_);
        _os.write("buffer", this.buffer_);
        _os.leave();
    }

    private Bytes buffer_;
    private int isize_;

}
