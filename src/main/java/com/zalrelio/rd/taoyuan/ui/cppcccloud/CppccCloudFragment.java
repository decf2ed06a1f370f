/*
 * A static page whose only action is a join button that opens an in-app web page. It loads no
 * data, and its presenter holds no logic of its own.
 */
package com.zalrelio.rd.taoyuan.ui.cppcccloud;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpFragment;
import com.zalrelio.rd.taoyuan.ui.web.ShowWebActivity;

public class CppccCloudFragment extends BaseMvpFragment<CppccCloudPresenter> implements CppccCloudContract.ICppccCloudView {
    public static CppccCloudFragment getInstance() {
        return new CppccCloudFragment();
    }

    @Override
    protected CppccCloudPresenter createPresenter() {
        return new CppccCloudPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_cppcc_cloud_layout;
    }

    @Override
    protected void loadData() {

    }

    @BindView(R.id.tv_join)
    TextView tvJoin;

    @OnClick(R.id.tv_join)
    public void onClick() {
        // The title and login address are fixed here, so changing the target page means editing
        // this call.
        ShowWebActivity.start(getContext(), "政协云", "https://auth.zxy.hunanzx.gov.cn/oauth2/login.jsp");
    }
}
