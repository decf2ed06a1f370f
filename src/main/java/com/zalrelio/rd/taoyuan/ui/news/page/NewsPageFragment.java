/*
 * Shows news in tabs: a fixed first tab for all columns, then one tab for each column the
 * presenter returns. loadData wires the all-news button and asks the presenter to fetch the
 * columns. The presenter calls back onPageNews, which rebuilds two parallel lists of fragments and
 * titles and hands them to a ViewPager adapter that the TabLayout follows. A failed load only
 * shows a toast.
 */
package com.zalrelio.rd.taoyuan.ui.news.page;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpFragment;
import com.zalrelio.rd.taoyuan.ui.news.NewsListActivity;
import com.zalrelio.rd.taoyuan.ui.news.NewsListFragment;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsPageFragment extends BaseMvpFragment<NewsPagePresenter> implements NewsPageContract.INewsPageView {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    public static NewsPageFragment getInstance() {
        return new NewsPageFragment();
    }

    /**
     * Kept parallel to titles. Index i in both lists describes the same tab, so getItem and
     * getPageTitle agree.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected NewsPagePresenter createPresenter() {
        return new NewsPagePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_news_page;
    }

    @Override
    protected void loadData() {
        // The whole list of every column opens full screen (NewsListActivity hosts list "-1").
        mRootView.findViewById(R.id.tv_allNews).setOnClickListener(v -> NewsListActivity.start(getContext()));
        mPresenter.loadData();
    }


    @Override
    public void onPageNews(List<NewsPageInfo> pageInfoList) {
        // The tabs of an earlier load (a view made again) are replaced, not added to.
        fragments.clear();
        titles.clear();
        // Tab 0 is always the "-1" list, so a null or empty column list still gives one tab. For
        // example, two columns give three tabs.
        fragments.add(NewsListFragment.getInstance("-1"));
        titles.add("所有");
        if (pageInfoList != null && pageInfoList.size() > 0){
            for (NewsPageInfo pageInfo : pageInfoList) {
                fragments.add(NewsListFragment.getInstance(pageInfo.getValue()));
                titles.add(pageInfo.getName());
            }
        }

        // The offscreen limit equals the tab count, so once a tab's fragment is created it stays
        // alive even when the user swipes away from it.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // A zero indicator height hides the underline. setupWithViewPager then builds the tabs
        // from the adapter's getPageTitle values.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onDataFail(String msg) {
        // Only shows a toast. Any tabs from an earlier successful load stay as they were.
        ToastUtils.showToast(msg);
    }
}
