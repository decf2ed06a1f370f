package com.jalrovik.sdk.sample.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One picture of the call: the surface the video is drawn on, with the name of whom it shows in
 * the lower left corner.
 */
public class VideoCell extends FrameLayout {

    private TextView nameView;

    public VideoCell(Context context) {
        // Null attrs keep all setup in the two-argument constructor.
        this(context, null);
    }

    public VideoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        SurfaceView videoView = new SurfaceView(context);
        // Added first so it lies below the name label, since later children of a FrameLayout draw
        // on top.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        // 8 dp in pixels, truncated: density 2.625 gives 21.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        nameView.setPadding(padding, padding, padding, padding);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.BOTTOM));
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
    }
}
