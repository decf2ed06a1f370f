package com.zalrelio.rd.taoyuan.net.callback;

/**
 * The backend's reply: {code, msg, data}. Codes 0, 1 and 200 are success, 302 means the login is
 * no longer valid (see MyCallBack).
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Package-private, so JsonCallback can put a failed reply's data back as text.
     */
    void setData(T data) {
        this.data = data;
    }
}
