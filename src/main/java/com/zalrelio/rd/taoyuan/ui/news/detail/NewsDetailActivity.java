/*
 * Shows one news article, found by an id passed in the intent extra "id". initData hands that id
 * to NewsDetailPresenter. onNewsDetail then fills in the title, the optional source, the date and
 * the HTML body, or onFail shows a toast.
 */
package com.zalrelio.rd.taoyuan.ui.news.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;

public class NewsDetailActivity extends BaseMvpActivity<NewsDetailPresenter> implements NewsDetailContract.INewsDetailView {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msg_people)
    TextView tvMsgPeople;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // The extra is set by start; without it mId is null and is still sent to the presenter.
        mId = getIntent().getStringExtra("id");
        mPresenter.loadData(mId);
        // The header title is fixed and does not depend on the article.
        tvTitle.setText("资讯详情");
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    /**
     * Callers open the detail screen through this method, so the "id" extra key matches what
     * initData reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private String mId;

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onNewsDetail(NewsInfo data) {
        tvMsgTitle.setText(data.getName());
        tvMsgPeople.setText("信息来源：" + data.getSource());
        // The source line is hidden when the source is empty, so no bare label is shown.
        if (TextUtils.isEmpty(data.getSource())){
            tvMsgPeople.setVisibility(View.GONE);
        }else {
            tvMsgPeople.setVisibility(View.VISIBLE);
        }
        tvMsgTime.setText("发布时间：" + data.getPuchDate());
        // Charset is given both as the default encoding and as the load's encoding so non-ASCII
        // article text decodes as UTF-8.
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // With a null base URL, relative links or images in the article HTML have no base to
        // resolve against.
        webview.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
    }
}
