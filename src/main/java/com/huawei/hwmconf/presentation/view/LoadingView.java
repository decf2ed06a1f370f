/*
 * Shows, hides and labels a loading indicator; showing takes a flag that allows cancelling.
 */
package com.huawei.hwmconf.presentation.view;

public interface LoadingView {
    void showLoading(boolean enableCancel);

    void hideLoading();

    void setLoadingDesc(String desc);
}
