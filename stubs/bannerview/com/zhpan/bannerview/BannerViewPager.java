// Stands in for bannerviewpager's BannerViewPager (com.zhpan.bannerview): an endless ViewPager2 that
// turns the page every interval while its lifecycle is resumed and nobody touches it.
package com.zhpan.bannerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Unlike the library, this stub has no indicators, page styles or setCanLoop, and with more than
 * one page it always loops.
 */
public class BannerViewPager<T> extends RelativeLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> mAdapter;
    private int mInterval = 3000;
    private int mScrollDuration;
    private boolean mAutoPlay;
    private boolean mLooping;
    private boolean mResumed = true;
    private OnPageClickListener mOnPageClickListener;
    private ValueAnimator mAnimator;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getListSize() > 1) {
                turnToNextPage();
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                mResumed = true;
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                mResumed = false;
                stopLoop();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                mResumed = false;
                stopLoop();
            }
        });
        mResumed = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    /** Puts the adapter (with no pages yet) into the pager. */
    public void create() {
        if (mAdapter == null) throw new IllegalStateException("setAdapter first");
        mAdapter.setPageClickListener(mOnPageClickListener);
        mViewPager.setAdapter(mAdapter);
        resetPosition();
        startLoop();
    }

    public List<T> getData() {
        return mAdapter == null ? null : mAdapter.getData();
    }

    /** Shows these pages from the first one. */
    public void refreshData(List<T> list) {
        if (mAdapter == null) return;
        stopLoop();
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
        resetPosition();
        startLoop();
    }

    public int getCurrentItem() {
        return mAdapter == null ? 0 : mAdapter.getRealPosition(mViewPager.getCurrentItem());
    }

    private void resetPosition() {
        int size = mAdapter.getListSize();
        if (size > 1) {
            // the middle of the endless strip, on a first page, so both ways go on
            mViewPager.setCurrentItem(size * (mAdapter.getLoops() / 2), false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
    }

    private void turnToNextPage() {
        int next = mViewPager.getCurrentItem() + 1;
        if (next >= mAdapter.getItemCount()) {
            resetPosition();
            return;
        }
        int width = mViewPager.getWidth();
        if (mScrollDuration <= 0 || width == 0 || mViewPager.isFakeDragging()) {
            mViewPager.setCurrentItem(next, true);
            return;
        }
        // slide one page over mScrollDuration
        if (!mViewPager.beginFakeDrag()) {
            mViewPager.setCurrentItem(next, true);
            return;
        }
        final int[] dragged = {0};
        mAnimator = ValueAnimator.ofInt(0, width);
        mAnimator.setDuration(mScrollDuration);
        mAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (mViewPager.isFakeDragging()) mViewPager.fakeDragBy(-(value - dragged[0]));
            dragged[0] = value;
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (mViewPager.isFakeDragging()) mViewPager.endFakeDrag();
            }
        });
        mAnimator.start();
    }

    private void startLoop() {
        if (mLooping || !mAutoPlay || !mResumed || mAdapter == null || mAdapter.getListSize() <= 1) return;
        mLooping = true;
        mHandler.postDelayed(mTurnPage, mInterval);
    }

    private void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mTurnPage);
        if (mAnimator != null) mAnimator.cancel();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
