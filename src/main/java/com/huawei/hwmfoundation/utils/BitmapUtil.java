package com.huawei.hwmfoundation.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.hwmlogger.HCLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Bitmap helpers: decode from Base64 text or a file, scale, encode and read pixels.
 */
public class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    private BitmapUtil() {
    }

    /**
     * Decodes a Base64 encoded image; null when the text is empty or no image.
     */
    public static Bitmap stringToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray
            // returns null for bytes that are no image, so both cases end as null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, "stringToBitmap error: " + e.getMessage());
            return null;
        }
    }

    /**
     * PNG bytes of the bitmap; recycles it afterwards when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored by the encoder.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // The pixels are already encoded into output here, so recycling can't change the
            // result; the caller must not use bmp afterwards.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the catch only satisfies the checked
            // exception.
            output.close();
        } catch (IOException e) {
            HCLog.e(TAG, "bmpToByteArray close error");
        }
        return result;
    }

    /**
     * The bitmap scaled by scale in both directions (the bitmap itself when scale isn't positive).
     */
    public static Bitmap createBlockBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null || scale <= 0) {
            return bitmap;
        }
        // Rounded and kept at least 1 because createScaledBitmap rejects a 0 size: 3 px at scale
        // 0.1 gives 0.3, which rounds to 0 and is kept as 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Decodes the file sampled down to about reqWidth x reqHeight (never smaller).
     */
    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles while one more halving still meets both sizes. For example, 4000x3000 asking
            // 1000x700: 2 gives 2000x1500, 4 gives 1000x750, and 8 would give 500x375, so 4 is
            // used.
            while (options.outWidth / (sampleSize * 2) >= reqWidth
                    && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Whether the path is a file that decodes as an image.
     */
    public static boolean checkBitmapExist(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A failed bounds decode leaves outWidth and outHeight at -1.
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * The ARGB pixels, row by row.
     */
    public static int[] getPixelsBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows are packed without gaps; pixel (x, y) is at y *
        // width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}
