/*
 * Carries a success flag for a signature upload, set by the constructor and returned by
 * signatureUpload.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 状态信息
 */
public class SignatureUploadState {

    boolean signatureUploadSuccess;

    public SignatureUploadState(boolean success) {
        this.signatureUploadSuccess = success;
    }

    public boolean signatureUpload() {
        return this.signatureUploadSuccess;
    }

}
