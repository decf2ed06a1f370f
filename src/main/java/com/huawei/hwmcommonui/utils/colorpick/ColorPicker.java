/*
 * Computes an average colour on the caller's thread and reports it through the callback. It reads
 * a 24x24 grid of evenly spaced pixels, skips mostly transparent ones, and returns the mean of
 * each RGB channel over the rest. A null callback means no work is done.
 */
package com.huawei.hwmcommonui.utils.colorpick;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hwmfoundation.callback.HwmCallback;

/**
 * Picks a theme colour from a bitmap: the average of its opaque pixels, sampled on a small grid.
 */
public class ColorPicker {
    private static final int SAMPLE_SIZE = 24;

    private ColorPicker() {
    }

    public static void pickThemeColor(Bitmap bitmap, HwmCallback<Integer> callback) {
        if (callback == null) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            callback.onFailed(-1, "invalid bitmap");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int i = 0; i < SAMPLE_SIZE; i++) {
            // Columns sit at i*width/24, clamped to the last column; width 48 samples x = 0, 2, …,
            // 46, while width 10 repeats columns, so small bitmaps count some pixels more than
            // once.
            int x = Math.min(width - 1, i * width / SAMPLE_SIZE);
            for (int j = 0; j < SAMPLE_SIZE; j++) {
                int y = Math.min(height - 1, j * height / SAMPLE_SIZE);
                int pixel = bitmap.getPixel(x, y);
                // Pixels with alpha below 128 are skipped, whatever their colour channels hold.
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        // count is 0 only when every sampled pixel was skipped, which would leave the mean
        // undefined.
        if (count == 0) {
            callback.onFailed(-1, "no opaque pixel");
            return;
        }
        // Integer division truncates each mean; for example, a red sum of 1000 over 3 pixels gives
        // 333.
        callback.onSuccess(Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count)));
    }
}
