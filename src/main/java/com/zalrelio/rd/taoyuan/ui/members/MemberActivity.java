/*
 * Hosts the member list screen. start() launches it with an int "id" extra, and initView reads
 * that id and places a MemberListFragment built from it into fl_content. It adds the fragment only
 * when the fragment manager has none there yet. The back text view closes the screen.
 */
package com.zalrelio.rd.taoyuan.ui.members;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;

public class MemberActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private MemberListFragment mFragment;

    /**
     * The extra key "id" must match the key read in initView, or the fragment receives the
     * fallback -1.
     */
    public static void start(Context context,int id) {
        Intent intent = new Intent(context, MemberActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void initView() {
        // When no "id" extra was given, -1 is used and passed to the fragment unchanged.
        int id = getIntent().getIntExtra("id", -1);
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the earlier fragment into fl_content, so
        // checking here first keeps a second list from being stacked on top.
        mFragment = (MemberListFragment) manager.findFragmentById(R.id.fl_content);
        if (mFragment == null) {
            mFragment = MemberListFragment.getInstance(id);
            manager.beginTransaction().add(R.id.fl_content, mFragment).commit();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
