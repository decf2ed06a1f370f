// Stands in for the RecyclerBanner library's OverFlyingLayoutManager: an endless row (or column)
// of overlapping items, the one in the middle at full size and on top, the others shrunk towards
// minScale; scrollToPosition(n) shows item n modulo the item count.
package com.example.library.banner.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OverFlyingLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final float mMinScale;
    private final int mItemSpace;
    private final int mOrientation;
    /** Scroll distance from item 0 at the centre, in pixels. */
    private float mOffset;
    /** Distance between the centres of two neighbours. */
    private int mInterval;
    private int mItemWidth;
    private int mItemHeight;
    private int mLastSelected = -1;
    private int mPendingIndex = Integer.MIN_VALUE;
    private OnPageChangeListener mOnPageChangeListener;

    public OverFlyingLayoutManager(float minScale, int itemSpace, int orientation) {
        mMinScale = minScale;
        mItemSpace = itemSpace;
        mOrientation = orientation;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        if (mInterval == 0) {
            View probe = recycler.getViewForPosition(0);
            measureChildWithMargins(probe, 0, 0);
            mItemWidth = getDecoratedMeasuredWidth(probe);
            mItemHeight = getDecoratedMeasuredHeight(probe);
            recycler.recycleView(probe);
            int size = mOrientation == HORIZONTAL ? mItemWidth : mItemHeight;
            mInterval = size - mItemSpace > size / 4 ? size - mItemSpace : Math.max(1, size);
        }
        if (mPendingIndex != Integer.MIN_VALUE) {
            mOffset = (float) mPendingIndex * mInterval;
            mPendingIndex = Integer.MIN_VALUE;
        }
        layoutItems(recycler, state.getItemCount());
        notifySelected();
    }

    private void layoutItems(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int current = Math.round(mOffset / mInterval);
        // nearest first, each adapter position once
        List<Integer> indexes = new ArrayList<>();
        List<Integer> used = new ArrayList<>();
        for (int d = 0; d <= 2 && used.size() < count; d++) {
            for (int index : d == 0 ? new int[]{current} : new int[]{current + d, current - d}) {
                int position = Math.floorMod(index, count);
                if (used.contains(position)) continue;
                used.add(position);
                indexes.add(index);
            }
        }
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // farthest first so the middle item is drawn on top
        for (int i = indexes.size() - 1; i >= 0; i--) {
            int index = indexes.get(i);
            View child = recycler.getViewForPosition(Math.floorMod(index, count));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            float distance = index * mInterval - mOffset;
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int left = centerX - w / 2;
            int top = centerY - h / 2;
            if (mOrientation == HORIZONTAL) left += (int) distance;
            else top += (int) distance;
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            float fraction = Math.min(1f, Math.abs(distance) / mInterval);
            float scale = 1f - (1f - mMinScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        for (int i = scrap.size() - 1; i >= 0; i--) {
            removeAndRecycleView(scrap.get(i).itemView, recycler);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0 || mInterval == 0) return 0;
        mOffset += delta;
        layoutItems(recycler, state.getItemCount());
        return delta;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    /** Moves straight to the item; past the end it counts on round the ring. */
    @Override
    public void scrollToPosition(int position) {
        mPendingIndex = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (mInterval == 0) {
            scrollToPosition(position);
            return;
        }
        int delta = (int) (position * mInterval - mOffset);
        if (mOrientation == HORIZONTAL) recyclerView.smoothScrollBy(delta, 0);
        else recyclerView.smoothScrollBy(0, delta);
    }

    /** Pixels to scroll so the nearest item sits in the middle. */
    public int getOffsetToCenter() {
        if (mInterval == 0) return 0;
        return (int) (Math.round(mOffset / mInterval) * (float) mInterval - mOffset);
    }

    /** The adapter position of the item in the middle. */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0 || mInterval == 0) return 0;
        return Math.floorMod(Math.round(mOffset / mInterval), count);
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) notifySelected();
    }

    private void notifySelected() {
        if (getItemCount() == 0) return;
        int position = getCurrentPosition();
        if (position != mLastSelected) {
            mLastSelected = position;
            if (mOnPageChangeListener != null) mOnPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        mOffset = 0;
        mInterval = 0;
        mLastSelected = -1;
    }
}
