/*
 * Converts dp to whole pixels, rounded to nearest: 3 dp at density 1.5 gives 5.
 */
package com.jalrovik.sdk.sample.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
