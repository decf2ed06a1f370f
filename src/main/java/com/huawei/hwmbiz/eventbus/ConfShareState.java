package com.huawei.hwmbiz.eventbus;

/**
 * 会中共享
 *
 */
public class ConfShareState {
}
