package com.jalrovik.sdk.sample.annotation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmaps for the content share: an image file decoded at about the wanted size, and a view
 * drawn as it shows.
 */
public class BitmapUtil {

    /**
     * Decodes the file down-sampled by powers of two while it stays at least width x height;
     * null when the file can't be decoded.
     */
    public static Bitmap convertFile2Bitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; the pixels are decoded once the sample size is
        // known.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Without a positive target the file is decoded at full size; an undecodable file leaves
        // the sizes at -1, so the loop never runs.
        if (width > 0 && height > 0) {
            // 4000 x 3000 wanted at 1000 x 750 gives 4, since halving again would make 500 wide.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The view and its children drawn into an ARGB bitmap of the view's size (at least 1 x 1).
     */
    public static Bitmap convertView2BitmapByCanvas(View view) {
        // Each side is at least 1, because a view not laid out yet has size 0 and a 0-sized bitmap
        // can't be made.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
