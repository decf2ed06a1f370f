/*
 * Accepts factor events with untyped values and registers a display-mode change callback.
 */
package com.huawei.hwmconf.presentation.interactor;

public interface LargeViewDisplayStrategy {
    void updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType type, Object value);

    void setDisplayModeChangeCallback(DisplayModeChangeCallBack callback);
}
