/*
 * Draws a default header image from an initial character. A vector glyph sits offset to the right
 * and partly above the top edge and is tinted with a diagonal gradient of its theme's colours. A
 * solid theme background then goes behind it, and a horizontal fade from that background is drawn
 * over its right half. The char and display-name constructors fill the key map, pick the glyph and
 * pick one of four themes from the character code. The Drawable constructor takes a ready glyph
 * and keeps the default theme. draw works in canvas pixels and derives every position from the
 * canvas width, except the background band, which uses the height.
 */
package com.huawei.hwmcommonui.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.mapp.hccommonui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Header默认配图
 */
public class HeaderDefaultDrawable extends Drawable {

    private Paint mSvgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCharGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Built on the first draw and then reused, so it keeps the coordinates computed from the first
     * canvas width.
     */
    private LinearGradient mCharLinearGradient = null;
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Like mCharLinearGradient, created on the first draw and kept afterwards.
     */
    private LinearGradient mLinearGradient = null;

    private Drawable srcDrawable;

    /**
     * Holds digits, lowercase a to z, '*' and '#'. It stays empty for the Drawable constructor,
     * which never looks anything up.
     */
    private Map<String, Integer> drawableIdMap = new HashMap<>();

    private void initMap() {
        drawableIdMap.put("0", R.drawable.hwmconf_commonui_svg_col_picking_default_0);
        drawableIdMap.put("1", R.drawable.hwmconf_commonui_svg_col_picking_default_1);
        drawableIdMap.put("2", R.drawable.hwmconf_commonui_svg_col_picking_default_2);
        drawableIdMap.put("3", R.drawable.hwmconf_commonui_svg_col_picking_default_3);
        drawableIdMap.put("4", R.drawable.hwmconf_commonui_svg_col_picking_default_4);
        drawableIdMap.put("5", R.drawable.hwmconf_commonui_svg_col_picking_default_5);
        drawableIdMap.put("6", R.drawable.hwmconf_commonui_svg_col_picking_default_6);
        drawableIdMap.put("7", R.drawable.hwmconf_commonui_svg_col_picking_default_7);
        drawableIdMap.put("8", R.drawable.hwmconf_commonui_svg_col_picking_default_8);
        drawableIdMap.put("9", R.drawable.hwmconf_commonui_svg_col_picking_default_9);
        drawableIdMap.put("a", R.drawable.hwmconf_commonui_svg_col_picking_default_a);
        drawableIdMap.put("b", R.drawable.hwmconf_commonui_svg_col_picking_default_b);
        drawableIdMap.put("c", R.drawable.hwmconf_commonui_svg_col_picking_default_c);
        drawableIdMap.put("d", R.drawable.hwmconf_commonui_svg_col_picking_default_d);
        drawableIdMap.put("e", R.drawable.hwmconf_commonui_svg_col_picking_default_e);
        drawableIdMap.put("f", R.drawable.hwmconf_commonui_svg_col_picking_default_f);
        drawableIdMap.put("g", R.drawable.hwmconf_commonui_svg_col_picking_default_g);
        drawableIdMap.put("h", R.drawable.hwmconf_commonui_svg_col_picking_default_h);
        drawableIdMap.put("i", R.drawable.hwmconf_commonui_svg_col_picking_default_i);
        drawableIdMap.put("j", R.drawable.hwmconf_commonui_svg_col_picking_default_j);
        drawableIdMap.put("k", R.drawable.hwmconf_commonui_svg_col_picking_default_k);
        drawableIdMap.put("l", R.drawable.hwmconf_commonui_svg_col_picking_default_l);
        drawableIdMap.put("m", R.drawable.hwmconf_commonui_svg_col_picking_default_m);
        drawableIdMap.put("n", R.drawable.hwmconf_commonui_svg_col_picking_default_n);
        drawableIdMap.put("o", R.drawable.hwmconf_commonui_svg_col_picking_default_o);
        drawableIdMap.put("p", R.drawable.hwmconf_commonui_svg_col_picking_default_p);
        drawableIdMap.put("q", R.drawable.hwmconf_commonui_svg_col_picking_default_q);
        drawableIdMap.put("r", R.drawable.hwmconf_commonui_svg_col_picking_default_r);
        drawableIdMap.put("s", R.drawable.hwmconf_commonui_svg_col_picking_default_s);
        drawableIdMap.put("t", R.drawable.hwmconf_commonui_svg_col_picking_default_t);
        drawableIdMap.put("u", R.drawable.hwmconf_commonui_svg_col_picking_default_u);
        drawableIdMap.put("v", R.drawable.hwmconf_commonui_svg_col_picking_default_v);
        drawableIdMap.put("w", R.drawable.hwmconf_commonui_svg_col_picking_default_w);
        drawableIdMap.put("x", R.drawable.hwmconf_commonui_svg_col_picking_default_x);
        drawableIdMap.put("y", R.drawable.hwmconf_commonui_svg_col_picking_default_y);
        drawableIdMap.put("z", R.drawable.hwmconf_commonui_svg_col_picking_default_z);
        drawableIdMap.put("*", R.drawable.hwmconf_commonui_svg_col_picking_default_star_key);
        drawableIdMap.put("#", R.drawable.hwmconf_commonui_svg_col_picking_default_hashtag);
    }

