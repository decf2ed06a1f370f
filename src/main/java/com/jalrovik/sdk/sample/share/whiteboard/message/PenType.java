package com.jalrovik.sdk.sample.share.whiteboard.message;

/**
 * The annotation tools: the pen, the half-transparent highlighter and the eraser.
 */
public enum PenType {
    /**
     * The plain pen, drawn fully opaque, unlike TRANSLUCENT.
     */
    OPAQUE,
    TRANSLUCENT,
    ERASER
}
