package com.huawei.hwmconf.presentation.model;

/**
 * 选看信息: 被选看者 userId 与模式 (1: 选看, 0: 取消)
 */
public class WatchInfoModel {
    private int userId;

    private int mode;

    public WatchInfoModel() {
    }

    public WatchInfoModel(int userId, int mode) {
        this.userId = userId;
        this.mode = mode;
    }

    public int getUserId() {
        return userId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
