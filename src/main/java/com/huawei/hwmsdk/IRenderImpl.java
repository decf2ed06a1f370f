/*
 * Supplies video surfaces by delegating each lookup to the RenderManager singleton; the inherited
 * native handle is fixed at 0 by IRender's constructor.
 */
package com.huawei.hwmsdk;

import android.view.SurfaceView;

import com.huawei.hwmconf.sdk.model.device.RenderManager;

/**
 * videoview
 *
 */
public class IRenderImpl extends IRender {
    @Override
    public SurfaceView getLocalView() {
        return RenderManager.getIns().getLocalCallView();
    }

    @Override
    public SurfaceView getRemoteMajorView() {
        return RenderManager.getIns().getRemoteLargeSurfView();
    }

    @Override
    public SurfaceView getRemoteNormalView(int index) {
        // The index is passed to RenderManager unchanged.
        return RenderManager.getIns().getNormalSurfaceView(index);
    }
}
