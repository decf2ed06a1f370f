/*
 * Displays one work-system entry. start puts the id into the Intent. initView reads it back under
 * the same "id" key and asks the presenter to load it. On success the name fills both title views
 * and the entry's HTML content is rendered in the WebView.
 */
package com.zalrelio.rd.taoyuan.ui.worksystem.detail;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseMvpActivity;
import com.zalrelio.rd.taoyuan.ui.worksystem.WorkSystemListInfo;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

public class WorkSystemDetailActivity extends BaseMvpActivity<WorkSyetemDetailPresenter> implements WorkSyetemDetailConract.IWorkSyetemDetailView {


    /**
     * 启动页面
     *
     * @param context 上下文
     * @param id      工作制度id
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, WorkSystemDetailActivity.class);
        // The key must match the one read in initView, or mId would be null.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;

    private String mId;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.webview)
    WebView webview;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_system_detail;
    }

    @Override
    protected void initView() {
        // Sets the letter spacing of the custom title view before any text arrives.
        tvTitle.setSpacing(5);
        mId = getIntent().getStringExtra("id");
        mPresenter.loadData(mId);
    }

    @Override
    protected WorkSyetemDetailPresenter createPresenter() {
        return new WorkSyetemDetailPresenter(this);
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onLoadDataFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onLoadDataSuccess(WorkSystemListInfo data) {
        // With null data the views keep their layout defaults, and no error is shown.
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getName());
        title.setText(data.getName());
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // The HTML is loaded from a string with no base URL, and it is decoded as UTF-8 to match
        // the default encoding set on the line above.
        webview.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
    }
}
