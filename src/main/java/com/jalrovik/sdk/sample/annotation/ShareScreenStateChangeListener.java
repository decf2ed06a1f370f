/*
 * Share-content state listener extended with stop-share and back-to-app callbacks, the latter
 * receiving a Context.
 */
package com.jalrovik.sdk.sample.annotation;

import android.content.Context;

public interface ShareScreenStateChangeListener extends ShareContentStateChangeListener{

    void onStopShare();

    void onBackApp(Context context);
}
