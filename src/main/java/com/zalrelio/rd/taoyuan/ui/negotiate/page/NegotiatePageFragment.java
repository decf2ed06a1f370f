/*
 * Hosts two NegotiateFragment children, built with true and false, inside fl_content and switches
 * between them with two tab labels. Only one child is visible at a time: changeIndex shows the
 * selected child and hides the other in a single transaction. A child is added the first time it
 * is selected, tagged with its index, and initView looks up those tags to reuse children the
 * manager already holds. The first child is selected when the view is set up.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseFragment;
import com.zalrelio.rd.taoyuan.ui.negotiate.NegotiateFragment;
import com.zalrelio.rd.taoyuan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程协商
 */
public class NegotiatePageFragment extends BaseFragment {
    @BindView(R.id.tv_SiteMessage)
    TextView tvSiteMessage;
    @BindView(R.id.tv_iSZMessage)
    TextView tvISZMessage;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * The order is fixed: index 0 is the first tab and index 1 is the second. changeIndex, and the
     * tags it writes, depend on it.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public static NegotiatePageFragment getInstance() {
        return new NegotiatePageFragment();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_negotiatepage_view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View rootView) {
        // Index 0 is NegotiateFragment(true) and index 1 is NegotiateFragment(false); onClick
        // relies on this order through changeIndex(0) and changeIndex(1).
        // Tabs already held by the child fragment manager, found by their index tag, are reused.
        mFragments.clear();
        Fragment firstFragment = getChildFragmentManager().findFragmentByTag("0");
        mFragments.add(firstFragment != null ? firstFragment : NegotiateFragment.getInstance(true));
        Fragment secondFragment = getChildFragmentManager().findFragmentByTag("1");
        mFragments.add(secondFragment != null ? secondFragment : NegotiateFragment.getInstance(false));
        changeIndex(0);

    }

    /**
     * Builds one transaction over all children. The selected child is shown if it was added
     * before; otherwise it is added under the tag "0" or "1", taken from its position. Other
     * children are hidden only when already added, so a child never selected stays detached.
     */
    private void changeIndex(int position) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment;
            fragment = mFragments.get(i);

            if (i == position) {
                if (fragment.isAdded())
                    fragmentTransaction.show(fragment);
                else
                    fragmentTransaction.add(R.id.fl_content, fragment, position + "");
            } else {
                if (fragment.isAdded())
                    fragmentTransaction.hide(fragment);
            }
        }
        // Committing with state loss allowed means a switch after the state is saved does not
        // throw, but that transaction may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_SiteMessage, R.id.tv_iSZMessage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_SiteMessage:
                // Styles the chosen tab with shape_r6_0065a6 and _ffffff text and the other with
                // shape_r6_0070b8 and _333333, then switches the content. The second case mirrors
                // this.
                tvSiteMessage.setBackgroundResource(R.drawable.shape_r6_0065a6);
                tvSiteMessage.setTextColor(UIUtils.getColor(R.color._ffffff));
                tvISZMessage.setBackgroundResource(R.drawable.shape_r6_0070b8);
                tvISZMessage.setTextColor(UIUtils.getColor(R.color._333333));
                changeIndex(0);
                break;
            case R.id.tv_iSZMessage:
                tvSiteMessage.setBackgroundResource(R.drawable.shape_r6_0070b8);
                tvSiteMessage.setTextColor(UIUtils.getColor(R.color._333333));
                tvISZMessage.setBackgroundResource(R.drawable.shape_r6_0065a6);
                tvISZMessage.setTextColor(UIUtils.getColor(R.color._ffffff));
                changeIndex(1);
                break;
        }
    }



}
