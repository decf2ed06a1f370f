/*
 * A modal loading panel built in code: a spinner over the text "加载中..." on a rounded, mostly
 * opaque black card, centred on a transparent window. Touching outside does not close it.
 */
package com.zalrelio.rd.taoyuan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The waiting dialog shown while a request runs.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to run before any content is set on the window, so it comes ahead of super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Sizes are in dp turned into pixels: 24 dp at density 2 gives 48 px of padding.
        int padding = (int) (24 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black with alpha 0xCC, about 80% opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(10 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (12 * density), 0, 0);
        content.addView(text);
        setContentView(content);
        // Only outside touches are blocked; the dialog can still be cancelled with back unless
        // setCancelable(false) is called elsewhere.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Clears the default window background so only the rounded card shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
