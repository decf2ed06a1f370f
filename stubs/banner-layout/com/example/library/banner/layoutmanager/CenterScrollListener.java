// Stands in for the RecyclerBanner library's CenterScrollListener: when a scroll stops, it slides
// the nearest item of an OverFlyingLayoutManager into the middle.
package com.example.library.banner.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof OverFlyingLayoutManager)) return;
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        OverFlyingLayoutManager layoutManager = (OverFlyingLayoutManager) manager;
        int delta = layoutManager.getOffsetToCenter();
        if (delta == 0) return;
        if (layoutManager.getOrientation() == OverFlyingLayoutManager.HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }
}
