/*
 * Hosts a three-button tab bar above a FrameLayout and swaps child fragments inside it. Two
 * StudioFragment instances are created or recovered in initView, kept in mFragments, and shown one
 * at a time by changeIndex. The first time a fragment is chosen, changeIndex adds it; after that
 * it only shows or hides it. onClick recolours the buttons and calls changeIndex with the tab's
 * index, and the view opens on index 1.
 */
package com.zalrelio.rd.taoyuan.ui.studio.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseFragment;
import com.zalrelio.rd.taoyuan.ui.studio.StudioFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作室
 *
 * 服务工作室 全部工作室 工作室地图
 */
public class StudioPageFragment extends BaseFragment {

    @BindView(R.id.tv_ActivitiesStudio)
    TextView tvActivitiesStudio;
    @BindView(R.id.tv_AllStudio)
    TextView tvAllStudio;
    @BindView(R.id.tv_MapStudio)
    TextView tvMapStudio;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    public static StudioPageFragment getInstance() {
        return new StudioPageFragment();
    }

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_studiopage_view;
    }

    @Override
    public void initView(View rootView) {
        // Position in mFragments is the tab index used by changeIndex: 0 for tv_ActivitiesStudio,
        // 1 for tv_AllStudio.
        // Tabs already held by the child fragment manager, found by their index tag, are reused.
        mFragments.clear();
        Fragment activitiesFragment = getChildFragmentManager().findFragmentByTag("0");
        // Tab 0 gets StudioFragment.getInstance(1) and tab 1 gets getInstance(0), so the argument
        // is not the tab index.
        mFragments.add(activitiesFragment != null ? activitiesFragment : StudioFragment.getInstance(1));
        Fragment allFragment = getChildFragmentManager().findFragmentByTag("1");
        mFragments.add(allFragment != null ? allFragment : StudioFragment.getInstance(0));
        changeIndex(1);
    }

    /**
     * One transaction covers every tab: the chosen one is shown if already attached or else added
     * to fl_content, and every other attached tab is hidden, so opened tabs are kept instead of
     * recreated.
     */
    private void changeIndex(int index) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                if (fragment.isAdded())
                    fragmentTransaction.show(fragment);
                else fragmentTransaction.add(R.id.fl_content, fragment,index+"");
            } else {
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss does not throw when called after the host's state is saved, but
        // such a change may be dropped on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void loadData() {

    }

    /**
     * The pressed button gets shape_r6_0065a6 and the other two get shape_r6_0070b8, then the
     * matching index is passed to changeIndex.
     */
    @OnClick({R.id.tv_ActivitiesStudio, R.id.tv_AllStudio, R.id.tv_MapStudio})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ActivitiesStudio:
                tvActivitiesStudio.setBackgroundResource(R.drawable.shape_r6_0065a6);
                tvAllStudio.setBackgroundResource(R.drawable.shape_r6_0070b8);
                tvMapStudio.setBackgroundResource(R.drawable.shape_r6_0070b8);
                changeIndex(0);
                break;
            case R.id.tv_AllStudio:
                tvActivitiesStudio.setBackgroundResource(R.drawable.shape_r6_0070b8);
                tvMapStudio.setBackgroundResource(R.drawable.shape_r6_0070b8);
                tvAllStudio.setBackgroundResource(R.drawable.shape_r6_0065a6);
                changeIndex(1);
                break;
            case R.id.tv_MapStudio:
                tvActivitiesStudio.setBackgroundResource(R.drawable.shape_r6_0070b8);
                tvAllStudio.setBackgroundResource(R.drawable.shape_r6_0070b8);
                tvMapStudio.setBackgroundResource(R.drawable.shape_r6_0065a6);
                changeIndex(2);
                break;
        }
    }
}
