/*
 * Whiteboard toolbar listener extended with the stop-share and back-to-app button events that
 * ShareScreenMarkToolbar fires.
 */
package com.jalrovik.sdk.sample.annotation;

public interface ShareScreenToolbarListener extends BaseWhiteboardToolbarListener {

    void onStopShare();

    void onBackApp();
}
