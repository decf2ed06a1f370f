// Stands in for TxtReaderLib's TxtConfig: the reader's saved settings.
package com.bifan.txtreaderlib.main;

import android.content.Context;

public class TxtConfig {
    private static final String PREFS = "TxtReaderConfig";
    private static final String KEY_VERTICAL_PAGE_MODE = "isOnVerticalPageMode";

    /** Pages turn by swiping up/down when true, left/right when false. */
    public static void saveIsOnVerticalPageMode(Context context, boolean isOnVerticalPageMode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_VERTICAL_PAGE_MODE, isOnVerticalPageMode).apply();
    }

    public static boolean getIsOnVerticalPageMode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_VERTICAL_PAGE_MODE, false);
    }
}
