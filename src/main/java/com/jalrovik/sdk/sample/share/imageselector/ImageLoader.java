package com.jalrovik.sdk.sample.share.imageselector;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Loads the images picked for sharing: set up once with the application (XYApplication.onCreate),
 * it reads an image file's size and rotation into the ImageParams the share view decodes from.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private Context context;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context so the singleton holds no activity. load returns null until
     * this has run.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Null when the loader is not set up or the file is not an image. The decode size is the
     * image's own size, at most the screen's longer side.
     */
    public ImageParams load(File file) {
        if (context == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the header is read and no pixels are decoded. The size
        // lands in outWidth and outHeight.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A file BitmapFactory can't read has no positive size.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int maxSide = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        // Only shrinks, never enlarges. A 4000x3000 image on a 2400-pixel screen gets scale 0.6,
        // so 2400x1800; a 1000x800 image keeps scale 1.
        float scale = Math.min(1f, (float) maxSide / Math.max(options.outWidth, options.outHeight));
        return new ImageParams(file.getAbsolutePath(), Math.round(options.outWidth * scale),
                Math.round(options.outHeight * scale), readRotation(file));
    }

    /**
     * Degrees from the EXIF orientation tag. Mirrored, missing or unreadable tags all count as 0.
     */
    private static int readRotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
