/*
 * Byte string with a capacity (data_.length) and a logical length (size_), mirroring a C++ string.
 * Writes go through append, which grows the array with resize before copying in. assign sets the
 * length to zero and then appends, so it overwrites from the start and keeps the capacity. str and
 * get(pos, len) return istr views over the same array rather than copies.
 */
package com.huawei.hwm.logger.base;

import com.huawei.hwm.logger.util.Arrays;
import com.huawei.hwm.logger.util.Base64;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

/**
 * 字节数组。对应C++的string，不过String是字符数组，当存在非可显示字符的时，直接放在String里会损失一些非可显示字符。因此需要一个字节数组。
 */
public class Bytes implements Dumpable {
    /**
     * 默认构造函数
     */
    public Bytes() {
        // Zero capacity; the first append triggers growth.
        this(0);
    }

    /**
     * 构造函数
     */
    public Bytes(String base64String) {
        // The length equals the number of decoded bytes.
        this.data_ = Base64.decode(base64String);
        this.size_ = this.data_.length;
    }

    /**
     * 构造函数
     */
    public Bytes(int _max_size) {
        this.data_ = new byte[_max_size];
        // Capacity is _max_size and the length is 0.
        this.size_ = 0;
    }

    /**
     * 构造函数
     */
    public Bytes(byte[] _in) {
        if (_in == null) {
            this.data_ = Arrays.copyOf(_in, 0);
        } else {
            this.data_ = Arrays.copyOf(_in, _in.length);
        }
        this.size_ = this.data_.length;
    }

    /**
     * 构造函数
     */
    public Bytes(byte[] _in, int _size) {
        if (_in == null) {
            _size = 0;
        } else {
            // A requested size longer than the input is cut down to the input length.
            if (_size > _in.length) {
                _size = _in.length;
            }
        }
        this.size_ = _size;
        this.data_ = Arrays.copyOf(_in, _size);
    }

    /**
     * 构造函数
     */
    public Bytes(byte[] _in, int _pos, int _len) {
        if (_in == null) {
            _len = 0;
        }
        this.data_ = Arrays.copyOfRange(_in, _pos, _len + _pos);
        this.size_ = this.data_.length;
    }

    /**
     * 构造函数
     */
    public Bytes(istr _in) {
        if (_in != null) {
            this.data_ = _in.getBytes();
            this.size_ = this.data_.length;
        }
    }


    /**
     * 重新清空数据
     */
    public void clear() {
        // Drops the array, unlike reset, which keeps both capacity and contents.
        this.data_ = new byte[0];
        this.size_ = 0;
    }

    /**
     * 重置 size，数据不变
     */
    public void reset() {
        this.size_ = 0;
    }


    /**
     * 重新设定数据并调整size
     */
    public void data(byte[] _data) {
        this.data_ = _data;
        // The given array is used directly as storage, and its whole length counts as data.
        this.size_ = _data.length; // 同时修改size
    }

    /**
     * 设定数据大小，类似于 std::string 的 resize
     */
    public void size(int _size) {
        // Growing first keeps size_ within capacity; a smaller _size only lowers size_.
        this.resize(_size);
        this.size_ = _size;
    }

    /**
     * 最大容量
     */
    public int max_size() {
        return this.data_.length;
    }

    /**
     * 字符串长度
     */
    public int size() {
        return this.size_;
    }

    /**
     * 返回内部字节数组
     */
    public byte[] data() {
        return this.data_;
    }

    /**
     * 返回STR字符串
     */
    public istr str() {
        // Covers only the first size_ bytes; spare capacity is left out.
        return new istr(this.data_, 0, this.size_);
    }

    /**
     * 返回字节数组
     */
    public byte[] getBytes() {
        return this.str().getBytes();
    }

    /**
     * 设定预留空间
     */
    public void resize(int _max_size) {
        // 只扩容，不能缩容
        if (_max_size > this.max_size()) {
            // Growth is based on the current length, not the capacity: with size_ 10 and capacity
            // 10, resize(11) gives 22, while resize(60) gives 60 because the doubled value is too
            // small. A negative result means the int overflowed, so capacity is capped at
            // Integer.MAX_VALUE.
            int newCapacity = (this.size_ + 1) * 2;
            if (newCapacity < 0) {
                newCapacity = Integer.MAX_VALUE;
            } else if (_max_size > newCapacity) {
                newCapacity = _max_size;
            }
            this.data_ = Arrays.copyOf(this.data_, newCapacity);
        }
    }

    /**
     * 返回指定位置的字节
     */
    public byte get(int _pos) {
        // Out-of-range positions read as 0 instead of throwing.
        if (_pos >= this.size_ || _pos < 0) {
            return 0;
        }
        return this.data_[_pos];
    }

    /**
     * 构造 istr
     */
    public istr get(int _pos, int _len) {
        return new istr(this.data_, _pos, _len);
    }

    /*************************** 写成员函数 *****************************/
    /**
     * 赋值字符串，更新 size，覆盖原有数据
     */
    public void assign(istr _v) {
        if (_v != null) {
            this.assign(_v.buf(), _v.pos(), _v.len());
        }
    }

    /**
     * 赋值字符串，更新 size 为 _buf 长度，覆盖原有数据
     */
    public void assign(byte[] _buf) {
        // Setting the length to 0 first makes append write from index 0.
        this.size(0);
        this.append(_buf);
    }

    /**
     * 赋值字符串，更新 size 为 _len，覆盖原有数据
     */
    public void assign(byte[] _buf, int _len) {
        this.size(0);
        this.append(_buf, _len);
    }

    /**
     * 赋值字符串，更新 size 为 _len，覆盖原有数据
     */
    public void assign(byte[] _buf, int _pos, int _len) {
        this.size(0);
        this.append(_buf, _pos, _len);
    }

    /*************************** 写成员函数 *****************************/
    /**
     * 在末尾追加一个字节
     */
    public void append(byte _v) {
        this.resize(this.size_ + 1);
        this.data_[this.size_++] = _v;
    }

    /**
     * 在末尾追加字符串
     */
    public void append(istr _v) {
        if (_v != null) {
            this.append(_v.buf(), _v.pos(), _v.len());
        }
    }

    /**
     * 在末尾追加字节数组
     */
    public void append(byte[] _buf) {
        this.append(_buf, _buf == null ? 0 : _buf.length);
    }

    /**
     * 在末尾追加字节数组
     */
    public void append(byte[] _buf, int _len) {
        this.append(_buf, 0, _len);
    }

    /**
     * 在末尾追加字节数组
     */
    public void append(byte[] _buf, int _pos, int _len) {
        // Capacity is ensured before System.arraycopy writes starting at index size_.
        this.resize(this.size_ + _len);
        System.arraycopy(_buf, _pos, this.data_, this.size_, _len);
        this.size_ += _len;
    }

    /**
     * dump输出到日志文件
     */
    public void dump(Dumper _os) {
        if (_os == null) {
            return;
        }
        // Only the first size_ bytes are dumped.
        _os.p(this.data_, this.size_);
    }

    /**
     * 转成字符串,采用Base64,有利于打印和流传输
     */
    @Override
    public String toString() {
        // Encodes only the used bytes, so spare capacity never appears in the text.
        return Base64.encode(this.data_, this.size_);
    }

    private byte[] data_;
    private int size_;

}
