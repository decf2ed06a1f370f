package com.huawei.hwm.logger.base;

/**
 * 输入流接口
 */
public interface InStreamInterface {
    /**
     * 读取当前指针的字符,读取后指针偏移1(会改变指针位置),如果已经到了末尾，返回错误
     */
    int get();

    /**
     * 查看当前指针的字符,指针偏移0(不会改变指针位置),如果已经到了末尾，返回错误
     */
    int peek();

    /**
     * 指针回退到读取前位置
     */
    void putback(int _ch);

    /**
     * 退回，回退一个指针位置
     */
    void unget();

    /**
     * 忽略一个字符，前进一个指针位置
     */
    void ignore();

    /**
     * 略过后面所有空格键,到第一个字符, 如果找到的第一个字符不是 空格键 ,则返回该字符,如果没找到,返回 -1.
     */
    int skip_blank();

    /**
     * 判断是否到了文件结尾
     */
    boolean eof();


}
