/*
 * Writes text to a file through a PrintWriter over a 1024-character BufferedWriter over a
 * FileWriter. open builds that chain, and any failure leaves buffer_ null, so ok() reports false.
 * The print methods use buffer_ directly and depend on a successful open. begin, p and endl build
 * one line in a StringBuilder before writing it, and close releases the chain from the outermost
 * writer inward.
 */
package com.huawei.hwm.logger.base;

import com.huawei.hwm.logger.log.Logger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class FileOutStream {
    /**
     * 构造函数
     */
    public FileOutStream(String _filename, boolean _append) {
        this.open(_filename, _append);
    }

    /**
     * 清空文件
     */
    public static boolean clearFile(String _filename) {
        // Opening without append truncates the file, so closing right away leaves it empty.
        FileOutStream fos = new FileOutStream(_filename, /*append*/ false);
        if (!fos.ok()) {
            return false;
        }
        fos.close();
        return true;
    }

    /**
     * 向文件中写入字符串
     */
    public static boolean writeFile(String _filename, String _content) {
        FileOutStream fos = new FileOutStream(_filename, /*append*/ false);
        if (!fos.ok()) {
            return false;
        }
        // println adds a line separator after the content.
        fos.println(_content);
        fos.close();
        return true;
    }

    /**
     * 向文件中写入字符串
     */
    public static boolean appendFile(String _filename, String _content) {
        FileOutStream fos = new FileOutStream(_filename, /*append*/ true);
        if (!fos.ok()) {
            return false;
        }
        fos.println(_content);
        fos.close();
        return true;
    }

    /**
     * 打开文件，如果_append为true，则追加输出，否则覆盖输出
     */
    public FileOutStream open(String _filename, boolean _append) {
        // Any file already open is closed first, so its writers are released before the fields are
        // replaced.
        this.close();
        this.filename_ = _filename;
        try { // 构造文件流准备写入
            this.fileWriter_ = new FileWriter(this.filename_, _append);
            this.bufferedWriter_ = new BufferedWriter(this.fileWriter_, 1024);
            this.buffer_ = new PrintWriter(this.bufferedWriter_); // 构造打印流
        } catch (Exception e) {
            // On failure the exception goes to Logger, and buffer_ stays null, so ok() returns
            // false.
            Logger.beginError().p(e).end();
        }
        return this;
    }

    /**
     * 关闭并释放实例变量
     */
    public void close() {
        if (this.buffer_ != null) {
            // Closing the outer PrintWriter first flushes buffered text before the inner writers
            // are closed.
            this.buffer_.close();
            this.buffer_ = null;
        }
        if (this.bufferedWriter_ != null) {
            try {
                this.bufferedWriter_.close();
            } catch (IOException e) {
                Logger.beginError().p(e).end();
            }
            // Each reference is set to null, so a repeated close or a reopen skips writers that
            // were already released.
            this.bufferedWriter_ = null;
        }
        if (this.fileWriter_ != null) {
            try {
                this.fileWriter_.close();
            } catch (IOException e) {
                Logger.beginError().p(e).end();
            }
            this.fileWriter_ = null;
        }
    }

    /**
     * 判断文件流是否正常（正常时返回true）
     */
    public boolean ok() {
        // PrintWriter.checkError also flushes the stream, so this call pushes buffered text out to
        // the file.
        return this.buffer_ != null && !this.buffer_.checkError();
    }

    /**
     * 打印单个字符
     */
    public FileOutStream print(final char _v) {
        this.buffer_.print(_v);
        return this;
    }

    /**
     * 打印字符串
     */
    public FileOutStream print(final String _v) {
        this.buffer_.print(_v);
        return this;
    }

    /**
     * 打印字符串（前加缩进字符串）
     */
    public FileOutStream println(final String _indent, final String _v) {
        this.buffer_.print(_indent);
        this.buffer_.println(_v);
        return this;
    }

    /**
     * 打印单个字符
     */
    public FileOutStream println(final char _v) {
        this.buffer_.println(_v);
        return this;
    }

    /**
     * 打印字符串
     */
    public FileOutStream println(final String _v) {
        this.buffer_.println(_v);
        return this;
    }

    /**
     * 打印换行
     */
    public FileOutStream println() {
        return this.println(kEmpty_);
    }

    /**
     * 刷新输出
     */
    public FileOutStream flush() {
        this.buffer_.flush();
        return this;
    }

    /**
     * 以字符串参数开始
     */
    public FileOutStream beginln(String v) {
        return this.begin().p(v);
    }

    /**
     * 开启写流程，配合endl成对使用
     */
    public FileOutStream begin() {
        // Must run before p or endl, because sb_ exists only between begin and endl.
        this.sb_ = new StringBuilder();
        return this;
    }

    /**
     * 打印元素
     */
    public <T> FileOutStream p(T v) {
        this.sb_.append(v);
        return this;
    }

    /**
     * 打印字符串
     */
    public FileOutStream pString(String s) {
        // A null passes through and StringBuilder appends it as "null"; other strings are wrapped
        // in quotes.
        return this.p(s == null ? s : "\"" + s + "\"");
    }

    /**
     * 打印换行并输出,与begin()/p()/endl()配合使用
     */
    public void endl() {
        this.buffer_.println(this.sb_.toString());
        // Clearing sb_ means begin must be called again before the next line.
        this.sb_ = null;
    }

    /**
     * 追加字符串后打印换行并输出
     */
    public void endl(String v) {
        this.p(v).endl();
    }

    private static final String kEmpty_ = "";
    private PrintWriter buffer_;
    private BufferedWriter bufferedWriter_;
    private FileWriter fileWriter_;
    private String filename_;
    private StringBuilder sb_;
}
