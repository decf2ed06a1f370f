/*
 * Text view that lowers its font size in steps as long as the laid-out text spans more than one
 * line and the size is still larger than the hwmconf_min_textsize minimum. Every reduction in
 * onDraw resizes the text, which makes the view lay out and draw again, so the process ends once
 * the text takes a single line or the size reaches or passes the minimum.
 */
package com.huawei.hwmcommonui.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.mapp.hccommonui.R;

public class DegradedTextView extends TextView {
    private int minTextSize = 0;

    /**
     * Replaced by DensityUtil.sp2px(context, 2) whenever a context is given; the initial 2 is raw
     * pixels.
     */
    private int stepTextSize = 2;

    public DegradedTextView(Context context) {
        super(context);
        init(context, null);
    }

    public DegradedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DegradedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DegradedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_DegradedTextView);
            minTextSize = a.getDimensionPixelSize(R.styleable.hwmconf_DegradedTextView_hwmconf_min_textsize, 0);
            a.recycle();
        }
        if (context != null) {
            stepTextSize = DensityUtil.sp2px(context, 2);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int line = getLineCount();
        float textSize = getTextSize();
        // A minimum of 0 disables shrinking; otherwise each pass subtracts one step, so with a 4
        // px step and a 30 px minimum, 32 px drops to 28 and stops there.
        if (line > 1 && minTextSize != 0 && (textSize > minTextSize)) {
            textSize -= stepTextSize;
            // Pixel units match the value getTextSize returned.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
