/*
 * Carries no data; its type alone marks a logout.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * logout state
 *
 */
public class LogoutState {
    public LogoutState() {
    }
}
