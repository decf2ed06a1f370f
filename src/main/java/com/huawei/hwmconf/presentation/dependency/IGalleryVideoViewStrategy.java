/*
 * Hooks for the gallery video view. They add avatar and bottom views into a RelativeLayout, using
 * the given widths and heights, and react to orientation changes.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.content.Context;
import android.widget.RelativeLayout;

public interface IGalleryVideoViewStrategy {

    /**
     * 添加与会人头像view
     */
    void addAvatarView(Context context, RelativeLayout layout, int width);

    /**
     * 添加底部view
     */
    void addBottomView(Context context, RelativeLayout layout, int layoutHeight, int width, int moreBtnHeight);

    /**
     * 屏幕方向改变
     */
    void onOrientationChange(int orientation);
}
