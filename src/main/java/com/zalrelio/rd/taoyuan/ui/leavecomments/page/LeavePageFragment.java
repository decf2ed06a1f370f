/*
 * Two-tab container for leave-message lists. It keeps one child fragment per tab and, on each
 * switch, shows the chosen one in fl_content and hides the other within a single transaction. Tab
 * clicks swap the two labels' background drawables and call changeIndex. Child fragments are
 * tagged with their index, so a recreated container finds and reuses them instead of stacking new
 * copies.
 */
package com.zalrelio.rd.taoyuan.ui.leavecomments.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseFragment;
import com.zalrelio.rd.taoyuan.ui.leavecomments.isz.ISZLeaveCommentsFragment;
import com.zalrelio.rd.taoyuan.ui.leavecomments.site.LeaveCommentsFragment;

import java.util.ArrayList;
import java.util.List;

public class LeavePageFragment extends BaseFragment {
    @BindView(R.id.tv_SiteMessage)
    TextView tvSiteMessage;
    @BindView(R.id.tv_iSZMessage)
    TextView tvISZMessage;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * A fragment's position in this list is also the tag it is added under, which initView relies
     * on to find it again.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public static LeavePageFragment getInstance() {
        return new LeavePageFragment();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_leavepage_view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The order here sets the tab indexes: 0 is the site list, 1 is the second tab, as used by
        // onClick.
        // Tabs already held by the child fragment manager, found by their index tag, are reused.
        mFragments.clear();
        Fragment siteFragment = getChildFragmentManager().findFragmentByTag("0");
        mFragments.add(siteFragment != null ? siteFragment : LeaveCommentsFragment.getInstance());
        Fragment iszFragment = getChildFragmentManager().findFragmentByTag("1");
        mFragments.add(iszFragment != null ? iszFragment : ISZLeaveCommentsFragment.getInstance());
        // The site tab is shown first; its label backgrounds are not set here, only on click.
        changeIndex(0);
    }

    /**
     * Adds the chosen fragment the first time, tagged with its index as a string, and only shows
     * it afterwards. For example, the first tap on the second tab adds its fragment under tag "1",
     * and later taps just show it. Other fragments are hidden only if already added.
     */
    private void changeIndex(int position) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == position) {
                if (fragment.isAdded()) {
                    fragmentTransaction.show(fragment);
                } else {
                    fragmentTransaction.add(R.id.fl_content, fragment, "" + position);
                }
            } else {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss avoids an exception when the switch happens after the state has
        // been saved, at the cost that such a switch may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_SiteMessage, R.id.tv_iSZMessage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_SiteMessage:
                // The selected tab gets shape_r6_0065a6 and the other shape_r6_0070b8; the second
                // case swaps them.
                tvSiteMessage.setBackgroundResource(R.drawable.shape_r6_0065a6);
                tvISZMessage.setBackgroundResource(R.drawable.shape_r6_0070b8);
                changeIndex(0);
                break;
            case R.id.tv_iSZMessage:
                tvSiteMessage.setBackgroundResource(R.drawable.shape_r6_0070b8);
                tvISZMessage.setBackgroundResource(R.drawable.shape_r6_0065a6);
                changeIndex(1);
                break;
        }
    }
}
