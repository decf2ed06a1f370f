/*
 * Hosts the duty-record list. start() passes the member's user id and studio id as extras.
 * initView builds a DutyLedgerListFragment from them and places it in fl_content; the fragment
 * then loads and shows the records. The back button closes the screen.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall.dutyledger.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;

public class DutyLedgerListActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private DutyLedgerListFragment mFragment;

    public static void start(Context context, String userId,String studioId) {
        Intent intent = new Intent(context, DutyLedgerListActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("studioId",studioId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty_ledger_list;
    }

    @Override
    protected void initView() {
        tvTitle.setText("值班记录");
        tvTitle.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        String userId = intent.getStringExtra("userId");
        String studioId = intent.getStringExtra("studioId");
        FragmentManager manager = getSupportFragmentManager();
        // Looks for an existing fragment first, so that after recreation (for example, rotation)
        // the fragment the FragmentManager restored is reused rather than a second copy being
        // added on top.
        mFragment = (DutyLedgerListFragment) manager.findFragmentById(R.id.fl_content);
        if (mFragment == null) {
            mFragment = DutyLedgerListFragment.getInstance(userId, studioId);
            manager.beginTransaction()
                    .add(R.id.fl_content, mFragment)
                    .commit();
        }
    }

    /**
     * The fragment does all the loading, so nothing is needed here.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
