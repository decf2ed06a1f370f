/*
 * Shared base for the local and small video entities that replaces the avatar with a fixed 120 by
 * 120 dp image inside a CardView with 16 dp rounded corners, centred in its RelativeLayout parent.
 * Subclasses still choose which video notifications they receive and which user ids they process.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;

public abstract class HiCarVideoEntity extends VideoEntity {

    public HiCarVideoEntity(int virtualId, int userId) {
        super(virtualId, userId);
    }

    @Override
    protected View getAvatarView() {
        // Views are built with the application context from Utils.getApp rather than an activity
        // context.
        ImageView avatarView = new ImageView(Utils.getApp());
        avatarView.setAdjustViewBounds(true);
        avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The avatar image id goes on the inner image, not on the returned card.
        avatarView.setId(getAvatarImageId());
        CardView cardView = new CardView(Utils.getApp());
        // The card wraps this 120 dp square, which matches the WRAP_CONTENT params returned by
        // getAvatarLayoutParams.
        cardView.addView(avatarView, LayoutUtil.dip2px(Utils.getApp(), 120),
                LayoutUtil.dip2px(Utils.getApp(), 120));
        cardView.setRadius(LayoutUtil.dip2px(Utils.getApp(), 16));

        return cardView;
    }

    @Override
    protected ViewGroup.LayoutParams getAvatarLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        return layoutParams;
    }
}
