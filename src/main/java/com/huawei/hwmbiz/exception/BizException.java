package com.huawei.hwmbiz.exception;

/**
 * 业务层异常
 */
public class BizException extends RuntimeException {
    /**
     * 序列化的ID
     */
    private static final long serialVersionUID = -1855314330140667410L;

    /**
     * May be null when built with a null Error; toString then prints only the requestId.
     */
    Error error;

    /**
     * Null when the single-argument constructor is used, and printed as "null" by toString.
     */
    private String requestId;

    /**
     * Instantiates a new Biz exception with error.
     *
     * @param error the error
     */
    public BizException(Error error) {
        // RuntimeException's message stays unset, so getMessage() returns null; read details from
        // getError().
        this.error = error;
    }

    /**
     * Instantiates a new Biz exception with error.
     *
     * @param error     the error
     * @param requestId the request id
     */
    public BizException(Error error, String requestId) {
        this.error = error;
        this.requestId = requestId;
    }

    public Error getError() {
        return error;
    }

    public String getRequestId() {
        return this.requestId;
    }

    @Override
    public String toString() {
        // Guards the null-error case so toString never throws when error is absent.
        if (null != error) {
            // Example: Login_REQUEST_TIMEOUT with request id r1 prints "error code:12. error
            // message:请求超时. requestId:r1".
            return "error code:" + error.getCode() + ". error message:" + error.getMessage() + ". requestId:"
                    + requestId;
        } else {
            return "requestId: " + requestId;
        }
    }
}
