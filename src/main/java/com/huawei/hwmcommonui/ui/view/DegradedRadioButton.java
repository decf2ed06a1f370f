/*
 * Radio button that shrinks its text one step per draw while the text wraps to more than one line
 * and stays above a minimum size read from the hwmconf_min_textsize attribute. Each setTextSize
 * call in onDraw changes the size and so causes a new layout and draw, which repeats the check
 * until the text fits on one line or the size no longer exceeds the minimum.
 */
package com.huawei.hwmcommonui.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.mapp.hccommonui.R;

public class DegradedRadioButton extends RadioButton {
    /**
     * In pixels; 0, the value when there are no attributes or the attribute is absent, turns
     * shrinking off.
     */
    private int minTextSize = 0;

    private int stepTextSize = 0;

    public DegradedRadioButton(Context context) {
        super(context);
        init(context, null);
    }

    public DegradedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DegradedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DegradedRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // Example with a 6 px step and a 36 px minimum: 48 px on two lines goes to 42, then 36,
        // then stops; starting from 40 it drops once to 34, below the minimum.
        if (line > 1 && minTextSize != 0 && (textSize > minTextSize)) {
            textSize -= stepTextSize;
            // getTextSize returns pixels, so the new size is set in pixels too.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
