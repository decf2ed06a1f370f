/*
 * Shows the committee wall screen: a notice banner that advances by itself, above a paged view of
 * member packages. loadData asks the presenter for both lists. onCommmittteeWallData groups the
 * packages three per page into CommitteeUIFragment pages on a ViewPager, and onNoticeListData
 * builds the banner. The handler and the banner's page listener share currentPosition: the
 * listener records the page the user lands on, and each handler message scrolls one past it and
 * posts the next message 5 seconds later. This loop runs until onDestroyView removes the pending
 * message. A swipe refresh reloads both lists, and the spinner stops on member data or on any
 * failure.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.library.banner.BannerLayout;
import com.example.library.banner.layoutmanager.CenterScrollListener;
import com.example.library.banner.layoutmanager.OverFlyingLayoutManager;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpFragment;
import com.zalrelio.rd.taoyuan.ui.committee_ui.CommitteeUIFragment;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsActivity;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListInfo;
import com.zalrelio.rd.taoyuan.ui.workdynamics.detail.WorkDynamicsDetailActivity;
import com.zalrelio.rd.taoyuan.utils.ListUtils;
import com.zalrelio.rd.taoyuan.utils.SPUtils;
import com.zalrelio.rd.taoyuan.view.indicator.BannerIndicator;

import java.util.ArrayList;
import java.util.List;

public class CommitteeWallFragment extends BaseMvpFragment<CommitteeWallPresenter> implements CommitteeWallContract.ICommitteeWallView {

    @BindView(R.id.recycler)
    RecyclerView recyclerBanner;
    @BindView(R.id.pageIndicatorView)
    BannerIndicator mBannerIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_more_notice)
    TextView tvMoreNotice;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    /**
     * Holds the pages the pager adapter reads by index. It is rebuilt on each member load.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private boolean isFrist = false;
    OverFlyingLayoutManager mOverFlyingLayoutManager;
    // Advances the notice banner every 5 seconds
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Steps on from the last recorded page. onPageSelected overwrites currentPosition
            // after a manual swipe, so the next tick continues from where the user stopped.
            currentPosition++;
            Log.d("recyclerBanner", currentPosition + " ");
            // initBanner sets mOverFlyingLayoutManager before it posts the first message, so the
            // layout manager exists by the time a tick arrives.
            mOverFlyingLayoutManager.scrollToPosition(currentPosition);

            // Each tick schedules the next one, so the loop keeps running until removeMessages(0)
            // clears it.
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }

    };
    int currentPosition = 0;

    public static CommitteeWallFragment getInstance() {
        return new CommitteeWallFragment();
    }

    @Override
    protected CommitteeWallPresenter createPresenter() {
        return new CommitteeWallPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_committeewall_layout;
    }

    @Override
    protected void loadData() {
        mPresenter.loadCommitteeWallData();
    }

    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        // The presenter reads the same SHOW_DYNAMIC flag to choose how many members go into each
        // package.
        boolean SHOW_DYNAMIC = SPUtils.getInstance().getBoolean("SHOW_DYNAMIC");

        if(SHOW_DYNAMIC){
            llRight.setVisibility(View.VISIBLE);
        }else{
            llRight.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setColorSchemeColors(getColorSchemeColors());
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        tvMoreNotice.setOnClickListener(v -> WorkDynamicsActivity.start(getContext(), ""));
    }

    @Override
    public void onCommmittteeWallData(List<CommmitteeWallPackageInfo> datas) {
        swipeRefreshLayout.setRefreshing(false);

        // Three packages per page
        List<List<CommmitteeWallPackageInfo>> lists = ListUtils.fixedGrouping(datas, 3);
        // Clearing first makes a refresh replace the pages instead of appending to them.
        mFragments.clear();
        for (List<CommmitteeWallPackageInfo> wallPackageInfos : lists) {
            // The cast needs each group to be an ArrayList, because the factory stores the group
            // as a parcelable array list.
            CommitteeUIFragment uiFragment = CommitteeUIFragment.getInstance((ArrayList<CommmitteeWallPackageInfo>) wallPackageInfos);
            // The page's adapter is created only in its initView, so the page gets its data from
            // the arguments set by getInstance.
            uiFragment.setNewCommitteeData(wallPackageInfos);
            mFragments.add(uiFragment);
        }
        // A new adapter is made on every load. Its getItem and getCount both read the shared
        // mFragments list.
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mViewPager.setAdapter(adapter);
        // Binds the indicator to the pager that was just set up, so it matches the current page
        // count.
        mBannerIndicator.setUpWidthViewPager(mViewPager);
    }

    @Override
    public void onNoticeListData(List<WorkDynamicsListInfo> data) {
        initBanner(data);
    }

    @Override
    public void onFail(String error) {
        // On failure only the spinner is stopped; the pages and banner already shown stay as they
        // are.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onDestroyView() {
        // Removes the pending tick before the view goes away, so no tick scrolls a banner that is
        // being destroyed.
        mHandler.removeMessages(0);
        super.onDestroyView();
    }

    private void initBanner(List<WorkDynamicsListInfo> data) {
        WebBannerAdapter webBannerAdapter = new WebBannerAdapter(getContext(), data);
        webBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes into the same list that was handed to the adapter, so the
                // tapped item's id is opened.
                WorkDynamicsListInfo workDynamicsListInfo = data.get(position);
                WorkDynamicsDetailActivity.start(getContext(), workDynamicsListInfo.getId());
            }
        });
        mOverFlyingLayoutManager = new OverFlyingLayoutManager(0.85f, 150, 1);
        recyclerBanner.setAdapter(webBannerAdapter);
        recyclerBanner.setLayoutManager(mOverFlyingLayoutManager);
        recyclerBanner.addOnScrollListener(new CenterScrollListener());
        mOverFlyingLayoutManager.setOnPageChangeListener(new OverFlyingLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int currentPosition) {
                // Records the page the user reached so that the next handler tick advances from
                // it.
                CommitteeWallFragment.this.currentPosition = currentPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Removes any pending tick before posting a new one. Without this, a refresh that rebuilds
        // the banner would leave two loops running, each advancing the banner.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 5000);
    }
}
