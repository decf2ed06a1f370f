/*
 * Defines the two event codes passed to callback() for stopping the share or returning to the app.
 */
package com.jalrovik.sdk.sample.share.screen;

public interface FloatingWIndowCallback {
    int STOP_SHARESCREEN = 0;
    int GOBACK_APP = 1;
    void callback(int byWhich);
}
