// Stands in for OkGo's HttpException: the server answered 404 or 5xx.
package com.lzy.okgo.exception;

/**
 * Unlike OkGo's, there is no response() or message().
 */
public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
