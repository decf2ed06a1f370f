package com.jalrovik.sdk.sample.annotation;

/**
 * What the host of a content share hears from its annotation toolbar.
 */
public interface ShareContentStateChangeListener {

    /**
     * The shared content was tapped; isMarking tells whether annotation is on.
     */
    void onShareContentClicked(boolean isMarking);

    /**
     * The clear button asks to remove every line.
     */
    void onClearAll();

    /**
     * Annotation was opened on the toolbar.
     */
    void onOpenAnnotation();

    /**
     * Annotation was closed on the toolbar; the lines stay.
     */
    void onPauseAnnotation();

    /**
     * Annotation ended together with the share.
     */
    void onStopAnnotation();
}
