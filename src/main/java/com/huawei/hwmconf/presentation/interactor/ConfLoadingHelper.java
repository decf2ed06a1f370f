/*
 * Contract for showing or hiding a conference loading bar over a given surface view.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.view.SurfaceView;

public interface ConfLoadingHelper {
    void showOrHideConfLoadingBar(SurfaceView surfaceView, boolean isShow);
}
