/*
 * Text view styled as a rounded red badge that stays hidden until it gets a positive count. Its
 * setters return this, so calls can be chained. setTargetView places it over a target, either
 * inside the target's FrameLayout parent or in a new FrameLayout that wraps the target. Its
 * END|TOP gravity then puts it at the target's top end corner.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;

/**
 * A red count badge laid over a target view (the target is wrapped in a FrameLayout when needed)
 */
public class BadgeView extends TextView {
    /**
     * Counts above this are shown as "99+".
     */
    private static final int MAX_COUNT = 99;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout params are set up front, so the gravity applies once setTargetView adds the
        // badge to a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        setLayoutParams(layoutParams);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(DensityUtil.dp2px(context, 9));
        setBackground(background);
        setVisibility(View.GONE);
    }

    public BadgeView setBadgeCount(int count) {
        // Zero or less clears the text and hides the badge. For example, 5 shows "5" and 150 shows
        // "99+".
        if (count <= 0) {
            setText("");
            setVisibility(View.GONE);
        } else {
            setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count));
            setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only FrameLayout params carry a gravity. With any other params the call changes nothing.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
            setLayoutParams(params);
        }
        return this;
    }

    public BadgeView setBadgePadding(int left, int top, int right, int bottom) {
        Context context = getContext();
        // The arguments are in dp and converted to pixels here.
        setPadding(DensityUtil.dp2px(context, left), DensityUtil.dp2px(context, top),
                DensityUtil.dp2px(context, right), DensityUtil.dp2px(context, bottom));
        return this;
    }

    /**
     * Puts the badge over the target: beside it in its FrameLayout parent, or in a new FrameLayout
     * that takes the target's place.
     */
    public BadgeView setTargetView(View target) {
        // Detaches from any earlier parent first, because a view can have only one parent. A null
        // target therefore just removes the badge.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target that is already wrapped by an earlier call has a FrameLayout parent, so repeat
        // calls only re-add the badge.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
        } else {
            // The wrapper takes the target's index and layout params, so the surrounding layout
            // keeps its place. The target must leave its parent before it can be added to the
            // wrapper.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(this);
        }
        return this;
    }
}
