/*
 * A Glide transformation that redraws a bitmap at its own size with corners rounded by a radius
 * given in dp. The radius is turned into pixels once, at construction. It also takes part in
 * equality, hashing and the disk cache key, so each radius is cached on its own.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image by radius dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.zalrelio.rd.taoyuan.utils.GlideRoundTransform";
    private final float mRadius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Uses the system display density, e.g. density 3 and 8 dp give a 24 px radius.
        mRadius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the input size; outWidth and outHeight are not used.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Only the rounded rectangle is painted, so the corners stay transparent in the pooled
        // bitmap.
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only for the same radius in pixels, so different radii are never taken from each
        // other's cache.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Folds the radius in with three decimals, e.g. 24 px adds 24000 to the ID hash.
        return ID.hashCode() + (int) (mRadius * 1000);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Adds the radius to the key, e.g. the ID followed by "24.0", so disk cache entries differ
        // by radius.
        messageDigest.update((ID + mRadius).getBytes(StandardCharsets.UTF_8));
    }
}
