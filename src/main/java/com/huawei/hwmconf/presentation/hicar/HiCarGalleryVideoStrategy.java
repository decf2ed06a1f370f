/*
 * Supplies the HiCar look for gallery video tiles: only the avatar is added, as a square image
 * inside a rounded card centered in the tile, while the bottom view and orientation hooks do
 * nothing.
 */
package com.huawei.hwmconf.presentation.hicar;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.huawei.hwmconf.presentation.dependency.IGalleryVideoViewStrategy;
import com.huawei.hwmfoundation.utils.LayoutUtil;

public class HiCarGalleryVideoStrategy implements IGalleryVideoViewStrategy {
    @Override
    public void addAvatarView(Context context, RelativeLayout contentViewGroup, int avatarViewId) {
        ImageView imageView = new ImageView(context);
        // The id goes on the image, not the card, so lookups by avatarViewId find the image inside
        // the card.
        imageView.setId(avatarViewId);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        CardView cardView = new CardView(context);
        // The image is fixed at 120 by 120 dp and the card rounds it with a 16 dp radius; the card
        // wraps its content, so the avatar's size comes from the image alone.
        cardView.addView(imageView, LayoutUtil.dip2px(context, 120), LayoutUtil.dip2px(context, 120));
        cardView.setRadius(LayoutUtil.dip2px(context, 16));
        RelativeLayout.LayoutParams cardViewLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        contentViewGroup.addView(cardView, cardViewLayoutParams);
    }

    @Override
    public void addBottomView(Context context, RelativeLayout contentViewGroup, int viewId, int nameViewId, int avatarViewId) {

    }

    @Override
    public void onOrientationChange(int orientation) {

    }
}
