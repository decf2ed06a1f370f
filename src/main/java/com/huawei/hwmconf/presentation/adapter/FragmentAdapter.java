/*
 * Keeps its own copies of the fragment and title lists for a pager in which only the current
 * page's fragment is resumed. setData replaces both lists together, setPageTitle edits a single
 * title, and both tell the pager to refresh.
 */
package com.huawei.hwmconf.presentation.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with tab titles; a title can be changed later (e.g. to show a count).
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();

    private final List<String> mTitles = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<Fragment> fragments, List<String> titles) {
        mFragments.clear();
        mTitles.clear();
        // Null lists count as empty, and the two lists may differ in length; pages without a title
        // get an empty one.
        if (fragments != null) {
            mFragments.addAll(fragments);
        }
        if (titles != null) {
            mTitles.addAll(titles);
        }
        notifyDataSetChanged();
    }

    public void setPageTitle(int position, String title) {
        // An out-of-range position is ignored; no title is added.
        if (position < 0 || position >= mTitles.size()) {
            return;
        }
        mTitles.set(position, title);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages whose fragment the manager does not hold
        // yet, so setData does not replace a page that was already created.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < mTitles.size() ? mTitles.get(position) : "";
    }
}