    private Drawable buildSvgSourceDrawable(Context context, char firstChar) {
        int id;
        // Characters without a key, including uppercase letters passed to the char constructor,
        // use the fallback resource.
        if (drawableIdMap.containsKey(firstChar + "")) {
            id = drawableIdMap.get(firstChar + "");
        } else {
            id = R.drawable.hwmconf_commonui_svg_col_picking_default_ot;
        }
        return VectorDrawableCompat.create(context.getResources(), id, null);
    }

    /**
     * Stays YELLOW only when built from a Drawable; the other two constructors replace it.
     */
    HeaderColorTheme headerColorTheme = HeaderColorTheme.YELLOW;

    /**
     * 构造函数
     *
     * @param context context
     * @param first   账号姓名首字符
     */
    public HeaderDefaultDrawable(Context context, char first) {
        // The char is used as given, without lowercasing, for both the glyph lookup and the theme.
        initMap();
        srcDrawable = buildSvgSourceDrawable(context, first);
        // For example, 'a' is char 97, and 97 % 4 = 1 selects BLUE.
        headerColorTheme = HeaderColorTheme.build(first);
    }

    /**
     * 构造函数
     *
     * @param context     context
     * @param displayName 姓名
     */
    public HeaderDefaultDrawable(Context context, String displayName) {
        // Null or empty names fall back to '#', whose code 35 gives 35 % 4 = 3, which is GREEN.
        char first = '#';
        if (!TextUtils.isEmpty(displayName)) {
            // toLowerCase without a locale follows the device's default locale.
            first = displayName.toLowerCase().charAt(0);
        }
        initMap();
        srcDrawable = buildSvgSourceDrawable(context, first);

        srcDrawable = buildSvgSourceDrawable(context, first);
        headerColorTheme = HeaderColorTheme.build(first);
    }


