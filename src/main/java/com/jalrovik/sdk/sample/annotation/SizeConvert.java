package com.jalrovik.sdk.sample.annotation;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels, rounded to the nearest pixel.
 */
public class SizeConvert {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the system density, for callers without a context.
     */
    public static int dp2px(float dp) {
        // Ignores any density the app's own context may set.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
