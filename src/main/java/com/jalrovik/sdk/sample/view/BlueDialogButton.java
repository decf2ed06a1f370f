/*
 * Styles a dialog button from resources alone. Every constructor calls initDefaultParams after
 * super, so the drawable background, white text and text size replace whatever the XML attributes
 * or style had set for them.
 */
package com.jalrovik.sdk.sample.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.jalrovik.sdk.sample.R;

/**
 * @desc: 蓝色背景按钮（对话框主按钮）
 */
public class BlueDialogButton extends AppCompatButton {

    public BlueDialogButton(Context context) {
        super(context);

        initDefaultParams();
    }

    public BlueDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDefaultParams();
    }

    public BlueDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDefaultParams();
    }

    private void initDefaultParams() {
        setBackgroundResource(R.drawable.bg_blue_dialog_button);
        setTextColor(getResources().getColor(R.color.WHITE));
        // The dimension is read already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_button_text));
    }
}
