package com.huawei.hwmconf.presentation.interactor;

public interface ChatHelper {
    void addListener();

    void removeListener();

    void destroy();
}
