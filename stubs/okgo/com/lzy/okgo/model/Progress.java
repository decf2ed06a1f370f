// Stands in for OkGo's Progress: the state of a download as the file is written.
package com.lzy.okgo.model;

/**
 * Fewer fields than OkGo's.
 */
public class Progress {
    /** Length from the server, -1 when not known. */
    public long totalSize = -1;
    public long currentSize;
    /** currentSize / totalSize, 0..1; 0 while the length is unknown and 1 when finished. */
    public float fraction;
}
