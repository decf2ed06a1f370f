/*
 * Reads a String with a single cursor, isize_, which every move keeps between 0 and the string
 * length. read and get return the current character and step forward, peek and peekAt look ahead
 * without moving, and unget, putback, ignore and skip move the cursor directly. match and
 * skip(String) compare against the upcoming text, and token trims trailing whitespace from a
 * slice.
 */
package com.huawei.hwm.logger.base;

/**
 * 输入字符串流，原理上是一个字符串和一个读指针。内部维护一个整型 isize_，表示当前读指向的流（字符串）的位置，读取流或合法的流，则 isize_+1。每次拷贝流，
 * 需要拷贝地址和读指向的位置
 */
public class CharInStream implements InStreamInterface {
    /**
     * 构造函数
     */
    public CharInStream(String _in) {
        // The cursor is not reset here; a new instance starts at 0 from the field initializer.
        this.buffer_ = _in;
    }

    /**
     * 判断是否空格符
     */
    public static boolean isBlankChar(int _c) {
        return Character.isWhitespace((char) _c);
    }

    /**
     * 重置内置指针为0，即设置读指向字符串头部
     */
    public void reset() {
        this.isize(0);
    }

    /**
     * 设置buffer_字符串流对象地址，内部指向的字符串也是变化的
     */
    public void set(String _in) {
        this.buffer_ = _in;
        this.isize(0);
    }

    /**
     * 获取字符串流对象
     */
    public String data() {
        return this.buffer_;
    }

    /**
     * 获取总大小
     */
    public int size() {
        return this.buffer_.length();
    }

    /**
     * 获取指针位置,表示读取到的长度
     */
    public int isize() {
        return this.isize_;
    }

    /**
     * 设置指针位置，并检查设置后的首尾合法性。合法在0到size之间
     */
    public void isize(int _size) {
        this.isize_ = _size;
        // Out-of-range values are clamped: for a 5-character string, isize(9) leaves 5 and
        // isize(-2) leaves 0.
        this.checkSize();
    }

    /**
     * 判断是否到了文件结尾
     */
    @Override
    public boolean eof() {
        return this.left() <= 0;
    }

    /**
     * 计算剩余长度
     */
    public int left() {
        return this.size() - this.isize();
    }

    /**
     * 根据偏移值，移动指针，并校验指针范围合法性
     */
    public void advance(final int _off) {
        this.isize_ += _off;
        this.checkSize();
    }

    /**
     * 判断指针是否越界，如果越界则置为边界位置
     */
    private void checkSize() {
        if (this.isize_ >= this.size()) {
            this.isize_ = this.size();
        }
        if (this.isize_ < 0) {
            this.isize_ = 0;
        }
    }

    /**
     * 截取子串并移除其尾部的空白字符
     */
    public String token(int _beg, int _end) {
        // Example: on "ab  " with _beg 0 and _end 4, _end drops to 2 and "ab" is returned.
        while (_end > _beg && isBlankChar(this.charAt(_end - 1))) {
            --_end;
        }

        return this.substr(_beg, _end);
    }

    /**
     * 获取下一个字符串
     */
    public String next(int _size) {
        return this.substr(this.isize(), this.isize() + _size);
    }

    /**
     * 字符串比较
     */
    public boolean match(String _v) {
        if (_v == null) {
            // A null pattern becomes empty, and an empty pattern always matches.
            _v = "";
        }
        // Checked first so that next() never asks substring for text past the end.
        if (_v.length() > this.left()) {
            return false;
        }
        return this.next(_v.length()).equals(_v);
    }

    /**
     * 跳过字符串,指针后移
     */
    public boolean skip(String _v) {
        if (_v == null) {
            // Unlike match, a null here counts as a mismatch and the cursor stays where it is.
            return false;
        }
        if (this.match(_v)) {
            this.advance(_v.length());
            return true;
        }
        return false;
    }

    /**
     * 跳过指定长度,指针偏移
     */
    public void skip(int _len) {
        this.advance(_len);
    }

    /**
     * 获取指定字符下标字符
     */
    public int charAt(int _pos) {
        return this.data().charAt(_pos);
    }

    /**
     * 截取字符串
     */
    public String substr(int _beg, int _end) {
        return this.data().substring(_beg, _end);
    }

    /**
     * 读取当前指针的字符,读取后指针偏移1(会改变指针位置),如果已经到了末尾，返回 -1
     */
    public int read() {
        if (this.eof()) {
            return -1;
        }
        int c = this.charAt(this.isize());
        this.advance(1);
        return c;
    }

    /**
     * 读取当前指针起指定长度的字符串,读取后指针也将会偏移(会改变指针位置)
     */
    public String read(int _len) {
        if (this.eof()) {
            return null;
        }
        if (_len > this.left()) {
            // A request longer than what is left returns only the rest: with 3 characters left,
            // read(10) returns those 3 and reaches eof.
            _len = this.left();
        }
        String s = this.next(_len);
        this.advance(_len);
        return s;
    }

    /**
     * 获取指针指向字符
     */
    @Override
    public int get() {
        return this.read();
    }

    /**
     * 查看当前指针的字符,指针偏移0(不会改变指针位置),如果已经到了末尾，返回错误
     */
    @Override
    public int peek() {
        if (this.eof()) {
            return -1;
        }
        return this.charAt(this.isize());
    }

    /**
     * 查看当前指针的字符,指针偏移_off(不会改变指针位置),如果已经到了末尾，返回错误
     */
    public int peekAt(int _off) {
        // An offset past the remaining text gives -1, like peek at eof.
        if (_off >= this.left()) {
            return -1;
        }
        return this.charAt(this.isize() + _off);
    }

    /**
     * 指针回退到读取前位置
     */
    @Override
    public void putback(int _ch) {
        // The character argument is not used; this only steps back one position, the same as
        // unget.
        this.advance(-1);
    }

    /**
     * 退回，回退一个指针位置
     */
    @Override
    public void unget() {
        this.advance(-1);
    }

    /**
     * 忽略一个字符，前进一个指针位置，可以跳过一个字符
     */
    @Override
    public void ignore() {
        this.advance(1);
    }

    /**
     * 略过后面所有空格键,到第一个字符,  如果找到的第一个字符不是 空格键 ,则返回该字符,如果没找到,返回 -1.
     */
    @Override
    public int skip_blank() {
        while (!this.eof()) {
            // get consumes the character, so a non-blank result has already been passed over: on "
            // x" it returns 'x' with the cursor at 3.
            int c = this.get();
            if (!isBlankChar(c)) {
                return c;
            }
        }
        return -1;
    }

    private int isize_ = 0;
    private String buffer_;


}
