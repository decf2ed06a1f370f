package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;

/**
 * 创建或更新watch信息。
 */
public class GeneralWatchItemParam {

    /**
     * watch的用户id（演讲者id）
     */
    private int userId;

    /**
     * 对应的窗口号
     */
    private int render;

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
     * @return GeneralWatchItemParam
     */
    public GeneralWatchItemParam setUserId(int userId) {
        // Every setter returns this for chaining and stores the value with no validation.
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
     * 设置窗口号
     *
     * @param render 窗口号
     * @return GeneralWatchItemParam
     */
    public GeneralWatchItemParam setRender(int render) {
        // The window number is a plain int; nothing here checks that it refers to an existing
        // window.
        this.render = render;
        return this;
    }

    /**
     * 获取窗口号
     *
     * @return int
     */
    public int getRender() {
        return render;
    }

    /**
     * 设置watch类型
     *
     * @param watchType watch类型
     * @return GeneralWatchItemParam
     */
    public GeneralWatchItemParam setWatchType(GeneralWatchType watchType) {
        // Null is accepted; both enum fields stay null until set.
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
     * @return GeneralWatchItemParam
     */
    public GeneralWatchItemParam setResolutionLevel(GeneralWatchResolutionLevel resolutionLevel) {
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
