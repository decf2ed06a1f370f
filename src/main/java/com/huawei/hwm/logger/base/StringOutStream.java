/*
 * Builds one string through chained calls and hands it out once: end and endl return the text and
 * drop the builder. After that, p does nothing and end and toString return "".
 */
package com.huawei.hwm.logger.base;

import com.huawei.hwm.logger.util.Util;

public class StringOutStream {

    /** 默认构造函数 */
    public StringOutStream() {
        this.sb_ = new StringBuilder(64);
    }

    /** 开启写流程 */
    public static StringOutStream begin() {
        return new StringOutStream();
    }

    /** 打印元素 */
    public <T> StringOutStream p(T v) {
        if (this.sb_ == null) {
            return this;
        }
        this.sb_.append(v);
        return this;
    }

    /** 打印字符串 */
    public StringOutStream pString(String s) {
        if (s == null) {
            return this.p("");
        }
        // A null string prints nothing, so it looks the same as an empty one; other strings are
        // wrapped in double quotes.
        return this.p('"').p(s).p('"');
    }

    /** 打印枚举类型 */
    public StringOutStream pEnum(String name, int value, int numofBytes) {
        this.p(name).p('.');
        // With numofBytes 0, pEnum("Color", 5, 0) gives "Color.5"; a positive byte count switches
        // to a "0x" hex form.
        if (numofBytes > 0) {
            this.p("0x").pHex(value, numofBytes);
        } else {
            this.p(value);
        }
        return this;
    }

    /** 打印Hex值 */
    public StringOutStream pHex(int value, int numofBytes) {
        return this.p(Util.int2hexstr(value, numofBytes));
    }

    /** 打印Hex值 */
    public StringOutStream pHex(String name, int value, int numofBytes) {
        return this.p(name).p('(').p(Util.int2hexstr(value, numofBytes)).p(')');
    }

    /** 打印元素 */
    public <T> StringOutStream p(String name, T value) {
        // Writes name(value); for example, p("id", 7) gives "id(7)".
        return this.p(name).p('(').p(value).p(')');
    }

    /** 打印换行的 */
    public StringOutStream nl() {
        return this.p('\n');
    }

    /** 打印换行,结束流程,并输出 */
    public String endl() {
        return this.nl().end();
    }

    /** 结束写流程，并返回字符串 */
    public String end() {
        if (this.sb_ == null) {
            return "";
        }
        String s = this.sb_.toString();
        this.sb_ = null;
        return s;
    }

    /** 返回值 */
    @Override
    public String toString() {
        if (this.sb_ == null) {
            return "";
        }
        return this.sb_.toString();
    }

    private StringBuilder sb_;
}
