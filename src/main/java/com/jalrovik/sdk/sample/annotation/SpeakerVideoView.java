/*
 * Contract for a speaker video view that controls the annotation lifecycle and mark button
 * visibility, clears a line by string and resizes the annotation area by its edges.
 */
package com.jalrovik.sdk.sample.annotation;

public interface SpeakerVideoView {

    void showAnnotation();

    void hideAnnotation();

    void pauseAnnotation();

    void resumeAnnotation();

    void startAnnotation();

    void closeAnnotation();

    void clearLocalLine(String line);

    void showMarkButton();

    void hideMarkButton();

    void updateAnnotationSize(int left, int top, int right, int bottom);
}
