/*
 * Shows a PDF fetched from a URL that the launching intent carries. start puts a title and URL
 * into the intent as extras. initView reads them and creates a RemotePDFViewPager with this
 * activity as its DownloadFile.Listener. On success the progress bar is hidden, a page adapter is
 * built for the downloaded file, and the pager replaces whatever sits in the remote_pdf_root
 * container. On failure the bar is hidden and a toast is shown.
 */
package com.zalrelio.rd.taoyuan.shuyuan.pdf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelio.rd.taoyuan.R;
import com.zalrelio.rd.taoyuan.base.BaseActivity;
import com.zalrelio.rd.taoyuan.utils.ToastUtils;
import com.zalrelio.rd.taoyuan.view.ChangeTextViewSpace;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.adapter.PdfScale;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PDFReadActivity extends BaseActivity implements DownloadFile.Listener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    ChangeTextViewSpace tvTitle;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;
    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    @BindView(R.id.remote_pdf_root)
    RelativeLayout remotePdfRoot;
    /**
     * initView must set this before setDownloadListener runs, because the pager is built from it.
     */
    private String mUrl;
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter mPDFPagerAdapter;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, PDFReadActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_p_d_f_read;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        tvTitle.setText(title);
        tvTitle.setSpacing(5);
        setDownloadListener();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    protected void setDownloadListener() {
        // Passing this activity as the listener sends the download's results to onSuccess,
        // onFailure and onProgressUpdate below.
        remotePDFViewPager = new RemotePDFViewPager(this, mUrl, this);
        // Gives the code-built pager the same id as the layout's pdfViewPager view.
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pbBar.setVisibility(View.GONE);
        PdfScale pdfScale = new PdfScale();
        mPDFPagerAdapter = new PDFPagerAdapter.Builder(this)
                .setPdfPath(FileUtil.extractFileNameFromURL(url)).create();
        remotePDFViewPager.setAdapter(mPDFPagerAdapter);
        updateLayout();
    }

    private void updateLayout() {
        // Emptying the container first leaves the pager as its only child, at full width and
        // content height.
        remotePdfRoot.removeAllViewsInLayout();
        remotePdfRoot.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        pbBar.setVisibility(View.GONE);
        ToastUtils.showToast("数据加载错误");
    }

    /**
     * Progress is ignored, so the progress bar stays as laid out until onSuccess or onFailure
     * hides it.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {

    }
}
