package com.jalrovik.sdk.sample.share.screen;

import android.content.Context;
import android.widget.Toast;

import com.jalrovik.sdk.sample.R;

/**
 * Tells the user, when the screen-share window appears, that the screen is being shared.
 */
public class WindowHeadToast {

    private final Context context;

    public WindowHeadToast(Context context) {
        this.context = context;
    }

    public void showCustomToast() {
        // Toast needs a thread with a Looper, normally the main thread. The tip stays for the long
        // duration.
        Toast.makeText(context, R.string.screen_sharing_tip, Toast.LENGTH_LONG).show();
    }
}
