/*
 * Draws an on/off check mark in code: each setSwitchState call builds a new 22 dp oval, blue when
 * on or white with a grey ring when off, and copies the state into the view's selected flag. The
 * constructors start it in the off state.
 */
package com.zalrelio.rd.taoyuan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A check mark image: a filled blue circle when on, a grey ring when off.
 */
public class SwitchImageView extends AppCompatImageView {
    private boolean mSwitchState;

    public SwitchImageView(Context context) {
        this(context, null);
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSwitchState(false);
    }

    public void setSwitchState(boolean on) {
        mSwitchState = on;
        // Converts 22 dp to pixels. At density 2.0 the oval is 44 px square, and the off-state
        // ring is 44 / 10 = 4 px wide because of integer division.
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(size, size);
        if (on) {
            drawable.setColor(Color.parseColor("#0065A6"));
        } else {
            drawable.setColor(Color.WHITE);
            drawable.setStroke(size / 10, Color.parseColor("#999999"));
        }
        setImageDrawable(drawable);
        // Keeps isSelected() in step with the switch state.
        setSelected(on);
    }
}
