/*
 * Hooks for the large video view: adding an avatar view into a RelativeLayout and storing the
 * small window's layout parameters.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public interface ILargeVideoStrategy {

    /**
     * 添加lowerThirdView
     */
    void addAvatarView(Context context, RelativeLayout layout, int screenWidth, boolean isGalleryHorizontal);

    /**
     * 记录小窗的布局参数
     */
    void setLocalVideoLayoutParams(ViewGroup.LayoutParams layoutParams);

    /**
     * Pairs with setLocalVideoLayoutParams for the small window's layout parameters.
     */
    ViewGroup.LayoutParams getLocalVideoLayoutParams();
}
