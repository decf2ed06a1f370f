/*
 * Holds six upload parameters, one int code and five strings, each set through a chainable setter.
 */
package com.huawei.hwmsdk.model.result;

public class UploadKeyLogInfo {
    /**
     * A plain int with no range check; this class gives no meaning to its values.
     */
    private int funcType;

    private String folderName;

    private String fileName;

    /**
     * The URL, contentType and method are free strings with no validation, so an empty or
     * malformed value is stored as given.
     */
    private String uploadServerUrl;

    private String contentType;

    private String method;

    public UploadKeyLogInfo setFuncType(int funcType) {
        this.funcType = funcType;
        return this;
    }

    public int getFuncType() {
        return funcType;
    }

    public UploadKeyLogInfo setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public String getFolderName() {
        return folderName;
    }

    public UploadKeyLogInfo setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public UploadKeyLogInfo setUploadServerUrl(String uploadServerUrl) {
        this.uploadServerUrl = uploadServerUrl;
        return this;
    }

    public String getUploadServerUrl() {
        return uploadServerUrl;
    }

    public UploadKeyLogInfo setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public String getContentType() {
        return contentType;
    }

    public UploadKeyLogInfo setMethod(String method) {
        this.method = method;
        return this;
    }

    /**
     * Returns null until setMethod runs, as every String getter in this class does.
     */
    public String getMethod() {
        return method;
    }
}
