/*
 * Header row for the pull-down list. It wraps the inflated layout in a container whose height
 * starts at 0, and bottom gravity keeps the content anchored to the bottom as that height grows.
 * The visible height is read and written through the container's layout params, which
 * SoftDownListView changes directly and through its Scroller. setState records the refreshing or
 * normal state.
 */
package com.huawei.hwmchat.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.huawei.hwmmobileconfui.R;

/**
 * Custom ListViewHeader.
 *
 */
public class SoftDownListViewHeader extends LinearLayout {

    private ProgressBar mProgressBar;

    private LinearLayout mContainer;

    /**
     * Changed only through setState; calls that repeat the current state return at once.
     */
    private int mState = STATE_NORMAL;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_REFRESHING = 2;

    public SoftDownListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public SoftDownListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // 初始情况，设置下拉刷新view高度为0
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hwmconf_chat_softdownlistview_header, null);
        mContainer = (LinearLayout) view;
        addView(mContainer, lp);
        // Bottom gravity keeps the progress bar at the lower edge while the height opens from 0.
        setGravity(Gravity.BOTTOM);

        mProgressBar = (ProgressBar) findViewById(R.id.softdown_listview_header_progressbar);
    }


    public void setState(int state) {
        if (state == mState) { return; }

        if (state == STATE_REFRESHING) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        mState = state;
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    /**
     * Negative heights are clamped to 0, so the header collapses fully at most.
     */
    public void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer
            .getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }
}
