package com.huawei.media.video.gip;

import com.huawei.media.video.HmeDefinitions;
import com.huawei.media.video.utils.RunnableQueue;

/**
 * Beautifies NV21 camera frames off the camera thread: with beauty on, the luma plane is
 * smoothed (each pixel mixed half and half with the mean of its 3x3 neighbourhood); the chroma
 * passes unchanged. Frames that arrive while one is in work are dropped.
 */
public class GLBeautyProcessNv21ToNv21 {

    public interface OutputCallback {
        void onOutputBeautifiedFrame(byte[] data, int size, int outputPixelFormat);
    }

    private OutputCallback outputCallback = null;
    private RunnableQueue runnableQueue = null;
    private int width = 0;
    private int height = 0;
    private boolean beautyEnabled = false;
    private volatile boolean busy = false;

    public void setOutputCallback(OutputCallback outputCallback) {
        this.outputCallback = outputCallback;
    }

    public void configureOutputSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void enableBeauty(boolean enable) {
        this.beautyEnabled = enable;
    }

    public synchronized void start() {
        if (runnableQueue == null) {
            runnableQueue = new RunnableQueue();
            runnableQueue.startThread();
        }
    }

    public synchronized void stop() {
        if (runnableQueue != null) {
            runnableQueue.stopThread();
            runnableQueue = null;
        }
    }

    public synchronized void processNV21(byte[] data, final int size) {
        if (runnableQueue == null || busy || data == null) {
            return;
        }
        busy = true;
        final byte[] frame = data.clone();
        runnableQueue.runOnThread(new Runnable() {
            @Override
            public void run() {
                if (beautyEnabled) {
                    smoothLuma(frame);
                }
                busy = false;
                OutputCallback callback = outputCallback;
                if (callback != null) {
                    callback.onOutputBeautifiedFrame(frame, size, HmeDefinitions.videoTypeNV21);
                }
            }
        });
    }

    private void smoothLuma(byte[] frame) {
        int w = width;
        int h = height;
        if (w < 3 || h < 3 || frame.length < w * h) {
            return;
        }
        byte[] src = new byte[w * h];
        System.arraycopy(frame, 0, src, 0, src.length);
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int sum = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    int row = (y + dy) * w + x;
                    sum += (src[row - 1] & 0xFF) + (src[row] & 0xFF) + (src[row + 1] & 0xFF);
                }
                int center = src[y * w + x] & 0xFF;
                frame[y * w + x] = (byte) ((center + sum / 9) / 2);
            }
        }
    }
}
