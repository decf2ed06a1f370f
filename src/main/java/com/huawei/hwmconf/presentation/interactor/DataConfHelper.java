/*
 * Lifecycle contract for a data-conference helper: register listeners, unregister them, and
 * release it.
 */
package com.huawei.hwmconf.presentation.interactor;

public interface DataConfHelper {
    void addListener();

    void destroy();

    void removeListener();
}
