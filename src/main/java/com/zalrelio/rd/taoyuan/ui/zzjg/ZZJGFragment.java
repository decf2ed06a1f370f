/*
 * Hosts the fragment_zzjgc_layout layout, with a CppccCloudPresenter bound to this fragment as its
 * view. loadData does nothing, so showing this fragment sends no request.
 */
package com.zalrelio.rd.taoyuan.ui.zzjg;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpFragment;
import com.zalrelio.rd.taoyuan.ui.cppcccloud.CppccCloudContract;
import com.zalrelio.rd.taoyuan.ui.cppcccloud.CppccCloudPresenter;

public class ZZJGFragment extends BaseMvpFragment<CppccCloudPresenter> implements CppccCloudContract.ICppccCloudView {

    public static ZZJGFragment getInstance() {
        return new ZZJGFragment();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected CppccCloudPresenter createPresenter() {
        return new CppccCloudPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_zzjgc_layout;
    }


}
