package com.jalrovik.sdk.sample.danmaku;

import android.graphics.Canvas;

/**
 * 不同样式的弹幕，应该基于这个接口
 */
public interface IDanmakuItem {

    /** 绘制函数，所有弹幕的基本函数
     * @param canvas Canvas
     */
    void doDraw(Canvas canvas);

    /** 弹幕是否走出屏幕
     * @return boolean
     */
    boolean isOut();

    /** 清理资源
     * */
    void release();

    /** 弹幕的宽度
     * @return float
     */
    float getWidth();

    /** 弹幕的高度
     * @return float
     */
    float getHeight();

    /**
     * 弹幕的样式有可能变化，需要更新
     */
    void updateDanmaku(DanmakuCommand danmakuCommand);

    /**
     * 屏幕大小变化
     */
    void sizeChanged(int w, int h);
}
