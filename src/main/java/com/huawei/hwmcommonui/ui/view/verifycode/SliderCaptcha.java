/*
 * Combines a PictureVerifyView and a SeekBar into a slider captcha in which the user drags either
 * the bar's thumb or the puzzle piece itself. Both paths move the piece and keep the other control
 * in step. When a drag ends, endAndCheck stops the timer and passes the piece's unscaled x and the
 * drag duration to the Listener, which also receives refresh taps. Callers supply the background,
 * piece, vertical position and result indicators through the setters, and resetSeekbar returns the
 * controls to their starting state. Clicks go through an AspectJ around-closure, so UiHook wraps
 * each click before onClickBody handles it.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.mapp.hccommonui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SliderCaptcha extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * Built once in the static initializer and used to make a fresh join point for each click.
     */
    private static JoinPoint.StaticPart ON_CLICK_JOIN_POINT;

    private PictureVerifyView mPictureVerifyView;

    private LinearLayout mSliderSeerbarContent;

    private SeekBar mSeekBar;

    /**
     * isDown marks that a drag has just started and the next progress change must decide whether
     * it counts; isResponse records whether the current drag is accepted and moves the piece.
     */
    private boolean isDown;
    private boolean isResponse;

    private TextView mRefreshImage;

    private ImageView mSliderVerifyResultImage;
    private TextView mSliderVerifyResultText;

    private Listener mListener;

    /**
     * True from a down that hits the piece until the matching up, so moves and ups outside a piece
     * drag are ignored.
     */
    private boolean isTouchInBlock = false;

    private ComponentHelper componentHelper = new ActualHelper(this);

    public SliderCaptcha(Context context) {
        super(context);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching and then added explicitly, so the layout's root becomes this
        // FrameLayout's child.
        View rootView = LayoutInflater.from(context).inflate(R.layout.hwmconf_commonui_verify_slider_layout, this, false);
        this.addView(rootView);

        mPictureVerifyView = findViewById(R.id.conf_verifyView);
        mPictureVerifyView.setOnTouchListener(this);
        mSliderSeerbarContent = findViewById(R.id.conf_slider_seekbar_content);

        mSeekBar = findViewById(R.id.conf_seekbar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The first change after a drag starts decides whether it counts: it is accepted
                // only at progress 10 or less, so a tap that jumps the thumb straight to 40 is
                // rejected.
                if (isDown) {
                    isDown = false;
                    if (i > 10) {
                        isResponse = false;
                    } else {
                        isResponse = true;
                        mPictureVerifyView.down(0);
                    }
                }
                // Accepted drags move the piece to the same percentage and hide the hint area;
                // rejected drags snap the bar back to 0 on every change.
                if (isResponse) {
                    mPictureVerifyView.move(i);
                    mSliderSeerbarContent.setVisibility(GONE);
                } else {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDown = true;
                // If progress was not already 0, this fires onProgressChanged(0) while isDown is
                // still true, which accepts the drag and restarts the piece and timer at 0.
                seekBar.setProgress(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only accepted drags are reported; a rejected drag ends without a callback.
                if (isResponse) {
                    endAndCheck();
                }
            }
        });

        mRefreshImage = findViewById(R.id.conf_refresh_image);
        if (mRefreshImage != null) {
            mRefreshImage.setOnClickListener(this);
        }

        mSliderVerifyResultImage = findViewById(R.id.conf_slider_verify_result_image);
        mSliderVerifyResultText = findViewById(R.id.conf_slider_verify_result_text);
        if (mSliderVerifyResultText != null) {
            mSliderVerifyResultText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_drag_the_slider);
        }
    }

    public void setShadowImage(Bitmap shadowImage) {
        if (mPictureVerifyView != null) {
            mPictureVerifyView.setImageBitmap(shadowImage);
        }
    }

    public void setSliderImage(Bitmap sliderImage, float sacle) {
        if (mPictureVerifyView != null) {
            mPictureVerifyView.setSliderBitmap(sliderImage, sacle);
        }
    }

    public void setPointY(int pointY) {
        if (mPictureVerifyView != null) {
            mPictureVerifyView.setPointY(pointY);
        }
    }

    public void setSliderVerifyResultImage(Drawable drawable) {
        if (mSliderVerifyResultImage != null) {
            mSliderVerifyResultImage.setVisibility(VISIBLE);
            mSliderVerifyResultImage.setImageDrawable(drawable);
        }
    }

    public void setSliderVerifyResultImageVisibility(int t) {
        if (mSliderVerifyResultImage != null) {
            mSliderVerifyResultImage.setVisibility(t);
        }
    }

    public void setSliderVerifyResultText(String verifyResultText) {
        if (mSliderVerifyResultText != null) {
            mSliderVerifyResultText.setVisibility(VISIBLE);
            mSliderVerifyResultText.setText(verifyResultText);
        }
    }

    public void setSliderVerifyResultTextColor(int color) {
        if (mSliderVerifyResultText != null) {
            mSliderVerifyResultText.setTextColor(color);
        }
    }

    public void setSliderSeekbarResultVisibility(int t) {
        if (mSliderSeerbarContent != null) {
            mSliderSeerbarContent.setVisibility(t);
        }
    }

    public void setSeekbarThumb(Drawable thumb) {
        if (mSeekBar != null) {
            mSeekBar.setThumb(thumb);
        }
    }

    public void setSeekbarThumbVisibility(int t) {
        if (mSeekBar != null) {
            mSeekBar.setVisibility(t);
        }
    }

    public void setSeekbarThumbEnable(boolean enable) {
        if (mSeekBar != null) {
            mSeekBar.setEnabled(enable);
        }
    }

    public void setSliderWidth(int width) {
        if (mSeekBar != null) {
            // Height is fixed at 48 dp whatever width is passed.
            mSeekBar.setLayoutParams(new FrameLayout.LayoutParams(width, DensityUtil.dp2px(48)));
        }
    }

    /**
     * 重置滑块区域到初始状态
     *
     * @param thumbDrawable 滑块样式
     * @param enable 滑块可滑动
     */
    public void resetSeekbar(int thumbDrawable, boolean enable) {
        // Nothing is reset unless all three views were found. setPointX(0) needs the piece bitmap
        // to be set, and it applies only while the view is wider than the piece.
        if (mSeekBar != null && mSliderVerifyResultImage != null && mSliderVerifyResultText != null) {
            mSeekBar.setVisibility(VISIBLE);
            mSeekBar.setThumb(getResources().getDrawable(thumbDrawable));
            mSeekBar.setEnabled(enable);
            mSeekBar.setProgress(0);
            // Thumb offset set to 16 dp, converted to pixels.
            mSeekBar.setThumbOffset(DensityUtil.dp2px(16));
            mPictureVerifyView.setPointX(0);
            mSliderVerifyResultImage.setVisibility(GONE);
            mSliderVerifyResultText.setText(com.huawei.cloudlink.permission.R.string.hwmconf_drag_the_slider);
            mSliderSeerbarContent.setVisibility(VISIBLE);
        }
    }

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the picture view are handled; returning true on down is what keeps the
        // later move and up events coming here.
        if (v == mPictureVerifyView) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return onPicViewTouchDown(event);
                case MotionEvent.ACTION_MOVE:
                    return onPicViewTouchMove(event);
                case MotionEvent.ACTION_UP:
                    return onPicViewTouchUp();
                default:
            }
        }
        return false;
    }

    private int mTouchDownX;

    private boolean onPicViewTouchDown(MotionEvent event) {
        // A down outside the piece returns false, so the gesture is not consumed and no move or up
        // follows for it.
        if (mPictureVerifyView.isTouchInVerify((int) event.getX(), (int) event.getY())) {
            // Raw screen x is used so the later delta measures finger travel from this point;
            // down(0) restarts the piece at offset 0 and starts the timer.
            mTouchDownX = (int) event.getRawX();
            // Setting isDown makes the first progress change from a piece drag pass through the
            // same start check as a seek-bar drag.
            isDown = true;
            mPictureVerifyView.down(0);
            isTouchInBlock = true;
            return true;
        }
        return false;
    }

    private boolean onPicViewTouchMove(MotionEvent event) {
        if (isTouchInBlock) {
            mSliderSeerbarContent.setVisibility(GONE);
            isResponse = true;
            int moveX = (int) event.getRawX();
            int deltaX = moveX - mTouchDownX;
            // Example: down at raw x 300 and a move to 420 gives setPointX(120); a delta outside
            // the allowed range leaves the piece where it was.
            mPictureVerifyView.setPointX(deltaX);
            if (mSeekBar != null) {
                // Re-enters onProgressChanged, where move() recomputes pointX from the
                // whole-number progress. The piece therefore snaps to that step, e.g. pointX 123
                // on a 500 px track becomes progress 24 and then pointX 120.
                mSeekBar.setProgress(mPictureVerifyView.getProgress());
            }
            return true;
        }
        return false;
    }

    private boolean onPicViewTouchUp() {
        if (isTouchInBlock) {
            // Unlike the seek-bar path, a piece drag is reported without checking isResponse.
            endAndCheck();
            isTouchInBlock = false;
            return true;
        }
        return false;
    }

    private void endAndCheck() {
        // loose runs first so the reported duration ends at release.
        mPictureVerifyView.loose();
        if (mListener != null) {
            // The point is the offset divided by the scale, i.e. in the slider image's own
            // coordinates.
            mListener.onCheckSliderImage(mPictureVerifyView.getPointX(), mPictureVerifyView.getSlideTime());
        }
    }

    static {
        // Runs once when the class loads and creates the static part for onClick.
        Factory factory = new Factory("SliderCaptcha.java", SliderCaptcha.class);
        ON_CLICK_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha", "android.view.View", "v", "", "void"), 295);
    }

    /**
     * 点击事件处理
     */
    static final void onClickBody(SliderCaptcha thiz, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (thiz.mListener == null) {
            return;
        }
        // Only the refresh view's id produces a callback; any other clicked view, or a missing
        // listener, does nothing.
        if (id == R.id.conf_refresh_image) {
            thiz.mListener.onClickRefreshImage();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Packs this, the view and the join point into the closure state and hands it to
            // UiHook's around advice; onClickBody runs only when that closure's run method is
            // invoked.
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_JOIN_POINT, this, this, v);
            UiHook uiHook = UiHook.aspectOf();
            Object[] state = new Object[]{this, v, joinPoint};
            uiHook.aroundJoinClickPoint(new SliderCaptchaClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the advice leave onClick, which cannot declare checked
            // exceptions.
            throw rethrow(throwable);
        }
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    public interface Listener {
        /**
         * 校验滑块拖动位置
         *
         * @param point 滑块横坐标
         * @param time 拖动时间差
         */
        void onCheckSliderImage(int point, int time);

        /**
         * 点击刷新图片按钮
         */
        void onClickRefreshImage();
    }

    /**
     * Supplies this view's title to ComponentHelper from a string resource read through the
     * resource context.
     */
    class ActualHelper extends ComponentHelper {

        public ActualHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_phone_vertify);
        }
    }
}
