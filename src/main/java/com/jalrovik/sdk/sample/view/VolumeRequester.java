/*
 * Receives volume values while a slide gesture moves, then one call when it ends.
 */
package com.jalrovik.sdk.sample.view;

public interface VolumeRequester {

    void onVolumeSlide(float volume);

    void onVolumeSlideEnd();

}
