/*
 * Event carrying a public, non-final action string set by the constructor.
 */
package com.huawei.hwmfoundation.eventbus;

/**
 * 存储锁屏或开屏状态
 */
public class ScreenState {

    public String action;

    public ScreenState(String action) {
        this.action = action;
    }
}
