/*
 * Callbacks a toolbar sends when marking opens with a pen type and colour, closes, changes pen
 * state, or clears everything.
 */
package com.jalrovik.sdk.sample.annotation;

import com.jalrovik.sdk.sample.share.whiteboard.message.PenType;

/*
 * 功能描述：白板工具行为
 *
 */

public interface BaseWhiteboardToolbarListener {

    /**
     * 打开画笔
     */
    void onOpenMark(PenType penType, int penColor);
    /**
     * 退出画笔
     */
    void onCloseMark();
    /**
     * 画笔工具状态发生变化时回调
     */
    void onPenStateChanged(PenType penType,  int penColor);

    void onClearAll();
}
