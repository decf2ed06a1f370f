/*
 * Shrinks a TextView's font so its text fits the available width within the view's maximum line
 * count. The constructor fixes the bounds: the minimum is 20 scaled pixels, the maximum is the
 * current size, and AppCompat auto-size values override both when positive. setText stores the
 * text and runs calculateTextSize. That method measures at the maximum size and, only if the text
 * overflows, bisects between the bounds with StaticLayout in getSuitableTextSize. One TextPaint is
 * reused; it is copied from the view's paint before each calculation.
 */
package com.huawei.hwmconf.presentation.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

public class AutoTextSizeHelper {
    private final static String TAG = AutoTextSizeHelper.class.getSimpleName();

    private static final float TEXT_SIZE_PRECISION = 0.5F;

    private static final int DEFAULT_MIN_TEXT_SIZE = 20;

    private TextView mTextView;

    private CharSequence mText;
    private float mMinTextSize;
    private float mMaxTextSize;
    private int mMaxWidth;
    private int mMaxLines;
    private TextPaint mPaint;

    private AutoTextSizeHelper(TextView textView) {
        Context context = textView.getContext();
        // Example: with scaledDensity 3, the default minimum becomes 20 × 3 = 60 pixels.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        mTextView = textView;
        mPaint = new TextPaint();
        mMaxLines = textView.getMaxLines();
        mMinTextSize = DEFAULT_MIN_TEXT_SIZE * density;
        mMaxTextSize = textView.getTextSize();
        // mMaxWidth is still 0 here, so the fallback width is always the display window width.
        if (mMaxWidth <= 0) {
            mMaxWidth = LayoutUtil.getDisplayWindowWidth(textView.getContext());
        }
        // AppCompat auto-size bounds, when set, override the defaults; a plain TextView keeps the
        // defaults.
        if (textView instanceof AppCompatTextView) {
            initByAutoSizeAttr((AppCompatTextView) textView);
        }
        // Guarantees low ≤ high for the bisection.
        if (mMinTextSize > mMaxTextSize) {
            mMaxTextSize = mMinTextSize;
        }
    }

    public static AutoTextSizeHelper create(TextView textView) {
        return new AutoTextSizeHelper(textView);
    }

    private void calculateTextSize() {
        // A non-positive line limit disables resizing.
        if (mMaxLines <= 0) {
            return;
        }

        int targetWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        // Before layout the view's width is 0, so the display-width fallback minus padding is
        // used.
        if (targetWidth <= 0) {
            targetWidth = mMaxWidth - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
            if (targetWidth <= 0) {
                HCLog.e(TAG, "targetWidth <= 0 with maxWidth = " + mMaxWidth);
            }
        }
        Context context = mTextView.getContext();
        Resources r = Resources.getSystem();
        float size = mMaxTextSize;
        float high = mMaxTextSize;
        float low = mMinTextSize;
        if (context != null) {
            r = context.getResources();
        }
        DisplayMetrics displayMetrics = r.getDisplayMetrics();
        mPaint.set(mTextView.getPaint());
        mPaint.setTextSize(size);

        // If a single line has been set, determines if it needs scaling.
        if (mMaxLines == 1 && mPaint.measureText(mText, 0, mText.length()) > targetWidth) {
            size = getSuitableTextSize(targetWidth, low, high, displayMetrics);
        } else if (getLineCount(size, targetWidth, displayMetrics) > mMaxLines) {
            size = getSuitableTextSize(targetWidth, low, high, displayMetrics);
        }
        if (size < mMinTextSize) {
            size = mMinTextSize;
        }
        // Sizes are pixel values throughout, so they are applied with the pixel unit.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Recursive bisection: lays the text out at the midpoint size. Too many lines searches the
     * lower half, and fewer lines searches the upper half. On an exact line count it compares the
     * widest line with the target width, and it returns low once high − low is under 0.5 pixels.
     * Example: between 60 and 120, the first probe is 90.
     */
    private float getSuitableTextSize(float targetWidth, float low, float high, DisplayMetrics displayMetrics) {
        float mid = (low + high) / 2.0F;
        int lineCount = 1;
        StaticLayout layout = null;
        // A pixel-unit applyDimension returns the value unchanged, so this sets mid directly.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));
        // Single-line mode skips the layout; lineCount stays 1, which equals the limit, so only
        // the width comparison decides.
        if (mMaxLines != 1) {
            layout = new StaticLayout(mText, mPaint,
                    (int) targetWidth, Layout.Alignment.ALIGN_NORMAL,
                    1.0F, 0.0F, true);
            lineCount = layout.getLineCount();
        }
        if (lineCount > mMaxLines) {
            return high - low < TEXT_SIZE_PRECISION ? low : getSuitableTextSize(targetWidth, low, mid, displayMetrics);
        }
        if (lineCount < mMaxLines) {
            return getSuitableTextSize(targetWidth, mid, high, displayMetrics);
        }
        float maxLineWidth = 0.0F;
        if (mMaxLines == 1) {
            maxLineWidth = mPaint.measureText(mText, 0, mText.length());
        } else {
            for (int i = 0; i < lineCount; i++) {
                if (layout.getLineWidth(i) > maxLineWidth) {
                    maxLineWidth = layout.getLineWidth(i);
                }
            }
        }
        if (high - low < TEXT_SIZE_PRECISION) {
            return low;
        } else if (maxLineWidth > targetWidth) {
            return getSuitableTextSize(targetWidth, low, mid, displayMetrics);
        } else if (maxLineWidth < targetWidth) {
            return getSuitableTextSize(targetWidth, mid, high, displayMetrics);
        } else {
            return mid;
        }
    }

    /**
     * Returns target lines according to given text size.
     * @param textSize The targetTextSize.
     * @param targetWidth The widht of textview.
     * @return The lines of text.
     */
    private int getLineCount(float textSize, float targetWidth, DisplayMetrics displayMetrics) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));
        StaticLayout layout = new StaticLayout(mText, mPaint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F,
                0.0F, true);
        return layout.getLineCount();
    }

    private void initByAutoSizeAttr(AppCompatTextView textView) {
        if (textView.getAutoSizeMinTextSize() > 0) {
            mMinTextSize = textView.getAutoSizeMinTextSize();
        }
        if (textView.getAutoSizeMaxTextSize() > 0) {
            mMaxTextSize = textView.getAutoSizeMaxTextSize();
        }
    }

    public void setText(CharSequence text) {
        // A null text keeps the previous text and size. Only the font size is applied to the view;
        // the caller still sets the text itself.
        if (text == null) {
           return;
        }
        mText = text;
        calculateTextSize();
    }
}
