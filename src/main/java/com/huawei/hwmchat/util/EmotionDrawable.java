/*
 * Holds the chat emoticon table and the icons cut from one sprite-sheet image, and turns a tag or
 * index into a bitmap, drawable, image span or spannable string. A shared index links the three
 * arrays: entry i of EMOTION_STRINGS selects drawables[i], the i-th square slice of the sheet, and
 * EMOTION_CN_STRINGS[i], its alternate tag. The static initializer fills drawables once, when the
 * class loads, and every later lookup reads that array. Tag lookups resolve to an index by a
 * linear search and then reuse the index-based getters, so an unknown tag falls through their
 * range checks and yields null.
 */
package com.huawei.hwmchat.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.huawei.hwmchat.view.widget.EmotionImageSpan;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmmobileconfui.R;

import java.util.ArrayList;
import java.util.List;

public class EmotionDrawable {
    private static final String EMOTION_STR = "\u2060/:D|\u2060/:)|\u2060/:*|\u2060/:8|\u2060/D~|\u2060/CY|\u2060/:$|\u2060/;I|\u2060/$D|\u2060/;)|\u2060/;P|\u2060/;>|\u2060/KI|\u2060/LO|\u2060/ZC|\u2060/:S|\u2060/-O|\u2060/:Z|\u2060/-(|\u2060/:0|\u2060/:!|\u2060/OT|\u2060/:X|\u2060/DR|\u2060/:<|\u2060/NM|\u2060/ZK|"
            + "\u2060/TY|\u2060/FN|\u2060/0(|\u2060/SX|\u2060/:(|\u2060/LH|\u2060/FD|\u2060/:?|\u2060/SK|\u2060/%S|\u2060/YD|\u2060/:\\|\u2060/88|\u2060/JC|\u2060/ZG|\u2060/ZD|\u2060/:{|\u2060/KB|"
            + "\u2060/SA|\u2060/GZ|\u2060/NL|\u2060/BO|\u2060/GI|\u2060/ZB|\u2060/BH|\u2060/PI|\u2060/MA|\u2060/GO|\u2060/@@|\u2060/%@|\u2060/DX|\u2060/KF|\u2060/XS|\u2060/YH|\u2060/HL|"
            + "\u2060/**|\u2060/SU|\u2060/MO|\u2060/XY|\u2060/YS|\u2060/FF|\u2060/KL|\u2060/LW|\u2060/XG|\u2060/GB|\u2060/CF|\u2060/PG|\u2060/SZ|\u2060/DH|\u2060/DS|\u2060/DY|\u2060/MI|"
            + "\u2060/YY|\u2060/TQ|\u2060/DP|\u2060/OK|\u2060/WS|\u2060/SL|\u2060/JB|\u2060/JJ|\u2060/LP|\u2060/XL|\u2060/BS|\u2060/PT|\u2060/TS|\u2060/LI|\u2060/KJ|\u2060/SW|"
            + "\u2060/WY|\u2060/HH|\u2060/WL|\u2060/JX|\u2060/JZ|\u2060/ZM|\u2060/YE|\u2060/GH|\u2060/HS|\u2060/QZ|\u2060/QU|\u2060/LU|\u2060/BQ|";

