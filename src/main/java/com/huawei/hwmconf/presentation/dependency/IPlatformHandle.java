/*
 * Reports the current terminal type as an int.
 */
package com.huawei.hwmconf.presentation.dependency;

public interface IPlatformHandle {

    /**
     * 获取当前终端类型
     * @return 当前终端类型
     */
    int getCurPlatform();
}
