/*
 * Carries whether a name upload succeeded; nameUpload returns the flag given at construction.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * name upload state
 *
 */
public class NameUploadState {

    boolean nameUploadSuccess;

    public NameUploadState(boolean nameUploadSuccess) {
        this.nameUploadSuccess = nameUploadSuccess;
    }

    public boolean nameUpload(){
        return nameUploadSuccess;
    }
}
