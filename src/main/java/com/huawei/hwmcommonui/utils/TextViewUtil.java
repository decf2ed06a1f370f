/*
 * Helpers for fitting text into TextViews: ellipsizing once the view has a width, measuring text,
 * choosing between one line and a two-line ellipsized layout, and truncating by a weighted length.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class TextViewUtil {
    private static final int MAX_TEXT_SIZE = 16;

    public static void ellipsizeEmoji(final TextView textView, final String text) {
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Until the view is shown with text the listener stays and lets drawing continue;
                // after that it removes itself so the work runs once.
                if (!textView.isShown() || TextUtils.isEmpty(text)) {
                    return true;
                }
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                int maxLine = Math.max(textView.getMaxLines(), 1);
                int textWidth = textView.getWidth() - textView.getCompoundPaddingLeft()
                        - textView.getCompoundPaddingRight();
                // Width times maxLines approximates the space across all lines, e.g. 300 px over 2
                // lines allows 600 px before ellipsizing.
                textWidth = textWidth * maxLine;
                CharSequence ellipsize = TextUtils.ellipsize(text, textView.getPaint(),
                        textWidth, textView.getEllipsize());
                if (TextUtils.isEmpty(ellipsize)
                        || ellipsize.equals(textView.getText())) {
                    return true;
                }
                textView.setText(ellipsize);
                // Returning false cancels this frame so the shortened text is laid out before
                // drawing.
                return false;
            }
        });
    }

    /**
     * 计算文本的宽度
     *
     * @param text     文本
     * @param textSize 文本字体大小
     * @return 文本传入宽度
     */
    public static int getTextWidth(String text, float textSize) {
        int iRet = 0;
        if (!TextUtils.isEmpty(text)) {
            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
            iRet = (int) Layout.getDesiredWidth(text, paint);
        }
        return iRet;
    }

    /**
     * 处理最大宽度，文字两行显示
     *
     * @param dealTextView 需要处理的文本控件
     * @param addTextVal   添加的文本内容
     * @param maxWidth     设置最大宽度（传入的宽度大于这个宽度之后自动折行）
     * @return 为了修改外层父容器LinearLayout的宽度，所真实需要的宽度值
     */
    public static int dealMaxWidthAndTextWordWrap(TextView dealTextView, String addTextVal, int maxWidth, Context context) {
        dealTextView.setMaxWidth(maxWidth);
        //字体
        final float textMaxSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, MAX_TEXT_SIZE,
                context.getResources().getDisplayMetrics());

        // Measured at a fixed 16sp, not the view's own size; e.g. with maxWidth 300 a 420 px text
        // wraps to two ellipsized lines and 300 is returned, while 200 px returns 200.
        int needMaxWidth = getTextWidth(addTextVal, textMaxSize);
        int finalNeewWidth = maxWidth;
        if (needMaxWidth > maxWidth) {
            dealTextView.setMaxLines(2);
            dealTextView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            finalNeewWidth = needMaxWidth;
        }
        dealTextView.setText(addTextVal);
        return finalNeewWidth;
    }

    public static String limitTextLength(String str, int textlenth) {
        if (TextUtils.isEmpty(str)) {
            return str;//文本为空直接返回
        }
        int len = 0;
        int start = 0;
        for (int i = 0; i < str.length(); i++) {
            char item = str.charAt(i);
            // ASCII counts 1 and any other char 2; start marks the index that fills the limit, or
            // a wide char overshooting it by one.
            if (item >= 0 && item < 128) {
                len = len + 1;
            } else {
                len = len + 2;
            }
            if (textlenth == len || (item >= 128 && textlenth + 1 == len)) {
                start = i;
            }
        }
        //当前text小于等于textlenth,直接返回本身
        if (len <= textlenth) {
            return str;
        } else {
            // e.g. ab中c with limit 3: the wide char reaches 4 and is kept, giving ab中.
            return str.substring(0, start + 1);
        }
    }
}
