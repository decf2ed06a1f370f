/*
 * Shows a single prioritized notice in a bottom bar, covering tips such as hand-up, howling,
 * speaker, broadcast and roll call, each identified by a numeric level. Callers pass text and a
 * level to checkBottomTipsParams. It rejects a tip whose level is lower than the one on screen,
 * restyles the bar for the level through processBottomTipsImg and setBottomTipsParam, and sets the
 * text. showAnimation and hideAnimation fade the whole view in and out. They share
 * bottomTipsCurrentLevel and the remembered hand-up text with checkBottomTipsParams: levels 5 to 8
 * hide themselves two seconds after appearing, and hiding level 5 while a hand-up is remembered
 * restores the hand-up tip instead of fading out. Button taps report the current level to the
 * Listener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BottomTips extends LinearLayout implements View.OnClickListener {

    private static final String TAG = BottomTips.class.getSimpleName();

    // 底部提示栏
    private ImageView mBottomTipsImg;
    private TextView mBottomTipsTv;
    private LinearLayout mBottomTipsLayout;
    private View mBottomTipsView;
    private TextView mBottomTipsButtonTextView;
    private Listener mTipsListener;
    /**
     * Text of the accepted tip; empty means no tip is active, which updateBottomTipsLayout checks
     * before moving the bar.
     */
    private String bottomTipsString;
    /**
     * Priority of the tip on screen; 0 means none. checkBottomTipsParams rejects lower levels
     * while a higher one is shown.
     */
    private int bottomTipsCurrentLevel = 0;

    /**
     * Together with isHandUp and handUpTips, this stores the last level-3 tip so hideAnimation can
     * bring it back after a level-5 tip.
     */
    private int handUpMaxWidth;
    private boolean isHandUp = false;
    private String handUpTips = "";

    public interface Listener {
        void onClickBottomTips();

        /**
         * from receives bottomTipsCurrentLevel, telling the listener which tip's button was
         * tapped.
         */
        void onClickBottomButton(int from);
    }

    public BottomTips(Context context) {
        super(context);
        init(context);
    }

    public BottomTips(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BottomTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.hwmconf_tips_layout, this, false);
        addView(rootView);
        mBottomTipsLayout = (LinearLayout) findViewById(R.id.conf_tips_wrapper);
        mBottomTipsView = findViewById(R.id.conf_tips_view);
        mBottomTipsImg = mBottomTipsLayout.findViewById(R.id.conf_tips_img);
        mBottomTipsTv = mBottomTipsLayout.findViewById(R.id.conf_tips_text);
        mBottomTipsButtonTextView = mBottomTipsLayout.findViewById(R.id.conf_tips_button);
        if (mBottomTipsButtonTextView != null) {
            mBottomTipsButtonTextView.setOnClickListener(this);
        }
        if (mBottomTipsView != null) {
            mBottomTipsView.setOnClickListener(this);
        }
    }

    public void setListener(Listener listener) {
        mTipsListener = listener;
    }

    private void setBottomTipsClickable(boolean clickable) {
        if (mBottomTipsView != null) {
            mBottomTipsView.setClickable(clickable);
        }
    }

    /**
     * minHeight is in dp and converted to pixels; textSize goes to TextView.setTextSize(float),
     * which treats it as sp. The button is always hidden here, so any level that wants it must
     * call setBottomTipsButtonParams afterwards.
     */
    public void setBottomTipsParam(boolean singleLine, boolean clickable, int minHeight, int textSize, int background) {
        setSingleLine(singleLine);
        setBottomTipsClickable(clickable);
        setBottomButtonVisibility(false);
        setBottomLayoutMinHeight(DensityUtil.dp2px(minHeight));
        setBottomTextSize(textSize);
        setBottomBackground(background);
    }

    public void setBottomTipsButtonParams(String buttonString) {
        setBottomButtonText(buttonString);
        setBottomButtonVisibility(true);
    }

    private void setBottomTextSize(float textSize) {
        if (mBottomTipsTv != null) {
            mBottomTipsTv.setTextSize(textSize);
        }
    }

    private void setBottomBackground(int background) {
        if (mBottomTipsLayout != null) {
            mBottomTipsLayout.setBackgroundResource(background);
        }
    }

    private void setBottomButtonVisibility(boolean visible) {
        if (visible) {
            mBottomTipsButtonTextView.setVisibility(VISIBLE);
        } else {
            mBottomTipsButtonTextView.setVisibility(GONE);
        }
    }

    /**
     * 底部tips设置的提示判断
     * @param stringnow  底部tips文本
     * @param level  底部tips类型
     * @param maxwidth  底部tips文本最大宽度
     */
    public boolean checkBottomTipsParams(String stringnow, int level, int maxwidth) {
        // This runs before the priority check, so a level-3 tip is remembered even if it is
        // rejected below. A level-3 call with empty text forgets the hand-up.
        if (level == 3 && !TextUtils.isEmpty(stringnow)) {
            isHandUp = true;
            handUpTips = stringnow;
            handUpMaxWidth = maxwidth;
        } else if (level == 3) {
            isHandUp = false;
        }
        // Empty text at level 0 clears the state unconditionally. It returns without touching the
        // image or the text view.
        if (TextUtils.isEmpty(stringnow) && level == 0) {
            bottomTipsString = "";
            bottomTipsCurrentLevel = 0;
            return true;
        }
        // With a hand-up shown (level 3): level 1 text is rejected because 1 < 3; empty level 2 is
        // rejected because it does not match; empty level 3 passes and clears; level 5 text passes
        // and becomes current.
        if ((TextUtils.isEmpty(stringnow) && level != bottomTipsCurrentLevel) || (level < bottomTipsCurrentLevel)) {
            return false;
        }

        // Styling is applied even when the call only clears a matching level, before the state is
        // reset.
        processBottomTipsImg(level);

        // Empty text can reach here only when level equals the current level. This resets the
        // state to 0 but leaves the old text in the TextView.
        if (TextUtils.isEmpty(stringnow)) {
            bottomTipsString = "";
            bottomTipsCurrentLevel = 0;
        } else {
            bottomTipsString = stringnow;
            bottomTipsCurrentLevel = level;
            setBottomTipsText(stringnow, maxwidth);
        }
        return true;
    }

    /**
     * Levels outside 1 to 8 leave the icon and the style as they were.
     */
    private void processBottomTipsImg(int level) {
        if (level == 3) {
            // 举手
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_hand_up);
            mBottomTipsImg.setVisibility(VISIBLE);
            // Level 3 is the only level that makes the tips view clickable, so onClickBottomTips
            // fires only for hand-up tips.
            setBottomTipsParam(true, true, 24, 12, R.drawable.hwmconf_tips_bg);
        } else if (level == 2) {
            // 啸叫提示
            mBottomTipsImg.setVisibility(GONE);
            // The howling tip wraps over several lines, uses larger text and a taller bar, hides
            // the icon and uses its own background.
            setBottomTipsParam(false, false, 38, 14, R.drawable.hwmconf_howing_tips_bg);
            String buttonString = Utils.getResContext()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_howling_unmute);
            // This must follow setBottomTipsParam, which hides the button.
            setBottomTipsButtonParams(buttonString);
        } else if (level == 1) {
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_speaker);
            mBottomTipsImg.setVisibility(VISIBLE);
            setBottomTipsParam(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
        } else if (level == 4) {
            mBottomTipsImg.setVisibility(GONE);
            setBottomTipsParam(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
        } else if (level == 5) {
            // 开始广播
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_broadcast);
            mBottomTipsImg.setVisibility(VISIBLE);
            setBottomTipsParam(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
        } else if (level == 6) {
            // 结束广播
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_broadcast_cancel);
            mBottomTipsImg.setVisibility(VISIBLE);
            setBottomTipsParam(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
        } else if (level == 7) {
            // 开始点名
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_roll_call);
            mBottomTipsImg.setVisibility(VISIBLE);
            setBottomTipsParam(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
        } else if (level == 8) {
            // 结束点名
            mBottomTipsImg.setImageResource(R.drawable.hwmconf_tips_roll_call_cancel);
            mBottomTipsImg.setVisibility(VISIBLE);
            setBottomTipsParam(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
        }
    }

    public void showAnimation(final int level) {

        // Fades from transparent to opaque over 250 ms; fillAfter keeps the final alpha once the
        // animation ends.
        AlphaAnimation showAnimation = new AlphaAnimation((float)0.0, (float)1.0);
        showAnimation.setDuration(250);
        showAnimation.setFillAfter(true);
        showAnimation.setFillEnabled(true);
        // The view is made visible before the fade starts so the animation can be seen.
        setVisibility(VISIBLE);
        setAnimation(showAnimation);
        startAnimation(showAnimation);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 广播和点名提示2秒后自动隐藏
                if (level == 5 || level == 6 || level == 7 || level == 8) {
                    Observable.just(1).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .delay(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    hideAnimation(level);
                                }
                            }, throwable -> HCLog.e(TAG, "" + throwable.toString()));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void hideAnimation(final int level) {
        // The level is reset to 0 because the current level is 5, and checkBottomTipsParams would
        // otherwise reject level 3 (3 < 5). The hand-up tip is re-applied on the main thread and
        // the bar stays visible with no fade.
        if (level == 5 && isHandUp) {
            bottomTipsCurrentLevel = 0;
            Observable.just(1).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    checkBottomTipsParams(handUpTips, 3, handUpMaxWidth);
                                }
                            },
                            throwable -> HCLog.e(TAG, "" + throwable.toString()));
            return;
        }
        // Fades from opaque to transparent over 200 ms; fillAfter keeps it invisible until it is
        // set to GONE.
        AlphaAnimation hideAnimation = new AlphaAnimation((float)1.0, (float)0.0);
        hideAnimation.setDuration(200);
        hideAnimation.setFillAfter(true);
        hideAnimation.setFillEnabled(true);
        setAnimation(hideAnimation);
        startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the level and the hand-up memory lets the next tip of any level
                // through. bottomTipsString is kept.
                bottomTipsCurrentLevel = 0;
                isHandUp = false;
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void setSingleLine(boolean singleLine) {
        if (mBottomTipsTv != null) {
            mBottomTipsTv.setSingleLine(singleLine);
        }
    }

    public void setBottomTipsText(String stringnow, int maxwidth) {
        if (mBottomTipsTv != null) {
            // A maxwidth of 0 or less means no width limit.
            if (maxwidth > 0) {
                mBottomTipsTv.setMaxWidth(maxwidth);
            } else {
                mBottomTipsTv.setMaxWidth(Integer.MAX_VALUE);
            }
            mBottomTipsTv.setText(stringnow);
            TextViewUtil.ellipsizeEmoji(mBottomTipsTv, stringnow);
        }
    }

    public void setBottomButtonText(String stringnow) {
        if (mBottomTipsButtonTextView != null) {
            mBottomTipsButtonTextView.setText(stringnow);
        }
    }


    /**
     * update height according to toolbar show or not
     * @param showToolbar  whether the toolbar is shown
     */
    public void updateBottomTipsLayout(boolean showToolbar) {
        // With no active tip, only the level is reset and the margin is left unchanged.
        if (TextUtils.isEmpty(bottomTipsString)) {
            bottomTipsCurrentLevel = 0;
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBottomTipsLayout.getLayoutParams();
        if (showToolbar) {
            // The bar sits 74 dp above the bottom when the toolbar is shown and 48 dp above it
            // otherwise.
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_74);
        } else {
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
        }
        mBottomTipsLayout.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (mTipsListener == null) {
            return;
        }
        int i = v.getId();
        // The clickability of this view is set per level in processBottomTipsImg and is true only
        // for level 3.
        if (i == R.id.conf_tips_view) {
            mTipsListener.onClickBottomTips();
        } else if (i == R.id.conf_tips_button) {
            // The button is made visible only for level 2, so this normally reports the howling
            // level.
            mTipsListener.onClickBottomButton(bottomTipsCurrentLevel);
        }
    }

    private void setBottomLayoutMinHeight(int layoutHeight) {
        if (mBottomTipsLayout != null) {
            mBottomTipsLayout.setMinimumHeight(layoutHeight);
        }
    }
}