    /**
     * Alternate tags in the same index order as EMOTION_STR; getEmotionCnStr checks its own bounds
     * because this list's length is not tied to the drawables array.
     */
    private static final String EMOTION_CN_STR = "\u2060[\u5927\u7b11]|\u2060[\u5fae\u7b11]|\u2060[\u4eb2\u4eb2]|\u2060[\u62b1\u62b1]|"
        + "\u2060[\u597d\u7fa1\u6155\u5440]|\u2060[\u5472\u7259]|\u2060[\u597d\u5bb3\u7f9e]|\u2060[\u7a83\u7b11]|"
        + "\u2060[\u89c1\u94b1\u773c\u5f00]|\u2060[\u7728\u773c]|\u2060[\u8c03\u76ae]|\u2060[\u53ef\u7231]|"
        + "\u2060[\u70ed\u543b]|\u2060[\u597d\u597d\u7231\u4f60\u5466]|\u2060[\u5634\u998b]|\u2060[\u56f0\u60d1]|"
        + "\u2060[\u597d\u56f0\u5440]|\u2060[\u7761\u89c9\u53bb\u4e86]|\u2060[\u53f9\u6c14]|\u2060[\u5403\u60ca]|"
        + "\u2060[\u5c0f\u58f0\u70b9]|\u2060[\u5410\u4f60\u4e00\u8eab]|\u2060[\u95ed\u5634]|\u2060[\u6253\u4f60]|"
        + "\u2060[\u6211\u771f\u751f\u6c14\u4e86]|\u2060[\u6012\u9a82]|\u2060[\u6293\u72c2]|\u2060[\u4f60\u597d\u8ba8\u538c]|"
        + "\u2060[\u6124\u6012]|\u2060[\u751f\u75c5]|\u2060[\u4f24\u5fc3\u6b7b\u4e86]|\u2060[\u60b2\u4f24]|"
        + "\u2060[\u6d41\u6c57]|\u2060[\u975e\u5178]|\u2060[\uff1f]|\u2060[\u601d\u8003]|"
        + "\u2060[\u8f6c\u5411]|\u2060[\u6655\u5012\u4e86]|\u2060[\u7ffb\u767d\u773c]|\u2060[\u518d\u89c1\u4e86]|"
        + "\u2060[\u8b66\u5bdf]|\u2060[\u6574\u86ca]|\u2060[\u4e66\u5446\u5b50]|\u2060[\u5c0f\u4e11]|"
        + "\u2060[\u62a0\u9f3b]|\u2060[\u8870]|\u2060[\u9f13\u638c]|\u2060[\u52aa\u529b]|"
        + "\u2060[\u7537\u5b69]|\u2060[\u5973\u5b69]|\u2060[\u771f\u68d2]|\u2060[\u4e0d\u600e\u4e48\u6837]|"
        + "\u2060[\u732a\u5934]|\u2060[\u732b\u732b]|\u2060[\u72d7\u72d7]|\u2060[\u5c0f\u7cbe\u7075]|"
        + "\u2060[\u9ab7\u9ac5]|\u2060[\u73ab\u7470\u51cb\u8c22\u4e86]|\u2060[\u73ab\u7470\u5f00\u653e\u4e86]|\u2060[\u6211\u5fc3\u788e\u4e86]|"
        + "\u2060[\u6211\u5fc3\u6c38\u6052]|\u2060[\u6d3b\u529b\u56db\u5c04]|\u2060[\u5c0f\u661f\u661f]|\u2060[\u592a\u9633]|"
        + "\u2060[\u6708\u4eae]|\u2060[\u4e0b\u96e8\u4e86]|\u2060[\u96e8\u4f1e]|\u2060[\u5403\u996d]|"
        + "\u2060[\u751f\u65e5\u5feb\u4e50]|\u2060[\u9001\u4f60\u793c\u7269]|\u2060[\u5403\u4e2a\u897f\u74dc]|\u2060[\u5e72\u676f]|"
        + "\u2060[\u6765\u676f\u5496\u5561]|\u2060[\u5403\u4e2a\u82f9\u679c]|\u2060[\u65f6\u949f]|\u2060[\u7535\u8bdd]|"
        + "\u2060[\u7535\u89c6]|\u2060[\u7535\u5f71]|\u2060[\u90ae\u4ef6]|\u2060[\u97f3\u4e50]|"
        + "\u2060[\u8e22\u7403\u53bb]|\u2060[\u706f\u6ce1]|\u2060[OK]|\u2060[\u63e1\u624b]|"
        + "\u2060[\u80dc\u5229]|\u2060[\u5956\u676f]|\u2060[\u5956\u91d1]|\u2060[\u793c\u70ae]|"
        + "\u2060[\u7b11\u8138]|\u2060[\u751f\u75c5]|\u2060[\u7834\u6d95\u4e3a\u7b11]|\u2060[\u5410\u820c]|"
        + "\u2060[\u8138\u7ea2]|\u2060[\u6050\u60e7]|\u2060[\u5931\u671b]|\u2060[\u65e0\u8bed]|"
        + "\u2060[\u563f\u54c8]|\u2060[\u6342\u8138]|\u2060[\u5978\u7b11]|\u2060[\u673a\u667a]|"
        + "\u2060[\u76b1\u7709]|\u2060[\u8036]|\u2060[\u9b3c\u9b42]|\u2060[\u5408\u5341]|"
        + "\u2060[\u5f3a\u58ee]|\u2060[\u5e86\u795d]|\u2060[\u793c\u7269]|\u2060[\u62b1\u62f3]|";

    /**
     * String.split drops the trailing empty string left by the final '|', so the array holds only
     * real tags.
     */
    private static final String[] EMOTION_STRINGS = EmotionDrawable.EMOTION_STR.split("\\|");

    private static final String[] EMOTION_CN_STRINGS = EmotionDrawable.EMOTION_CN_STR.split("\\|");

    /**
     * One entry per tag and shared by every caller; an entry stays null if the sprite sheet could
     * not be decoded.
     */
    private static BitmapDrawable[] drawables = null;

