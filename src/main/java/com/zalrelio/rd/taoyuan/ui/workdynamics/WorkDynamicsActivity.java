/*
 * Hosts the work-dynamics list screen. start() packs a studio id into the intent, and initView
 * reads it back, sets the spaced title and attaches a WorkDynamicsListFragment built with that id
 * to fl_content. The back text closes the screen.
 */
package com.zalrelio.rd.taoyuan.ui.workdynamics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

public class WorkDynamicsActivity extends BaseActivity {

    /**
     * The extra key "studioId" must match the one read in initView. A null id is passed through
     * unchanged, and the list presenter then falls back to the app's current studio.
     */
    public static void start(Context context, String studioId) {
        Intent starter = new Intent(context, WorkDynamicsActivity.class);
        starter.putExtra("studioId", studioId);
        context.startActivity(starter);
    }

    private String studioId;
    private WorkDynamicsListFragment mFragment;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workdynamics_list;
    }

    @Override
    protected void initView() {
        tvTitle.setText("工作动态");
        tvTitle.setSpacing(5);
        studioId = getIntent().getStringExtra("studioId");
        FragmentManager fm = getSupportFragmentManager();
        // On recreation the fragment manager restores the earlier fragment into fl_content, so a
        // new one is added only when none is found, which avoids two stacked lists.
        mFragment = (WorkDynamicsListFragment) fm.findFragmentById(R.id.fl_content);
        if (mFragment == null) {
            mFragment = WorkDynamicsListFragment.getInstance(studioId);
            fm.beginTransaction().add(R.id.fl_content, mFragment).commit();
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
