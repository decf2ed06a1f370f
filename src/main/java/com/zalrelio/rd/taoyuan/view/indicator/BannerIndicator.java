/*
 * Draws a row of dots, one per page of the attached ViewPager, and fills the current page's dot
 * blue while the others are grey. No dots appear until setUpWidthViewPager is called. That call
 * records the pager, reads its current page and registers a listener that updates mCurrent and
 * redraws on each page change. count() reads the page count from the pager's adapter each time it
 * is called, so onMeasure and onDraw size the row the same way. With no pager or no adapter the
 * count is zero and only the padding is measured.
 */
package com.zalrelio.rd.taoyuan.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager; the dot of the current page is filled.
 */
public class BannerIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private int mCurrent;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sets the dot radius to 4 dp and the gap to 8 dp, which at density 3 are 12 px and 24 px.
        mRadius = 4 * density;
        mGap = 8 * density;
    }

    public void setUpWidthViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Seeds the index so the right dot is filled before any page change fires.
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                invalidate();
            }
        });
        invalidate();
    }

    private int count() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        // Row width is count diameters plus count - 1 gaps. For example, 3 pages at density 1 give
        // 3 * 8 + 2 * 8 = 40 px plus padding. Math.max stops a zero count from adding a negative
        // gap.
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float total = count * 2 * mRadius + Math.max(0, count - 1) * mGap;
        // Centres the row in the width the view actually got and starts at the centre of the first
        // dot.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            if (i == mCurrent) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.parseColor("#0065A6"));
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.parseColor("#BBBBBB"));
            }
            canvas.drawCircle(x, y, mRadius, mPaint);
            // Steps one diameter plus one gap to the next dot's centre.
            x += 2 * mRadius + mGap;
        }
    }
}
