package com.huawei.hwmfoundation.utils.file;

/**
 * Name, size in bytes and suffix (text after the last dot) of a file.
 */
public class FileInfo {
    /**
     * The three fields are set separately; nothing here derives suffix or size from name.
     */
    private String name;
    private long size;
    private String suffix;

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
