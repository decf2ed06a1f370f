/*
 * A ConfGLView variant for the smart-rooms client type whose onTouch always returns false, so
 * touches passed to it are reported as unhandled.
 */
package com.huawei.hwmsdk.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.media.data.ConfGLView;

public class SmartRoomsConfGLView extends ConfGLView {
    public SmartRoomsConfGLView(Context context) {
        super(context);
    }

    public SmartRoomsConfGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
