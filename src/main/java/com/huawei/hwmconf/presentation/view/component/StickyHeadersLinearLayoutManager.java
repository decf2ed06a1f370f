/*
 * Linear layout manager that, after each layout pass and each vertical scroll, pins a header that
 * has reached or passed the top edge by translating it down, and lets the next header push it back
 * up. Headers are recognised through the adapter only when it implements StickyHeaders. The
 * reference to the adapter is refreshed when the manager is attached and whenever the adapter
 * changes.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose section headers (StickyHeaders.isStickyHeader) stay at the top while their
 * section scrolls under them, until the next header pushes them up.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders>
        extends LinearLayoutManager {
    private StickyHeaders mHeaders;

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        setAdapter(newAdapter);
    }

    private void setAdapter(RecyclerView.Adapter adapter) {
        // Adapters without StickyHeaders leave this null, and then no header is ever pinned.
        mHeaders = adapter instanceof StickyHeaders ? (StickyHeaders) adapter : null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        updateStickyHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateStickyHeader();
        return scrolled;
    }

    private void updateStickyHeader() {
        View sticky = null;
        View next = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child's translation is cleared first, so a header pinned in an earlier pass
            // returns to its natural place.
            child.setTranslationY(0);
            int position = getPosition(child);
            if (mHeaders == null || position == RecyclerView.NO_POSITION || !mHeaders.isStickyHeader(position)) {
                continue;
            }
            // A later header at or above the top replaces the earlier candidate. The first header
            // found below the top becomes the one that pushes.
            if (getDecoratedTop(child) <= 0) {
                sticky = child;
            } else if (next == null) {
                next = child;
            }
        }
        if (sticky == null) {
            return;
        }
        // Translating by minus the top places the header at y 0.
        float offset = -getDecoratedTop(sticky);
        if (next != null) {
            // Example: the sticky header has top -30 and bottom 20, and the next header's top is
            // 40. The limit is 40 - 20 = 20, so the offset is min(30, 20) = 20, and the header
            // sits at -10, touching the next one.
            offset = Math.min(offset, getDecoratedTop(next) - getDecoratedBottom(sticky));
        }
        sticky.setTranslationY(offset);
        // The header is raised in drawing order, so rows scrolling beneath it do not paint over
        // it.
        sticky.bringToFront();
    }
}
