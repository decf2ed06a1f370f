// Stands in for TxtReaderLib's TxtMsg: why a text file could not be loaded.
package com.bifan.txtreaderlib.bean;

public enum TxtMsg {
    FileNoExist("file does not exist"),
    FileReadError("file could not be read"),
    FileEmpty("file is empty");

    public final String msg;

    TxtMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
