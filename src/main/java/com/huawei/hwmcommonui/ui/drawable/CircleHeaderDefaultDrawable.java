/*
 * Builds a default circular avatar. The first character of a person's name, taken after pinyin
 * conversion, picks a vector glyph, and the account string picks one of four colour themes. The
 * constructor does all the work once: it fills the per-instance key map, chooses the theme and
 * tints the glyph with the theme's main colour. draw then only stretches that glyph to the current
 * bounds. getHeaderColor exposes the theme's light colour so callers can paint the background
 * behind the glyph.
 */
package com.huawei.hwmcommonui.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmpinyin.HWMPinYin;
import com.mapp.hccommonui.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Header默认配图
 */
public class CircleHeaderDefaultDrawable extends Drawable {
    /**
     * Keys are one-character strings for digits, lowercase a to z and a few symbols, filled per
     * instance by initMap before any lookup.
     */
    private Map<String, Integer> drawableIdMap = new HashMap<>();

    /**
     * Already tinted in the constructor, so draw never recolours it.
     */
    private Drawable srcDrawable;

    /**
     * Replaced in the constructor, so YELLOW only holds before build runs.
     */
    HeaderColorTheme headerColorTheme = HeaderColorTheme.YELLOW;

    /**
     * 构造函数
     *
     * @param context context
     * @param name    姓名
     * @param account 账号
     */
    public CircleHeaderDefaultDrawable(Context context, String name, String account) {
        // '#' is used when the name is null or empty, so such names get the hashtag glyph.
        char first = '#';
        if (!TextUtils.isEmpty(name)) {
            // The name goes through HWMPinYin first and is lowercased with Locale.US, so the
            // lookup sees lowercase letters, which are the only letter keys in the map.
            first = HWMPinYin.toPinyin(name, "").toLowerCase(Locale.US).charAt(0);
        }

        // initMap must run before buildSvgSourceDrawable, which reads the map.
        initMap();
        // The theme comes from the account, not the name, so two people with the same initial can
        // get different colours.
        headerColorTheme = HeaderColorTheme.build(account);

        srcDrawable = tintDrawable(buildSvgSourceDrawable(context, first), headerColorTheme.maincolor);
    }

    private void initMap() {
        drawableIdMap.put("0", R.drawable.hwmconf_commonui_svg_col_small_default_0);
        drawableIdMap.put("1", R.drawable.hwmconf_commonui_svg_col_small_default_1);
        drawableIdMap.put("2", R.drawable.hwmconf_commonui_svg_col_small_default_2);
        drawableIdMap.put("3", R.drawable.hwmconf_commonui_svg_col_small_default_3);
        drawableIdMap.put("4", R.drawable.hwmconf_commonui_svg_col_small_default_4);
        drawableIdMap.put("5", R.drawable.hwmconf_commonui_svg_col_small_default_5);
        drawableIdMap.put("6", R.drawable.hwmconf_commonui_svg_col_small_default_6);
        drawableIdMap.put("7", R.drawable.hwmconf_commonui_svg_col_small_default_7);
        drawableIdMap.put("8", R.drawable.hwmconf_commonui_svg_col_small_default_8);
        drawableIdMap.put("9", R.drawable.hwmconf_commonui_svg_col_small_default_9);
        drawableIdMap.put("a", R.drawable.hwmconf_commonui_svg_col_small_default_a);
        drawableIdMap.put("b", R.drawable.hwmconf_commonui_svg_col_small_default_b);
        drawableIdMap.put("c", R.drawable.hwmconf_commonui_svg_col_small_default_c);
        drawableIdMap.put("d", R.drawable.hwmconf_commonui_svg_col_small_default_d);
        drawableIdMap.put("e", R.drawable.hwmconf_commonui_svg_col_small_default_e);
        drawableIdMap.put("f", R.drawable.hwmconf_commonui_svg_col_small_default_f);
        drawableIdMap.put("g", R.drawable.hwmconf_commonui_svg_col_small_default_g);
        drawableIdMap.put("h", R.drawable.hwmconf_commonui_svg_col_small_default_h);
        drawableIdMap.put("i", R.drawable.hwmconf_commonui_svg_col_small_default_i);
        drawableIdMap.put("j", R.drawable.hwmconf_commonui_svg_col_small_default_j);
        drawableIdMap.put("k", R.drawable.hwmconf_commonui_svg_col_small_default_k);
        drawableIdMap.put("l", R.drawable.hwmconf_commonui_svg_col_small_default_l);
        drawableIdMap.put("m", R.drawable.hwmconf_commonui_svg_col_small_default_m);
        drawableIdMap.put("n", R.drawable.hwmconf_commonui_svg_col_small_default_n);
        drawableIdMap.put("o", R.drawable.hwmconf_commonui_svg_col_small_default_o);
        drawableIdMap.put("p", R.drawable.hwmconf_commonui_svg_col_small_default_p);
        drawableIdMap.put("q", R.drawable.hwmconf_commonui_svg_col_small_default_q);
        drawableIdMap.put("r", R.drawable.hwmconf_commonui_svg_col_small_default_r);
        drawableIdMap.put("s", R.drawable.hwmconf_commonui_svg_col_small_default_s);
        drawableIdMap.put("t", R.drawable.hwmconf_commonui_svg_col_small_default_t);
        drawableIdMap.put("u", R.drawable.hwmconf_commonui_svg_col_small_default_u);
        drawableIdMap.put("v", R.drawable.hwmconf_commonui_svg_col_small_default_v);
        drawableIdMap.put("w", R.drawable.hwmconf_commonui_svg_col_small_default_w);
        drawableIdMap.put("x", R.drawable.hwmconf_commonui_svg_col_small_default_x);
        drawableIdMap.put("y", R.drawable.hwmconf_commonui_svg_col_small_default_y);
        drawableIdMap.put("z", R.drawable.hwmconf_commonui_svg_col_small_default_z);
        drawableIdMap.put("*", R.drawable.hwmconf_commonui_svg_col_small_default_star_key);
        drawableIdMap.put("#", R.drawable.hwmconf_commonui_svg_col_small_default_hashtag);
        drawableIdMap.put("-", R.drawable.hwmconf_commonui_svg_col_small_default_hardterminal);
        drawableIdMap.put("@", R.drawable.hwmconf_commonui_svg_col_small_default_email);
        drawableIdMap.put("&", R.drawable.hwmconf_commonui_svg_col_small_default_phone);
    }

