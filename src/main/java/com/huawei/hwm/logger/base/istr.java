/*
 * A view into a byte array given by a start position and a length; it neither owns nor copies the
 * array. get counts from that start, and getBytes copies just the range out, returning an empty
 * array when there is no buffer.
 */
package com.huawei.hwm.logger.base;

import com.huawei.hwm.logger.util.Arrays;

/**
 * 指针字节数组。对应C/C++的(const char*)。存储的是字节数组地址。
 */
public class istr {
    /**
     * 构造函数
     */
    public istr() {
        this(null, 0, 0);
    }

    /**
     * 构造函数
     */
    public istr(byte[] _buf) {
        // A null buffer gives a length of 0.
        this(_buf, 0, _buf == null ? 0 : _buf.length);
    }

    /**
     * 构造函数
     */
    public istr(byte[] _buf, int _len) {
        this(_buf, 0, _len);
    }

    /**
     * 构造函数
     */
    public istr(byte[] _buf, int _pos, int _len) {
        this.buf_ = _buf;
        this.pos_ = _pos;
        this.len_ = _len;
    }

    /**
     * 获取当前字节数组
     */
    public byte[] buf() {
        return this.buf_;
    }

    /**
     * 获取字节数组指定的位置指针
     */
    public int pos() {
        return this.pos_;
    }

    /**
     * 获取长度
     */
    public int len() {
        return this.len_;
    }

    /**
     * 判断字节数组是否为空
     */
    public boolean empty() {
        return this.len_ == 0;
    }

    /**
     * 获取字节数组制定位置元素
     */
    public byte get(int _pos) {
        // Index 0 is the byte at pos_, not the first byte of buf_.
        return this.buf_[this.pos_ + _pos];
    }

    /**
     * 返回字节数组
     */
    public byte[] getBytes() {
        if (this.buf_ == null) {
            return new byte[0];
        }
        return Arrays.copyOfRange(this.buf_, this.pos_, this.len_ + this.pos_);
    }

    private byte[] buf_;
    private int pos_, len_;

}
