package com.huawei.media.video.render;

import android.view.SurfaceView;

/**
 * Listener for the size of a rendering SurfaceView; each call carries the new width, height and
 * the view itself.
 */
public interface VideoRenderSizeCallback {

    /**
     * 渲染视图大小发生变化时回调
     *
     * @param width     渲染视图的宽度
     * @param height    渲染视图的高度
     * @param surfaceView 渲染视图
     */
    void renderSizeChanged(int width, int height, SurfaceView surfaceView);

}