    private Drawable buildSvgSourceDrawable(Context context, char firstChar) {
        int id;
        // The key is the char turned into a one-character string. Any char without a key, such as
        // an unlisted symbol, falls back to the generic resource below.
        if (drawableIdMap.containsKey(firstChar + "")) {
            id = drawableIdMap.get(firstChar + "");
        } else {
            id = R.drawable.hwmconf_commonui_svg_col_small_default_ot;
        }
        return VectorDrawableCompat.create(context.getResources(), id, null);
    }

    private static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate gives the wrapped drawable its own state, so tinting it does not recolour other
        // drawables loaded from the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The glyph is re-bounded on each draw to fill this drawable's width and height from the
        // origin, so it follows any size change.
        srcDrawable.setBounds(0, 0, getBounds().width(), getBounds().height());
        srcDrawable.draw(canvas);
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

    /**
     * 获取头像的背景色
     *
     * @return color Int
     */
    public int getHeaderColor() {
        // The light colour is meant for the background, while the glyph carries the main colour.
        return headerColorTheme.lightcolor;
    }

    /**
     * Each theme pairs a main colour, used to tint the glyph, with a light colour returned by
     * getHeaderColor.
     */
    private enum HeaderColorTheme {
        /**
         * 主题色 橙色
         */
        YELLOW(Color.parseColor("#DD7538"), Color.parseColor("#FDCD8A")),
        /**
         * 主题色 蓝色
         */
        BLUE(Color.parseColor("#578EEB"), Color.parseColor("#5ACDFE")),
        /**
         * 主题色 紫色
         */
        PURPLE(Color.parseColor("#6837CF"), Color.parseColor("#C0CDFF")),
        /**
         * 主题色 绿色
         */
        GREEN(Color.parseColor("#328550"), Color.parseColor("#9DF0B8"));
        int maincolor;
        int lightcolor;

        HeaderColorTheme(int mainColor, int lightColor) {
            maincolor = mainColor;
            lightcolor = lightColor;
        }

        public static HeaderColorTheme build(String first) {
            // The index is the value StringUtil.getUnicode returns for the account, taken modulo
            // the four themes in declared order. For example, a value of 10 gives 10 % 4 = 2,
            // which is PURPLE.
            int sum = StringUtil.getUnicode(first);
            return HeaderColorTheme.values()[sum % 4];
        }
    }

}
