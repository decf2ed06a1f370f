/*
 * Lifecycle callbacks that a screen forwards to its presenter.
 */
package com.huawei.hwmconf.presentation.presenter;

/**
 * 基础接口
 */
public interface Presenter {
    void onResume();

    void onStop();

    void onPause();

    void onDestroy();
}
