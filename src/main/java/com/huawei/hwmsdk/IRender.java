package com.huawei.hwmsdk;

import android.view.SurfaceView;

import com.huawei.hwmsdk.common.SdkApi;

/**
 * videoview
 *
 */
public abstract class IRender extends SdkApi {
    /**
     * A render object has no native handle of its own, so the pointer is always 0.
     */
    public IRender() {
        super(0);
    }

    /**
     * 获取本地视频窗口
     * @return 本地视频窗口
     */
    public abstract SurfaceView getLocalView();

    /**
     * 获取远端视频窗口
     * @return 远端视频窗口
     */
    public abstract SurfaceView getRemoteMajorView();

    /**
     * 根据userId获取对应小窗口视频窗口
     * @param id 用户id
     * @return 小窗口视频窗口
     */
    public abstract SurfaceView getRemoteNormalView(int id);
}
