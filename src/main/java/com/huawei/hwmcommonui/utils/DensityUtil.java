/*
 * Converts dp or sp to pixels by multiplying by the display density, and back by dividing; it adds
 * 0.5 before the int cast to round halves up.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp / sp / px conversions
 */
public class DensityUtil {
    private DensityUtil() {
    }

    /**
     * dp to px with the system display metrics
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // The system Resources need no Context; for example, 10 dp at density 2.75 gives 27.5 +
        // 0.5, which casts to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // For example, 42 px at scaledDensity 3 gives 14.5, which casts to 14 sp; negative input
        // truncates toward zero.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