    public HeaderDefaultDrawable(Drawable drawable) {
        // The glyph is drawn as given, and the theme stays YELLOW.
        srcDrawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // 先清除掉svg原来的着色
        mSvgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawPaint(mSvgPaint);

        // 着色char
        srcDrawable.setBounds((int) ((float) canvas.getWidth() / 2),
                -(int) ((float) canvas.getWidth() / 7),
                (int) ((float) canvas.getWidth() / 3 * 4),
                (int) ((float) canvas.getWidth() / 7 * 6));
        // The bounds set above run from w/2 to 4w/3 across and from -w/7 to 6w/7 down, all from
        // the width w. With w = 84 that gives left 42, top -12, right 112 and bottom 72, so the
        // glyph overhangs the right and top edges and only part of it shows.
        srcDrawable.draw(canvas);

        // 着色char 渐变
        if (mCharLinearGradient == null) {
            // The gradient runs from (4w/3, 6w/7) in the main colour toward (w/2, w/7) in the
            // light colour. With w = 84 that is from (112, 72) to (42, 12). CLAMP keeps the end
            // colours beyond those points.
            mCharLinearGradient = new LinearGradient((int) ((float) canvas.getWidth() / 3 * 4),
                    (int) ((float) canvas.getWidth() / 7 * 6),
                    (int) ((float) canvas.getWidth() / 2),
                    (int) ((float) canvas.getWidth() / 7),
                    new int[]{headerColorTheme.maincolor, headerColorTheme.lightColor},
                    null, Shader.TileMode.CLAMP);
            mCharGradientPaint.setShader(mCharLinearGradient);
        }
        // Alpha 100 of 255 lets the gradient only partly cover the glyph's own colour.
        mCharGradientPaint.setAlpha(100);
        mCharGradientPaint.setStrokeWidth(canvas.getWidth());
        // SRC_ATOP paints only where the canvas already has pixels, so the wide stroke colours the
        // glyph and leaves empty areas untouched.
        mCharGradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // A line with stroke width w along the glyph's diagonal is wide enough to sweep the
        // visible glyph with the gradient.
        canvas.drawLine((int) ((float) canvas.getWidth() / 3 * 4),
                (int) ((float) canvas.getWidth() / 7 * 6),
                (int) ((float) canvas.getWidth() / 2),
                -(int) ((float) canvas.getWidth() / 7),
                mCharGradientPaint);

        // 着色 背景色
        mBgPaint.setColor(headerColorTheme.bgColor);
        // A stroke as thick as the canvas height, drawn along the vertical middle, fills the whole
        // canvas.
        mBgPaint.setStrokeWidth(canvas.getHeight());
        // DST_OVER draws only behind existing pixels, so the background goes under the tinted
        // glyph instead of hiding it.
        mBgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        canvas.drawLine(0,
                (int) ((float) canvas.getHeight() / 2),
                canvas.getWidth(),
                (int) ((float) canvas.getHeight() / 2),
                mBgPaint);

        // 着色 背景色 渐变
        if (mLinearGradient == null) {
            // Fades from bgColor at x = w/2 to fully transparent at x = w. Left of w/2, CLAMP
            // keeps solid bgColor.
            mLinearGradient = new LinearGradient((int) ((float) canvas.getWidth() / 2),
                    0f,
                    canvas.getWidth(),
                    0f,
                    new int[]{headerColorTheme.bgColor, 0},
                    null, Shader.TileMode.CLAMP);
            mGradientPaint.setShader(mLinearGradient);
        }
        // Full alpha so the opaque end of the fade matches the solid background drawn just before.
        mGradientPaint.setAlpha(255);
        mGradientPaint.setStrokeWidth(canvas.getHeight());
        mGradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // Drawn SRC_OVER across the right half only, this covers the glyph's left side with
        // background colour and lets more of it show toward the right edge.
        canvas.drawLine((int) ((float) canvas.getWidth() / 2),
                canvas.getHeight() / 2,
                canvas.getWidth(),
                canvas.getHeight() / 2,
                mGradientPaint);

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    private enum HeaderColorTheme {
        /**
         * 主题色 橙色
         */
        YELLOW(Color.parseColor("#dd753b"), Color.parseColor("#fde2ac"), Color.parseColor("#fef6e5")),
        /**
         * 主题色 蓝色
         */
        BLUE(Color.parseColor("#4868d8"), Color.parseColor("#c3e9fd"), Color.parseColor("#e3f3fb")),
        /**
         * 主题色 紫色
         */
        PURPLE(Color.parseColor("#6837cf"), Color.parseColor("#dadcff"), Color.parseColor("#e4e6fb")),
        /**
         * 主题色 绿色
         */
        GREEN(Color.parseColor("#40b353"), Color.parseColor("#d1fed9"), Color.parseColor("#ebfced"));
        /**
         * maincolor and lightColor are the two ends of the glyph gradient; bgColor is the solid
         * background and the opaque start of the fade.
         */
        int maincolor;
        int lightColor;
        int bgColor;

        HeaderColorTheme(int mainColor, int lightColor, int bgColor) {
            maincolor = mainColor;
            this.lightColor = lightColor;
            this.bgColor = bgColor;
        }

        public static HeaderColorTheme build(char first) {
            return HeaderColorTheme.values()[first % 4];
        }
    }
}
