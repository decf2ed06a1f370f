/*
 * Builds the main screen's tabs from the menu list stored under MenuConfigActivity.MENU, or from a
 * copy of MenuDataSource's catalogue when that list parses to empty, and appends the ZXY entry
 * when its switch is on. initData passes each entry's id to createFragment, drops the entries that
 * get null, and keeps the rest in mMenus, which a FragmentStatePagerAdapter serves and TabLayout
 * mirrors. The title comes from MyApplication's station at startup and from each StudioInfo posted
 * on the EventBus afterwards; initView registers for those events and onDestroy unregisters. The
 * settings label opens MenuConfigActivity.
 */
package com.zalrelio.rd.taoyuan.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zalrelio.rd.taoyuan.MyApplication;
import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.shuyuan.home.BookHomeFragment;
import com.zalrelio.rd.taoyuan.ui.committeewall.CommitteeWallFragment;
import com.zalrelio.rd.taoyuan.ui.cppcccloud.CppccCloudFragment;
import com.zalrelio.rd.taoyuan.ui.home.HomeFragment;
import com.zalrelio.rd.taoyuan.ui.home.SimpleHomeFragment;
import com.zalrelio.rd.taoyuan.ui.leavecomments.page.LeavePageFragment;
import com.zalrelio.rd.taoyuan.ui.members.MemberActivity;
import com.zalrelio.rd.taoyuan.ui.negotiate.page.NegotiatePageFragment;
import com.zalrelio.rd.taoyuan.ui.news.page.NewsPageFragment;
import com.zalrelio.rd.taoyuan.ui.notice.list.NoticeListFragment;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;
import com.zalrelio.rd.taoyuan.ui.studio.page.StudioPageFragment;
import com.zalrelio.rd.taoyuan.ui.szx.SzxFragment;
import com.zalrelio.rd.taoyuan.ui.workdynamics.WorkDynamicsListFragment;
import com.zalrelio.rd.taoyuan.ui.worksystem.WorkSystemListFragment;
import com.zalrelio.rd.taoyuan.ui.zzjg.ZZJGFragment;
import com.zalrelio.rd.taoyuan.utils.JsonUtil;
import com.zalrelio.rd.taoyuan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The station's main screen: one tab per entry of the menu saved by MenuConfigActivity (the whole
 * catalogue when none is saved), in the saved order. The title shows the station's name.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Only entries that got a fragment, each with its index in the saved list; the adapter reads
     * count, titles and fragments straight from here, so it is filled before setAdapter.
     */
    private final List<MenuItemInfo> mMenus = new ArrayList<>();

    /**
     * Brings the main screen up again with the menu as saved now (screens above it close).
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // If a MainActivity is already in the task, CLEAR_TOP finishes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starting an activity from a non-Activity context, such as the application, throws unless
        // NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without it onEvent never gets the station the
        // home tab posts.
        EventBus.getDefault().register(this);
        // Shows whichever station the application already holds, possibly none, until onEvent
        // brings a loaded one.
        showStudioName(MyApplication.getStudioInfo());
        // 会员管理 (SystemActivity's HYGL switch): the station's members
        View member = findViewById(R.id.tv_member);
        // A switch never saved counts as off, so the members entry stays hidden.
        member.setVisibility(SPUtils.getInstance().getBoolean(SystemActivity.HYGL, false) ? View.VISIBLE : View.GONE);
        // The id is parsed at click time, so a non-numeric id throws NumberFormatException here
        // and not at startup.
        member.setOnClickListener(v -> MemberActivity.start(mContext, Integer.parseInt(MyApplication.getStudioId())));
    }

    @Override
    protected void initData() {
        List<MenuItemInfo> saved = JsonUtil.parseJsonToList2(SPUtils.getInstance().getString(MenuConfigActivity.MENU), MenuItemInfo.class);
        if (saved.isEmpty()) {
            // Copied into a new ArrayList so that the ZXY append below changes this list only, not
            // the one the catalogue returned.
            saved = new ArrayList<>(MenuDataSource.getInstance().getMenuItemInfos());
        }
        // 政协云 (SystemActivity's ZXY switch)
        if (SPUtils.getInstance().getBoolean(SystemActivity.ZXY, false)) {
            // Goes after the saved entries, so this tab is always last; it is added on each run
            // and never written back to the saved menu.
            saved.add(new MenuItemInfo("ZXY", "政协云"));
        }
        // i counts positions in the saved list before entries are dropped, so stored indexes can
        // skip: saved ids JYJS, an unknown id, GZZD give tabs at indexes 0 and 2.
        for (int i = 0; i < saved.size(); i++) {
            MenuItemInfo item = saved.get(i);
            Fragment fragment = createFragment(item.getMenuId());
            if (fragment != null) {
                mMenus.add(new MenuItemInfo(item.getMenuId(), item.getMenuName(), i, fragment));
            }
        }
        // One page on each side stays alive; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
        // visible tab is resumed, the neighbours stop at started.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Hands back the instance built in initData each time the adapter asks for this
                // position.
                return mMenus.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return mMenus.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mMenus.get(position).getMenuName();
            }
        });
        // Builds one tab per page from getPageTitle and keeps tab selection and paging in step.
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * The screen of a menu id; null for an entry with no screen here (the local meeting entry
     * hands over to a whiteboard app whose package the settings keep) or one switched off.
     */
    static Fragment createFragment(String menuId) {
        // menuId must not be null: a switch on a null String throws NullPointerException.
        switch (menuId) {
            case "JYJS":
                // Off when never saved, so the full home screen is the default.
                if (SPUtils.getInstance().getBoolean(MenuConfigActivity.SHOW_SIMPLE_HOME, false)) {
                    return SimpleHomeFragment.getInstance();
                }
                return HomeFragment.getInstance();
            case "GZZD":
                return WorkSystemListFragment.getInstance();
            case "WYQ":
                return CommitteeWallFragment.getInstance();
            case "HDYG":
                return NoticeListFragment.getInstance();
            case "HDDT":
                return WorkDynamicsListFragment.getInstance("");
            case "QZLY":
                return LeavePageFragment.getInstance();
            case "YCXS":
                return NegotiatePageFragment.getInstance();
            case "GZZ":
                return StudioPageFragment.getInstance();
            case "XWZX":
                return NewsPageFragment.getInstance();
            case "SXZX":
                // 数字书院 (SystemActivity's ZXSY switch, on when unsaved)
                if (!SPUtils.getInstance().getBoolean(SystemActivity.ZXSY, true)) {
                    return null;
                }
                return BookHomeFragment.getInstance();
            case "SZX":
                return SzxFragment.getInstance();
            case "ZZJG":
                return ZZJGFragment.getInstance();
            case "ZXY":
                return CppccCloudFragment.getInstance();
            default:
                // Any id not listed above gets no tab, since initData skips null.
                return null;
        }
    }

    /**
     * The home tab posts the station when it has loaded it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudioInfo studioInfo) {
        showStudioName(studioInfo);
    }

    private void showStudioName(StudioInfo studioInfo) {
        // Falls back to the fixed label when there is no station or its name is null or empty.
        tvTitle.setText(studioInfo == null || TextUtils.isEmpty(studioInfo.getName()) ? "联络站" : studioInfo.getName());
    }

    @OnClick(R.id.tv_setting)
    public void onClick(View view) {
        // Only tv_setting is bound to this handler, so the view is not checked.
        MenuConfigActivity.start(mContext);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
