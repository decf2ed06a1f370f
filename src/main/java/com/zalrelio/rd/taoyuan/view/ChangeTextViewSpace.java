package com.zalrelio.rd.taoyuan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A title text with extra room between its characters.
 */
public class ChangeTextViewSpace extends AppCompatTextView {

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The room between characters, in tenths of the text size.
     */
    public void setSpacing(float spacing) {
        // Letter spacing is in ems: a spacing of 3 gives 0.3, three tenths of the text size.
        setLetterSpacing(spacing / 10f);
    }
}
