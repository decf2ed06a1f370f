package com.jalrovik.sdk.sample.share.imageselector;

/**
 * One image picked for sharing: its file, the size to decode it at and its rotation in degrees.
 */
public class ImageParams {
    public String path;
    /**
     * When made by ImageLoader.load, w and h are already scaled to the screen and orientation is
     * 0, 90, 180 or 270.
     */
    public int w;
    public int h;
    public int orientation;

    public ImageParams(String path, int w, int h, int orientation) {
        this.path = path;
        this.w = w;
        this.h = h;
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return "ImageParams{path='" + path + "', w=" + w + ", h=" + h + ", orientation=" + orientation + '}';
    }
}
