/*
 * Hosts the news list screen as one NewsListFragment in the fl_content frame, with a back button
 * that finishes the activity. start launches it with no extras, and initView builds the fragment
 * only when none is attached yet.
 */
package com.zalrelio.rd.taoyuan.ui.news;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;

public class NewsListActivity extends BaseActivity {


    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewsListActivity.class);
        context.startActivity(intent);
    }

    private NewsListFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initView() {
        FragmentManager manager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into fl_content, so it is looked up first and is not added a second time.
        mFragment = (NewsListFragment) manager.findFragmentById(R.id.fl_content);
        if (mFragment == null) {
            // "-1" is the column id that NewsPresenter sends as an empty columnType.
            mFragment = NewsListFragment.getInstance("-1");
            manager.beginTransaction().add(R.id.fl_content, mFragment).commit();
        }
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void initData() {

    }
}
