/*
 * Supplies the HiCar look for the large video view: a centered avatar sized by whether it is
 * remote, and no custom local video layout, since the getter returns null and the setter ignores
 * its input.
 */
package com.huawei.hwmconf.presentation.hicar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.presentation.dependency.ILargeVideoStrategy;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmmobileconfui.R;

public class HiCarLargeVideoStrategy implements ILargeVideoStrategy {
    @Override
    public void addAvatarView(Context context, RelativeLayout contentViewGroup, int avatarViewId, boolean isRemote) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundResource(R.drawable.hwmconf_hicar_avatar_background);
        // Clipping to the outline makes the image follow the shape of its background drawable.
        imageView.setClipToOutline(true);
        imageView.setId(avatarViewId);
        // A remote avatar is 120 dp square and a local one 80 dp square, both converted to pixels
        // for this context.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(isRemote ? LayoutUtil.dip2px(context, 120)
                : LayoutUtil.dip2px(context, 80), isRemote ? LayoutUtil.dip2px(context, 120) : LayoutUtil.dip2px(context, 80));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        contentViewGroup.addView(imageView, layoutParams);
    }

    @Override
    public ViewGroup.LayoutParams getLocalVideoLayoutParams() {
        return null;
    }

    @Override
    public void setLocalVideoLayoutParams(ViewGroup.LayoutParams layoutParams) {

    }
}
