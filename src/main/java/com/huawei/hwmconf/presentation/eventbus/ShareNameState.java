package com.huawei.hwmconf.presentation.eventbus;

/**
 * 共享者信息
 */
public class ShareNameState {
    private int userId;

    private String name;

    public ShareNameState(int userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
