/*
 * Covers a list with either a centred spinner or a tap-to-retry text, and hides itself once
 * content is ready. showLoading and showRetry share show(), which swaps the visible child and
 * makes the overlay opaque and clickable. It runs the provider's show animation only when the
 * overlay goes from hidden to visible. showContent does nothing when the overlay is already
 * hidden. Otherwise it plays the provider's hide animation and sets GONE when that ends, or sets
 * GONE at once when there is no provider or no animator. The view starts GONE.
 */
package com.zalrelio.rd.taoyuan.view.stateview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while it loads or after its first page failed; showContent uncovers it. A tap on
 * the retry text calls the retry listener.
 */
public class StateView extends FrameLayout {
    private final ProgressBar mLoadingView;
    private final TextView mRetryView;
    private AnimatorProvider mAnimatorProvider;
    private OnRetryClickListener mRetryClickListener;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public StateView(Context context) {
        super(context);
        mLoadingView = new ProgressBar(context);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRetryView = new TextView(context);
        mRetryView.setText("加载失败，点击重试");
        mRetryView.setTextColor(Color.parseColor("#333333"));
        mRetryView.setTextSize(18);
        // These paddings are raw pixels, not dp.
        mRetryView.setPadding(24, 24, 24, 24);
        mRetryView.setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set after construction.
            if (mRetryClickListener != null) mRetryClickListener.onRetryClick();
        });
        addView(mRetryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setAnimatorProvider(AnimatorProvider animatorProvider) {
        mAnimatorProvider = animatorProvider;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showLoading() {
        show(mLoadingView, mRetryView);
    }

    public void showRetry() {
        show(mRetryView, mLoadingView);
    }

    public void showContent() {
        // Returning here avoids starting a hide animation on an overlay that is already hidden.
        if (getVisibility() != VISIBLE) return;
        if (mAnimatorProvider != null) {
            Animator animator = mAnimatorProvider.hideAnimation(this);
            if (animator != null) {
                animator.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE waits for the animation to end so the animation can be seen while
                        // it plays.
                        setVisibility(GONE);
                    }
                });
                animator.start();
                return;
            }
        }
        setVisibility(GONE);
    }

    private void show(View shown, View hidden) {
        hidden.setVisibility(GONE);
        shown.setVisibility(VISIBLE);
        // covers the list and takes its touches while shown
        setClickable(true);
        setBackgroundColor(Color.parseColor("#F4F6FA"));
        // Switching between loading and retry while already visible only swaps the children,
        // without animating again.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if (mAnimatorProvider != null) {
                Animator animator = mAnimatorProvider.showAnimation(this);
                if (animator != null) animator.start();
            }
        }
    }
}
