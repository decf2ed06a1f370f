/*
 * Carries whether a header image upload succeeded; headerImageUpload returns that flag, which is
 * package-private and so writable within this package.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * header image upload state
 *
 */
public class HeaderImageUploadState {

    boolean headerImageUploadSuccess;

    public HeaderImageUploadState(boolean headerImageUploadSuccess) {
        this.headerImageUploadSuccess = headerImageUploadSuccess;
    }

    public boolean headerImageUpload(){
        return headerImageUploadSuccess;
    }
}
