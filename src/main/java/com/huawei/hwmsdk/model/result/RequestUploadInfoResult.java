/*
 * Holds upload request details: server URL, content type and method strings, each set by a
 * chainable setter and read back unchanged.
 */
package com.huawei.hwmsdk.model.result;

public class RequestUploadInfoResult {

    private String uploadServerUrl;

    public RequestUploadInfoResult setUploadServerUrl(String uploadServerUrl) {
        this.uploadServerUrl = uploadServerUrl;
        return this;
    }

    public String getUploadServerUrl() {
        return this.uploadServerUrl;
    }

    private String contentType;

    public RequestUploadInfoResult setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public String getContentType() {
        return this.contentType;
    }

    /**
     * Kept as a free-form String, so any method name is accepted and null means unset.
     */
    private String method;

    public RequestUploadInfoResult setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getMethod() {
        return this.method;
    }
}
