/*
 * Unchecked exception whose constructor passes its message to RuntimeException and also keeps it
 * in mErrorMessage.
 */
package com.huawei.hwmbiz.exception;

/**
 * 数据库层异常类
 */
public class DBException extends RuntimeException {

    /**
     * 序列化的ID
     */
    private static final long serialVersionUID = -4190284679090167425L;

    String mErrorMessage;

    public DBException(String message) {
        super(message);
        mErrorMessage = message;
    }
}
