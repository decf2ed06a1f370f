/*
 * Callback contract notified with the previous and new display modes whenever the large-view
 * display mode changes.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.model.LargeViewDisplayMode;

public interface DisplayModeChangeCallBack {
    /**
     * 大屏显示模式改变回调
     */
    void onDisplayModeChanged(LargeViewDisplayMode oldDisplayMode, LargeViewDisplayMode newDisplayMode);
}
