/*
 * Holds a list view's scroll state by wrapping its scroll listener, and uses that state to
 * schedule refreshes and per-row loading. setListView installs the wrapper and keeps whatever
 * listener was there before, so that listener still gets every event. Each notifyDataSetChanged
 * refreshes at once. During a scroll it may also set a pending flag, and that flag fires one more
 * refresh when the state next becomes idle. Each time scrolling turns idle, onLoadForView is
 * called for every visible data row, and subclasses override it to load row content.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;

import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;
import com.huawei.hwmlogger.HCLog;

public abstract class FluentAdapter extends SingleUpdateAdapter {
    private final static String TAG = FluentAdapter.class.getSimpleName();

    protected SoftDownListView mListView;

    /**
     * Set only by notifyDataSetChanged while a scroll is in progress; the listener clears it and
     * fires one extra refresh when the state becomes idle.
     */
    private boolean needNotifyDataSetChanged = false;

    /**
     * Last first-visible position reported by onScroll; isStateException reads it to spot a touch
     * state at the very top.
     */
    private int mFirstVisibleItem = 0;

    /**
     * Starts idle, so before any scroll event arrives notifyDataSetChanged never marks a refresh
     * as pending.
     */
    private int lastScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private OnScrollListener childScrollListener;

    public void setListView(SoftDownListView listView) {
        mListView = listView;
        needNotifyDataSetChanged = false;

        addOnScrollListener();
    }

    private void addOnScrollListener() {
        if (null == mListView) {
            return;
        }

        // Captured before replacing it so OnFluentScrollListener can forward every event; a
        // listener set on the list later would replace the wrapper entirely.
        childScrollListener = mListView.getOnScrollListener();

        mListView.setOnScrollListener(new OnFluentScrollListener());
    }

    public boolean isScrollIdle() {
        return (lastScrollState == OnScrollListener.SCROLL_STATE_IDLE);
    }

    public boolean isScrollTouch() {
        return (OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == lastScrollState);
    }

    public boolean isScrollFling() {
        return (OnScrollListener.SCROLL_STATE_FLING == lastScrollState);
    }

    /**
     * A touch-scroll state while the first visible item is position 0; notifyDataSetChanged resets
     * the state to idle in this case instead of leaving a refresh pending.
     */
    private boolean isStateException() {
        return (0 == mFirstVisibleItem) && isScrollTouch();
    }

    private class OnFluentScrollListener implements OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Stored first so that isScrollIdle already reports the new state inside
            // onScrollStateChange and the forwarded listener.
            lastScrollState = scrollState;
            onScrollStateChange();

            if (null != childScrollListener) {
                childScrollListener.onScrollStateChanged(view, scrollState);
            }

            if (needNotifyDataSetChanged && isScrollIdle()) {
                needNotifyDataSetChanged = false;
                // Calls the base implementation directly so the scroll-state checks in this
                // class's override are skipped and the flag cannot be set again.
                FluentAdapter.super.notifyDataSetChanged();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mFirstVisibleItem = firstVisibleItem;

            if (null != childScrollListener) {
                childScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    public void onScrollStateChange() {
        if (!isScrollIdle()) {
            return;
        }

        onLoadForEach();
    }

    private void onLoadForEach() {
        if (null == mListView) {
            return;
        }

        // Child i sits at list position firstPosition + i; subtracting headerCount gives the data
        // index. Example: firstPosition 3, one header, child 0 maps to data index 2.
        int firstPosition = mListView.getFirstVisiblePosition();
        int headerCount = mListView.getHeaderViewsCount();
        int count = getCount();
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (null == child) {
                continue;
            }

            int position = (firstPosition + i);
            if (position < headerCount) {
                continue;
            }

            // Once the data index reaches getCount the remaining children are footers, so the loop
            // stops.
            if (count <= (position - headerCount)) {
                return;
            }

            onLoadForView(child, (position - headerCount));

            // onLoadForView 执行期间可能又开始滚动，需要重新判断
            if (!isScrollIdle()) {
                return;
            }
        }
    }
    
    /**
     * Default only logs; it is called only while the scroll state is idle.
     */
    public void onLoadForView(View view, int position) {
        HCLog.d(TAG, " onLoadForView ");
    }

    /**
     * Refreshes without reading or changing the pending flag.
     */
    public void forceNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Every branch ends in an immediate refresh. The branches only decide whether another
        // refresh is queued for when scrolling next becomes idle.
        if ((null == mListView) || isScrollIdle()) {
            needNotifyDataSetChanged = false;
        } else {
            ListAdapter adapter = mListView.getAdapter();
            if (null == adapter) {
                needNotifyDataSetChanged = false;
                super.notifyDataSetChanged();
                return;
            }

            // If the list's count and its adapter's count differ, nothing is queued.
            if (mListView.getCount() != adapter.getCount()) {
                needNotifyDataSetChanged = false;
            } else if (isStateException()) {
                // Forcing idle here makes isScrollIdle true until the next real state change.
                lastScrollState = OnScrollListener.SCROLL_STATE_IDLE;
                needNotifyDataSetChanged = false;
            } else {
                needNotifyDataSetChanged = true;
            }
        }
        
        super.notifyDataSetChanged();
    }

    public void updateSingle(int indexInData) {
        // If setListView was never called this passes null, and the attached strategy logs an
        // error and returns.
        updateSingle(mListView, indexInData);
    }

    public boolean isLocatedAtBottom() {
        if (null == mListView) {
            return false;
        }

        int hc = mListView.getHeaderViewsCount();
        int fc = mListView.getFooterViewsCount();

        int last = mListView.getLastVisiblePosition();
        // Example: count 20 with one header and one footer, last visible 18 gives 18+1+1 = 20, so
        // it counts as bottom.
        return (mListView.getCount() <= (last + hc + fc));
    }

    public boolean isLocatedAtTop() {
        if (null == mListView) {
          return false;
        }

        int first = mListView.getFirstVisiblePosition();
        // Position 0 may be a header, so this is true when the list's first row is in view, not
        // necessarily the first data row.
        return (0 == first);

    }

    private int getChildCount() {
        return (null == mListView) ? 0 : mListView.getChildCount();
    }

    private View getChildAt(int index) {
        return (null == mListView) ? null : mListView.getChildAt(index);
    }

    /**
     * Returns -1 when no list view is attached.
     */
    public int getPositionForView(View view) {
        return (null == mListView) ? -1 : mListView.getPositionForView(view);
    }
}
