/*
 * Wraps Glide in three families of static loaders: plain, rounded-corner and circular. In each
 * family the shorter overloads fill in the missing placeholder, error image or radius and delegate
 * to the full overload. Only the full overload builds the RequestOptions and starts the load into
 * the ImageView. imgPath is handed to Glide unchanged, so any model Glide accepts works.
 */
package com.zalrelio.rd.taoyuan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    /**
     * 通用图片加载方法
     *
     * @param context
     * @param imgPath
     */
    public static void glideLoader(Context context, Object imgPath, int erroImg, int emptyImg, ImageView imageView) {

        // The placeholder shows while loading and the error image on failure; ALL caches both the
        // source data and the decoded result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(emptyImg)
                .error(erroImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(imgPath).apply(options).into(imageView);

    }

    /**
     * 通用图片加载方法
     *
     * @param context
     * @param imgPath
     * @param imageView
     */

    public static void glideLoader(Context context, Object imgPath, int emptyImg, ImageView imageView) {
        // Passes 0 as the error image, so only the placeholder is customised.
        glideLoader(context, imgPath, 0, emptyImg, imageView);
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param imgPath
     * @param imageView
     */

    public static void glideLoader(Context context, Object imgPath, ImageView imageView) {
        glideLoader(context, imgPath, 0, 0, imageView);
    }

    /**
     * 通用加载圆角图方法
     *
     * @param context
     * @param imgPath
     * @param emptyImg  空图片
     * @param erroImg   加载失败图片
     * @param imageView
     */
    public static void radiusLoader(Context context, Object imgPath, int erroImg, int emptyImg, ImageView imageView, int radius) {
        // A radius of 0 falls back to 10, so callers can pass 0 to get the default before it
        // reaches GlideRoundTransform.
        if (radius == 0) {
            radius = 10;
        }
        // CenterCrop runs before the corner rounding, so the corners are cut on the already
        // cropped bitmap; NONE skips the disk cache for these loads.
        RequestOptions options = new RequestOptions()
                .placeholder(emptyImg)
                .error(erroImg)
                .transform(new CenterCrop(), new GlideRoundTransform(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(imgPath).apply(options).into(imageView);
    }


    /**
     * 通用加载圆角图方法
     *
     * @param context
     * @param imgPath
     * @param imageView
     */
    public static void radiusLoader(Context context, Object imgPath, int emptyImg, ImageView imageView, int radius) {
        if (radius == 0) {
            radius = 10;
        }
        // The radius is already non-zero here; the error image is set to 0.
        radiusLoader(context, imgPath, 0, emptyImg, imageView, radius);
    }

    /**
     * 通用加载圆角图方法
     *
     * @param context
     * @param imgPath
     * @param imageView
     */
    public static void radiusLoader(Context context, Object imgPath, ImageView imageView, int radius) {
        if (radius == 0) {
            radius = 10;
        }
        radiusLoader(context, imgPath, 0, 0, imageView, radius);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param imgPath
     * @param emptyImg
     * @param imageView
     */
    public static void loaderRounded(Context context, Object imgPath, int erroImg, int emptyImg, ImageView imageView) {
        // GlideCircleTransform shapes the image; unlike radiusLoader, the results are disk-cached
        // with ALL.
        RequestOptions options = new RequestOptions()
                .placeholder(emptyImg)
                .error(erroImg)
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(imgPath).apply(options).into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param imgPath
     * @param imageView
     */
    public static void loaderRounded(Context context, Object imgPath, int emptyImg, ImageView imageView) {
        loaderRounded(context, imgPath, 0, emptyImg, imageView);
    }

    /**
     * Both the placeholder and the error image are 0 here.
     */
    public static void loaderRounded(Context context, Object imgPath, ImageView imageView) {
        loaderRounded(context, imgPath, 0, 0, imageView);
    }
}
