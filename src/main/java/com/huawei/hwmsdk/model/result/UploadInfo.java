/*
 * Describes a file upload by the file, the login state, the target server and a user id. These are
 * held in six mutable fields, filled through setters that return this.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.UploadFileType;

public class UploadInfo {
    private String fileName;

    private UploadFileType fileType;

    private boolean isLogined;

    private String serverAddr;

    /**
     * Stored without a range check; an unset port reads 0.
     */
    private int serverPort;

    /**
     * A String here, unlike the int user ids in the other result types, so the id is passed as
     * text.
     */
    private String userId;

    public UploadInfo setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public UploadInfo setFileType(UploadFileType fileType) {
        this.fileType = fileType;
        return this;
    }

    public UploadFileType getFileType() {
        return fileType;
    }

    public UploadInfo setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
        return this;
    }

    public boolean getIsLogined() {
        return isLogined;
    }

    public UploadInfo setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
        return this;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public UploadInfo setServerPort(int serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    public int getServerPort() {
        return serverPort;
    }

    public UploadInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
