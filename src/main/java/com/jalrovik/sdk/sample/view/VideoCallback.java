package com.jalrovik.sdk.sample.view;

import android.view.View;

/**
 * Listener for video cell events: full-screen and locked-layout changes, onCancelAddother, group
 * clicks, whiteboard messages to send, and single and double taps whose boolean results go back to
 * the caller.
 */
public interface VideoCallback {

    /**
     * cell全屏状态变化监听
     */
    void onFullScreenChanged(VideoCell videoCell);

    /**
     * 锁定布局状态变更
     */
    void onLockLayoutChanged(int layoutType);

    void onCancelAddother(VideoCell videoCell);

    void onVideoCellGroupClicked(View v);

    boolean onVideoCellSingleTapConfirmed(VideoCell videoCell);

    boolean onVideoCellDoubleTap(VideoCell videoCell);

    void onWhiteboardMessageSend(String msg);
}
