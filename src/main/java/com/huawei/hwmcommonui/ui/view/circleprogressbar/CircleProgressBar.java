/*
 * Draws a circular progress ring in which a background arc and a progress arc share one bounding
 * rectangle, start angle and stroke width, all read from XML attributes in init. onMeasure forces
 * a square size and insets the rectangle by half the bar width. onDraw paints the background arc
 * and then the progress arc over it. setProgressNum stores the target and starts
 * CircleProgressAnim, whose applyTransformation grows the progress sweep and redraws each frame,
 * optionally pushing text from an OnAnimationListener into a bound TextView.
 */
package com.huawei.hwmcommonui.ui.view.circleprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.mapp.hccommonui.R;

/**
 * 圆形进度条
 */
public class CircleProgressBar extends View {

    private int bgColor;

    private int progressColor;

    private float startAngle;

    /**
     * Full sweep in degrees of the background ring; the progress sweep is scaled as a fraction of
     * it.
     */
    private float bgSweepAngle;

    /**
     * Recomputed on each animation frame; it starts from the attribute value, which defaults to 0.
     */
    private float progressSweepAngle;

    private float barWidth;

    /**
     * Target value; together with maxNum it sets the fraction of bgSweepAngle the progress arc
     * finally covers.
     */
    private float progressNum;

    private float maxNum;

    private RectF rectF;

    private Paint bgPaint;

    private Paint progressPaint;

    private CircleProgressAnim circleProgressAnim;

    private TextView textView;

    /**
     * Default side length of 58 dp, used unless the parent fixes the size.
     */
    private int rectSize;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(4);
        bgPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4);
        progressPaint.setAntiAlias(true);
        circleProgressAnim = new CircleProgressAnim();

        rectF = new RectF();
        rectSize = DensityUtil.dp2px(58);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_CircleProgressBar);
        progressColor = typedArray.getColor(R.styleable.hwmconf_CircleProgressBar_hwmconf_progress_color,
                getResources().getColor(R.color.hwmconf_color_blue));
        bgColor = typedArray.getColor(R.styleable.hwmconf_CircleProgressBar_hwmconf_bg_color,
                getResources().getColor(R.color.hwmconf_color_gray_cccccc));
        startAngle = typedArray.getFloat(R.styleable.hwmconf_CircleProgressBar_hwmconf_start_angle, 0.0f);
        bgSweepAngle = typedArray.getFloat(R.styleable.hwmconf_CircleProgressBar_hwmconf_bg_sweep_angle, 360.0f);
        progressSweepAngle = typedArray.getFloat(R.styleable.hwmconf_CircleProgressBar_hwmconf_progress_sweep_angle,
                0f);
        barWidth = typedArray.getDimension(R.styleable.hwmconf_CircleProgressBar_hwmconf_bar_width,
                DensityUtil.dp2px(5));
        // Progress defaults to 0 and max to 100 when the attributes are absent.
        progressNum = typedArray.getDimension(R.styleable.hwmconf_CircleProgressBar_hwmconf_progress, 0.0f);
        maxNum = typedArray.getDimension(R.styleable.hwmconf_CircleProgressBar_hwmconf_max_progress, 100.0f);
        typedArray.recycle();

        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(barWidth);

        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(barWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measureSize(rectSize, heightMeasureSpec);
        int width = measureSize(rectSize, widthMeasureSpec);
        // Taking the smaller side keeps the ring circular: a 200 by 120 result becomes 120 by 120.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // The stroke is centered on the arc, so insetting by half of it keeps the stroke inside
        // the view: min 100 and barWidth 10 give (5, 5, 95, 95). When the view is narrower than
        // two bar widths, rectF keeps its previous bounds.
        if (min >= barWidth * 2) {
            rectF.set(barWidth / 2, barWidth / 2, min - barWidth / 2, min - barWidth / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Angles are in degrees, clockwise from the three o'clock position. useCenter false draws
        // only the ring stroke, and the progress arc is painted on top.
        canvas.drawArc(rectF, startAngle, bgSweepAngle, false, bgPaint);
        canvas.drawArc(rectF, startAngle, progressSweepAngle, false, progressPaint);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnAnimationListener(OnAnimationListener onAnimationListener) {
        this.onAnimationListener = onAnimationListener;
    }

    public void setProgressNum(float progressNum) {
        this.progressNum = progressNum;
        // Each call restarts the animation from zero rather than continuing from the current
        // sweep.
        startAnimation(circleProgressAnim);
    }

    public class CircleProgressAnim extends Animation {
        /**
         * This is called to do the generate the time-varying values.
         *
         * @param interpolatedTime variable time
         * @param t                transformation
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Example: with bgSweepAngle 360, progressNum 30 and maxNum 100, interpolatedTime 0.5
            // gives 360 × 0.5 × 30 / 100 = 54 degrees, reaching 108 at the end.
            progressSweepAngle = (bgSweepAngle * interpolatedTime * progressNum) / maxNum;
            // postInvalidate schedules onDraw so the new sweep is painted.
            postInvalidate();
            // Text updates only when both a TextView and a listener are set; either one alone is
            // ignored.
            if (null != textView && onAnimationListener != null) {
                textView.setText(onAnimationListener.showProgress(interpolatedTime, progressNum, maxNum));
            }
        }
    }

    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        // EXACTLY takes the parent's size, AT_MOST caps the default at that size, and UNSPECIFIED
        // keeps the default.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    /**
     * Optional; without it the animation still moves the ring but leaves the text unchanged.
     */
    private OnAnimationListener onAnimationListener;

    public interface OnAnimationListener {
        String showProgress(float interpolatedTime, float progressNum, float maxNum);
    }
}
