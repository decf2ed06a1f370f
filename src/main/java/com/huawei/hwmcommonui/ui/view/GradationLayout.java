/*
 * RelativeLayout that paints a translucent vertical gradient behind its children and fades itself
 * in and out. Colors and paint alpha come from fields with setters and are read at each draw.
 * showAnimation and dismissAnimation run 250 ms alpha animations and keep two flags, set in their
 * listeners, so a repeated call while one runs is ignored or, for dismiss, finishes at once.
 */
package com.huawei.hwmcommonui.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.RelativeLayout;

/**
 * 渐变背景布局
 */
public class GradationLayout extends RelativeLayout {

    /**
     * Colors and alpha are read only in onDraw and the setters do not invalidate, so a change
     * appears at the next redraw.
     */
    private int colorStart = Color.GREEN;

    private int colorEnd = Color.WHITE;

    /**
     * Alpha of the gradient paint on the 0 to 255 scale, so the default 52 is about 20% opaque.
     */
    private int alpha = 52;

    private boolean isInAnimation;

    private boolean isInDismissAnimation;

    public GradationLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; clearing this flag in every constructor lets the
        // gradient be drawn.
        setWillNotDraw(false);
    }

    public GradationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public GradationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GradationLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWillNotDraw(false);
    }

    /**
     * 设置渐变开始色
     * 
     * @param colorStart 渐变开始色
     */
    public void setColorStart(int colorStart) {
        this.colorStart = colorStart;
    }

    /**
     * 设置渐变结束色
     * 
     * @param colorEnd 渐变结束色
     */
    public void setColorEnd(int colorEnd) {
        this.colorEnd = colorEnd;
    }

    /**
     * 设置渐变背景色透明度
     * 
     * @param alpha 透明度
     */
    public void setAlpha(int alpha) {
        // An int overload separate from View.setAlpha(float): it changes only the gradient paint,
        // not the view's own transparency.
        this.alpha = alpha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int measuredWidth = getWidth();
        int measuredHeight = getHeight();

        // Paint and shader are rebuilt on every draw, so a new height or color takes effect at
        // once.
        Paint paint = new Paint();
        int[] colors = {colorStart, colorEnd};
        // The gradient is vertical, from colorStart at the top to colorEnd at the bottom, drawn
        // under the children, which are drawn after onDraw.
        Shader backGradient = new LinearGradient(0, 0, 0, measuredHeight, colors, null, Shader.TileMode.CLAMP);
        paint.setShader(backGradient);
        paint.setAlpha(alpha);
        canvas.drawRect(0, 0, measuredWidth, measuredHeight, paint);
    }

    /**
     * 显示渐变背景动画
     */
    public void showAnimation() {
        // After a finished show the view stays VISIBLE, so later calls return here; during a
        // dismiss fade the view is also still VISIBLE, so a show then is ignored.
        if (isInAnimation || getVisibility() == VISIBLE) {
            return;
        }

        AlphaAnimation showBgAnimation = new AlphaAnimation(0f, 1f);
        // Keeps the final alpha applied after the animation ends instead of snapping back.
        showBgAnimation.setFillAfter(true);
        showBgAnimation.setDuration(250);
        // Made visible before starting so the fade-in is drawn.
        setVisibility(VISIBLE);
        showBgAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isInAnimation = true;
                isInDismissAnimation = false;
                // Raises the layout above its siblings for the fade-in.
                bringToFront();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isInAnimation = false;
            }
        });
        startAnimation(showBgAnimation);
    }

    /**
     * 隐藏渐变背景动画
     */
    public void dismissAnimation() {
        // A second dismiss during the fade-out, or one on an already hidden view, hides it at once
        // without animating.
        if (isInDismissAnimation || GONE == getVisibility()) {
            isInDismissAnimation = false;
            setVisibility(GONE);
            return;
        }

        AlphaAnimation hideBgAnimation = new AlphaAnimation(1f, 0f);
        hideBgAnimation.setFillAfter(true);
        hideBgAnimation.setDuration(250);
        hideBgAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isInAnimation = false;
                isInDismissAnimation = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isInDismissAnimation = false;
                // The view becomes GONE only after the fade-out completes.
                setVisibility(GONE);
            }
        });
        startAnimation(hideBgAnimation);
    }
}
