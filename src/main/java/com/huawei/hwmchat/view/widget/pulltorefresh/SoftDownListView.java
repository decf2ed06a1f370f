/*
 * ListView with a pull-down header that shows progress while newer data loads, and a footer shown
 * while more data loads at the bottom. Move events measure the finger's step. When the first row
 * is visible, the step reaches a third of the touch slop, the header is collapsed and no pull load
 * runs, mPullLoading is set and IXListViewListener.onLoadMore is called. The caller then expands
 * the header with updateHeaderHeight and ends the load with stopLoadMore. stopLoadMore animates
 * the header closed through the Scroller, which computeScroll applies frame by frame. With footer
 * loading enabled, a scroll-state change while the last row is visible asks FooterLoadListener for
 * data; updateFooterView and stopFooterload show and hide the footer. Height changes of at least
 * 165 px are reported to OnSizeChangeListener.
 */
package com.huawei.hwmchat.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.huawei.hwmmobileconfui.R;

/**
 * 重新定义ListView形式，支持下拉刷新
 *
 */
public class SoftDownListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Only scroll-back kind; computeScroll applies Scroller values to the header only while
     * mScrollBack holds it.
     */
    private static final int SCROLLBACK_HEADER = 0;

    /**
     * Tolerance for comparing mLastY with its starting value of -1.
     */
    private static final float PRECISION = 0.001f;

    /**
     * -1 until the first touch event seeds it with a raw Y.
     */
    private float mLastY = -1;

    private AbsListView.OnScrollListener onScrollListener;

    /**
     * Length in milliseconds of the header collapse animation.
     */
    private static final int HIDE_DURATION = 400;

    // -- header view
    private SoftDownListViewHeader mHeaderView;

    private ViewGroup mHeaderViewContent;

    private int mHeaderViewHeight;

    private int mScrollBack;

    // -- footer view
    private SoftFooter mSoftFooter;

    private boolean mIsFooterReady;

    private Context context;

    // total item count
    private int mTotalItemCount;

    // for scroll listener
    private OnXScrollListener mScrollListener;

    // for mScroller, scroll & snap
    private Scroller mScroller;


    // state flag
    private boolean mPullLoading;

    private boolean isFooterLoading;

    private float mTouchDisdance;

    /**
     * System touch slop in pixels; a pull needs one move step of at least a third of it.
     */
    private int mTouchSlop;

    private boolean mEnablePullLoad;

    private boolean mEnableFooterLoad;

    private IXListViewListener mListViewListener;

    // footer load listener
    private FooterLoadListener mFooterLoadListener;

    /**
     * Height seen on the first size change (oldh == 0), used as the baseline in onSizeChanged.
     */
    private int defaultHeight;

    OnSizeChangeListener onSizeChangeListener;

    public SoftDownListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public SoftDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public SoftDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    private void initWithContext(Context context) {
        this.context = context;
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // Kept so getOnScrollListener returns this list, which receives its own scroll callbacks.
        onScrollListener = this;
        setOnScrollListener(this);

        mHeaderView = new SoftDownListViewHeader(context);
        mHeaderViewContent =
            (ViewGroup) mHeaderView.findViewById(R.id.softdown_listview_header_content);
        addHeaderView(mHeaderView);

        // init header height
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mHeaderViewHeight = mHeaderViewContent.getHeight();
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        mSoftFooter = new SoftFooter(context);
        mIsFooterReady = false;
        isFooterLoading = false;
        mEnableFooterLoad = false;
    }

    public void savePullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    public void setFooterLoadEnable(boolean enable) {
        mEnableFooterLoad = enable;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added and hidden only on the first setAdapter call, so later calls do not
        // add it twice.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mSoftFooter);
            mSoftFooter.hide();
        }
        super.setAdapter(adapter);
    }

    /**
     * Clears the flag without animating the header, unlike stopLoadMore.
     */
    public void turnPullLoadingFlagToFalse() {
        mPullLoading = false;
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopLoadMore() {
        // Collapses the header only when a pull load is running; mPullLoading is cleared first, so
        // resetHeaderHeight animates to 0.
        if (mPullLoading) {
            mPullLoading = false;
            resetHeaderHeight();
        }
    }

    public void stopFooterload() {
        if (isFooterLoading) {
            isFooterLoading = false;
            mSoftFooter.hide();
        }
    }

    /**
     * Expands the header to its measured height, or to 25 dp if it was never measured, and jumps
     * to the first row so it shows.
     */
    public void updateHeaderHeight() {
        if (mHeaderViewHeight == 0) {
            mHeaderViewHeight = dip2px(context, 25);
        }
        mHeaderView.setVisibleHeight(mHeaderViewHeight);
        setSelection(0);
    }

    /**
     * Example: height 60, not loading: finalHeight 0, so the scroll runs from 60 by -60 over 400
     * ms. Loading at 80 with a measured 50 scrolls down to 50. Loading at or under 50, or a
     * collapsed header, leaves it alone.
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        if (height == 0) {
            return;
        }
        if (mPullLoading && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = 0;
        if (mPullLoading && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }

        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller's y value serves as the header height, which computeScroll reads each
        // frame.
        mScroller.startScroll(0, height, 0, finalHeight - height, HIDE_DURATION);
        // Triggers a redraw, which calls computeScroll and starts the frames.
        invalidate();
    }

    private void startLoadMore() {
        mPullLoading = true;
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On the first event ever, mLastY is seeded so the first step measures 0.
        if (Math.abs(mLastY + 1) < PRECISION) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down; it measures the step since the last event,
                // not the total drag.
                mTouchDisdance = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullLoad) {
                    loadMoreData();
                }
                break;
        }
        // The event always goes on to ListView, so normal scrolling continues during a pull.
        return super.onTouchEvent(ev);
    }


    /**
     * 开始刷新数据
     */
    private void loadFooterData() {
        if (mFooterLoadListener != null) {
            mFooterLoadListener.onFooterLoadMore();
        }
    }

    /**
     * isFooterLoading blocks further footer requests until stopFooterload. The jump uses the last
     * count from onScroll, which includes header and footer rows.
     */
    public void updateFooterView() {
        isFooterLoading = true;
        mSoftFooter.show();
        setSelection(mTotalItemCount);
    }

    public void setFooterLoadListener(FooterLoadListener mFooterLoadListener) {
        this.mFooterLoadListener = mFooterLoadListener;
    }

    @Override
    public void computeScroll() {
        // postInvalidate keeps frames coming until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisibleHeight(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    public void setOnXScrollListener(OnXScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The pull check also runs on scroll-state changes, using the last move step kept in
        // mTouchDisdance.
        if (mEnablePullLoad) {
            loadMoreData();
        }
        if (mScrollListener != null) {
            mScrollListener.onXScrollStateChanged(view, scrollState);
        }
        if (mEnableFooterLoad) {
            // Asks only when the last row is visible and no footer load is running.
            if (getLastVisiblePosition() == mTotalItemCount - 1 && !isFooterLoading) {
                loadFooterData();
            }
        }
    }

    private void loadMoreData() {
        if (isLoadMoreEnable()) {
            startLoadMore();
            // Cleared so the next check needs a fresh move step.
            mTouchDisdance = 0;
            // Only the header state changes here; its height is left to updateHeaderHeight.
            mHeaderView.setState(SoftDownListViewHeader.STATE_REFRESHING);
        }
    }

    /**
     * Example: slop 24 px needs a step of at least 8 px, with row 0 first, the header at height 0
     * and no pull load running.
     */
    private boolean isLoadMoreEnable() {
        return getFirstVisiblePosition() == 0
            && mTouchDisdance >= mTouchSlop / 3.0f
            && mHeaderView.getVisibleHeight() == 0
            && !mPullLoading;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
        if (mScrollListener != null) {
            // Header rows are subtracted so listeners see adapter positions, clamped to 0. With
            // one header, first row 3 becomes 2, and 0 stays 0.
            firstVisibleItem = Math.max(0, firstVisibleItem - getHeaderViewsCount());
            mScrollListener.onXScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        mTotalItemCount = totalItemCount;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0) {
            defaultHeight = h;
            return;
        }
        int deltaHeight;
        // Example: default 1800, oldh 1000, h 1200: neither matches the default, so delta = 600.
        // When one of them equals the default, delta = oldh - h.
        if (defaultHeight != oldh && defaultHeight != h) {
            deltaHeight = defaultHeight - h;
        } else {
            deltaHeight = oldh - h;
        }

        int changeHeightThreshold = 165;
        if (Math.abs(deltaHeight) < changeHeightThreshold) {
            return;
        }

        handleSizeChange();
    }

    public void saveXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public int headerViewHeight() {
        return mHeaderViewHeight;
    }

    void handleSizeChange() {
        // Posted so the listener runs after the current layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                if (onSizeChangeListener != null) {
                    onSizeChangeListener.onSizeChange();
                }
            }
        });
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        this.onSizeChangeListener = onSizeChangeListener;
    }

    public interface OnSizeChangeListener {
        void onSizeChange();
    }

    public interface IXListViewListener {
        void onLoadMore();
    }

    public interface OnXScrollListener {
        void onXScrollStateChanged(AbsListView view, int scrollState);

        void onXScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount);
    }

    /**
     * Footer 加载数据接口
     */
    public interface FooterLoadListener {

        void onFooterLoadMore();
    }

    /**
     * dp to px, rounded by adding 0.5 before truncating; e.g. 25 dp at density 3 gives 75.
     */
    private int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
