package com.huawei.hwmsdk.model.param;

import android.view.SurfaceView;

import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;

/**
 * 创建或更新watch信息。
 */
public class GeneralWatchItemParamEx {

    /**
     * watch的用户id（演讲者id）
     */
    private int userId;

    /**
     * 对应的渲染视图
     */
    private SurfaceView surfaceView;

    /**
     * 需要watch的类型（主流或辅流）
     */
    private GeneralWatchType watchType;

    /**
     * watch的分辨率级别
     */
    private GeneralWatchResolutionLevel resolutionLevel;

    /**
     * 设置watch的用户id
     *
     * @param userId watch的用户id
     * @return GeneralWatchItemParamEx
     */
    public GeneralWatchItemParamEx setUserId(int userId) {
        // Same fields as GeneralWatchItemParam except that a SurfaceView replaces the int window
        // number.
        this.userId = userId;
        return this;
    }

    /**
     * 获取watch的用户id
     *
     * @return int
     */
    public int getUserId() {
        return userId;
    }

    /**
     * 设置渲染视图
     *
     * @param surfaceView 渲染视图
     * @return GeneralWatchItemParamEx
     */
    public GeneralWatchItemParamEx setSurfaceView(SurfaceView surfaceView) {
        // Holds a direct reference to the Android view, so this object keeps the view alive for as
        // long as it is itself reachable.
        this.surfaceView = surfaceView;
        return this;
    }

    /**
     * 获取渲染视图
     *
     * @return SurfaceView
     */
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * 设置watch类型
     *
     * @param watchType watch类型
     * @return GeneralWatchItemParamEx
     */
    public GeneralWatchItemParamEx setWatchType(GeneralWatchType watchType) {
        // Null is accepted and returned unchanged by the getter.
        this.watchType = watchType;
        return this;
    }

    /**
     * 获取watch类型
     *
     * @return GeneralWatchType
     */
    public GeneralWatchType getWatchType() {
        return watchType;
    }

    /**
     * 设置watch分辨率级别
     *
     * @param resolutionLevel watch分辨率级别
     * @return GeneralWatchItemParamEx
     */
    public GeneralWatchItemParamEx setResolutionLevel(GeneralWatchResolutionLevel resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
        return this;
    }

    /**
     * 获取watch分辨率级别
     *
     * @return GeneralWatchResolutionLevel
     */
    public GeneralWatchResolutionLevel getResolutionLevel() {
        return resolutionLevel;
    }
}
