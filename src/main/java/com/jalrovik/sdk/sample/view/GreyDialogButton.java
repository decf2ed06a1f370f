/*
 * Button with a fixed grey look. Each of the three constructors calls initDefaultParams after
 * super, which sets the background, the text colors and the text size.
 */
package com.jalrovik.sdk.sample.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.jalrovik.sdk.sample.R;

/**
 * @desc: 灰色背景按钮
 */
public class GreyDialogButton extends AppCompatButton {

    public GreyDialogButton(Context context) {
        super(context);

        initDefaultParams();
    }

    public GreyDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDefaultParams();
    }

    public GreyDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDefaultParams();
    }

    /**
     * Runs after the superclass has applied XML attributes and styles, so these values replace any
     * background, text color or text size given in a layout.
     */
    private void initDefaultParams() {
        setBackgroundResource(R.drawable.bg_grey_dialog_button);

        // The theme-aware getColorStateList overload exists from API 23; older devices use the
        // overload without a theme.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextColor(getResources().getColorStateList(R.color.color_grey_button_text, getContext().getTheme()));
        } else {
            setTextColor(getResources().getColorStateList(R.color.color_grey_button_text));
        }

        // getDimensionPixelSize already yields pixels, so the size is set in PX units to avoid
        // scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_button_text));
    }
}
