/*
 * Shows one work-dynamics entry. start() passes its id, and initData reads it and asks the detail
 * presenter to fetch it. onNewsDetail fills the title bar, headline, source and publish time, and
 * renders the HTML body in the WebView. Failures only toast the message.
 */
package com.zalrelio.rd.taoyuan.ui.workdynamics.detail;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

public class WorkDynamicsDetailActivity extends BaseMvpActivity<WorkDynamicsPresenter> implements WorkDynamicsDetailContract.INewsDetailView {

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, WorkDynamicsDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workdynamics_detail;
    }

    @Override
    protected WorkDynamicsPresenter createPresenter() {
        // Resolves to the detail package's WorkDynamicsPresenter, which takes this activity as its
        // INewsDetailView. The list package's class of the same name is not imported.
        return new WorkDynamicsPresenter(this);
    }

    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msg_people)
    TextView tvMsgPeople;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;

    private String mId;

    @Override
    protected void initView() {
        tvTitle.setText("活动详情");
        tvTitle.setSpacing(5);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        mPresenter.loadData(mId);
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }


    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onNewsDetail(WorkDynamicsInfo data) {
        // A success with no data leaves the "活动详情" title and the empty fields as they are.
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getName());
        tvMsgTitle.setText(data.getName());
        tvMsgPeople.setText("信息来源："+data.getStudioName());

        tvMsgTime.setText("发布时间："+data.getPuchDate());

        // loadDataWithBaseURL is given an explicit UTF-8 charset; without it the Chinese HTML content
        // may render garbled.
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // The null base URL leaves relative links and images in the content with no base to
        // resolve against.
        webview.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
    }
}
