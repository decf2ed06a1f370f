/*
 * A full-screen host for the notice list. It has a back button that finishes the activity and a
 * container that holds one NoticeListFragment, which loads and shows the notices itself.
 */
package com.zalrelio.rd.taoyuan.ui.notice.list;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;

public class NoticeListActivity extends BaseActivity {


    public static void start(Context context) {
        Intent starter = new Intent(context, NoticeListActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private NoticeListFragment mFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView() {

        FragmentManager manager = getSupportFragmentManager();
        // Looks for a fragment already in the container first, for example after the activity is
        // recreated from saved state. This keeps a second copy from being added on top of the
        // first.
        mFragment = (NoticeListFragment) manager.findFragmentById(R.id.fl_content);

        if (mFragment == null) {
            mFragment = NoticeListFragment.getInstance();
            manager.beginTransaction().add(R.id.fl_content, mFragment).commit();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back})
    public void onClick() {
        finish();
    }
}