    static {
        // inScaled false with zero densities decodes the sheet at its stored pixel size, so the
        // slice arithmetic below works in real pixels rather than in density-scaled ones.
        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inDensity = 0;
        opts.inTargetDensity = 0;
        opts.inScaled = false;

        // Sized by the tag count, so getCount reports that count even if decoding fails and every
        // slot is left null.
        drawables = new BitmapDrawable[EmotionDrawable.EMOTION_STRINGS.length];
        Resources res = Utils.getApp().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.mipmap.hwmconf_im_emotions, opts);
        if (bitmap != null) {
            // Each icon is a square whose side equals the sheet height, laid out left to right;
            // with a height of 64, icon 3 is cut from x = 192 to 256.
            int width = bitmap.getHeight();
            int height = width;

            for (int i = 0; i < drawables.length; ++i) {
                // The sheet must be at least length * height pixels wide; otherwise createBitmap
                // throws while the class is still loading.
                Bitmap bm = Bitmap.createBitmap(bitmap, i * width, 0, width, height);
                drawables[i] = new BitmapDrawable(null, bm);
            }
        }
    }

    /**
     * Returns a copy of the array, so callers cannot reorder or overwrite the shared tag table.
     */
    public static String[] getAllEmotion() {
        return EmotionDrawable.EMOTION_STRINGS.clone();
    }

    public static int getCount() {
        return EmotionDrawable.drawables.length;
    }

    /**
     * Returns the shared instance, not a copy, so bounds set on it apply to every span built from
     * it.
     */
    private static BitmapDrawable getEmotionDrawable(int pos) {
        if (pos < 0 || pos >= EmotionDrawable.drawables.length) {
            return null;
        }
        return EmotionDrawable.drawables[pos];
    }

    public static Bitmap getEmotionBitmap(int pos) {
        if (pos < 0 || pos >= EmotionDrawable.drawables.length) {
            return null;
        }

        BitmapDrawable drawable = EmotionDrawable.drawables[pos];
        if (drawable != null) {
            return drawable.getBitmap();
        } else {
            return null;
        }
    }

    /**
     * An unknown tag gives index -1, which getEmotionBitmap rejects and turns into null.
     */
    public static Bitmap getEmotionBitmapFromTagName(String tagName) {
        int index = getIndex(tagName);
        return getEmotionBitmap(index);
    }

    /**
     * Exact, case-sensitive comparison in table order; a null tagName throws a
     * NullPointerException at equals.
     */
    private static int getIndex(String tagName) {
        String name = tagName;
        int length = EmotionDrawable.EMOTION_STRINGS.length;
        for (int i = 0; i < length; i++) {
            if (name.equals(EmotionDrawable.EMOTION_STRINGS[i])) {
                return i;
            }
        }
        return -1;
    }

    public static String getEmotionStr(int pos) {
        if (pos < 0 || pos >= EmotionDrawable.EMOTION_STRINGS.length) {
            return null;
        }

        return EmotionDrawable.EMOTION_STRINGS[pos];
    }

    public static String getEmotionCnStr(int pos) {
        if (pos < 0 || pos >= EmotionDrawable.EMOTION_CN_STRINGS.length) {
            return null;
        }

        return EmotionDrawable.EMOTION_CN_STRINGS[pos];
    }

    /**
     * Resolves the tag to its index first; an unmatched tag gives -1 and so a null span.
     */
    public static EmotionImageSpan getEmotionSpan(String tagName) {
        int index = getIndex(tagName);
        return getEmotionSpan(index);
    }

    /**
     * Maps a tag from EMOTION_STRINGS to the alternate tag at the same index, or null if the tag
     * is unknown.
     */
    public static String getEmotionCnSpan(String tagName) {
        int index = getIndex(tagName);
        return getEmotionCnStr(index);
    }

    /**
     * Spans returned for the same index wrap one shared drawable.
     */
    private static EmotionImageSpan getEmotionSpan(int position) {
        Drawable drawable = getEmotionDrawable(position);
        if (drawable != null) {
            // Icons are shown as 20 dp squares regardless of the sheet's pixel size.
            int width = DensityUtil.dp2px(20.0F);
            Rect bounds = drawable.getBounds();
            // Bounds are set only the first time; afterwards the shared drawable keeps them, so
            // this size is fixed by the first caller.
            if (bounds.isEmpty()) {
                drawable.setBounds(0, 0, width, width);
            }
            return new EmotionImageSpan(drawable);
        }
        return null;
    }

    /**
     * The text is the tag itself with the image laid over it, so copying the text yields the tag
     * while the view shows the icon.
     */
    public static SpannableString getEmotionSpannableString(int pos) {
        String emotion = getEmotionStr(pos);
        EmotionImageSpan imageSpan = getEmotionSpan(pos);
        // A bad index makes both lookups null, so the call returns null rather than an empty
        // string.
        if (emotion == null || TextUtils.isEmpty(emotion) || imageSpan == null) {
            return null;
        }
        SpannableString spanStr = new SpannableString(emotion);
        // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge out of the image span.
        spanStr.setSpan(imageSpan, 0, emotion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Appends pages of at most 20 bitmaps to the caller's list, skipping null slots; with 45 icons
     * it adds pages of 20, 20 and 5, and it adds nothing if every slot is null.
     */
    public static void charge(List<List<Bitmap>> emotions) {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (BitmapDrawable drawable : EmotionDrawable.drawables) {
            if (drawable != null) {
                bitmaps.add(drawable.getBitmap());
                // 每页20个表情
                if (20 == bitmaps.size()) {
                    emotions.add(bitmaps);
                    // A fresh list is started because the full one is now owned by emotions.
                    bitmaps = new ArrayList<>();
                }
            }
        }

        // Adds the last, partly filled page; a count that is an exact multiple of 20 leaves this
        // list empty.
        if (!bitmaps.isEmpty()) {
            emotions.add(bitmaps);
        }
    }
}
